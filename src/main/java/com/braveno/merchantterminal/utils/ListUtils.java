package com.braveno.merchantterminal.utils;

import java.util.List;
import java.util.Set;

/**
 * Null and empty collections count alike as empty.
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

}
