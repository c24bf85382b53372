// Stand-in for Umeng analytics' MobclickAgent: records session and page events only.
package com.umeng.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class b {
    public static final List<String> events = new ArrayList<String>();

    public static void a(boolean trackActivities) {
    }

    public static void a(Context context) {
        events.add("pause:" + context.getClass().getSimpleName());
    }

    public static void b(Context context) {
        events.add("resume:" + context.getClass().getSimpleName());
    }

    public static void a(String page) {
        events.add("pageStart:" + page);
    }

    public static void b(String page) {
        events.add("pageEnd:" + page);
    }
}
