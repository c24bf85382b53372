/*
 * Lists the current coach's service packages, posting queryCurrCohServiceBill with no parameters
 * on every resume. ComboLoadCallback, ComboListAdapter and the click listeners get this activity
 * and work through its combos and adapter fields. The add row is handled by AddComboClickListener
 * and list items by ComboItemClickListener.
 */
package com.sylavan.ecoach.ui.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;
import com.sylavan.ecoach.ui.base.PortraitSlideActivity;

import java.util.ArrayList;

public class ComboActivity extends PortraitSlideActivity {
	private LinearLayout addComboLayout;
	private ListView comboList;

	ArrayList combos;
	BaseAdapter adapter;

	public static Intent createIntent(Context context) {
		Intent intent = new Intent(context, ComboActivity.class);
		return intent;
	}

	private void initAdapter() {
		adapter = new ComboListAdapter(this);
		comboList.setAdapter(adapter);
	}

	private void bindListeners() {
		addComboLayout.setOnClickListener(new AddComboClickListener(this));
		comboList.setOnItemClickListener(new ComboItemClickListener(this));

	}

	private void loadCombos() {
		ApiClient.post("/cohMobile/queryCurrCohServiceBill",
				new ComboLoadCallback(this));
	}

	private void bindViews() {
		this.comboList = (ListView) findViewById(R.id.combo_list);
		this.addComboLayout = (LinearLayout) findViewById(R.id.add_combo);
		// Created before initAdapter and before the first load in onResume.
		this.combos = new ArrayList();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.combo_layout);
		bindViews();
		bindListeners();
		initAdapter();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so the list is fetched again after returning from another
		// screen.
		loadCombos();
	}

}
