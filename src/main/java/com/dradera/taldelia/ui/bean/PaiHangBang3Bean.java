/*
 * Holds one response for a ranking tab: a text status code and message, plus a data object with a
 * featured list of the shared RankBean.Featured type and a main list of a local subclass of
 * RankBean.Item; setters store and getters return values unchanged.
 */
package com.dradera.taldelia.ui.bean;

import java.util.List;

/**
 * Ranking tab 新品网游: three featured entries and the list.
 */
public class PaiHangBang3Bean {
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
         * No length is enforced here, so a caller reading indexes 0 to 2 has to check size()
         * first.
         */
        private List<RankBean.Featured> app_paihangbang_xinpinwangyou_tuijian;
        private List<AppXinpinwangyouBean> app_xinpinwangyou;

        public List<RankBean.Featured> getApp_paihangbang_xinpinwangyou_tuijian() {
            return app_paihangbang_xinpinwangyou_tuijian;
        }

        public void setApp_paihangbang_xinpinwangyou_tuijian(List<RankBean.Featured> app_paihangbang_xinpinwangyou_tuijian) {
            this.app_paihangbang_xinpinwangyou_tuijian = app_paihangbang_xinpinwangyou_tuijian;
        }

        public List<AppXinpinwangyouBean> getApp_xinpinwangyou() {
            return app_xinpinwangyou;
        }

        public void setApp_xinpinwangyou(List<AppXinpinwangyouBean> app_xinpinwangyou) {
            this.app_xinpinwangyou = app_xinpinwangyou;
        }

        /**
         * Adds no members, so its properties are exactly those of RankBean.Item; it only gives
         * this tab's list its own element type name.
         */
        public static class AppXinpinwangyouBean extends RankBean.Item {
        }
    }
}
