/*
 * Plain holder for a label and six message counts: system, course, bind, notice, reply and other.
 * Each count is set and read on its own; nothing here totals them or keeps them non-negative, and
 * a count that was never set stays 0.
 */
package com.sylavan.ecoach.ui.msg;

public class MessageCounters {
	/**
	 * The label has no default and stays null until setLabel is called.
	 */
	private String label;
	private int systemCount;
	private int courseCount;
	private int bindCount;
	private int noticeCount;
	private int replyCount;
	private int otherCount;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setSystemCount(int systemCount) {
		this.systemCount = systemCount;
	}

	public int getSystemCount() {
		return systemCount;
	}

	public void setCourseCount(int courseCount) {
		this.courseCount = courseCount;
	}

	public int getCourseCount() {
		return courseCount;
	}

	public void setBindCount(int bindCount) {
		this.bindCount = bindCount;
	}

	public int getBindCount() {
		return bindCount;
	}

	public void setNoticeCount(int noticeCount) {
		this.noticeCount = noticeCount;
	}

	public int getNoticeCount() {
		return noticeCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setOtherCount(int otherCount) {
		this.otherCount = otherCount;
	}

	public int getOtherCount() {
		return otherCount;
	}
}
