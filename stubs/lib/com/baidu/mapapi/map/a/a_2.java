// Stand-in for Baidu's MKOLUpdateElement: b = city name, c = ratio (0..100).
package com.baidu.mapapi.map.a;

public class a_2 {
    public String b;
    public int c;
}
