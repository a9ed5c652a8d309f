/*
 * Holds the detail payload of one after-sales order in four independent parts: a single RefundBean
 * plus lists of EnclosureBean, InfoBean and ProcessBean, each reached through a plain
 * getter/setter pair with no checks or copying. The nested classes are static, so each can be
 * created on its own without an outer instance. Setters store the reference they are given, so
 * later changes to a passed-in list show through the matching getter.
 */
package com.braveno.merchantterminal.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Details of one after-sales order: the refund record, its attachments, the item lines and the
 * process steps, each list null when absent. Every nested type is Serializable, as Java
 * serialization needs for each non-null field.
 */
public class CustomerDetailsResponse implements Serializable {

    /**
     * No class here declares serialVersionUID, so Java derives one from each class's shape,
     * private instance fields included. Adding, removing or retyping a field changes that value,
     * and data serialized before the change then fails to read back with InvalidClassException.
     */
    private RefundBean refund;
    private List<EnclosureBean> enclosure;
    private List<InfoBean> info;
    private List<ProcessBean> process;

    public RefundBean getRefund() {
        return refund;
    }

    public void setRefund(RefundBean refund) {
        this.refund = refund;
    }

    public List<EnclosureBean> getEnclosure() {
        return enclosure;
    }

    public void setEnclosure(List<EnclosureBean> enclosure) {
        this.enclosure = enclosure;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public List<ProcessBean> getProcess() {
        return process;
    }

    public void setProcess(List<ProcessBean> process) {
        this.process = process;
    }

    /**
     * Has the same field names and types as CustomerListResponse.RefundBean except for its pro
     * list, but the two are unrelated types, so copying between them goes field by field. rsn_gs,
     * rsn_money and hmb_ratio are Strings while discount is a double, so callers parse the strings
     * before any arithmetic.
     */
    public static class RefundBean implements Serializable {

        private String con_person;
        private String con_phone;
        private String create_time;
        /**
         * A double primitive: when nothing sets it, it reads 0.0, which can't be told apart from a
         * real zero discount.
         */
        private double discount;
        /**
         * hmb reads 0 when unset, while hmb_ratio beside it reads null, so code using both must
         * handle two different "absent" values.
         */
        private int hmb;
        private String hmb_ratio;
        private String rsn;
        private String rsn_cause;
        private String rsn_desc;
        private String rsn_gs;
        /**
         * rsn_handle, rsn_state, rsn_store_handle and rsn_type are int codes whose meanings aren't
         * defined in this class; each reads 0 when unset, so 0 can't signal "missing" if it is
         * also a real code.
         */
        private int rsn_handle;
        private String rsn_money;
        private int rsn_state;
        private int rsn_store_handle;
        private int rsn_type;
        private String sn;
        private String store_id;
        private String store_name;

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
    }

    /**
     * Each attachment repeats its own rsn. This class never compares it with the RefundBean's rsn,
     * and url is kept as given text with no parsing.
     */
    public static class EnclosureBean implements Serializable {
        /**
         * rsn : 售后订单号
         */
        private String rsn;
        private String url;

        public String getRsn() {
            return rsn;
        }

        public void setRsn(String rsn) {
            this.rsn = rsn;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class InfoBean implements Serializable {
        /**
         * act_id : 活动id
         * act_name : 活动名称
         * pro_id : 商品id
         * pro_name : 商品名
         * pro_num : 数量
         * pro_pic : 商品图片
         * pro_price : 商品价格
         * pro_spu : 商品规格
         * pro_spu_value : 商品规格属性
         */
        private String act_id;
        private String act_name;
        /**
         * act_price and pro_price are BigDecimal and may be null. Compare them with compareTo, not
         * equals, because equals also weighs scale: 19.90 and 19.9 give compareTo 0 yet equals
         * false.
         */
        private BigDecimal act_price;
        private String pro_id;
        private String pro_name;
        /**
         * An int that reads 0 when unset, unlike the String pro_num of
         * CustomerListResponse.RefundBean.ProBean. Moving a line between the two classes needs
         * String.valueOf or Integer.parseInt.
         */
        private int pro_num;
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

        public int getPro_num() {
            return pro_num;
        }

        public void setPro_num(int pro_num) {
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

        public BigDecimal getAct_price() {
            return act_price;
        }

        public void setAct_price(BigDecimal act_price) {
            this.act_price = act_price;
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

    /**
     * All five fields are Strings, so create_time is neither parsed nor used for ordering here.
     * The process list keeps steps in the order the setter received them.
     */
    public static class ProcessBean implements Serializable {
        /**
         * create_time : 创建时间
         * rsn : 售后订单号
         * rsn_desc : 描述
         * rsn_step : 流程
         * rsn_user : 操作人
         */
        private String create_time;
        private String rsn;
        private String rsn_desc;
        private String rsn_step;
        private String rsn_user;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getRsn() {
            return rsn;
        }

        public void setRsn(String rsn) {
            this.rsn = rsn;
        }

        public String getRsn_desc() {
            return rsn_desc;
        }

        public void setRsn_desc(String rsn_desc) {
            this.rsn_desc = rsn_desc;
        }

        public String getRsn_step() {
            return rsn_step;
        }

        public void setRsn_step(String rsn_step) {
            this.rsn_step = rsn_step;
        }

        public String getRsn_user() {
            return rsn_user;
        }

        public void setRsn_user(String rsn_user) {
            this.rsn_user = rsn_user;
        }
    }
}
