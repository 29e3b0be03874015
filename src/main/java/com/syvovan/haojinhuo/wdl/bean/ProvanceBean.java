/*
 * Lists provinces, each as a name plus its cities, with each city holding a name and an area code.
 * A lookup walks data and then city_arr, with no index or map, so finding a city means scanning
 * both lists.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.util.List;

/**
 * Provinces with their cities.
 */
public class ProvanceBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String provance;
        private List<CityArrBean> city_arr;

        public String getProvance() {
            return provance;
        }

        public void setProvance(String provance) {
            this.provance = provance;
        }

        public List<CityArrBean> getCity_arr() {
            return city_arr;
        }

        public void setCity_arr(List<CityArrBean> city_arr) {
            this.city_arr = city_arr;
        }

        public static class CityArrBean {

            private String city;
            /**
             * The area code is kept as text, so leading zeros survive. Parsing it as a number
             * would turn "010" into 10.
             */
            private String area_code;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getArea_code() {
                return area_code;
            }

            public void setArea_code(String area_code) {
                this.area_code = area_code;
            }
        }
    }
}
