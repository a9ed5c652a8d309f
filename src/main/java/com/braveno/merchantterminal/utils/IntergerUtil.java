package com.braveno.merchantterminal.utils;

public class IntergerUtil {


    /**
     * Entry i is the largest value with i + 1 digits. 0 and negative values give 1, and 12345
     * gives 5.
     */
    static final long[] sizeTable = {9L, 99L, 999L, 9999L, 99999L, 999999L, 9999999L, 99999999L, 999999999L};

    // Number of decimal digits of x; x must not exceed 999999999
    public static int sizeOfInt(long x) {
        for (int i = 0; ; i++)
            if (x <= sizeTable[i])
                return i + 1;
    }


}
