/*
 * Message list for type 1003 entries, which ArrangResponseListener turns into daily headcounts.
 * loadData sends type, page and rows to the paged message endpoint. onCreateView builds the shared
 * list through createListView and then adds the calendar click handler.
 */
package com.sylavan.ecoach.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylavan.ecoach.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class ArrangMessageFragment extends AbstractMessageFragment {
	@Override
	protected void loadData() {
		// When isShownHeader() returns false this requests the next page. Otherwise it requests page 1 again.
		if (!listView.isShownHeader()) {
			page += 1;
		} else {
			page = 1;
		}
	
		Map arrangeParams = new HashMap();
		arrangeParams.put("type", String.valueOf(msgType));
		arrangeParams.put("page", String.valueOf(page));
		arrangeParams.put("rows", String.valueOf(pageSize));
	
		// ArrangResponseListener reads the same isShownHeader state to decide whether to clear
		// items or append to them, so the page chosen here and the list update stay in step.
		ApiClient.request("/cohMobile/queryMsgByPage", arrangeParams,new ArrangResponseListener(this));
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = createListView(inflater, container);

        // Added after createListView, which has already sent the first request.
        listView.setOnItemClickListener(new ArrangItemClickListener(this));

        return view;
    }

	/* (non-Javadoc)
	 * @see com.sylavan.ecoach.fragment.AbstractMessageFragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageName = "ArrangMessageFragment";
	}

	/* (non-Javadoc)
	 * @see com.sylavan.ecoach.fragment.AbstractMessageFragment#initPaging()
	 */
	@Override
	protected void initPaging() {
		// 1003 is sent as the type parameter. The page size of 15 is also the row count that
		// ArrangResponseListener compares against to detect the last page.
		msgType = 1003;
		page = 1;
		pageSize = 15;
	}
}
