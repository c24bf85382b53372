package com.sylavan.ecoach.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylavan.ecoach.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class SystemMessageFragment extends AbstractMessageFragment {

	@Override
	protected void loadData() {
		// When listView.isShownHeader() is false, page is advanced before the request is built. For example,
		// page 1 is sent as page=2 with rows=15. Otherwise page 1 is requested again.
		if (!listView.isShownHeader()) {
			page++;
		} else {
			page = 1;
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("type", String.valueOf(msgType));
		params.put("page", String.valueOf(page));
		params.put("rows", String.valueOf(pageSize));

		ApiClient.requestWithParams("/cohMobile/queryMsgByPage", params,
				new SystemMessageCallback(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// listView must be non-null once createListView returns, since the listener is attached
		// straight after.
		View view = createListView(inflater, container);

		listView.setOnItemClickListener(new SystemMessageClickListener(this));
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageName = "SystemMessageFragment";
	}

	@Override
	protected void initPaging() {
		msgType = 3001;
		page = 1;
		pageSize = 15;
	}

}
