/*
 * Shows the text passed in the content extra of its starting intent, and closes when its OK button
 * is pressed, through CloseButtonListener.
 */
package com.sylavan.ecoach.ui.msg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.sylavan.ecoach.R;

public class SystemMessageDetail extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.message_detail_layout);

		TextView contentText = (TextView) findViewById(R.id.system_message_detail_content);
		Button okButton = (Button) findViewById(R.id.message_detail_ok);
		// Touches outside the window do not finish the activity, so it is left through the OK
		// button or Back.
		this.setFinishOnTouchOutside(false);

		Intent intent = getIntent();
		String content = intent.getStringExtra("content");
		contentText.setText(content);
		okButton.setOnClickListener(new CloseButtonListener(this));

	}

}
