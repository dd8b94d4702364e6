/*
 * Ad space holding its id, format and creatives; the list starts empty so callers can add
 * creatives without a null check.
 */
package com.hp.news.sdk.net.bean.adbean;

import java.io.Serializable;
import java.util.ArrayList;

public class Adspace implements Serializable{

   //广告具体内容
    public ArrayList<Creative> mCreative ;

    //广告id
    public String aid ;
    public int adformat ;

    public Adspace(){
        mCreative = new ArrayList<>();
    }
}
