/*
 * Paged list of orders. createView inflates the layout, wires the adapter and the click and
 * refresh listeners, then sets up paging and sends the first request. loadData puts page, rows and
 * type into the shared params map, and requestOrders posts that map, with OrderListCallback
 * handling the reply.
 */
package com.sylavan.ecoach.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sylavan.ecoach.R;
import com.sylavan.ecoach.net.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderFragment extends BaseListFragment {
    protected int page;
    protected int pageSize;
    protected int orderType;

    protected ArrayList orders;
    protected OrderListAdapter adapter;
    /**
     * Rebuilt by every loadData call and read by requestOrders, so calling requestOrders alone
     * resends the last parameters.
     */
    protected Map params;

    /**
     * Same paging rule as the message fragments: isShownHeader() false requests the next page, otherwise page 1
     * again.
     */
    protected void loadData(){

        if (!listView.isShownHeader()) {
            page += 1;
        } else {
            page = 1;
        }

        params = new HashMap();
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(pageSize));
        params.put("type", String.valueOf(orderType));

        requestOrders();
    }

    /**
     * Sends whatever params currently holds without touching the page counter.
     */
    protected void requestOrders(){
        ApiClient.request("/cohMobile/queryCohOrder", params, new OrderListCallback(this));
    }

    protected View createView(LayoutInflater inflater, ViewGroup container){
        View view = inflater.inflate(R.layout.order_fragment, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.fragment_list);

        orders = new ArrayList();
        adapter = new OrderListAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new OrderItemClickListener(this));
        listView.setOnRefreshListener(new OrderRefreshListener(this));

        // initPaging must run before loadData; otherwise pageSize is still 0 and the first request
        // asks for page 1 with 0 rows.
        initPaging();
        loadData();
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    @Override
    public void onCreate(Bundle  savedInstanceState){
        super.onCreate(savedInstanceState);
        pageName = "OrderFragment";
    }

    protected void initPaging(){
        this.page = 1;
        this.pageSize = 15;
        // 0 is sent as the type parameter of every order request.
        this.orderType = 0;
    }
}
