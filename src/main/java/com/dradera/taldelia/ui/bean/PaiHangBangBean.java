/*
 * Holds one response for a ranking tab: a text status code and message, plus a data object with a
 * featured list typed to the shared RankBean.Featured and a main list of AppAllBean. Unlike the
 * other ranking-tab beans, whose list items are empty subclasses of RankBean.Item, this one
 * declares its own item class, so changes to RankBean.Item do not reach it and its fields must be
 * maintained here.
 */
package com.dradera.taldelia.ui.bean;

import java.util.List;

/**
 * Ranking tab 总榜: three featured entries and the list.
 */
public class PaiHangBangBean {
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
         * Featured entries use the same RankBean.Featured type as the other tabs, so the same
         * rendering code can serve each; its length is not checked here.
         */
        private List<RankBean.Featured> app_paihangbang_zongbang_tuijian;
        private List<AppAllBean> app_all;

        public List<RankBean.Featured> getApp_paihangbang_zongbang_tuijian() {
            return app_paihangbang_zongbang_tuijian;
        }

        public void setApp_paihangbang_zongbang_tuijian(List<RankBean.Featured> app_paihangbang_zongbang_tuijian) {
            this.app_paihangbang_zongbang_tuijian = app_paihangbang_zongbang_tuijian;
        }

        public List<AppAllBean> getApp_all() {
            return app_all;
        }

        public void setApp_all(List<AppAllBean> app_all) {
            this.app_all = app_all;
        }

        /**
         * Declares the same seven String fields as DownListBean's ApplyDownloadListBean, yet the
         * two are unrelated types, so one cannot be passed where the other is expected.
         */
        public static class AppAllBean {
            private String id;
            private String app;
            private String title;
            private String label;
            /**
             * score is text; parsing it into a number for display or sorting is left to the
             * caller.
             */
            private String score;
            private String content;
            private String thumb;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getApp() {
                return app;
            }

            public void setApp(String app) {
                this.app = app;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }
}
