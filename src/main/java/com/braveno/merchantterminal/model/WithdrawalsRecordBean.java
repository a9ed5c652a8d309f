/*
 * Holds one page of records: a FilterBean with the paging values and store id, and a list of
 * RefundBean entries. This RefundBean shares only its simple name with the RefundBean classes in
 * CustomerListResponse and CustomerDetailsResponse; its fields differ entirely, so imports must
 * name the right outer class. Neither nested class is Serializable.
 */
package com.braveno.merchantterminal.model;

import java.util.List;

public class WithdrawalsRecordBean {

    /**
     * filter : 分页
     * refund : 提现记录
     */

    private FilterBean filter;
    private List<RefundBean> refund;

    public FilterBean getFilter() {
        return filter;
    }

    public void setFilter(FilterBean filter) {
        this.filter = filter;
    }

    public List<RefundBean> getRefund() {
        return refund;
    }

    public void setRefund(List<RefundBean> refund) {
        this.refund = refund;
    }

    /**
     * Has the same four fields as the FilterBean of DistributionListResponse and of DrawingBean,
     * but each is a separate type, so one can't be assigned or cast to another.
     */
    public static class FilterBean {
        /**
         * pageAll : 总页数
         * pageCurrent : 当前页
         * pageNumber : 数量
         * store_id : 商家id
         */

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

    public static class RefundBean {
        /**
         * c_money : 提现金额
         * c_state : 提现状态
         * csn : 提现单号
         * create_time : 提现时间
         * institution : 提现机构
         */

        private double c_money;
        private int c_state;
        /**
         * Stored as text, so sorting records by time needs parsing; plain string order matches
         * time order only when every value uses the same fixed-width format.
         */
        private String create_time;
        private String csn;
        private String institution;

        public double getC_money() {
            return c_money;
        }

        public void setC_money(double c_money) {
            this.c_money = c_money;
        }

        public int getC_state() {
            return c_state;
        }

        public void setC_state(int c_state) {
            this.c_state = c_state;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCsn() {
            return csn;
        }

        public void setCsn(String csn) {
            this.csn = csn;
        }

        public String getInstitution() {
            return institution;
        }

        public void setInstitution(String institution) {
            this.institution = institution;
        }
    }
}
