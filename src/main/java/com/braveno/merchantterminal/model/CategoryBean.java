package com.braveno.merchantterminal.model;

/**
 * Placeholder so that the delivery screens compile: its area's issue writes its members.
 */
public class CategoryBean {
}
