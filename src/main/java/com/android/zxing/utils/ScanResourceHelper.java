/*
 * onDecodeSucceeded plays a short beep when the ringer is in normal mode and vibrates when the
 * device has a vibrator. Each part catches its own failure, so one can still work when the other
 * cannot. The ToneGenerator is created on first use and kept until close releases it.
 */
package com.android.zxing.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/** The beep and the short vibration when a code is read. */
public final class ScanResourceHelper {
    private static final long VIBRATE_MS = 200L;

    private final Activity activity;
    private ToneGenerator tone;

    public ScanResourceHelper(Activity activity) {
        this.activity = activity;
    }

    public synchronized void onDecodeSucceeded() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            try {
                if (tone == null) {
                    // Volume 80 on ToneGenerator's 0–100 scale, played on the music stream.
                    tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
                }
                // A 150 ms beep; the generator from the first success is reused for later ones.
                tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            } catch (RuntimeException ignored) {
                // no audio output
            }
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            try {
                vibrator.vibrate(VIBRATE_MS);
            } catch (SecurityException ignored) {
                // no VIBRATE permission
            }
        }
    }

    public synchronized void close() {
        // The null check lets close run more than once; a later success creates a fresh generator.
        if (tone != null) {
            tone.release();
            tone = null;
        }
    }
}
