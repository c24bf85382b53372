/*
 * Shows each string of the reasons array as one row of the complaint reason list, with the row
 * index used as its id. Each row is inflated once and then reused. A ReasonViewHolder in the view
 * tag gives quick access to its views, and ReasonItemClickListener reads the same tag.
 */
package com.sylavan.ecoach.ui.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavan.ecoach.R;

final class ReasonListAdapter extends BaseAdapter {
    private String[] reasons;
    final ComplaintActivity activity;

    ReasonListAdapter(ComplaintActivity activity, String[] reasons) {
        this.activity = activity;
        this.reasons = reasons;
    }

    @Override
    public int getCount() {
        // An empty array gives an empty list; a null array would throw NullPointerException here.
        return reasons.length;
    }

    @Override
    public Object getItem(int position) {
        return reasons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReasonViewHolder holder;

        if (null == convertView) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.listitem_complaint_reason, null);
            holder = new ReasonViewHolder(activity);
            holder.reasonText = (TextView) convertView.findViewById(R.id.listitem_complaint_reason_tv);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.listitem_complaint_reason_img);

            convertView.setTag(holder);
        } else {
            holder = (ReasonViewHolder) convertView.getTag();
        }
        // The check icon follows the selected reason, also on a recycled row.
        holder.reasonText.setText(reasons[position]);
        // Visibility is set on every bind, e.g. with selectedPosition 3 only row 3 shows the icon,
        // and with -1 no row does.
        holder.checkIcon.setVisibility(position == activity.reasonItemClickListener.selectedPosition ? View.VISIBLE : View.INVISIBLE);

        return convertView;
    }
}
