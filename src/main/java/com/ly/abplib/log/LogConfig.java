package com.ly.abplib.log;

/**
 * Static facade over a lazily created singleton; logInfo and setStaticProxyLog do nothing while
 * enabled is false.
 */
public class LogConfig implements Ilog {
    public static boolean enabled = false;
    private Ilog proxyLog;
    private static LogConfig instance;

    private LogConfig() {
    }

    public static void detroyStatic() {
        if (instance != null) {
            if (instance.proxyLog != null)
                instance.proxyLog = null;
            if (instance != null)
                instance = null;
        }
    }

    private static LogConfig getInstance() {
        if (instance == null)
            instance = new LogConfig();
        return instance;
    }

    public static void logInfo(String info) {
        if (enabled)
            getInstance().log(info);
    }

    /**
     * Only a false argument has effect: it drops the singleton and its proxy. The static enabled
     * field itself is not changed here.
     */
    public static void setFlag(boolean enable) {
        if (!enable)
            detroyStatic();
    }

    /**
     * Ignored while enabled is false, so a proxy passed before logging is enabled is not kept.
     */
    public static void setStaticProxyLog(Ilog proxyLog) {
        if (enabled)
            getInstance().setProxyLog(proxyLog);
    }

    @Override
    public void log(String info) {
        if (getInstance().proxyLog == null) {
            System.out.println(info);
        } else {
            proxyLog.log(info);
        }
    }

    public void setProxyLog(Ilog proxyLog) {
        this.proxyLog = proxyLog;
    }
}
