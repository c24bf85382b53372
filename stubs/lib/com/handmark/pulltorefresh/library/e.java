// Stand-in for PullToRefreshBase under its obfuscated name (what l.a receives).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public abstract class e extends ListView {
    public e(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract ILoadingLayout getLoadingLayoutProxy();
}
