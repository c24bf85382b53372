/*
 * Holds one combo as parsed from the server by ComboLoadCallback. It is Serializable so that
 * ComboItemClickListener can put a whole instance into a Bundle and hand it to AddComboActivity.
 * Every field starts as null or 0 and is filled only through its setter, one per JSON key of the
 * same name.
 */
package com.sylavan.ecoach.ui.recruit;

import java.io.Serializable;

public class ComboInfo implements Serializable
{

    private String carTypeContent;
    private String content;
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

    public void setCash(int cash)
    {
        this.cash = cash;
    }

    public void setCarTypeContent(String carTypeContent)
    {
        this.carTypeContent = carTypeContent;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setClassType(String classType)
    {
        this.classType = classType;
    }

    public void setCoachId(int coachId)
    {
        this.coachId = coachId;
    }

    public void setLicenseType(String licenseType)
    {
        this.licenseType = licenseType;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * These fields are declared after the methods but are used like the fields above. When the
     * response lacks a key, optInt stores 0 and optString stores an empty string.
     */
    private int cash;
    private String classType;
    private int coachId;
    private String licenseType;
}
