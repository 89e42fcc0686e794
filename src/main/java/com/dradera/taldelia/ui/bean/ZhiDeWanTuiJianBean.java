/*
 * Maps the reply behind the 值得玩 recommended list: code and message at the top, and a data object
 * wrapping one list of entries. Each entry holds six strings, among them both a title and a name,
 * and the class does no checking or conversion of any of them.
 */
package com.dradera.taldelia.ui.bean;

import java.util.List;

/**
 * 值得玩 recommended entry; app is the video URL.
 */
public class ZhiDeWanTuiJianBean {
    private String code;
    private String message;
    /**
     * Left null when the reply has no data object; callers must test it before calling
     * getApp_zhidewan_tuijian.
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
        /**
         * The field name is the reply's own key in snake_case; a mapper that binds by field name
         * needs it unchanged.
         */
        private List<AppZhidewanTuijianBean> app_zhidewan_tuijian;

        public List<AppZhidewanTuijianBean> getApp_zhidewan_tuijian() {
            return app_zhidewan_tuijian;
        }

        public void setApp_zhidewan_tuijian(List<AppZhidewanTuijianBean> app_zhidewan_tuijian) {
            this.app_zhidewan_tuijian = app_zhidewan_tuijian;
        }

        /**
         * Unlike the ranking entries, this does not extend RankBean.Featured even though it shares
         * id, app, title and thumb, so the two cannot be swapped in code.
         */
        public static class AppZhidewanTuijianBean {
            private String id;
            private String app;
            private String title;
            private String name;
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
