/*
 * Plain bean for one student. StudentListResponseListener fills it from the list JSON, and the
 * adapters, the search and the enroll code read it.
 */
package com.sylavan.ecoach.ui.recruit;

public class StudentInfo
{
	private int id;
	private String path;
	private String realName;
	private int coachId;
	private String phone;
	/**
	 * A value of 1 puts the student on the old-students tab; any other value puts them on the
	 * current tab.
	 */
	private int regStatus;
	/**
	 * Either one uppercase letter A to Z or "#"; it decides the student's group and index letter.
	 */
	private String sortLetter;

	public String getRealName()
	{
		return realName;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setRealName(String realName)
	{
		this.realName = realName;
	}

	public String getSortLetter()
	{
		return sortLetter;
	}

	public void setCoachId(int coachId)
	{
		this.coachId = coachId;
	}

	public void setSortLetter(String sortLetter)
	{
		this.sortLetter = sortLetter;
	}

	public int getId()
	{
		return id;
	}

	public void setRegStatus(int regStatus)
	{
		this.regStatus = regStatus;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public int getCoachId()
	{
		return coachId;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public int getRegStatus()
	{
		return regStatus;
	}

	public String getPath()
	{
		return path;
	}

	public String getPhone()
	{
		return phone;
	}

}
