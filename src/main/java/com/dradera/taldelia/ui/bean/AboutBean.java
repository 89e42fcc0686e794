/*
 * Holds a response made of a code string, a DataBean of seven string values and two request
 * objects, ReqBean and Req2Bean, with no logic beyond plain getters and setters. Each getter
 * returns its field as stored and each setter overwrites it, so a caller fills an instance once,
 * by a mapper or by hand, and then reads it. The nested types are static, so each can be created
 * without an enclosing AboutBean, which reflection-based mappers such as Gson need. Object and
 * String fields left unset stay null, while the two numeric fields in Req2Bean fall back to 0.
 */
package com.dradera.taldelia.ui.bean;

public class AboutBean {

    /**
     * Kept as a String, so a numeric status must be compared as text, for example
     * "200".equals(getCode()), or parsed by the caller; it is null when never set.
     */
    private String code;
    /**
     * Null until set, and nothing here creates a default DataBean, so callers reading values
     * through getData() need a null check first.
     */
    private DataBean data;
    /**
     * req and req2 are separate types with different shapes: req carries one string, while req2
     * carries a long set of server-variable strings plus two numbers.
     */
    private ReqBean req;
    private Req2Bean req2;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public ReqBean getReq() {
        return req;
    }

    public void setReq(ReqBean req) {
        this.req = req;
    }

    public Req2Bean getReq2() {
        return req2;
    }

    /**
     * Replaces the whole Req2Bean reference; individual fields of an existing Req2Bean are not
     * merged.
     */
    public void setReq2(Req2Bean req2) {
        this.req2 = req2;
    }

    /**
     * Seven independent string fields with no validation or defaults. With a field-based mapper
     * like Gson the field name itself is the key, so the snake_case names such as kefu_qq must
     * stay as written; renaming one would leave it silently null.
     */
    public static class DataBean {

        private String kefu_qq;
        private String kefu_email;
        private String kefu_phone;
        private String fankui_email;
        private String wechat;
        private String sina;
        private String official_website;

        /**
         * Accessors keep the underscore of their field, for example getOfficial_website, so any
         * code that looks them up by property name must use these exact spellings.
         */
        public String getOfficial_website() {
            return official_website;
        }

        public void setOfficial_website(String official_website) {
            this.official_website = official_website;
        }

        public String getSina() {
            return sina;
        }

        public void setSina(String sina) {
            this.sina = sina;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getKefu_qq() {
            return kefu_qq;
        }

        public void setKefu_qq(String kefu_qq) {
            this.kefu_qq = kefu_qq;
        }

        public String getKefu_email() {
            return kefu_email;
        }

        public void setKefu_email(String kefu_email) {
            this.kefu_email = kefu_email;
        }

        public String getKefu_phone() {
            return kefu_phone;
        }

        public void setKefu_phone(String kefu_phone) {
            this.kefu_phone = kefu_phone;
        }

        public String getFankui_email() {
            return fankui_email;
        }

        public void setFankui_email(String fankui_email) {
            this.fankui_email = fankui_email;
        }
    }

    /**
     * Wraps a single string, val; an absent value leaves it null.
     */
    public static class ReqBean {

        private String val;

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }

    /**
     * Field names copy server-variable names as used by CGI and by PHP's $_SERVER array, keeping
     * their exact casing, so with a field-based mapper each one matches a key of that same name.
     * All but the last two are Strings, so values that look numeric, such as ports or lengths, are
     * stored unparsed.
     */
    public static class Req2Bean {

        private String REDIRECT_URL;
        private String REDIRECT_STATUS;
        private String HTTP_CACHE_CONTROL;
        private String HTTP_TOKEN;
        private String CONTENT_TYPE;
        /**
         * CONTENT_LENGTH, SERVER_PORT and REMOTE_PORT are Strings, so a caller that needs a number
         * must parse them and handle null or non-numeric text itself.
         */
        private String CONTENT_LENGTH;
        private String HTTP_HOST;
        private String HTTP_CONNECTION;
        private String HTTP_ACCEPT_ENCODING;
        private String HTTP_USER_AGENT;
        private String PATH;
        /**
         * SystemRoot is the one mixed-case name in the list; its exact casing is what matches the
         * key, so it must not be normalised to upper case like its neighbours.
         */
        private String SystemRoot;
        private String COMSPEC;
        private String PATHEXT;
        private String WINDIR;
        private String SERVER_SIGNATURE;
        private String SERVER_SOFTWARE;
        private String SERVER_NAME;
        private String SERVER_ADDR;
        private String SERVER_PORT;
        private String REMOTE_ADDR;
        private String DOCUMENT_ROOT;
        private String REQUEST_SCHEME;
        private String CONTEXT_PREFIX;
        private String CONTEXT_DOCUMENT_ROOT;
        private String SERVER_ADMIN;
        private String SCRIPT_FILENAME;
        private String REMOTE_PORT;
        private String GATEWAY_INTERFACE;
        private String SERVER_PROTOCOL;
        private String REQUEST_METHOD;
        private String QUERY_STRING;
        private String REQUEST_URI;
        private String SCRIPT_NAME;
        private String PATH_INFO;
        private String PATH_TRANSLATED;
        private String PHP_SELF;
        /**
         * Primitive double: a missing value reads back as 0.0, which cannot be told apart from a
         * real zero, unlike the String fields, which read back as null.
         */
        private double REQUEST_TIME_FLOAT;
        /**
         * Primitive int: a missing value reads back as 0, and a number above 2147483647 cannot be
         * stored here, so a mapper such as Gson would reject it rather than truncate it.
         */
        private int REQUEST_TIME;

