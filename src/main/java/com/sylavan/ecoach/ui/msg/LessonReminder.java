/*
 * Message type for a lesson reminder: it adds a course, a teacher, a location, a status, a second
 * content string, and start and end times split into hours and minutes. It keeps its title in its
 * own field title2, which getTitle and setTitle use, so the inherited title is left unchanged.
 */
package com.sylavan.ecoach.ui.msg;

public class LessonReminder extends MessageInfo {
	private String title2;
	private String content2;

	private String courseName;
	private String teacherName;
	private String location;
	private int status;
	/**
	 * Hours and minutes are separate ints with no range check; for example, 9:30 is stored as
	 * startHour 9 and startMinute 30.
	 */
	private int startHour;
	private int startMinute;
	private int endHour;
	private int endMinute;

	/**
	 * Because this is an override, code holding a MessageInfo reference still gets title2 through
	 * dynamic dispatch.
	 */
	@Override
	public String getTitle() {
		return title2;
	}

	@Override
	public void setTitle(String title) {
		title2 = title;
	}

	public void setEndMinute(int endMinute) {
		this.endMinute = endMinute;
	}

	public int getEndMinute() {
		return endMinute;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setContent2(String content2) {
		this.content2 = content2;
	}

	public int getStatus() {
		return status;
	}

	public void setEndHour(int endHour) {
		this.endHour = endHour;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public int getEndHour() {
		return endHour;
	}

	public void setStartHour(int startHour) {
		this.startHour = startHour;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public int getStartHour() {
		return startHour;
	}

	public void setStartMinute(int startMinute) {
		this.startMinute = startMinute;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getStartMinute() {
		return startMinute;
	}

	public String getContent2() {
		return content2;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getLocation() {
		return location;
	}

}
