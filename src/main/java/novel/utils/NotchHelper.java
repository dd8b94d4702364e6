package novel.utils;

/** Screen height left to the app's content. */
public class NotchHelper {

    public static int getUsableScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }
}
