/*
 * Message list for binding notices. It pages the same way as the other message fragments but asks
 * for two message types in one request. BindingResponseListener parses its rows and
 * BindingItemClickListener opens them.
 */
package com.sylavan.ecoach.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylavan.ecoach.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class BindingMessageFragment extends AbstractMessageFragment {
    @Override
    protected void loadData() {
        if (!listView.isShownHeader()) {
            page += 1;
        } else {
            page = 1;
        }

        Map bindingParams = new HashMap();
        // With msgType 1002 this sends type "1002,1004", a comma-separated pair of types.
        bindingParams.put("type", String.valueOf(msgType)
                + "," + String.valueOf(msgType + 2));
        bindingParams.put("page", String.valueOf(page));
        bindingParams.put("rows", String.valueOf(pageSize));

        ApiClient.request("/cohMobile/queryMsgByPage", bindingParams, new BindingResponseListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = createListView(inflater, container);

        listView.setOnItemClickListener(new BindingItemClickListener(this));

        return view;
    }

    /* (non-Javadoc)
     * @see com.sylavan.ecoach.fragment.AbstractMessageFragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = "BingingMessageFragment";
    }

    /* (non-Javadoc)
     * @see com.sylavan.ecoach.fragment.AbstractMessageFragment#initPaging()
     */
    @Override
    protected void initPaging() {
        // The page size of 15 is also what BindingResponseListener multiplies by page to decide
        // whether more rows remain.
        msgType = 1002;
        page = 1;
        pageSize = 15;
    }
}
