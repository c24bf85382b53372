/*
 * Serializable value object holding a coach's profile; LoginCallback builds one from the login
 * response and stores it on MainApp. Fields are independent setter and getter pairs with no rules
 * across fields. The one check is in setAuditStatus, which accepts only 0 to 3. toString writes
 * the fields out for logging.
 */
package com.sylavan.ecoach.ui.login;

import java.io.Serializable;

/**
 * 教练信息对象
 * 
 */
public final class Coach implements Serializable {

	private long id;

	private String phoneNumber;
	private int coachLevel;
	private float starLevel;// 星级
	private float goodRate;
	private int passCount;

	public int getCoachLevel() {
		return coachLevel;
	}

	public void setGoodRate(float goodRate) {
		this.goodRate = goodRate;
	}

	public void setCoachLevel(int coachLevel) {
		this.coachLevel = coachLevel;
	}
	public void setId(long id) {
		this.id = id;
	}
	

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setStarLevel(float starLevel) {
		this.starLevel = starLevel;
	}

	public void setPassCount(int passCount) {
		this.passCount = passCount;
	}
	
	private String name;
	private String school;
	private String carNo;
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	/**
	 * Starts at 0 and can only be changed through setAuditStatus, so it always stays within 0 to
	 * 3.
	 */
	private int auditStatus;

	public void setAuditStatus(int auditStatus) {
		// Bounds are inclusive: 0 and 3 are accepted, while -1 or 4 throw IllegalArgumentException
		// and leave the earlier value in place.
		if (auditStatus < 0 || auditStatus > 3) {
			throw new IllegalArgumentException("status must in range of 0~3");
		}
		this.auditStatus = auditStatus;
	}

	public String getSchool() {
		return this.school;
	}

	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}

	private int range;
	private int orderCount;

	public void setRange(int range) {
		this.range = range;
	}

	public String getCarNo() {
		return this.carNo;
	}

	private String certNo;

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	public String getCertNo() {
		return this.certNo;
	}

	private String avatarId;

	public void setAvatarId(String avatarId) {
		this.avatarId = avatarId;
	}

	public int getAuditStatus() {
		return this.auditStatus;
	}

	public String getAvatarId() {
		return this.avatarId;
	}

	public long getId() {
		return id;
	}

	public int getRange() {
		return range;
	}

	public int getOrderCount() {
		return orderCount;
	}

	public float getGoodRate() {
		return goodRate;
	}

	public float getStarLevel() {
		return starLevel;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// coachLevel and passCount are left out of this output. Null strings appear as the text
		// null, because StringBuilder.append prints them that way.
		builder.append("Coach [id=").append(id).append(", phoneNumber=").append(phoneNumber)
				.append(", name=").append(name).append(", school=").append(school)
				.append(", carno=").append(carNo).append(", certno=").append(certNo)
				.append(", avatarId=").append(avatarId).append(", auditStatus=").append(auditStatus)
				.append(", range=").append(range).append(", orderCount=").append(orderCount)
				.append(", goodrate=").append(goodRate).append(", starLevel=").append(starLevel)
				.append("]");
		return builder.toString();
	}
}
