// Stand-in for Umeng push (com.umeng.umsdk:push 6.0.1), com.umeng.message.IUmengCallback (README "Stand-ins").
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String s, String s1);
}
