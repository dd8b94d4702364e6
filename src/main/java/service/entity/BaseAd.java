/*
 * Separate status envelope for ad responses that does not share Base's code, msg and data.
 */
package service.entity;

import java.io.Serializable;

public class BaseAd implements Serializable {
    public boolean ok;
    public String message;
    public int errorCode;

}
