/*
 * Holds a list of bank cards, one DataBean per card, with id, bank name, card number and logo
 * link. Both classes are Serializable, so the list and its cards can go through Java
 * serialization. The isShow flag is public, starts false and sits beside the server fields.
 */
package com.syvovan.haojinhuo.wdl.bean;

import java.io.Serializable;
import java.util.List;

public class BankBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String bank_card_id;
        private String bank_name;
        /**
         * Card number is kept as a string, which keeps leading zeros and digit runs longer than a
         * long can hold.
         */
        private String bank_num;
        private String logo_url;
        /** Whether the card is marked as chosen in the picker; not sent by the server. */
        public boolean isShow;

        public String getBank_card_id() {
            return bank_card_id;
        }

        public void setBank_card_id(String bank_card_id) {
            this.bank_card_id = bank_card_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBank_num() {
            return bank_num;
        }

        public void setBank_num(String bank_num) {
            this.bank_num = bank_num;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }
    }
}
