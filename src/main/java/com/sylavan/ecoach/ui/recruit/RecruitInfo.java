/*
 * Serializable holder of a campus id, name, address and GPS address.
 */
package com.sylavan.ecoach.ui.recruit;

import java.io.Serializable;

public class RecruitInfo implements Serializable{
	public int campusId;
	public String name;
	public String address;
	public String gpsAddress;
}
