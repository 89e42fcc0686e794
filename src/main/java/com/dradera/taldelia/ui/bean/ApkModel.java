/*
 * Serializable record of an APK's name, URL and icon URL; construction sets priority to a random
 * value from 0 to 99.
 */
package com.dradera.taldelia.ui.bean;

import java.io.Serializable;
import java.util.Random;

public class ApkModel implements Serializable {
    private static final long serialVersionUID = 2072893447591548402L;

    public String name;
    public String url;
    public String iconUrl;
    public int priority;

    public ApkModel() {
        super();
        priority = new Random().nextInt(100);
    }
}
