/*
 * A freight template as sent to the server. The top-level in_* and add_* strings are the default
 * charges. Each InfoBean carries its own emr_* charges for the regions in its citys set. Amounts
 * are kept as strings, so what the user types is passed through unchanged.
 */
package com.braveno.merchantterminal.model;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * 运费模板：type 0 按件数，1 按重量；in_* 首件（首重）及其运费，add_* 续件（续重）及其运费；
 * info 是为指定地区设置的运费。
 */
public class FreightTemplateRequest {

    /**
     * Has a setter but no getter. Gson omits it while it is null, so only a template that was
     * given an id sends one.
     */
    private String id;
    private String name;
    /**
     * A primitive, so an unset type is 0 and Gson always writes it.
     */
    private int type;
    private String in_num;
    private String in_money;
    private String add_num;
    private String add_money;
    private List<InfoBean> info;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIn_num() {
        return in_num;
    }

    public void setIn_num(String in_num) {
        this.in_num = in_num;
    }

    public String getIn_money() {
        return in_money;
    }

    public void setIn_money(String in_money) {
        this.in_money = in_money;
    }

    public String getAdd_num() {
        return add_num;
    }

    public void setAdd_num(String add_num) {
        this.add_num = add_num;
    }

    public String getAdd_money() {
        return add_money;
    }

    public void setAdd_money(String add_money) {
        this.add_money = add_money;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Serializable, along with CitysBean, while FreightTemplateRequest itself is not, so only the
     * region groups can go through Java serialization.
     */
    public static class InfoBean implements Serializable {

        /**
         * CitysBean does not override equals or hashCode, so the set tells entries apart by object
         * identity: two separate objects for the same city are both kept.
         */
        private Set<CitysBean> citys;
        private String emr_in_num;
        private String emr_in_money;
        private String emr_add_num;
        private String emr_add_money;

        public Set<CitysBean> getCitys() {
            return citys;
        }

        public void setCitys(Set<CitysBean> citys) {
            this.citys = citys;
        }

        public String getEmr_in_num() {
            return emr_in_num;
        }

        public void setEmr_in_num(String emr_in_num) {
            this.emr_in_num = emr_in_num;
        }

        public String getEmr_in_money() {
            return emr_in_money;
        }

        public void setEmr_in_money(String emr_in_money) {
            this.emr_in_money = emr_in_money;
        }

        public String getEmr_add_num() {
            return emr_add_num;
        }

        public void setEmr_add_num(String emr_add_num) {
            this.emr_add_num = emr_add_num;
        }

        public String getEmr_add_money() {
            return emr_add_money;
        }

        public void setEmr_add_money(String emr_add_money) {
            this.emr_add_money = emr_add_money;
        }

        /**
         * 地区：city、province 是 city_code.json 里的 id
         */
        public static class CitysBean implements Serializable {

            private String city;
            private String c_name;
            private String province;
            /**
             * Can be set but has no getter; Gson still writes it, because it reads fields
             * directly.
             */
            private String p_name;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getC_name() {
                return c_name;
            }

            public void setC_name(String c_name) {
                this.c_name = c_name;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setP_name(String p_name) {
                this.p_name = p_name;
            }
        }
    }
}
