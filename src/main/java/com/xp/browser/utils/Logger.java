package com.xp.browser.utils;

/**
 * Log输入流程类
 * <p/>
 * <br/><b><p>详细描述:日志等级提供verbose、info、warn、debug、error</p></b>
 * <br/>
 */
public final class Logger {

    /**
     * 是否输出Verbose级别Error以上日志
     */
    private static final boolean VERBOSE = false;
    /**
     * 是否输出Info级别Error以上日志
     */
    private static final boolean INFO = true;
    /**
     * 是否输出Warn级别Error以上日志
     */
    private static final boolean WARN = true;
    /**
     * 是否输出Debug级别Error以上日志
     */
    private static final boolean DEBUG = true;
    /**
     * 是否输出Error级别Error以上日志
     */
    private static final boolean ERROR = true;
    /**
     * 是否输出Assert级别Error以上日志
     */
    private static final boolean ASSERT = true;


    /**
     * Static-only class. Every method body is empty and the level flags are not read by any of
     * them, so nothing is ever written. Callers still build their message strings before calling.
     */
    private Logger() {
        // do nothing
    }

    /**
     * 用于输出更详细的可能非常多的日志，这些日志通常仅在开发的时候查看，发布版本当中已经不必要记录
     *
     * @param tag String
     * @param msg String
     */
    public static void verbose(String tag, String msg) {
    }

    /**
     * 用于输出更详细的可能非常多的日志，这些日志通常仅在开发的时候查看，发布版本当中已经不必要记录
     *
     * @param tag String
     * @param msg String
     * @param tr  Throwable
     */
    public static void verbose(String tag, String msg, Throwable tr) {
    }

    /**
     * 用于输出更详细的可能非常多的日志，这些日志通常仅在开发的时候查看，发布版本当中已经不必要记录
     *
     * @param tag String
     * @param tr  Throwable
     */
    public static void verbose(String tag, Throwable tr) {
    }


    /**
     * 用于输出发生预料之中的情况，比如：用户登陆密码错误，余额不足等
     *
     * @param tag String
     * @param msg String
     */
    public static void info(String tag, String msg) {
    }

    /**
     * 在info级别上改进，打印输出异常和当前堆栈信息。
     *
     * @param tag String
     * @param msg String
     * @param tr  Throwable
     */
    public static void info(String tag, String msg, Throwable tr) {
    }

    /**
     * 用于输出未发生预料之中的状况，但是发生了，但是是可以接受的，比如量的网络访问异常，VINObject找不到
     *
     * @param tag String
     * @param msg String
     */
    public static void warn(String tag, String msg) {
    }

    /**
     * 在warn级别上改进，打印输出异常和当前堆栈信息。
     *
     * @param tag String
     * @param msg String
     * @param tr  Throwable
     */
    public static void warn(String tag, String msg, Throwable tr) {
    }

    /**
     * 用于输出调试信息
     *
     * @param tag String
     * @param msg String
     */
    public static void debug(String tag, String msg) {
    }

    /**
     * 在debug级别上改进，打印输出异常和当前堆栈信息。
     *
     * @param tag String
     * @param msg String
     * @param tr  Throwable
     */
    public static void debug(String tag, String msg, Throwable tr) {
    }

    /**
     * 用于输出已经发生问题的情况：用户登陆密码错误，后台数据库连接异常等
     *
     * @param tag String
     * @param msg String
     */
    public static void error(String tag, String msg) {

    }

    /**
     * 在error级别上改进，打印输出异常和当前堆栈信息。
     *
     * @param tag String
     * @param msg String
     * @param tr  Throwable
     */
    public static void error(String tag, String msg, Throwable tr) {
    }


}
