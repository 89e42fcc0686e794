/*
 * Keeps a list result as plain mutable fields, where each accessor only reads or writes its own
 * field with no checks, conversion or copy, so a caller gets back exactly what was set, null
 * included. The three int list_ fields default to 0, while list_cnt, the entry fields and the
 * nested request fields are text that must be parsed before arithmetic. ReqBean here carries pi
 * and ps instead of the fields of LoginBean.ReqBean, while Req2Bean repeats LoginBean.Req2Bean
 * field for field as a separate type, so a value of one cannot be assigned to the other without
 * copying each field.
 */
package com.dradera.taldelia.ui.bean;

import java.util.List;

/**
 * Holds a paged list response: code and message, the echoed request in req and req2, the page
 * fields, and the list of ListBean entries.
 */
public class SerachHistoryBean {

    private String code;
    private String message;
    private ReqBean req;
    private Req2Bean req2;
    /**
     * list_pi, list_ps and list_pc are int and read as 0 when never set, so a zero cannot show
     * whether a value was ever received.
     */
    private int list_pi;
    private int list_ps;
    private int list_pc;
    /**
     * list_cnt is a String while the other three list_ fields are int, so it needs parsing before
     * use, e.g. Integer.parseInt("25") gives 25, and a null or non-numeric value makes parseInt
     * throw NumberFormatException.
     */
    private String list_cnt;
    /**
     * list starts null rather than empty, so iterating it before setList runs throws a
     * NullPointerException.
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

    public ReqBean getReq() {
        return req;
    }

    public void setReq(ReqBean req) {
        this.req = req;
    }

    public Req2Bean getReq2() {
        return req2;
    }

    public void setReq2(Req2Bean req2) {
        this.req2 = req2;
    }

    public int getList_pi() {
        return list_pi;
    }

    public void setList_pi(int list_pi) {
        this.list_pi = list_pi;
    }

    public int getList_ps() {
        return list_ps;
    }

    public void setList_ps(int list_ps) {
        this.list_ps = list_ps;
    }

    public int getList_pc() {
        return list_pc;
    }

    public void setList_pc(int list_pc) {
        this.list_pc = list_pc;
    }

    public String getList_cnt() {
        return list_cnt;
    }

    public void setList_cnt(String list_cnt) {
        this.list_cnt = list_cnt;
    }

    /**
     * Returns the same List object that was passed to setList, so changes made through either
     * reference show up in both.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's reference without copying; a later call replaces the whole list instead
     * of appending to it.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * pi and ps are Strings here, whereas the outer list_pi and list_ps are int, so comparing them
     * needs a conversion, e.g. "2" must be parsed before it equals 2.
     */
    public static class ReqBean {
        private String pi;
        private String ps;

        public String getPi() {
            return pi;
        }

        public void setPi(String pi) {
            this.pi = pi;
        }

        public String getPs() {
            return ps;
        }

        public void setPs(String ps) {
            this.ps = ps;
        }
    }

    /**
     * Has the same fields, types and accessors as LoginBean.Req2Bean but is a distinct class, so a
     * change to one has to be repeated by hand in the other to keep the two alike.
     */
    public static class Req2Bean {
        private String REDIRECT_STATUS;
        private String HTTP_CACHE_CONTROL;
        private String HTTP_TOKEN;
        private String CONTENT_TYPE;
        private String CONTENT_LENGTH;
        private String HTTP_HOST;
        private String HTTP_CONNECTION;
        private String HTTP_ACCEPT_ENCODING;
        private String HTTP_USER_AGENT;
        private String PATH;
        /**
         * SystemRoot is the only mixed-case field, and getSystemRoot and setSystemRoot keep that
         * exact case, so name-based lookups must match it.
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
        private String REDIRECT_URL;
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
         * These two are primitives, so when never set they read as 0.0 and 0, indistinguishable
         * from real zeros, unlike the String fields above, which read as null.
         */
        private double REQUEST_TIME_FLOAT;
        private int REQUEST_TIME;

        /**
         * Accessors keep the field name verbatim after get or set, underscores and capitals
         * included, so renaming a field or accessor changes the property name any name-based tool
         * sees.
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

        public double getREQUEST_TIME_FLOAT() {
            return REQUEST_TIME_FLOAT;
        }

        /**
         * A double keeps the fraction that the int REQUEST_TIME below drops, e.g. 12.75 stays
         * 12.75 here, while casting it to int gives 12.
         */
        public void setREQUEST_TIME_FLOAT(double REQUEST_TIME_FLOAT) {
            this.REQUEST_TIME_FLOAT = REQUEST_TIME_FLOAT;
        }

        public int getREQUEST_TIME() {
            return REQUEST_TIME;
        }

        public void setREQUEST_TIME(int REQUEST_TIME) {
            this.REQUEST_TIME = REQUEST_TIME;
        }
    }

    /**
     * Each entry pairs val with cnt, both Strings; nothing stops two entries from having the same
     * val, and cnt must be parsed before it can be summed or sorted numerically, since as text
     * "10" sorts before "9".
     */
    public static class ListBean {
        private String val;
        private String cnt;

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        /**
         * Returns null when setCnt was never called, so parsing this value needs a null check
         * first.
         */
        public String getCnt() {
            return cnt;
        }

        public void setCnt(String cnt) {
            this.cnt = cnt;
        }
    }
}
