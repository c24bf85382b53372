package com.sylavan.ecoach.ui.recruit;

/**
 * One student comment. It is filled from JSON with opt getters, so missing strings are empty and
 * missing numbers are 0.
 */
public class EvaluateInfo
{

    private String commentPlusTime;
    private String content;
    private String contentPlus;
    /**
     * Null or empty means the comment has no reply yet, and the adapter then shows the reply
     * button.
     */
    private String contentReview;
    private String contentTime;
    private int id;
    private String phone;
    private String reviewTime;
    /**
     * Shown both as text and, narrowed to float, on the rating bar.
     */
    private double score;
    private int studentId;

    public EvaluateInfo()
    {
    }

    public String getContentReview()
    {
        return contentReview;
    }

    public void setScore(double d)
    {
        score = d;
    }

    public void setStudentId(int i)
    {
        studentId = i;
    }

    public void setContentReview(String s)
    {
        contentReview = s;
    }

    public String getContentPlus()
    {
        return contentPlus;
    }

    public String getContent()
    {
        return content;
    }

    public void setId(int i)
    {
        id = i;
    }

    public void setReviewTime(String s)
    {
        reviewTime = s;
    }

    public void setContentPlus(String s)
    {
        contentPlus = s;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setCommentPlusTime(String s)
    {
        commentPlusTime = s;
    }

    public double getScore()
    {
        return score;
    }

    public void setContent(String s)
    {
        content = s;
    }

    public String getContentTime()
    {
        return contentTime;
    }

    public int getId()
    {
        return id;
    }

    public void setPhone(String s)
    {
        phone = s;
    }

    public void setContentTime(String s)
    {
        contentTime = s;
    }
}
