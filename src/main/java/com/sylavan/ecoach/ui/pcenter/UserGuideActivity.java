/*
 * Shows three guide rows; tapping a row opens InfoActivity with that row's title and page path.
 * All three rows use this activity as their click listener, and onClick picks the extras by the id
 * of the view that was tapped.
 */
package com.sylavan.ecoach.ui.pcenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;

public class UserGuideActivity extends PortraitSlideActivity implements View.OnClickListener {

	private LinearLayout guideOrderLayout;
	private LinearLayout guideJudgeLayout;
	private LinearLayout guideStandardLayout;

	public static Intent newIntent(Context context) {
		return new Intent(context, UserGuideActivity.class);
	}

	@Override
	public void onClick(View v) {
	    // Each case builds its own InfoActivity intent with a "title" and a server-relative "url",
	    // which InfoActivity turns into a full address.
	    Intent intent = null;
	    switch (v.getId()) {
        // The case labels are the same ids registered in onCreate, so a new row needs both a case
        // here and a listener there.
        case R.id.guide_order:
            intent = new Intent(this, InfoActivity.class);
            intent.putExtra("title", "抢单说明");
            intent.putExtra("url", "/static/services/Grabguide.html");
            break;
        case R.id.guide_judge:
            intent = new Intent(this, InfoActivity.class);
            intent.putExtra("title", "评分说明");
            intent.putExtra("url", "/static/services/ScoreShows.html");
            break;
        case R.id.guide_standard:
            intent = new Intent(this, InfoActivity.class);
            intent.putExtra("title", "违规惩罚");
            intent.putExtra("url", "/static/services/guide.html");
            break;
        default:
            break;
        }
	    startActivity(intent);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_guide);

		// The rows are looked up after setContentView and each is registered with this activity,
		// so every tap ends up in onClick.
		this.guideOrderLayout = (LinearLayout) findViewById(R.id.guide_order);
		this.guideJudgeLayout = (LinearLayout) findViewById(R.id.guide_judge);
		this.guideStandardLayout = (LinearLayout) findViewById(R.id.guide_standard);

		this.guideOrderLayout.setOnClickListener(this);
		this.guideJudgeLayout.setOnClickListener(this);
		this.guideStandardLayout.setOnClickListener(this);
	}
}
