/*
 * Lists the coach's training grounds, loading the first 100 sites from querySiteByPage each time
 * the screen resumes. PlaceListLoader, PlaceListAdapter, RefreshHandler and the click listeners
 * all get this activity and work through its grounds, adapter, handler and initialized fields.
 * Taps on the add row go to OpenAddPlaceClickListener and taps on list items go to
 * PlaceItemClickListener.
 */
package com.sylavan.ecoach.ui.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AtTrainingGroundActivity extends PortraitSlideActivity {
	RelativeLayout addPlaceLayout;
	private ListView groundList;

	ArrayList grounds;
	BaseAdapter adapter;
	Handler handler;

	/**
	 * Starts false; no code in this class changes it.
	 */
	boolean initialized = false;

	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, AtTrainingGroundActivity.class);
		return intent;
	}

	private void initAdapter() {
		adapter = new PlaceListAdapter(this);
		groundList.setAdapter(adapter);
		handler = new RefreshHandler(this);
	}

	private void bindListeners() {
		addPlaceLayout.setOnClickListener(new OpenAddPlaceClickListener(this));
		groundList.setOnItemClickListener(new PlaceItemClickListener(this));
	}

	private void loadGrounds() {
		Map params = new HashMap();
		// A single request for page 1 with 100 rows, so no more than 100 sites are ever asked for.
		params.put("page", "1");
		params.put("rows", "100");
		ApiClient.post("/cohMobile/querySiteByPage", params,
				new PlaceListLoader(this));
	}

	private void bindViews() {
		this.groundList = (ListView) findViewById(R.id.ground_list);
		this.addPlaceLayout = (RelativeLayout) findViewById(R.id.add_place);
		// Created here, before initAdapter runs and before the first load in onResume.
		this.grounds = new ArrayList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.training_ground);
		bindViews();
		// MeasureLayoutListener is called before addPlaceLayout is drawn.
		this.addPlaceLayout.getViewTreeObserver().addOnPreDrawListener(
				new MeasureLayoutListener(this));
		bindListeners();
		initAdapter();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadGrounds();
	}

}
