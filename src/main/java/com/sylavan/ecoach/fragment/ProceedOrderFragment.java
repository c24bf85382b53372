/*
 * Configures the inherited order list for order type 1, starting at page 1 with 15 rows per page.
 */
package com.sylavan.ecoach.fragment;

import android.os.Bundle;

public class ProceedOrderFragment extends OrderFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageName = "ProceedOrderFragment";
	}

	@Override
	protected void initPaging() {
		page = 1;
		pageSize = 15;
		orderType = 1;
	}

}
