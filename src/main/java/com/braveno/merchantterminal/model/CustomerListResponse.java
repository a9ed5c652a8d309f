/*
 * Holds one page of after-sales orders: a FilterBean with paging, store and handle-state values,
 * and a list of RefundBean records, each carrying its own list of ProBean item lines. Paging state
 * lives only in filter, so a caller that appends pages reads filter alongside each batch. None of
 * the four classes here implements Serializable, unlike CustomerDetailsResponse, so these objects
 * can't go through Java serialization as they stand.
 */
package com.braveno.merchantterminal.model;

import java.math.BigDecimal;
import java.util.List;

public class CustomerListResponse {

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
     * The three page ints read 0 when unset. Comparing pageCurrent with pageAll tells whether more
     * pages remain: pageAll 3 with pageCurrent 3 means none, and an unset filter (0 and 0) gives
     * the same answer.
     */
    public static class FilterBean {
        private int pageAll;
        private int pageCurrent;
        private int pageNumber;
        private String store_id;
        /**
         * A list of Strings, while each record's rsn_store_handle is an int, so matching a record
         * against this filter needs a conversion such as
         * String.valueOf(record.getRsn_store_handle()).
         */
        private List<String> rsn_store_handles;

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

        public List<String> getRsn_store_handles() {
            return rsn_store_handles;
        }

        public void setRsn_store_handles(List<String> rsn_store_handles) {
            this.rsn_store_handles = rsn_store_handles;
        }
    }

    /**
     * Same fields and types as CustomerDetailsResponse.RefundBean plus pro. The two classes are
     * unrelated, so neither can be cast to the other, and data moves between them only by copying
     * each field.
     */
    public static class RefundBean {
        /**
         * create_time : 创建时间
         * rsn : 售后订单号
         * rsn_cause : 退款原因
         * rsn_desc : 原因描述
         * rsn_gs : 商品金额
         * rsn_handle : 平台处理
         * rsn_money : 退款总金额
         * rsn_state : 退款状态
         * rsn_store_handle : 商家处理
         * rsn_type : 售后类型
         * sn : 订单号
         * store_id : 商家id
         * store_name : 商家名称
         * pro : 商品列表
         */

        private String create_time;
        private String rsn;
        private String rsn_cause;
        private String rsn_desc;
        private String rsn_gs;
        private int rsn_handle;
        private String rsn_money;
        private int rsn_state;
        private int rsn_store_handle;
        private int rsn_type;
        private String sn;
        private String store_id;
        private String store_name;
        /**
         * Null when absent, so check it before iterating. Its items are ProBean, a different type
         * from CustomerDetailsResponse.InfoBean even though both carry the same ten field names.
         */
        private List<ProBean> pro;
        private String con_person;
        private String con_phone;
        /**
         * discount reads 0.0 and hmb reads 0 when unset, so a zero can't be told apart from "not
         * sent".
         */
        private double discount;
        private int hmb;
        private String hmb_ratio;

        public String getCon_person() {
            return con_person;
        }

        public void setCon_person(String con_person) {
            this.con_person = con_person;
        }

        public String getCon_phone() {
            return con_phone;
        }

        public void setCon_phone(String con_phone) {
            this.con_phone = con_phone;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public int getHmb() {
            return hmb;
        }

        public void setHmb(int hmb) {
            this.hmb = hmb;
        }

        public String getHmb_ratio() {
            return hmb_ratio;
        }

        public void setHmb_ratio(String hmb_ratio) {
            this.hmb_ratio = hmb_ratio;
        }

        public String getRsn() {
            return rsn;
        }

        public void setRsn(String rsn) {
            this.rsn = rsn;
        }

        public String getRsn_cause() {
            return rsn_cause;
        }

        public void setRsn_cause(String rsn_cause) {
            this.rsn_cause = rsn_cause;
        }

        public String getRsn_desc() {
            return rsn_desc;
        }

        public void setRsn_desc(String rsn_desc) {
            this.rsn_desc = rsn_desc;
        }

        public String getRsn_gs() {
            return rsn_gs;
        }

        public void setRsn_gs(String rsn_gs) {
            this.rsn_gs = rsn_gs;
        }

        public int getRsn_handle() {
            return rsn_handle;
        }

        public void setRsn_handle(int rsn_handle) {
            this.rsn_handle = rsn_handle;
        }

        public String getRsn_money() {
            return rsn_money;
        }

        public void setRsn_money(String rsn_money) {
            this.rsn_money = rsn_money;
        }

        public int getRsn_state() {
            return rsn_state;
        }

        public void setRsn_state(int rsn_state) {
            this.rsn_state = rsn_state;
        }

        public int getRsn_store_handle() {
            return rsn_store_handle;
        }

        public void setRsn_store_handle(int rsn_store_handle) {
            this.rsn_store_handle = rsn_store_handle;
        }

        public int getRsn_type() {
            return rsn_type;
        }

        public void setRsn_type(int rsn_type) {
            this.rsn_type = rsn_type;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public List<ProBean> getPro() {
            return pro;
        }

        public void setPro(List<ProBean> pro) {
            this.pro = pro;
        }


        /**
         * Matches CustomerDetailsResponse.InfoBean name for name, but pro_num is a String: "2"
         * stays text here. Summing quantities needs Integer.parseInt, which throws
         * NumberFormatException on null, empty or non-numeric text.
         */
        public static class ProBean {

            private String act_id;
            private String act_name;
            /**
             * Both prices are BigDecimal and may be null. A line total is pro_price.multiply(new
             * BigDecimal(pro_num)): for example, 12.50 with "3" gives 37.50, keeping scale 2.
             */
            private BigDecimal act_price;
            private String pro_id;
            private String pro_name;
            private String pro_num;
            private String pro_pic;
            private BigDecimal pro_price;
            private String pro_spu;
            private String pro_spu_value;

            public String getAct_id() {
                return act_id;
            }

            public void setAct_id(String act_id) {
                this.act_id = act_id;
            }

            public String getAct_name() {
                return act_name;
            }

            public void setAct_name(String act_name) {
                this.act_name = act_name;
            }

            public BigDecimal getAct_price() {
                return act_price;
            }

            public void setAct_price(BigDecimal act_price) {
                this.act_price = act_price;
            }

            public String getPro_id() {
                return pro_id;
            }

            public void setPro_id(String pro_id) {
                this.pro_id = pro_id;
            }

            public String getPro_name() {
                return pro_name;
            }

            public void setPro_name(String pro_name) {
                this.pro_name = pro_name;
            }

            public String getPro_num() {
                return pro_num;
            }

            public void setPro_num(String pro_num) {
                this.pro_num = pro_num;
            }

            public String getPro_pic() {
                return pro_pic;
            }

            public void setPro_pic(String pro_pic) {
                this.pro_pic = pro_pic;
            }

            public BigDecimal getPro_price() {
                return pro_price;
            }

            public void setPro_price(BigDecimal pro_price) {
                this.pro_price = pro_price;
            }

            public String getPro_spu() {
                return pro_spu;
            }

            public void setPro_spu(String pro_spu) {
                this.pro_spu = pro_spu;
            }

            public String getPro_spu_value() {
                return pro_spu_value;
            }

            public void setPro_spu_value(String pro_spu_value) {
                this.pro_spu_value = pro_spu_value;
            }
        }
    }
}
