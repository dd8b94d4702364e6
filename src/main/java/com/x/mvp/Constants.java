/*
 * Groups fixed values in nested holder classes: a default of 1, a preference file name and one
 * key, six event name strings, a page size of 20 and a delay of 3000. The holders only serve as
 * namespaces for static members.
 */
package com.x.mvp;

public final class Constants {

    public static final class Defaults {
        public static final int DEFAULT_VALUE = 1;
    }

    public static final class PrefKeys {
        public static final String PREF_NAME = "com.aikesi.app.DEFAULT_PREF";
        public static final String KEY_KDF = "kdf";
    }

    public static final class EventNames {
        public static final String AFTER_LOGIN = "after_login";
        public static final String AFTER_REGISTER = "after_register";
        public static final String LOGIN_OUT = "login_out";
        public static final String HAS_NEW_VERSION = "has_new_version";
        public static final String ON_RESUME = "ON_RESUME";
        public static final String H5_LOGIN = "H5_LOGIN";
    }

    public static final int PAGE_SIZE = 20;
    public static final int DELAY_MILLIS = 3000;

}
