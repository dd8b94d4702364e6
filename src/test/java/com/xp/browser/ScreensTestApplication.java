package com.xp.browser;

/**
 * BrowserApplication without its module start-up (news, downloads, novel, ads): the browser
 * screens' tests need the application instance that their DAOs, asset loaders and shortcuts reach,
 * and Robolectric builds a new application for every test, which the modules' process-wide
 * registrations do not allow.
 */
public class ScreensTestApplication extends BrowserApplication {
    @Override
    public void onCreate() {
        instance = this;
    }
}
