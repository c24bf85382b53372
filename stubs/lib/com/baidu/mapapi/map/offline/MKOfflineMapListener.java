// Stand-in for Baidu's MKOfflineMapListener: type 0 is a download update, whose state is the city id.
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
