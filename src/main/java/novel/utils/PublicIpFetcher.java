/*
 * Looks up the device's public IP address over HTTP and passes it, with the app's channel code, to
 * ChannelTracker. run downloads a script-wrapped JSON reply, cuts out the object, reads its cip
 * field and then reports through the stored context. The request blocks, so run belongs on a
 * worker thread. If any step fails, ip stays empty and only the final setChannelInfo runs, with no
 * report.
 */
package novel.utils;

import android.content.Context;
import android.util.Log;

import com.x.mvp.BaseApp;
import com.x.mvp.utils.ChannelUtils;

import tracking.sdk.core.ChannelTracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

final class PublicIpFetcher implements Runnable {
    final Context context;

    PublicIpFetcher(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        URL infoUrl = null;
        InputStream inStream = null;
        HttpURLConnection connection = null;
        // Stays empty unless the reply parses and has a cip value; optString also yields an empty
        // string when the key is missing.
        String ip = "";
        try {
            infoUrl = new URL("http://pv.sohu.com/cityjson?ie=utf-8");
            connection = (HttpURLConnection) infoUrl
                    .openConnection();
            // Any status other than 200 skips parsing and reporting entirely.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inStream = connection.getInputStream();

                BufferedReader in = new BufferedReader(
                        new InputStreamReader(inStream, "utf-8"));
                StringBuilder strber = new StringBuilder();
                String line = null;
                while ((line = in.readLine()) != null)
                    strber.append(line + "\n");
                inStream.close();
                // The response wraps a JSON object in script text; keep only the object
                int start = strber.indexOf("{");
                // Slices from the first '{' through the first '}', so a reply like 'var x =
                // {"cip": "..."};' yields just the braced part; without both braces in that order
                // result is null.
                int end = strber.indexOf("}");
                String result = (start >= 0 && end > start) ? strber.substring(start, end + 1) : null;

                if(result != null){
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        ip = jsonObject.optString("cip");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Log.i("devtag-----","devtag----" + ip);

                // report is called only on this successful path, after the channel info has been
                // set.
                ChannelTracker.setChannelInfo(ChannelUtils.getChannelCode(BaseApp.getApplication()), ip);
                ChannelTracker.report(context);

            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        ChannelTracker.setChannelInfo(ChannelUtils.getChannelCode(BaseApp.getApplication()), ip);

        Log.i("devtag-----","devtag----" + ip);
    }
}
