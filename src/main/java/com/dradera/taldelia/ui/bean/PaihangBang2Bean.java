/*
 * Holds one parsed reply for the 畅销网游 ranking tab: a code and message, and a data object with two
 * lists, the featured entries and the ranked rows. Both entry types reuse the shapes in RankBean,
 * so this class adds no fields of its own to an entry.
 */
package com.dradera.taldelia.ui.bean;

import java.util.List;

/**
 * Ranking tab 畅销网游: three featured entries and the list.
 */
public class PaihangBang2Bean {
    private String code;
    private String message;
    /**
     * Stays null when the reply has no data object, so read it before reaching either list.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RankBean.Featured> app_paihangbang_changxiaowangyou_tuijian;
        private List<AppChangxiaowangyouBean> app_changxiaowangyou;

        public List<RankBean.Featured> getApp_paihangbang_changxiaowangyou_tuijian() {
            return app_paihangbang_changxiaowangyou_tuijian;
        }

        public void setApp_paihangbang_changxiaowangyou_tuijian(List<RankBean.Featured> app_paihangbang_changxiaowangyou_tuijian) {
            this.app_paihangbang_changxiaowangyou_tuijian = app_paihangbang_changxiaowangyou_tuijian;
        }

        public List<AppChangxiaowangyouBean> getApp_changxiaowangyou() {
            return app_changxiaowangyou;
        }

        public void setApp_changxiaowangyou(List<AppChangxiaowangyouBean> app_changxiaowangyou) {
            this.app_changxiaowangyou = app_changxiaowangyou;
        }

        /**
         * Declares no members, so each row has exactly Item's fields plus those Item inherits from
         * Featured.
         */
        public static class AppChangxiaowangyouBean extends RankBean.Item {
        }
    }
}
