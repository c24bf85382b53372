/*
 * Serializable base for messages, holding an id, title, content and type. Being Serializable lets
 * instances, including subclasses such as LessonReminder, be put into an Intent or Bundle.
 */
package com.sylavan.ecoach.ui.msg;

import java.io.Serializable;

public class MessageInfo implements Serializable {
	private long id;
	private String title;
	private String content;
	private int type;

	public String getTitle() {
		return title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
