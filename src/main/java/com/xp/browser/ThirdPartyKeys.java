/*
 * Public constants for three third-party identifiers: a short app id, an app id and a placement
 * id.
 */
package com.xp.browser;

public class ThirdPartyKeys {
    public static final String SHORT_APP_ID = "YOUR_SHORT_APP_ID";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String PLACEMENT_ID = "YOUR_PLACEMENT_ID";
}
