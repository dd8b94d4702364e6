/*
 * Handler for the weather screen. For code 222 it ends the refresh state and tells the user, with
 * a short toast, that the last data is shown. Other codes are ignored.
 */
package com.xp.browser.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.xp.browser.R;

class WeatherHandler extends Handler {
	
	final WeatherActivity activity;

    WeatherHandler(WeatherActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 222:
            // The refresh state is reset before the toast, so the screen stops showing a refresh
            // even though no request was made.
            activity.resetRefreshState();
            Toast.makeText(activity,
            		activity.getResources().getString(R.string.weather_last_data),
                    Toast.LENGTH_SHORT).show();
        	break;
        default:
        	break;

        }
    }
}
