/*
 * Holds one ranking-tab response as plain beans: status code and message as text, then data with a
 * RankBean.Featured list and a list of an empty RankBean.Item subclass, each stored without
 * checks.
 */
package com.dradera.taldelia.ui.bean;

import java.util.List;

/**
 * Ranking tab 新品单机: three featured entries and the list.
 */
public class PaiHangBang5Bean {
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
         * Its size is not limited here; a caller expecting a fixed number of entries has to test
         * size() and null first.
         */
        private List<RankBean.Featured> app_paihangbang_xinpindanji_tuijian;
        private List<AppXinpindanjiBean> app_xinpindanji;

        public List<RankBean.Featured> getApp_paihangbang_xinpindanji_tuijian() {
            return app_paihangbang_xinpindanji_tuijian;
        }

        public void setApp_paihangbang_xinpindanji_tuijian(List<RankBean.Featured> app_paihangbang_xinpindanji_tuijian) {
            this.app_paihangbang_xinpindanji_tuijian = app_paihangbang_xinpindanji_tuijian;
        }

        public List<AppXinpindanjiBean> getApp_xinpindanji() {
            return app_xinpindanji;
        }

        public void setApp_xinpindanji(List<AppXinpindanjiBean> app_xinpindanji) {
            this.app_xinpindanji = app_xinpindanji;
        }

        /**
         * Declares nothing of its own, so every property it has comes from RankBean.Item.
         */
        public static class AppXinpindanjiBean extends RankBean.Item {
        }
    }
}
