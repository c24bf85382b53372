/*
 * Base class for paged message lists shown in a pull-to-refresh list. createListView inflates the
 * layout and lets the subclass set msgType, page and pageSize through initPaging. It then creates
 * an empty item list with a MessageAdapter over it, sends the first request through loadData, and
 * attaches the adapter and the refresh listener. Subclass response listeners fill items and notify
 * the adapter.
 */
package com.sylavan.ecoach.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sylavan.ecoach.R;

import java.util.ArrayList;

abstract public class AbstractMessageFragment extends BaseListFragment{
    protected int page;
    protected int pageSize;
    protected int msgType;

    protected ArrayList items;
    protected BaseAdapter adapter;

    protected void initMessageList(){
        this.items = new ArrayList();
    }

    abstract protected void loadData();

    abstract protected void initPaging();

    protected View createListView(LayoutInflater inflater, ViewGroup container){

        View view = inflater.inflate(R.layout.message_fragment, container, false);
        this.listView = ((PullToRefreshListView) view.findViewById(R.id.fragment_list));
        // initPaging must run before loadData so the first request carries the subclass's type and
        // page size.
        initPaging();
        initMessageList();
        //set message list
        this.adapter = new MessageAdapter(this);

        loadData();
        this.listView.setAdapter(this.adapter);
        this.listView.setOnRefreshListener(new MessageRefreshListener(this));

        return view;
    }
}
