/*
 * Holds an ad space's aid, adformat and creatives; the list starts empty so parsers can append
 * creatives directly.
 */
package com.news.sdk.net.bean.adbean;

import java.io.Serializable;
import java.util.ArrayList;

public class Adspace implements Serializable{
    public String aid;
    public int adformat;
    public ArrayList<Creative> mCreative;

    public Adspace() {
        this.mCreative = new ArrayList<Creative>();
    }
}
