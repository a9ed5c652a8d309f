/*
 * Wraps a single payment record, payBean, under the pay property; getPay returns null until setPay
 * runs.
 */
package com.braveno.merchantterminal.model;

import java.math.BigDecimal;

public class PayDetailsResponse {

    private payBean pay;

    public payBean getPay() {
        return pay;
    }

    public void setPay(payBean pay) {
        this.pay = pay;
    }

    public static class payBean {
        /**
         * pay_code : 支付编码
         * pay_money : 支付金额
         * pay_name : 支付方式
         * pay_sn : 支付单号
         */

        private String pay_code;
        /**
         * A BigDecimal that may be null. Compare amounts with compareTo, since equals also checks
         * scale: 5.0 and 5.00 are not equals but compare as 0.
         */
        private BigDecimal pay_money;
        private String pay_name;
        private String pay_sn;

        public String getPay_code() {
            return pay_code;
        }

        public void setPay_code(String pay_code) {
            this.pay_code = pay_code;
        }

        public BigDecimal getPay_money() {
            return pay_money;
        }

        public void setPay_money(BigDecimal pay_money) {
            this.pay_money = pay_money;
        }

        public String getPay_name() {
            return pay_name;
        }

        public void setPay_name(String pay_name) {
            this.pay_name = pay_name;
        }

        public String getPay_sn() {
            return pay_sn;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }
    }
}
