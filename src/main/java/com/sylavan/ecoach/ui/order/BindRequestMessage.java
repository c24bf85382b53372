/*
 * Holds one bind or unbind request message with plain getters and setters, and formats it for
 * display in toString. The type field alone decides the wording: 1002 gives a bind request line,
 * and any other value gives an unbind request line.
 */
package com.sylavan.ecoach.ui.order;

/**
 * 绑定请求消息bean
 */
public class BindRequestMessage {
    private String stuId;
    private String coachName;
    private String phone;
    private String remark;
    private long deadline;
    /**
     * Message kind; only the value 1002 is singled out, and only in toString.
     */
    private int type;
    private long pushTime;
    private int stuEnrollId;
    private int pushLogId;

    public int getPushLogId() {
        return pushLogId;
    }

    public void setPushLogId(int pushLogId) {
        this.pushLogId = pushLogId;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public int getStuEnrollId() {
        return stuEnrollId;
    }

    public void setStuEnrollId(int stuEnrollId) {
        this.stuEnrollId = stuEnrollId;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getDeadline() {
        return deadline;
    }

    public String getStuId() {
        return stuId;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getRemark() {
        return remark;
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        if(type==1002){//绑定请求
            // Example: coachName A, phone 1 and remark x give "A(1)请求绑定", a newline, then
            // "附加消息：x". Java string concatenation prints any null field as the text null.
            buffer.append(coachName + "(" + phone + ")" + "请求绑定" + "\n"
                    + "附加消息：" + remark);
        }else{//解绑请求
            // Every type other than 1002, including the default 0, lands here.
            buffer.append(coachName + "(" + phone + ")" + "请求解绑" + "\n"
                    + "附加消息：" + remark);
        }


        return  buffer.toString();
    }
}
