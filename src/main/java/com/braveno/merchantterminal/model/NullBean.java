package com.braveno.merchantterminal.model;

/**
 * 描述：空类
 */

public class NullBean {
}
