/*
 * A three-level category tree held in mutable fields with getters and setters. data lists DataBean
 * nodes, each DataBean lists DetailBeanX nodes, and each DetailBeanX lists DetailBean leaves.
 * Lists are stored and returned as given, with no copies, and stay null until set.
 */
package com.syvovan.haojinhuo.wdl.utils;

import java.util.List;

/**
 * A shop's category tree: data holds level one, each level's detail the level below.
 */
public class ShopClassifyEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The top level carries only a name; the two levels under it also have a type_id.
     */
    public static class DataBean {

        private String type_name;
        private List<DetailBeanX> detail;

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public List<DetailBeanX> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBeanX> detail) {
            this.detail = detail;
        }

        /**
         * These are static nested classes, so each level can be created without an instance of the
         * level above.
         */
        public static class DetailBeanX {

            private String type_id;
            private String type_name;
            private List<DetailBean> detail;

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public List<DetailBean> getDetail() {
                return detail;
            }

            public void setDetail(List<DetailBean> detail) {
                this.detail = detail;
            }

            /**
             * Leaf level: an id and a name, with no detail list below it.
             */
            public static class DetailBean {

                private String type_id;
                private String type_name;

                public String getType_id() {
                    return type_id;
                }

                public void setType_id(String type_id) {
                    this.type_id = type_id;
                }

                public String getType_name() {
                    return type_name;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }
            }
        }
    }
}
