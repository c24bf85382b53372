// Stand-in for PullToRefreshBase.OnRefreshListener under its obfuscated name: a(e) is onRefresh.
package com.handmark.pulltorefresh.library;

public interface l extends PullToRefreshBase.OnRefreshListener {
    void a(e refreshView);

    @Override
    default void onRefresh(PullToRefreshBase refreshView) {
        a(refreshView);
    }
}
