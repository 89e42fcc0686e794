/*
 * Holds one response whose data field is the list of item beans directly, without the wrapping
 * object that DownListBean uses, along with a text status code and message; the beans only store
 * what their setters are given.
 */
package com.dradera.taldelia.ui.bean;

import java.util.List;

/**
 * Related downloads of /api/apply_download_list: data is an array.
 */
public class DownloadListBean {
    private String code;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each item carries just id, app, title and thumb; this DataBean is a separate type from
     * DownListBean.DataBean despite the shared simple name.
     */
    public static class DataBean {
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
}
