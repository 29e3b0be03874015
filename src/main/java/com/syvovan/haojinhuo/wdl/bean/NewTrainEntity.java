package com.syvovan.haojinhuo.wdl.bean;

/**
 * Only its type names are used (DynamicsAdapter); no field is read.
 */
public class NewTrainEntity {

    public static class DataBean {

        public static class FirstBean {

        }
    }
}
