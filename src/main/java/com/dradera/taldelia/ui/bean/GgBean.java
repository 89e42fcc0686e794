package com.dradera.taldelia.ui.bean;

import com.google.gson.annotations.SerializedName;

public class GgBean {

    /**
     * Enabled arrives as text, not as a boolean.
     */
    @SerializedName("Enabled")
    public String Enabled;
    @SerializedName("NoticeStr")
    public String NoticeStr;
}
