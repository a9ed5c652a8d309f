package com.braveno.merchantterminal.event;

/**
 * A pickup code read by the scan screen or typed by hand, with the type the scan screen was
 * opened with (0 from the order list, 1 from the order details).
 */
public class StartBrotherEvent7 {

    private String code;
    private int type;

    public StartBrotherEvent7(String code, int type) {
        this.code = code;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }
}
