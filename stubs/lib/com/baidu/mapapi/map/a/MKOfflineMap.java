// Stand-in for Baidu's MKOfflineMap: a download reports its progress to the listener on the main thread, up to 100.
package com.baidu.mapapi.map.a;

import android.os.Handler;
import android.os.Looper;

public class MKOfflineMap {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private c listener;
    private a_2 element;

    public void init(c listener) {
        this.listener = listener;
    }

    public boolean a(int cityId) {
        element = new a_2();
        element.b = String.valueOf(cityId);
        for (int step = 1; step <= 4; step++) {
            final int ratio = step * 25;
            handler.postDelayed(() -> {
                element.c = ratio;
                listener.a(0, cityId);
            }, step * 300L);
        }
        return true;
    }

    public a_2 b(int cityId) {
        return element;
    }
}
