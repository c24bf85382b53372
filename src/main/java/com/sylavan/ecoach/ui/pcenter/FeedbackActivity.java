/*
 * Collects free-text feedback and posts it to the feedback endpoint. Taps on the submit button
 * come back to this activity's onClick, which checks the text and passes the server reply to
 * FeedbackCallback, which closes the screen in either case.
 */
package com.sylavan.ecoach.ui.pcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.util.ToastUtil;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;

import java.util.HashMap;

public class FeedbackActivity extends PortraitSlideActivity implements View.OnClickListener {
	
	private EditText editContent;
	private Button submitButton;
	
	public static final Intent newIntent(Context context) {
		return new Intent(context, FeedbackActivity.class);
	}
	
	/**
	 * Must run after setContentView in onCreate, since the views are looked up in the inflated
	 * layout.
	 */
	private final void initViews() {
		editContent = (EditText) findViewById(R.id.feedback_edit_content);
		submitButton = (Button) findViewById(R.id.feedback_btn_submit);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		final String content = editContent.getText().toString();
		// Only an exactly empty string is rejected; text made only of spaces is still sent.
		if (content.equals("")) {
			ToastUtil.showToast(this, R.string.str_err_requiredinfo_not_completed);
		} else {
		    HashMap<String, String> params = new HashMap<String, String>();
		    params.put("content", content);
		    ApiClient.post("/cohMobile/feedback", params,
		            new FeedbackCallback(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initViews();
	}
}
