// Stand-in for Baidu's SearchResult: the error status a search result carries.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        /**
         * Only two of Baidu's error values exist here.
         */
        NO_ERROR, RESULT_NOT_FOUND
    }

    public final ERRORNO error;

    protected SearchResult(ERRORNO error) {
        this.error = error;
    }
}
