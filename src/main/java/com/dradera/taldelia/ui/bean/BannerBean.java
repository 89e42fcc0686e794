/*
 * Response holder with code, message and a nested DataBean. DataBean carries a list of banner
 * entries, each with only a thumb, plus app_url and app_version. The getters return the stored
 * values as they are, with no defaults other than Java's own.
 */
package com.dradera.taldelia.ui.bean;

import java.util.List;

/**
 * Home banner and self-update settings from /api/supply. app_version 0 means no check.
 */
public class BannerBean {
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
         * Null until set; each entry supplies one thumb.
         */
        private List<AppIndexHuandengpianBean> app_index_huandengpian;
        private String app_url;
        /**
         * A primitive int, so it reads 0 when it was never set.
         */
        private int app_version;

        public List<AppIndexHuandengpianBean> getApp_index_huandengpian() {
            return app_index_huandengpian;
        }

        public void setApp_index_huandengpian(List<AppIndexHuandengpianBean> app_index_huandengpian) {
            this.app_index_huandengpian = app_index_huandengpian;
        }

        public String getApp_url() {
            return app_url;
        }

        public void setApp_url(String app_url) {
            this.app_url = app_url;
        }

        public int getApp_version() {
            return app_version;
        }

        public void setApp_version(int app_version) {
            this.app_version = app_version;
        }

        /**
         * One banner entry; only its thumb image address is kept.
         */
        public static class AppIndexHuandengpianBean {
            private String thumb;

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }
        }
    }
}
