/*
 * A Gson-parsed merchant record; store is null when the reply has no store object. StoreBean holds
 * the store's name and an int delivery value.
 */
package com.braveno.merchantterminal.model;

/**
 * 商户信息：store 为空表示没有商户权限
 */
public class BusinessBean {

    private StoreBean store;

    public StoreBean getStore() {
        return store;
    }

    public static class StoreBean {

        private String name;
        private int delivery;

        public String getName() {
            return name;
        }

        public int getDelivery() {
            return delivery;
        }
    }
}
