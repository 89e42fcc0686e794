/*
 * Defines two entry shapes for ranking replies and holds no state itself. The small one carries
 * id, app, title and thumb. The larger one inherits those four and adds label, content, size and a
 * formatted time, so code that needs only the shared four can treat both alike.
 */
package com.dradera.taldelia.ui.bean;

/**
 * Entries of the ranking tabs: Featured for the three at the top of each tab, Item for the lists of
 * 畅销网游, 新品网游, 畅销单机 and 新品单机, which carry the same keys.
 */
public class RankBean {

    public static class Featured {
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

    /**
     * Any field added to Featured also appears in every Item and in every subclass of Item.
     */
    public static class Item extends Featured {
        private String label;
        private String content;
        /**
         * Kept as the text the reply sends; nothing here parses it as a number.
         */
        private String app_size;
        /**
         * Already in display form; the class does no date parsing.
         */
        private String bt_time_format;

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
