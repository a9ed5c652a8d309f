package com.braveno.merchantterminal.utils;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Null and empty collections count alike as empty. removeRow keeps a spec table's price and stock
 * maps with its rows.
 */
public class ListUtils {

    public static boolean isEmpty(List list){
        if (list == null){
            return true;
        }else if (list.size() == 0){
            return true;
        }
        return false;
    }

    public static boolean isEmpty(Set set){
        if (set == null){
            return true;
        }else if (set.size() == 0){
            return true;
        }
        return false;
    }

    /**
     * Removes the row at index; the values of the maps keyed by row index + 1 (a spec table's
     * prices and stocks) move up a key with the rows after it.
     */
    public static void removeRow(List rows, int index, Map<Integer, String> prices, Map<Integer, String> stocks) {
        rows.remove(index);
        for (int key = index + 1; key <= rows.size(); key++) {
            prices.put(key, prices.get(key + 1));
            stocks.put(key, stocks.get(key + 1));
        }
        prices.remove(rows.size() + 1);
        stocks.remove(rows.size() + 1);
    }

}
