package com.sylavan.ecoach.ui.recruit;

/**
 * Holds one student review as parsed by EvaluateLoadCallback: the text, an optional follow-up, a
 * reply, their times, the score, and the student's phone and ids. It is a plain mutable record.
 * EvaluateSubmitListener also writes the reply text locally after a reply is sent.
 */
public class EvaluateInfo
{

    private String commentPlusTime;
    private String content;
    private String contentPlus;
    /**
     * EvaluateAdapter treats null or empty as unanswered. Because the loader uses optString, a
     * missing key arrives as an empty string and keeps the reply button visible.
     */
    private String contentReview;
    private String contentTime;
    private int id;
    private String phone;
    private String reviewTime;
    /**
     * Parsed with optDouble, so a missing score is NaN, not 0.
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

    public void setScore(double score)
    {
        this.score = score;
    }

    public void setStudentId(int studentId)
    {
        this.studentId = studentId;
    }

    public void setContentReview(String contentReview)
    {
        this.contentReview = contentReview;
    }

    public String getContentPlus()
    {
        return contentPlus;
    }

    public String getContent()
    {
        return content;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setReviewTime(String reviewTime)
    {
        this.reviewTime = reviewTime;
    }

    public void setContentPlus(String contentPlus)
    {
        this.contentPlus = contentPlus;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setCommentPlusTime(String commentPlusTime)
    {
        this.commentPlusTime = commentPlusTime;
    }

    public double getScore()
    {
        return score;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getContentTime()
    {
        return contentTime;
    }

    public int getId()
    {
        return id;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setContentTime(String contentTime)
    {
        this.contentTime = contentTime;
    }
}
