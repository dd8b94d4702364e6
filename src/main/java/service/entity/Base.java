/*
 * Generic response envelope in which code and msg report the outcome and data holds the typed
 * payload; BaseResultOnSubscribe treats code 0 as success.
 */
package service.entity;

import java.io.Serializable;

public class Base<T> implements Serializable {
    @Deprecated
    public Boolean ok;
    public Integer code;
    @Deprecated
    public String message;
    public String msg;
    @Deprecated
    public int errorCode;

    public T data;
}
