// Stand-in for Baidu's MKOfflineMap: a download reports its progress to the listener on the main thread, up to 100.
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;

public class MKOfflineMap {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MKOfflineMapListener listener;
    private MKOLUpdateElement element;

    public void init(MKOfflineMapListener listener) {
        this.listener = listener;
    }

    public boolean start(int cityId) {
        element = new MKOLUpdateElement();
        element.cityName = String.valueOf(cityId);
        for (int step = 1; step <= 4; step++) {
            final int ratio = step * 25;
            handler.postDelayed(() -> {
                element.ratio = ratio;
                listener.onGetOfflineMapState(0, cityId);
            }, step * 300L);
        }
        return true;
    }

    public MKOLUpdateElement getUpdateInfo(int cityId) {
        // Ignores cityId and gives the element of the latest start, null before any; Baidu's looks
        // up that city.
        return element;
    }
}
