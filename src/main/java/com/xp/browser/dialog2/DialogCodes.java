/*
 * Holds three dialog type codes as string constants.
 */
package com.xp.browser.dialog2;

public class DialogCodes {
    public static final String typeOne = "12";
    public static final String typeTwo = "13";
    public static final String typeThree = "14";
}
