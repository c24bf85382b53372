// Stand-in for Baidu's OnGetGeoCoderResultListener.
package com.baidu.mapapi.b.b;

public interface f {
    void a(b result);

    void a(h result);
}
