/*
 * Coach profile form with three fields: years of driving, pickup range and teaching specialty.
 * onCreate binds the views and posts viewCoachInfo, with CoachDetailLoader as the callback. The
 * button's listener can then call validateInput, isUnchanged and saveCoachInfo. coachAge,
 * shuttleAddress and content hold the loaded values that isUnchanged compares against.
 */
package com.sylavan.ecoach.ui.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;
import com.sylavan.ecoach.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class CoachDetailActivity extends PortraitSlideActivity {
	private Button okButton;
	EditText ageEdit;
	EditText shuttleEdit;
	EditText specialtyEdit;

	int coachAge;
	String shuttleAddress;
	String content;

	/**
	 * Starts at 1; no code in this class changes it.
	 */
	int state = 1;

	public static final Intent createIntent(Context context) {
		return new Intent(context, CoachDetailActivity.class);
	}

	private void loadCoachInfo() {
		ApiClient.post( "/cohMobile/viewCoachInfo",
				new CoachDetailLoader(this));

	}

	private void bindListeners() {
		okButton.setOnClickListener(new CoachDetailButtonClickListener(this));
	}

	/**
	 * Text is trimmed first, so a field holding only spaces counts as empty; only the first empty
	 * field gets a toast.
	 */
	final boolean validateInput() {
		boolean valid = false;
		if (TextUtils.isEmpty(ageEdit.getText().toString().trim())) {
			ToastUtil.show(this, "请输入驾龄");
		} else if (TextUtils.isEmpty(shuttleEdit.getText().toString().trim())) {
			ToastUtil.show(this, "请输入可接送范围");
		} else if (TextUtils.isEmpty(specialtyEdit.getText().toString().trim())) {
			ToastUtil.show(this, "请输入教学特点");
		} else {
			valid = true;
		}
		return valid;
	}

	final void saveCoachInfo() {
		Map params = new HashMap();
		// Age is sent as the trimmed text and is not parsed into a number here.
		params.put("coachAge", this.ageEdit.getText().toString().trim());
		params.put("shuttleAddress", this.shuttleEdit.getText().toString()
				.trim());
		params.put("content", this.specialtyEdit.getText().toString().trim());
		ApiClient.post( "/cohMobile/updateCoachInfo", params,
				new CoachDetailSaveCallback(this));

	}

	final boolean isUnchanged() {
		// Compares as strings: a coachAge of 5 matches a field holding " 5 " after trimming, but
		// not "05".
		String coachAgeStr = String.valueOf(coachAge);
		String ageStr = ageEdit.getText().toString().trim();
		// Calls equals on shuttleAddress and content, so both must be set before this runs.
		return coachAgeStr.equals(ageStr)
				&& shuttleAddress.equals(shuttleEdit.getText().toString()
						.trim())
				&& content.equals(specialtyEdit.getText().toString().trim());
	}

	private void bindViews() {
		this.ageEdit = ((EditText) findViewById(R.id.edit_coach_age));
		this.shuttleEdit = ((EditText) findViewById(R.id.edit_able_palce));
		this.specialtyEdit = ((EditText) findViewById(R.id.edit_specialty));
		this.okButton = ((Button) findViewById(R.id.coach_detail_ok));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coach_detail);
		bindViews();
		loadCoachInfo();
		bindListeners();
	}

}
