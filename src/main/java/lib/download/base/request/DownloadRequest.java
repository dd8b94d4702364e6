package lib.download.base.request;

import com.lorlenix.download.core.DownloadInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One download asked for: the URL, the title and the full local path of the file, whether it may
 * run on mobile data, and extra values kept with the record as JSON.
 */
public class DownloadRequest {

    /** Told once the request is taken: exists is true when a record for the URL was already there. */
    public interface Listener {
        void onResult(boolean exists, DownloadInfo task);
    }

    private final String url;
    private final String title;
    private final String localPath;
    private boolean allowMobileNet;
    private final JSONObject extraInfo = new JSONObject();
    private Listener listener;

    public DownloadRequest(String url, String title, String localPath) {
        this.url = url;
        this.title = title;
        this.localPath = localPath;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getLocalPath() {
        return localPath;
    }

    public boolean isAllowMobileNet() {
        return allowMobileNet;
    }

    public void setAllowMobileNet(boolean allowMobileNet) {
        this.allowMobileNet = allowMobileNet;
    }

    public JSONObject getExtraInfo() {
        return extraInfo;
    }

    public void putExtra(String name, String value) {
        try {
            extraInfo.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
