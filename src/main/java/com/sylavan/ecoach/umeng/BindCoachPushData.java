/*
 * Turns the string map of a push message into typed fields describing a student. Text values are
 * read as they are, and numeric ones go through the base class helpers.
 */
package com.sylavan.ecoach.umeng;

import java.util.Map;

public class BindCoachPushData extends MessagePushData {
	public final String avatar;
	public final String name;
	public final String phoneNumber;
	public final String content;
	public final long studentId;
	public final int pushLogId;

	public BindCoachPushData(Map<String, String> kv) {
		// Parses msgType first, so a missing or non-numeric msgType throws here and no object is
		// built.
		super(kv);

		avatar = kv.get("stuPic");
		name = kv.get("stuName");
		phoneNumber = kv.get("phone");
		content = kv.get("content");
		studentId = getLong(kv, "stuId");
		// A missing or malformed id yields -1 from getLong, which stays -1 after narrowing to int.
		pushLogId = (int) getLong(kv, "pushLogId");
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("BindCoachPushData [avatar=").append(avatar).append(", name=")
				.append(name).append(", phoneNumber=").append(phoneNumber)
				.append(", addtionalInfo=").append(content).append(", id=")
				.append(studentId).append(", msgType=").append(msgType).append(",pushLogId=").append(pushLogId).append("]");
		return builder.toString();
	}

}
