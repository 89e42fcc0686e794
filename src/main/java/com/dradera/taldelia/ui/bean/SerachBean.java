/*
 * Maps one search reply: a code, a message and a list of result rows. Each row is a flat set of
 * seven strings with plain getters and setters. Any conversion, such as reading score as a number,
 * falls to the caller.
 */
package com.dradera.taldelia.ui.bean;

import java.util.List;

/**
 * One page of /api/app_search results (the list sits at the top level, not under data).
 */
public class SerachBean {
    private String code;
    private String message;
    /**
     * Stays null if the reply has no list, so a caller should check it before iterating.
     */
    private List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Has the same keys as RankBean.Featured plus label, score and content, but it is a separate
     * class, so a row here cannot be passed where a Featured is expected.
     */
    public static class ListBean {
        private String id;
        private String app;
        private String title;
        private String label;
        /**
         * A string as sent; convert it before comparing or sorting, since text order puts "10"
         * before "9".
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
