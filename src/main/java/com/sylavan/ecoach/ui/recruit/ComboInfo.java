package com.sylavan.ecoach.ui.recruit;

import java.io.Serializable;

/**
 * Passed between activities as a Serializable extra. No serialVersionUID is declared, so changing
 * the fields changes the serialized form, and sender and receiver must use the same class.
 */
public class ComboInfo implements Serializable
{

    private String carTypeContent;
    private String content;
    /**
     * Numeric fields are 0 when the JSON key is absent, because they are filled with optInt.
     */
    private int id;
    private String title;
    private int type;

    public ComboInfo()
    {
    }

    public int getCash()
    {
        return cash;
    }

    public String getCarTypeContent()
    {
        return carTypeContent;
    }

    public String getContent()
    {
        return content;
    }

    public String getClassType()
    {
        return classType;
    }

    public String getLicenseType()
    {
        return licenseType;
    }

    public int getId()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }

    public void setCash(int i)
    {
        cash = i;
    }

    public void setCarTypeContent(String s)
    {
        carTypeContent = s;
    }

    public void setContent(String s)
    {
        content = s;
    }

    public void setClassType(String s)
    {
        classType = s;
    }

    public void setCoachId(int i)
    {
        coachId = i;
    }

    public void setLicenseType(String s)
    {
        licenseType = s;
    }

    public void setId(int i)
    {
        id = i;
    }

    public void setType(int i)
    {
        type = i;
    }

    public void setTitle(String s)
    {
        title = s;
    }

    private int cash;
    private String classType;
    private int coachId;
    private String licenseType;
}
