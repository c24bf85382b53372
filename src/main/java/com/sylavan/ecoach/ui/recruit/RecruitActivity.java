/*
 * Hub screen for recruitment settings, where five rows each open one screen: the training ground,
 * its photos, coach details, combos and evaluations. The activity itself is the one click listener
 * for every row and tells the rows apart by view id in onClick.
 */
package com.sylavan.ecoach.ui.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;

/**
 * Serves as the listener for all rows, so a new row needs a field, a lookup in findViews,
 * registration in setListeners and an id case in onClick.
 */
public class RecruitActivity extends PortraitSlideActivity implements OnClickListener {
	
	private RelativeLayout atTrainingLayout;
	private RelativeLayout imageTrainingLayout;
	private RelativeLayout coachDetailLayout;
	private RelativeLayout comboLayout;
	private RelativeLayout evaluateLayout;

	public static Intent createIntent(Context context) {
		return new Intent(context, RecruitActivity.class);
	}
	
	private void setListeners(){
		atTrainingLayout.setOnClickListener(this);
		imageTrainingLayout.setOnClickListener(this);
		coachDetailLayout.setOnClickListener(this);
		comboLayout.setOnClickListener(this);
		evaluateLayout.setOnClickListener(this);
	}
	
	/**
	 * Must run after setContentView, since the ids are looked up in R.layout.activity_recruit; an
	 * id missing there leaves a null field that setListeners would dereference.
	 */
	private void findViews(){
		atTrainingLayout = (RelativeLayout)findViewById(R.id.at_training_ground);
		imageTrainingLayout = (RelativeLayout)findViewById(R.id.image_training_ground);
		coachDetailLayout = (RelativeLayout)findViewById(R.id.coach_detail);
		comboLayout = (RelativeLayout)findViewById(R.id.recruit_combo);
		evaluateLayout = (RelativeLayout)findViewById(R.id.recruit_evalate);
	}
	
	@Override
	public void onClick(View v) {
		// Ids that are not listed fall to default and do nothing.
		switch (v.getId()) {
		case R.id.at_training_ground:
			startActivity(AtTrainingGroundActivity.createIntent(this));
			break;
		case R.id.image_training_ground:
			startActivity(ImageTrainingGroundActivity.createIntent(this));
			break;
		case R.id.coach_detail:
			startActivity(CoachDetailActivity.createIntent(this));
			break;
		case R.id.recruit_combo:
			startActivity(ComboActivity.createIntent(this));
			break;
		case R.id.recruit_evalate:
			startActivity(EvaluateActivity.createIntent(this));
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recruit);
		// Order matters: findViews fills the fields that setListeners dereferences.
		findViews();
		setListeners();
	}

}
