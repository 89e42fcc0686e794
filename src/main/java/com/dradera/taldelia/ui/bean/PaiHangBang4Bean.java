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
        private List<AppPaihangbangChangxiaodanjiTuijianBean> app_paihangbang_changxiaodanji_tuijian;
        private List<AppChangxiaodanjiBean> app_changxiaodanji;

        public List<AppPaihangbangChangxiaodanjiTuijianBean> getApp_paihangbang_changxiaodanji_tuijian() {
            return app_paihangbang_changxiaodanji_tuijian;
        }

        public void setApp_paihangbang_changxiaodanji_tuijian(List<AppPaihangbangChangxiaodanjiTuijianBean> app_paihangbang_changxiaodanji_tuijian) {
            this.app_paihangbang_changxiaodanji_tuijian = app_paihangbang_changxiaodanji_tuijian;
        }

        public List<AppChangxiaodanjiBean> getApp_changxiaodanji() {
            return app_changxiaodanji;
        }

        public void setApp_changxiaodanji(List<AppChangxiaodanjiBean> app_changxiaodanji) {
            this.app_changxiaodanji = app_changxiaodanji;
        }

        public static class AppPaihangbangChangxiaodanjiTuijianBean {
            private String id;
            private String app;
            private String title;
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

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }

        public static class AppChangxiaodanjiBean {
            private String id;
            private String app;
            private String title;
            private String label;
            private String content;
            private String thumb;
            private String app_size;
            private String bt_time_format;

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

            public String getApp_size() {
                return app_size;
            }

            public void setApp_size(String app_size) {
                this.app_size = app_size;
            }

            public String getBt_time_format() {
                return bt_time_format;
            }

            public void setBt_time_format(String bt_time_format) {
                this.bt_time_format = bt_time_format;
            }
        }
    }
}
