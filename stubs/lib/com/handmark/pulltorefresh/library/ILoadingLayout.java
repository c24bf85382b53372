// Stand-in for PullToRefresh's ILoadingLayout (the loading-layout proxy).
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);
}
