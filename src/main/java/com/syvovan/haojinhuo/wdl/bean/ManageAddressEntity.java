/*
 * Holds a list of saved addresses, each with an id, contact name and phone, province id and name,
 * city, county, details and a default flag. DataBean implements Serializable, so a single address
 * can be written with Java serialization and rebuilt later; the outer list wrapper does not
 * implement it.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.io.Serializable;
import java.util.List;

public class ManageAddressEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
     * removing a field changes that value, and copies serialized under the old shape will then
     * fail to read.
     */
    public static class DataBean implements Serializable {

        private String address_id;
        private String name;
        private String phone;
        /**
         * The province is held both as an id and as a name. They are set separately, so nothing
         * here keeps them in step.
         */
        private String province_id;
        private String province;
        private String city;
        private String county;
        private String details;
        /**
         * Flag as text; a literal-first equals call returns false for null rather than throwing.
         */
        private String is_default;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }
}
