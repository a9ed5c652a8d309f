// Stand-in for Baidu's map SDK (see SuggestionSearch): the receiver of suggestions.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
