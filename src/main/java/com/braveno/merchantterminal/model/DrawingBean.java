/*
 * Holds one page of orders: a FilterBean with the paging values and store id, and a list of
 * OrderBean entries. Each OrderBean carries its own selection flag next to its data, so selection
 * state travels with the entry rather than living in a separate collection.
 */
package com.braveno.merchantterminal.model;

import java.util.List;

public class DrawingBean {

    private FilterBean filter;
    private List<OrderBean> order;

    public FilterBean getFilter() {
        return filter;
    }

    public void setFilter(FilterBean filter) {
        this.filter = filter;
    }

    public List<OrderBean> getOrder() {
        return order;
    }

    public void setOrder(List<OrderBean> order) {
        this.order = order;
    }

    public static class FilterBean {

        private int pageAll;
        private int pageCurrent;
        private int pageNumber;
        private String store_id;

        public int getPageAll() {
            return pageAll;
        }

        public void setPageAll(int pageAll) {
            this.pageAll = pageAll;
        }

        public int getPageCurrent() {
            return pageCurrent;
        }

        public void setPageCurrent(int pageCurrent) {
            this.pageCurrent = pageCurrent;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }
    }

    public static class OrderBean {
        /**
         * pay_time : 支付时间
         * sn : 订单号
         * sn_money : 提现金额
         */
        protected boolean isChoosed;
        private String pay_time;
        private String sn;
        /**
         * A double that reads 0.0 when unset; adding many of these can drift by binary rounding,
         * so round any total before showing it.
         */
        private double sn_money;

        public boolean isChoosed() {
            return isChoosed;
        }

        public void setChoosed(boolean choosed) {
            isChoosed = choosed;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public double getSn_money() {
            return sn_money;
        }

        public void setSn_money(double sn_money) {
            this.sn_money = sn_money;
        }
    }
}
