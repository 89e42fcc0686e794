/*
 * Holds one download-list response as plain mutable beans three levels deep: a text status code
 * and message at the top, data holding one object, and that object holding the list of items. Each
 * getter returns exactly what its setter last stored, or null if it was never called, so a reader
 * walks data and then the list with a null check at each step.
 */
package com.dradera.taldelia.ui.bean;

import java.util.List;

/**
 * My downloads from /api/supply (apply_download_list may be null).
 */
public class DownListBean {
    /**
     * Status code held as text, so a success test has to use string equality rather than a numeric
     * comparison.
     */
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

    /**
     * Here data is one object wrapping the list, unlike DownloadListBean where data is the list
     * itself, so items are reached through getData().getApply_download_list().
     */
    public static class DataBean {
        private List<ApplyDownloadListBean> apply_download_list;

        public List<ApplyDownloadListBean> getApply_download_list() {
            return apply_download_list;
        }

        public void setApply_download_list(List<ApplyDownloadListBean> apply_download_list) {
            this.apply_download_list = apply_download_list;
        }

        public static class ApplyDownloadListBean {
            private String id;
            private String app;
            private String title;
            private String label;
            /**
             * score and id are Strings like every field here; a caller needing numbers parses them
             * and handles null or malformed text itself.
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
