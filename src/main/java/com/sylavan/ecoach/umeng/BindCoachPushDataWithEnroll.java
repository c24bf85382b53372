/*
 * Maps a push message the same way as the plain bind-coach data, plus an enrollment id. The
 * enrollment id is kept as the raw stuEnrollId string, so it is null when that key is absent.
 */
package com.sylavan.ecoach.umeng;

import java.util.Map;

public final class BindCoachPushDataWithEnroll extends MessagePushData {
    public final String avatar;
	public final String name;
	public final String phoneNumber;
	public final String content;
	public final long studentId;
	public final String enrollId;
	public final int pushLogId;

	public BindCoachPushDataWithEnroll(Map<String, String> kv) {
		super(kv);

		avatar = kv.get("stuPic"); 
		name = kv.get("stuName"); 
		phoneNumber = kv.get("phone"); 
		content = kv.get("content"); 
		studentId = getLong(kv, "stuId");
		enrollId = kv.get("stuEnrollId");
		pushLogId = (int) getLong(kv, "pushLogId");
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		// Reuses the BindCoachPushData label, so log lines from both types start alike and only
		// the enrollId entry tells them apart.
		builder.append("BindCoachPushData [avatar=").append(avatar).append(", name=")
				.append(name).append(", phoneNumber=").append(phoneNumber)
				.append(", addtionalInfo=").append(content).append(", id=")
				.append(studentId).append(", enrollId=").append(enrollId)
				.append(", msgType=").append(msgType).append(",pushLogId=").append(pushLogId).append("]");
		return builder.toString();
	}
}
