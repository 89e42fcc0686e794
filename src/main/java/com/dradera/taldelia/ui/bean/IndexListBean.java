/*
 * Holds one response for the home page: a text status code and message, plus a data object with
 * five independent lists, one per section, each typed to its own item class. The item classes
 * share six fields (id, app, title, name, label, thumb) but no common supertype or interface, so
 * code that treats sections alike has to handle each class on its own, and adding a field to one
 * section does not touch the others. All state lives in plain mutable fields with no checks;
 * getters hand back exactly what the setters stored.
 */
package com.dradera.taldelia.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of /api/supply for the home sections (each list is null when its key was not asked for).
 * The movie item is Serializable because it is passed whole as an intent extra.
 */
public class IndexListBean {
    /**
     * Kept as text, so a success check must compare strings; nothing here validates it against
     * message or data.
     */
    private String code;
    private String message;
    /**
     * Null until set; a reader that calls getData().getApp_index_...() without checking it first
     * throws NullPointerException.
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

    /**
     * The five lists are independent fields, so reading one tells nothing about the others and
     * each needs its own null check before it is iterated.
     */
    public static class DataBean {
        /**
         * The getter returns the stored list itself, so changes a caller makes through it are seen
         * by every other holder of this bean.
         */
        private List<AppIndexXiyouheikejiBean> app_index_xiyouheikeji;
        private List<AppIndexBtyouxiBean> app_index_btyouxi;
        private List<AppIndexPojieyouxiBean> app_index_pojieyouxi;
        private List<AppIndexYouxifuzhuBean> app_index_youxifuzhu;
        /**
         * Holds the movie items, whose element type is the only Serializable class in this file.
         */
        private List<AppIndexDianyingtuijianBean> app_index_dianyingtuijian;

        public List<AppIndexXiyouheikejiBean> getApp_index_xiyouheikeji() {
            return app_index_xiyouheikeji;
        }

        public void setApp_index_xiyouheikeji(List<AppIndexXiyouheikejiBean> app_index_xiyouheikeji) {
            this.app_index_xiyouheikeji = app_index_xiyouheikeji;
        }

        public List<AppIndexBtyouxiBean> getApp_index_btyouxi() {
            return app_index_btyouxi;
        }

        public void setApp_index_btyouxi(List<AppIndexBtyouxiBean> app_index_btyouxi) {
            this.app_index_btyouxi = app_index_btyouxi;
        }

        public List<AppIndexPojieyouxiBean> getApp_index_pojieyouxi() {
            return app_index_pojieyouxi;
        }

        public void setApp_index_pojieyouxi(List<AppIndexPojieyouxiBean> app_index_pojieyouxi) {
            this.app_index_pojieyouxi = app_index_pojieyouxi;
        }

        public List<AppIndexYouxifuzhuBean> getApp_index_youxifuzhu() {
            return app_index_youxifuzhu;
        }

        public void setApp_index_youxifuzhu(List<AppIndexYouxifuzhuBean> app_index_youxifuzhu) {
            this.app_index_youxifuzhu = app_index_youxifuzhu;
        }

        public List<AppIndexDianyingtuijianBean> getApp_index_dianyingtuijian() {
            return app_index_dianyingtuijian;
        }

        public void setApp_index_dianyingtuijian(List<AppIndexDianyingtuijianBean> app_index_dianyingtuijian) {
            this.app_index_dianyingtuijian = app_index_dianyingtuijian;
        }

        /**
         * Item for the app_index_xiyouheikeji list: the six shared fields plus score, content and
         * app_size. Like every item class here except the movie one, it is not Serializable, so
         * writing it to an ObjectOutputStream throws NotSerializableException.
         */
        public static class AppIndexXiyouheikejiBean {
            private String id;
            private String app;
            private String title;
            private String name;
            private String label;
            /**
             * score is text; a caller showing it as a rating has to parse it and handle null or
             * non-numeric values itself.
             */
            private String score;
            private String content;
            private String thumb;
            /**
             * app_size is likewise stored as text; no unit is recorded alongside it.
             */
            private String app_size;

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

            public String getApp_size() {
                return app_size;
            }

            public void setApp_size(String app_size) {
                this.app_size = app_size;
            }
        }

        /**
         * Item for the app_index_btyouxi list: it has no score field, unlike the first section's
         * item, and adds bt_time_format, so code that reads score from every section cannot treat
         * this type the same way.
         */
        public static class AppIndexBtyouxiBean {
            private String id;
            private String app;
            private String title;
            private String name;
            private String label;
            private String content;
            private String thumb;
            private String app_size;
            /**
             * Stored as given; nothing here parses it into a date or time, so its layout is
             * whatever the setter received.
             */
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

        /**
         * Item for the app_index_pojieyouxi list: the same fields as the app_index_xiyouheikeji
         * item except that app_size is absent.
         */
        public static class AppIndexPojieyouxiBean {
            private String id;
            private String app;
            private String title;
            private String name;
            private String label;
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

        /**
         * Item for the app_index_youxifuzhu list, the smallest field set: the six shared fields
         * plus app_size, with neither score nor content, so a layout that shows either needs a
         * different path for this section.
         */
        public static class AppIndexYouxifuzhuBean {
            private String id;
            private String app;
            private String title;
            private String name;
            private String label;
            private String thumb;
            private String app_size;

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

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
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
        }

        /**
         * Movie item; being a static nested class it holds no hidden reference to DataBean or
         * IndexListBean, so it can be serialized on its own even though those outer classes are
         * not Serializable.
         */
        public static class AppIndexDianyingtuijianBean implements Serializable {
            /**
             * A fixed version id lets Java serialization still read a stream after fields are
             * added or removed (absent ones get default values); changing the number makes streams
             * written under the old number fail with InvalidClassException.
             */
            private static final long serialVersionUID = 1L;

            /**
             * Every field is a String, itself Serializable, so writing this bean cannot fail with
             * NotSerializableException because of a field's type.
             */
            private String id;
            private String app;
            private String title;
            private String name;
            private String label;
            private String score;
            private String content;
            private String thumb;
            /**
             * An extra String that only this item type has; it travels with the rest of the bean
             * when serialized, since no field here is transient.
             */
            private String wangpandizhi;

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

            public String getWangpandizhi() {
                return wangpandizhi;
            }

            public void setWangpandizhi(String wangpandizhi) {
                this.wangpandizhi = wangpandizhi;
            }
        }
    }
}
