package com.braveno.merchantterminal.model;

/**
 * 商户信息：store 为空表示没有商户权限
 */
public class BusinessBean {

    private StoreBean store;

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public static class StoreBean {

        private String name;
        private int delivery;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDelivery() {
            return delivery;
        }

        public void setDelivery(int delivery) {
            this.delivery = delivery;
        }
    }
}
