// Stand-in for PullToRefreshBase.Mode under its obfuscated name: the same constants.
package com.handmark.pulltorefresh.library;

public final class i {
    public static final PullToRefreshBase.Mode PULL_FROM_START = PullToRefreshBase.Mode.PULL_FROM_START;
    public static final PullToRefreshBase.Mode BOTH = PullToRefreshBase.Mode.BOTH;
}
