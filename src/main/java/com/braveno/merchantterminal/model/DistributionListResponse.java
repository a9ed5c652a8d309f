/*
 * Holds one page of figure rows: a FilterBean with the paging values and store id, and a list of
 * DataBean rows. Only DataBean implements Serializable, so a single row can go through Java
 * serialization but the page wrapper and its filter cannot.
 */
package com.braveno.merchantterminal.model;

import java.io.Serializable;
import java.util.List;

public class DistributionListResponse {

    private FilterBean filter;
    private List<DataBean> data;

    public FilterBean getFilter() {
        return filter;
    }

    public void setFilter(FilterBean filter) {
        this.filter = filter;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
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

    /**
     * add_num and in_num are doubles like the two money fields, so fractional quantities survive,
     * and all four read 0.0 when unset. Summing doubles picks up binary rounding (0.1 + 0.2 gives
     * 0.30000000000000004), so round or format totals before display.
     */
    public static class DataBean implements Serializable {
        /**
         * add_money : 增值减值金额
         * add_num : 增值减值数量
         * in_money : 入库金额
         * in_num : 入库数量
         * name : 商品名称
         * oper_time : 操作时间
         * type : 类型
         */

        private double add_money;
        private double add_num;
        /**
         * id and store_id are Strings, so compare them with equals rather than ==.
         */
        private String id;
        private double in_money;
        private double in_num;
        private String name;
        private String oper_time;
        private String store_id;
        /**
         * An int code whose values aren't defined in this class; when unset it reads 0.
         */
        private int type;

        public double getAdd_money() {
            return add_money;
        }

        public void setAdd_money(double add_money) {
            this.add_money = add_money;
        }

        public double getAdd_num() {
            return add_num;
        }

        public void setAdd_num(double add_num) {
            this.add_num = add_num;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getIn_money() {
            return in_money;
        }

        public void setIn_money(double in_money) {
            this.in_money = in_money;
        }

        public double getIn_num() {
            return in_num;
        }

        public void setIn_num(double in_num) {
            this.in_num = in_num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOper_time() {
            return oper_time;
        }

        public void setOper_time(String oper_time) {
            this.oper_time = oper_time;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
