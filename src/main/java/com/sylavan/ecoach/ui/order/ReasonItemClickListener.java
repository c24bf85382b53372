/*
 * Tracks the one selected complaint reason in ComplaintActivity's list and shows a check icon on
 * that row. selectedPosition is -1 when nothing is selected. ReasonListAdapter reads it to redraw
 * icons on reused rows, and ComplaintFocusListener calls clearSelection when its view gains focus.
 */
package com.sylavan.ecoach.ui.order;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

final class ReasonItemClickListener implements AdapterView.OnItemClickListener {
    final ComplaintActivity activity;
    int selectedPosition;

    ReasonItemClickListener(ComplaintActivity activity) {
        this.activity = activity;
        selectedPosition = -1;
    }

    protected final void clearSelection() {
        if (selectedPosition != -1) {
            // getChildAt counts only visible rows, so the first visible position is subtracted,
            // e.g. selected row 7 with first visible row 5 gives child 2.
            View selectedView = activity.reasonListView.getChildAt(selectedPosition - activity.reasonListView.getFirstVisiblePosition());
            if (selectedView != null) { // a row scrolled out of view is rebound by the adapter
                ReasonViewHolder holder = (ReasonViewHolder) selectedView.getTag();
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }
            // The selection is reset even when the row was off screen; the adapter hides its icon
            // when the row is bound again.
            selectedPosition = -1;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Picking a reason takes focus away from the text field and hides the soft keyboard.
        if (activity.contentEditText.hasFocus()) {
            activity.contentEditText.clearFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // Tapping the already selected row changes nothing, so a selection cannot be switched off
        // this way.
        if (selectedPosition != position) {
            if (selectedPosition != -1) {
                View selectedView = activity.reasonListView.getChildAt(selectedPosition - activity.reasonListView.getFirstVisiblePosition());
                if (selectedView != null) { // a row scrolled out of view is rebound by the adapter
                    ReasonViewHolder holder = (ReasonViewHolder) selectedView.getTag();
                    holder.checkIcon.setVisibility(View.INVISIBLE);
                }
            }

            ReasonViewHolder holder = (ReasonViewHolder) view.getTag();
            selectedPosition = position;
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
    }
}