        /**
         * Every accessor pair in this class is a direct field read or write with no conversion,
         * trimming or null handling, so callers get back exactly what was stored.
         */
        public String getREDIRECT_STATUS() {
            return REDIRECT_STATUS;
        }

        public void setREDIRECT_STATUS(String REDIRECT_STATUS) {
            this.REDIRECT_STATUS = REDIRECT_STATUS;
        }

        public String getHTTP_CACHE_CONTROL() {
            return HTTP_CACHE_CONTROL;
        }

        public void setHTTP_CACHE_CONTROL(String HTTP_CACHE_CONTROL) {
            this.HTTP_CACHE_CONTROL = HTTP_CACHE_CONTROL;
        }

        public String getHTTP_TOKEN() {
            return HTTP_TOKEN;
        }

        public void setHTTP_TOKEN(String HTTP_TOKEN) {
            this.HTTP_TOKEN = HTTP_TOKEN;
        }

        public String getCONTENT_TYPE() {
            return CONTENT_TYPE;
        }

        public void setCONTENT_TYPE(String CONTENT_TYPE) {
            this.CONTENT_TYPE = CONTENT_TYPE;
        }

        public String getCONTENT_LENGTH() {
            return CONTENT_LENGTH;
        }

        public void setCONTENT_LENGTH(String CONTENT_LENGTH) {
            this.CONTENT_LENGTH = CONTENT_LENGTH;
        }

        public String getHTTP_HOST() {
            return HTTP_HOST;
        }

        public void setHTTP_HOST(String HTTP_HOST) {
            this.HTTP_HOST = HTTP_HOST;
        }

        public String getHTTP_CONNECTION() {
            return HTTP_CONNECTION;
        }

        public void setHTTP_CONNECTION(String HTTP_CONNECTION) {
            this.HTTP_CONNECTION = HTTP_CONNECTION;
        }

        public String getHTTP_ACCEPT_ENCODING() {
            return HTTP_ACCEPT_ENCODING;
        }

        public void setHTTP_ACCEPT_ENCODING(String HTTP_ACCEPT_ENCODING) {
            this.HTTP_ACCEPT_ENCODING = HTTP_ACCEPT_ENCODING;
        }

        public String getHTTP_USER_AGENT() {
            return HTTP_USER_AGENT;
        }

        public void setHTTP_USER_AGENT(String HTTP_USER_AGENT) {
            this.HTTP_USER_AGENT = HTTP_USER_AGENT;
        }

        public String getPATH() {
            return PATH;
        }

        public void setPATH(String PATH) {
            this.PATH = PATH;
        }

        public String getSystemRoot() {
            return SystemRoot;
        }

        public void setSystemRoot(String SystemRoot) {
            this.SystemRoot = SystemRoot;
        }

        public String getCOMSPEC() {
            return COMSPEC;
        }

        public void setCOMSPEC(String COMSPEC) {
            this.COMSPEC = COMSPEC;
        }

        public String getPATHEXT() {
            return PATHEXT;
        }

        public void setPATHEXT(String PATHEXT) {
            this.PATHEXT = PATHEXT;
        }

        public String getWINDIR() {
            return WINDIR;
        }

        public void setWINDIR(String WINDIR) {
            this.WINDIR = WINDIR;
        }

        public String getSERVER_SIGNATURE() {
            return SERVER_SIGNATURE;
        }

        public void setSERVER_SIGNATURE(String SERVER_SIGNATURE) {
            this.SERVER_SIGNATURE = SERVER_SIGNATURE;
        }

        public String getSERVER_SOFTWARE() {
            return SERVER_SOFTWARE;
        }

        public void setSERVER_SOFTWARE(String SERVER_SOFTWARE) {
            this.SERVER_SOFTWARE = SERVER_SOFTWARE;
        }

        public String getSERVER_NAME() {
            return SERVER_NAME;
        }

        public void setSERVER_NAME(String SERVER_NAME) {
            this.SERVER_NAME = SERVER_NAME;
        }

        public String getSERVER_ADDR() {
            return SERVER_ADDR;
        }

        public void setSERVER_ADDR(String SERVER_ADDR) {
            this.SERVER_ADDR = SERVER_ADDR;
        }

        public String getSERVER_PORT() {
            return SERVER_PORT;
        }

        public void setSERVER_PORT(String SERVER_PORT) {
            this.SERVER_PORT = SERVER_PORT;
        }

        public String getREMOTE_ADDR() {
            return REMOTE_ADDR;
        }

