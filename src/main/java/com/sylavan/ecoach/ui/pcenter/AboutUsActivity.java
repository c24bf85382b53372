/*
 * Shows the app's about screen: the installed version name is written into a text view, and
 * tapping the service-protocol text opens ServiceInfoActivity through AboutUsClickListener.
 * VersionCallback opens this screen when the server reports no newer version.
 */
package com.sylavan.ecoach.ui.pcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.util.AppUtil;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;

public class AboutUsActivity extends PortraitSlideActivity {
	
	public static final Intent newIntent(Context context) {
		return new Intent(context, AboutUsActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		
		TextView versionView = (TextView) findViewById(R.id.aboutus_tv_version);
		versionView.setText(AppUtil.getVersionName(this));
		
		TextView serviceInfo = (TextView) findViewById(R.id.aboutus_tv_service_protocal);
		serviceInfo.setOnClickListener(new AboutUsClickListener(this));
	}
}
