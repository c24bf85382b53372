package com.sylavan.ecoach.ui.login;

public interface ProfileSubmitListener {
	void submitProfile(String name, String gender, String birthday, String region);
}
