/*
 * Holds one ranking-tab response: a text code and message, and a data object pairing a featured
 * list typed to RankBean.Featured with a main list of an empty RankBean.Item subclass; no field is
 * checked or derived.
 */
package com.dradera.taldelia.ui.bean;

import java.util.List;

/**
 * Ranking tab 畅销单机: three featured entries and the list.
 */
public class PaiHangBang4Bean {
    private String code;
    private String message;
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
        /**
         * The list is kept exactly as set, possibly null and of any length, so callers check both
         * before indexing into it.
         */
        private List<RankBean.Featured> app_paihangbang_changxiaodanji_tuijian;
        private List<AppChangxiaodanjiBean> app_changxiaodanji;

        public List<RankBean.Featured> getApp_paihangbang_changxiaodanji_tuijian() {
            return app_paihangbang_changxiaodanji_tuijian;
        }

        public void setApp_paihangbang_changxiaodanji_tuijian(List<RankBean.Featured> app_paihangbang_changxiaodanji_tuijian) {
            this.app_paihangbang_changxiaodanji_tuijian = app_paihangbang_changxiaodanji_tuijian;
        }

        public List<AppChangxiaodanjiBean> getApp_changxiaodanji() {
            return app_changxiaodanji;
        }

        public void setApp_changxiaodanji(List<AppChangxiaodanjiBean> app_changxiaodanji) {
            this.app_changxiaodanji = app_changxiaodanji;
        }

        /**
         * An empty subclass: any change to RankBean.Item changes this item's fields too, and no
         * field is declared here.
         */
        public static class AppChangxiaodanjiBean extends RankBean.Item {
        }
    }
}