        public void setREMOTE_ADDR(String REMOTE_ADDR) {
            this.REMOTE_ADDR = REMOTE_ADDR;
        }

        public String getDOCUMENT_ROOT() {
            return DOCUMENT_ROOT;
        }

        public void setDOCUMENT_ROOT(String DOCUMENT_ROOT) {
            this.DOCUMENT_ROOT = DOCUMENT_ROOT;
        }

        public String getREQUEST_SCHEME() {
            return REQUEST_SCHEME;
        }

        public void setREQUEST_SCHEME(String REQUEST_SCHEME) {
            this.REQUEST_SCHEME = REQUEST_SCHEME;
        }

        public String getCONTEXT_PREFIX() {
            return CONTEXT_PREFIX;
        }

        public void setCONTEXT_PREFIX(String CONTEXT_PREFIX) {
            this.CONTEXT_PREFIX = CONTEXT_PREFIX;
        }

        public String getCONTEXT_DOCUMENT_ROOT() {
            return CONTEXT_DOCUMENT_ROOT;
        }

        public void setCONTEXT_DOCUMENT_ROOT(String CONTEXT_DOCUMENT_ROOT) {
            this.CONTEXT_DOCUMENT_ROOT = CONTEXT_DOCUMENT_ROOT;
        }

        public String getSERVER_ADMIN() {
            return SERVER_ADMIN;
        }

        public void setSERVER_ADMIN(String SERVER_ADMIN) {
            this.SERVER_ADMIN = SERVER_ADMIN;
        }

        public String getSCRIPT_FILENAME() {
            return SCRIPT_FILENAME;
        }

        public void setSCRIPT_FILENAME(String SCRIPT_FILENAME) {
            this.SCRIPT_FILENAME = SCRIPT_FILENAME;
        }

        public String getREMOTE_PORT() {
            return REMOTE_PORT;
        }

        public void setREMOTE_PORT(String REMOTE_PORT) {
            this.REMOTE_PORT = REMOTE_PORT;
        }

        /**
         * REDIRECT_URL is declared first among the fields, but its accessors sit here; member
         * order has no effect on Java or on a field-based mapper.
         */
        public String getREDIRECT_URL() {
            return REDIRECT_URL;
        }

        public void setREDIRECT_URL(String REDIRECT_URL) {
            this.REDIRECT_URL = REDIRECT_URL;
        }

        public String getGATEWAY_INTERFACE() {
            return GATEWAY_INTERFACE;
        }

        public void setGATEWAY_INTERFACE(String GATEWAY_INTERFACE) {
            this.GATEWAY_INTERFACE = GATEWAY_INTERFACE;
        }

        public String getSERVER_PROTOCOL() {
            return SERVER_PROTOCOL;
        }

        public void setSERVER_PROTOCOL(String SERVER_PROTOCOL) {
            this.SERVER_PROTOCOL = SERVER_PROTOCOL;
        }

        public String getREQUEST_METHOD() {
            return REQUEST_METHOD;
        }

        public void setREQUEST_METHOD(String REQUEST_METHOD) {
            this.REQUEST_METHOD = REQUEST_METHOD;
        }

        public String getQUERY_STRING() {
            return QUERY_STRING;
        }

        public void setQUERY_STRING(String QUERY_STRING) {
            this.QUERY_STRING = QUERY_STRING;
        }

        public String getREQUEST_URI() {
            return REQUEST_URI;
        }

        public void setREQUEST_URI(String REQUEST_URI) {
            this.REQUEST_URI = REQUEST_URI;
        }

        public String getSCRIPT_NAME() {
            return SCRIPT_NAME;
        }

        public void setSCRIPT_NAME(String SCRIPT_NAME) {
            this.SCRIPT_NAME = SCRIPT_NAME;
        }

        public String getPATH_INFO() {
            return PATH_INFO;
        }

        public void setPATH_INFO(String PATH_INFO) {
            this.PATH_INFO = PATH_INFO;
        }

        public String getPATH_TRANSLATED() {
            return PATH_TRANSLATED;
        }

        public void setPATH_TRANSLATED(String PATH_TRANSLATED) {
            this.PATH_TRANSLATED = PATH_TRANSLATED;
        }

        public String getPHP_SELF() {
            return PHP_SELF;
        }

        public void setPHP_SELF(String PHP_SELF) {
            this.PHP_SELF = PHP_SELF;
        }

        /**
         * Pairs with getREQUEST_TIME: one holds the time as a double and the other as an int, and
         * nothing here keeps the two consistent with each other.
         */
        public double getREQUEST_TIME_FLOAT() {
            return REQUEST_TIME_FLOAT;
        }

        public void setREQUEST_TIME_FLOAT(double REQUEST_TIME_FLOAT) {
            this.REQUEST_TIME_FLOAT = REQUEST_TIME_FLOAT;
        }

        public int getREQUEST_TIME() {
            return REQUEST_TIME;
        }

        /**
         * Accepts any int, including negatives, with no range check.
         */
        public void setREQUEST_TIME(int REQUEST_TIME) {
            this.REQUEST_TIME = REQUEST_TIME;
        }
    }
}
