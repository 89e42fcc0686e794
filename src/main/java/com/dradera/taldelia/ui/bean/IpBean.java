/*
 * Holds two strings, each read by Gson from the JSON key of the same name.
 */
package com.dradera.taldelia.ui.bean;

import com.google.gson.annotations.SerializedName;

public class IpBean {

    @SerializedName("dataIp")
    public String dataIp;
    @SerializedName("ggIp")
    public String ggIp;
}
