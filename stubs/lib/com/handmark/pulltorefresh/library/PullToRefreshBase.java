// Stand-in for PullToRefresh's PullToRefreshBase: a list whose header row shows the label; pulls start refreshes.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.TextView;

public abstract class PullToRefreshBase extends ListView {
    public enum Mode {
        PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshBase refreshView);
    }

    private final TextView header;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean fromStart = true;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setPadding(0, 8, 0, 8);
        addHeaderView(header, null, false);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the list itself, whereas the library's PullToRefreshBase is a LinearLayout whose
     * getRefreshableView gives the inner list it wraps.
     */
    public ListView getRefreshableView() {
        return this;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return header::setText;
    }

    public void pullDown() {
        pull(true);
    }

    public void pullUp() {
        if (mode == Mode.BOTH) {
            pull(false);
        }
    }

    private void pull(boolean top) {
        if (!refreshing && listener != null) {
            refreshing = true;
            fromStart = top;
            listener.onRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    public boolean isShownHeader() {
        return fromStart;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (isTouchEvent && deltaY < 0) {
            pullDown();
        } else if (isTouchEvent && deltaY > 0) {
            pullUp();
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                maxOverScrollY, isTouchEvent);
    }
}
