/*
 * Serializable value object for an order: id, student and coach addresses, a check time as text, a
 * push time and a confirmed flag. toString lists only id, checkTime, stuAddr and cohAddr. pushTime
 * has a setter but no getter.
 */
package com.sylavan.ecoach.ui.order;

import java.io.Serializable;

public final class OrderInfo implements Serializable {
    private long id;
    private String stuAddr;
    private String cohAddr;
    private String checkTime;

    private long pushTime;
    /**
     * Boxed Boolean, so it stays null until set. Unboxing getConfirmed() into a boolean while it
     * is null throws NullPointerException.
     */
    private Boolean confirmed;// 是否已经确认

    public Boolean getConfirmed() {
        return confirmed;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    public void setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setStuAddr(String stuAddr) {
        this.stuAddr = stuAddr;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCohAddr(String cohAddr) {
        this.cohAddr = cohAddr;
    }

    public String getStuAddr() {
        return stuAddr;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getCohAddr() {
        return cohAddr;
    }

    public String getCheckTime() {
        return checkTime;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Order [");
        // A fresh object prints as "Order [id=0, checkTime=null, stuAddr=null, cohAddr=null]".
        builder.append("id=").append(this.id).append(", ");
        builder.append("checkTime=").append(this.checkTime).append(", ");
        builder.append("stuAddr=").append(this.stuAddr).append(", ");
        builder.append("cohAddr=").append(this.cohAddr).append("]");

        return builder.toString();
    }
}
