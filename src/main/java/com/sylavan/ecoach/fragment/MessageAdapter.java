/*
 * Adapter that reads the owning fragment's items list directly, so whatever the response listeners
 * add or clear appears after notifyDataSetChanged. Each row reuses a recycled view through a
 * ViewHolder. The item's title goes into the content view and its content into the time view.
 */
package com.sylavan.ecoach.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylavan.ecoach.R;
import com.sylavan.ecoach.ui.msg.MessageInfo;

class MessageAdapter extends BaseAdapter {
    final AbstractMessageFragment fragment;

    MessageAdapter(AbstractMessageFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return this.fragment.items.size();
    }


    @Override
    public Object getItem(int position) {
        return this.fragment.items.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A holder is created only when a view is newly inflated; recycled views already carry one
        // in their tag.
        if (view == null) {
            view = LayoutInflater.from(this.fragment.context).inflate(R.layout.list_item_message, null);
            ViewHolder holder = new ViewHolder(this.fragment);
            holder.contentView = ((TextView) view.findViewById(R.id.message_content));
            holder.timeView = ((TextView) view.findViewById(R.id.message_time));
            view.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();

        // Every item is cast to MessageInfo, so lists shown by this adapter must hold MessageInfo
        // objects.
        MessageInfo info = (MessageInfo) this.fragment.items.get(position);
        holder.contentView.setText(info.getTitle());
        holder.timeView.setText(info.getContent());

        return view;
    }
}
