package com.dradera.taldelia.ui.bean;

import com.google.gson.annotations.SerializedName;

public class IpBean {

    /**
     * SerializedName pins the keys dataIp and ggIp, so renaming the Java fields keeps the JSON
     * binding.
     */
    @SerializedName("dataIp")
    public String dataIp;
    @SerializedName("ggIp")
    public String ggIp;
}
