package com.braveno.merchantterminal.utils;

/**
 * Paging of the server's lists: pageAll is the number of pages, pageCurrent the page just read (from 1).
 */
public class PageUtils {

    public static boolean hasNextPage(int pageAll, int pageCurrent, int pageNumber) {
        return pageCurrent < pageAll;
    }
}
