// Stand-in for Baidu's SearchResult.ERRORNO.
package com.baidu.mapapi.b.a;

public enum c {
    NO_ERROR, RESULT_NOT_FOUND
}
