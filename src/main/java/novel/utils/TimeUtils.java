package novel.utils;

/** Dates as the lists show them. */
public class TimeUtils {

    /** An ISO time (2024-01-02T03:04:05...) as its date; other texts unchanged. */
    public static String formatTime(String time) {
        if (time == null) {
            return "";
        }
        int t = time.indexOf('T');
        return t > 0 ? time.substring(0, t) : time;
    }
}
