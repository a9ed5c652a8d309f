// Stand-in for Baidu's map SDK (see SuggestionSearch): a search's status, 0 when it found something.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public static final int RESULT_NOT_FOUND = 2;

    public int status;
}
