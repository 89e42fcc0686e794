package com.dradera.taldelia.ui.bean;

import java.util.List;

/**
 * Ranking tab 畅销网游: three featured entries and the list.
 */
public class PaihangBang2Bean {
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
        private List<AppPaihangbangChangxiaowangyouTuijianBean> app_paihangbang_changxiaowangyou_tuijian;
        private List<AppChangxiaowangyouBean> app_changxiaowangyou;

        public List<AppPaihangbangChangxiaowangyouTuijianBean> getApp_paihangbang_changxiaowangyou_tuijian() {
            return app_paihangbang_changxiaowangyou_tuijian;
        }

        public void setApp_paihangbang_changxiaowangyou_tuijian(List<AppPaihangbangChangxiaowangyouTuijianBean> app_paihangbang_changxiaowangyou_tuijian) {
            this.app_paihangbang_changxiaowangyou_tuijian = app_paihangbang_changxiaowangyou_tuijian;
        }

        public List<AppChangxiaowangyouBean> getApp_changxiaowangyou() {
            return app_changxiaowangyou;
        }

        public void setApp_changxiaowangyou(List<AppChangxiaowangyouBean> app_changxiaowangyou) {
            this.app_changxiaowangyou = app_changxiaowangyou;
        }

        public static class AppPaihangbangChangxiaowangyouTuijianBean {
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

        public static class AppChangxiaowangyouBean {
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
