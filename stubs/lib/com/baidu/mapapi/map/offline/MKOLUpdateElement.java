// Stand-in for Baidu's MKOLUpdateElement: a city's offline map download, its ratio from 0 to 100.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public String cityName;
    public int ratio;
}
