package com.xp.browser.utils;

import com.xp.browser.ScreensTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Text files on external storage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class SdcardFileUtilsTest {

    /** Text appended to a file with a Chinese name is read back from that same name. */
    @Test
    public void appendedTextIsReadBackUnderAChineseName() throws Exception {
        SdcardFileUtils files = new SdcardFileUtils();

        files.appendToTextFile(null, "hello", "笔记");

        assertEquals("hello", files.readTextFile(null, "笔记"));
    }
}
