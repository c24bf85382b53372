/*
 * Callback that receives the four profile values once a submission succeeds.
 */
package com.sylavan.ecoach.ui.login;

public interface ProfileSubmitListener {
	void submitProfile(String name, String carNo, String school, String certNo);
}
