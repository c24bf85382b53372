// Stand-in for Baidu's MKOfflineMapListener: a(type, state); type 0 = download update (state = city id).
package com.baidu.mapapi.map.a;

public interface c {
    void a(int type, int state);
}
