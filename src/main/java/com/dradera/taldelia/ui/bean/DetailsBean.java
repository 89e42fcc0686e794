/*
 * Response holder for one item's details: code, message and a DataBean with id, title, app,
 * content, a list of picture strings and a list of CommentBean. Each CommentBean nests a list of
 * SubBean replies. The three nested classes implement Parcelable by hand. A protected constructor
 * reads the fields from a Parcel in exactly the order writeToParcel writes them, and a public
 * static CREATOR builds instances and arrays. Adding or moving a field means changing both methods
 * at the same position; otherwise every later field reads a shifted value.
 */
package com.dradera.taldelia.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of /api/apply_detail. DataBean and its comment beans travel in bundles and intents, so
 * they are Parcelable (and deliberately not Serializable, which would make putExtra ambiguous).
 */
public class DetailsBean {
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
     * Lets the whole detail, comments and replies included, be written to a Parcel and rebuilt
     * from it.
     */
    public static class DataBean implements Parcelable {
        private String id;
        private String title;
        private String app;
        private String content;
        private List<String> picture;
        private List<CommentBean> comment;

        /**
         * Empty constructor for building an instance field by field.
         */
        public DataBean() {
        }

        /**
         * Reads id, title, app, content, picture, comment, the same order writeToParcel uses.
         */
        protected DataBean(Parcel in) {
            id = in.readString();
            title = in.readString();
            app = in.readString();
            content = in.readString();
            // A null list is written as a marker, so a null picture list comes back null, not
            // empty.
            picture = in.createStringArrayList();
            // Each comment is rebuilt through CommentBean.CREATOR, so CommentBean's own read and
            // write must stay in step.
            comment = in.createTypedArrayList(CommentBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(app);
            dest.writeString(content);
            // writeStringList pairs with createStringArrayList in the constructor.
            dest.writeStringList(picture);
            // writeTypedList calls each CommentBean's writeToParcel in turn, and writes a null
            // list as a null marker.
            dest.writeTypedList(comment);
        }

        @Override
        public int describeContents() {
            // 0 declares that no file descriptors are written.
            return 0;
        }

        /**
         * Android looks this creator up by the exact name CREATOR through reflection, so it must
         * stay public, static and final.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Only sizes the array; every slot starts null.
                return new DataBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getApp() {
            return app;
        }

        public void setApp(String app) {
            this.app = app;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getPicture() {
            // Returns the stored list itself, so edits by the caller change this bean.
            return picture;
        }

        public void setPicture(List<String> picture) {
            this.picture = picture;
        }

        public List<CommentBean> getComment() {
            // Returns the stored list itself, so edits by the caller change this bean.
            return comment;
        }

        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        /**
         * One top-level comment with its author, time fields, text, rating, reply count and
         * replies.
         */
        public static class CommentBean implements Parcelable {
            private String id;
            private String user_face;
            private String user_nickname;
            private String addtime_format;
            private String dateline;
            private String txt;
            /**
             * The star rating as a numeric string (parsed with Float.parseFloat).
             */
            private String num;
            /**
             * A count kept as text; this bean does not update it when sub changes.
             */
            private String comment_cnt;
            /**
             * Starts empty so that a comment built locally can be opened like a fetched one.
             */
            private List<SubBean> sub = new ArrayList<>();

            public CommentBean() {
            }

            /**
             * The sub initializer runs before this body and is then replaced by the read, so a
             * comment written with a null sub comes back with null.
             */
            protected CommentBean(Parcel in) {
                id = in.readString();
                user_face = in.readString();
                user_nickname = in.readString();
                addtime_format = in.readString();
                dateline = in.readString();
                txt = in.readString();
                num = in.readString();
                comment_cnt = in.readString();
                // Stays last, matching the position of writeTypedList(sub) in writeToParcel.
                sub = in.createTypedArrayList(SubBean.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(user_face);
                dest.writeString(user_nickname);
                dest.writeString(addtime_format);
                dest.writeString(dateline);
                dest.writeString(txt);
                dest.writeString(num);
                dest.writeString(comment_cnt);
                // Must stay last, matching the read at the end of the protected constructor.
                dest.writeTypedList(sub);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<CommentBean> CREATOR = new Creator<CommentBean>() {
                @Override
                public CommentBean createFromParcel(Parcel in) {
                    return new CommentBean(in);
                }

                @Override
                public CommentBean[] newArray(int size) {
                    return new CommentBean[size];
                }
            };

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_face() {
                return user_face;
            }

            public void setUser_face(String user_face) {
                this.user_face = user_face;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getAddtime_format() {
                return addtime_format;
            }

            public void setAddtime_format(String addtime_format) {
                this.addtime_format = addtime_format;
            }

            public String getDateline() {
                return dateline;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }

            public String getTxt() {
                return txt;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getComment_cnt() {
                return comment_cnt;
            }

            public void setComment_cnt(String comment_cnt) {
                this.comment_cnt = comment_cnt;
            }

            public List<SubBean> getSub() {
                // Returns the live list; adding to it changes this comment.
                return sub;
            }

            public void setSub(List<SubBean> sub) {
                // Accepts null, which replaces the empty starting list.
                this.sub = sub;
            }

            /**
             * One reply under a comment; its parcel order is nickname, face, text, num, dateline,
             * which differs from CommentBean's.
             */
            public static class SubBean implements Parcelable {
                private String user_nickname;
                private String user_face;
                private String txt;
                private String num;
                /**
                 * Milliseconds since the epoch as a numeric string (parsed with Long.parseLong).
                 */
                private String dateline;

                public SubBean() {
                }

                /**
                 * Reads the five strings in the same order writeToParcel writes them.
                 */
                protected SubBean(Parcel in) {
                    user_nickname = in.readString();
                    user_face = in.readString();
                    txt = in.readString();
                    num = in.readString();
                    dateline = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(user_nickname);
                    dest.writeString(user_face);
                    dest.writeString(txt);
                    dest.writeString(num);
                    dest.writeString(dateline);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Creator used by CommentBean's constructor through createTypedArrayList to
                 * rebuild each reply.
                 */
                public static final Creator<SubBean> CREATOR = new Creator<SubBean>() {
                    @Override
                    public SubBean createFromParcel(Parcel in) {
                        return new SubBean(in);
                    }

                    @Override
                    public SubBean[] newArray(int size) {
                        return new SubBean[size];
                    }
                };

                public String getUser_nickname() {
                    return user_nickname;
                }

                public void setUser_nickname(String user_nickname) {
                    this.user_nickname = user_nickname;
                }

                public String getUser_face() {
                    return user_face;
                }

                public void setUser_face(String user_face) {
                    this.user_face = user_face;
                }

                public String getTxt() {
                    return txt;
                }

                public void setTxt(String txt) {
                    this.txt = txt;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getDateline() {
                    return dateline;
                }

                public void setDateline(String dateline) {
                    this.dateline = dateline;
                }
            }
        }
    }
}
