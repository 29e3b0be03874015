/*
 * Holds a category tree three levels deep: DataBean at the top, DetailBeanX in the middle and
 * DetailBean at the leaves. Each level has its own type_id and type_name, and the two upper levels
 * also have a detail list of the level below. All three nested classes are Serializable, so a
 * branch can be passed on whole as long as its lists are serializable too.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String type_id;
        private String type_name;
        /**
         * Children of this top category; null when never set, so check it before walking it.
         */
        private List<DetailBeanX> detail;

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

        public List<DetailBeanX> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBeanX> detail) {
            this.detail = detail;
        }

        /**
         * Middle level whose detail list holds the leaves; it adds kx_type_id, a second id kept
         * apart from type_id.
         */
        public static class DetailBeanX implements Serializable {

            private String type_id;
            private String type_name;
            private String kx_type_id;
            /**
             * Same name as DataBean.detail but a different element type: this list holds
             * DetailBean, the outer one DetailBeanX.
             */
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

            public String getKx_type_id() {
                return kx_type_id;
            }

            public void setKx_type_id(String kx_type_id) {
                this.kx_type_id = kx_type_id;
            }

            public List<DetailBean> getDetail() {
                return detail;
            }

            public void setDetail(List<DetailBean> detail) {
                this.detail = detail;
            }

            /**
             * Leaf level with no list, linked upward only through type_pid, e.g. a leaf with
             * type_pid "5" belongs under the DetailBeanX whose type_id is "5".
             */
            public static class DetailBean implements Serializable {

                private String type_id;
                private String type_name;
                /** type_id of the parent category. */
                private String type_pid;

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

                public String getType_pid() {
                    return type_pid;
                }

                public void setType_pid(String type_pid) {
                    this.type_pid = type_pid;
                }
            }
        }
    }
}
