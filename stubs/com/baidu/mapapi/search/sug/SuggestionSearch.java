// Stand-in for Baidu's place-suggestion search (com.baidu.mapapi.search.sug), a map server that cannot be
// had here: it answers from the small place list places.json beside it, the places of the request's
// city (either name may leave out the other's ending, as "苏州" for "苏州市") whose name holds the
// keyword. The answer comes on the main thread, as the SDK's does.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.search.core.SearchResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    private static List<SuggestionResult.SuggestionInfo> places;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult();
        result.suggestions = new ArrayList<>();
        for (SuggestionResult.SuggestionInfo place : places()) {
            if (!TextUtils.isEmpty(option.keyword) && option.city != null && place.getKey().contains(option.keyword)
                    && (place.getCity().startsWith(option.city) || option.city.startsWith(place.getCity()))) {
                result.suggestions.add(place);
            }
        }
        if (result.suggestions.isEmpty()) {
            result.status = SearchResult.RESULT_NOT_FOUND;
            result.suggestions = null;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static synchronized List<SuggestionResult.SuggestionInfo> places() {
        if (places == null) {
            places = new Gson().fromJson(new InputStreamReader(SuggestionSearch.class.getResourceAsStream("places.json"), StandardCharsets.UTF_8),
                    new TypeToken<List<SuggestionResult.SuggestionInfo>>() {
                    }.getType());
        }
        return places;
    }
}
