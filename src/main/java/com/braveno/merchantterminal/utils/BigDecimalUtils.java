/*
 * Formats a price as a yuan-prefixed string; null gives just the symbol.
 */
package com.braveno.merchantterminal.utils;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 BigDecimal 去除小数点后无效的0
 */
public class BigDecimalUtils {
    /**
     * -- Big Decimal 去0
     */
    public static String wipeBigDecimalZero(BigDecimal bgPrice){
        if (bgPrice == null) {
            return  "￥";         // 空
        }
        // ROUND_DOWN cuts rather than rounds: 12.349 becomes 12.34, and the default NumberFormat
        // then drops trailing zeros, so 12.50 prints as 12.5.
        BigDecimal decimal = bgPrice.setScale(2, BigDecimal.ROUND_DOWN);
        return  "￥"+NumberFormat.getInstance().format(decimal);
    }
}
