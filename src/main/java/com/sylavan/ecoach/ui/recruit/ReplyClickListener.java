package com.sylavan.ecoach.ui.recruit;

import android.view.View;
import android.widget.ListView;

/**
 * Opens the reply bar for one review row. It shows and focuses the editor, raises the keyboard,
 * records the row index for EvaluateSubmitListener and scrolls the row toward the middle of the
 * list.
 */
class ReplyClickListener
    implements android.view.View.OnClickListener
{
    final EvaluateAdapter adapter;
    private final int position;
    private final View itemView;

    ReplyClickListener(EvaluateAdapter adapter, int position, View itemView)
    {
        this.adapter = adapter;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view)
    {
        adapter.activity.replyLayout.setVisibility(View.VISIBLE);
        adapter.activity.replyEdit.setFocusableInTouchMode(true);
        adapter.activity.replyEdit.requestFocus();
        adapter.activity.inputManager.showSoftInput(adapter.activity.replyEdit, 0);
        adapter.activity.position = position;
        // Example: a 1000 px list and a 200 px row give an offset of 300 px from the top.
        int offset = adapter.activity.listView.getHeight() / 2 - itemView.getHeight();
        ((ListView)adapter.activity.listView.getRefreshableView()).setSelectionFromTop(position, offset);
    }
}
