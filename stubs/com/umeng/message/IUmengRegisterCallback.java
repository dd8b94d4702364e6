// Stand-in for Umeng push (com.umeng.umsdk:push 6.0.1), com.umeng.message.IUmengRegisterCallback (README "Stand-ins").
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
