/*
 * Drives a simulated progress count on a background thread. startProgress starts a thread through
 * ProgressRunnable, that thread runs runProgressTask, and each step is posted through
 * ProgressHandler to the thread that created this object. progress, secondaryProgress and state
 * are volatile because the worker thread and the callers share them.
 */
package com.xp.browser.utils;

import android.annotation.SuppressLint;
import android.os.Handler;

/**
 * 进度条工具
 */
public class ProgressBarHelper {

	private static final String LOG_TAG = "LYProgressBarHelper";

	private static final int MIN_PROGRESS = 0;

	public static final int MAX_PROGRESS = 90;
	public static final int STATE_RUNNING = 0;

	public static final int STATE_IDLE = 1;

	private static final int START_COUNT = 30;
	private static final int MIN_SLEEP_MS = 10;

	private Thread progressThread;

	private volatile int progress = MIN_PROGRESS;
	private volatile int secondaryProgress = MIN_PROGRESS;
	private volatile int state = STATE_IDLE;

	@SuppressLint("HandlerLeak")
	private Handler handler = new ProgressHandler(this);

	private void createThread() {
		progressThread = new Thread(new ProgressRunnable(this));
	}

	final void runProgressTask() {
		// The sleep starts at 29 ms and drops by 1 ms per step to a 10 ms floor, so the 90 steps
		// from 0 take about 390 ms for the first 20 plus 700 ms for the remaining 70.
		int initSleep = START_COUNT;

		while (state == STATE_RUNNING) {
			long sleepTime = --initSleep;
			if (sleepTime < MIN_SLEEP_MS) {
				sleepTime = MIN_SLEEP_MS;
			}

			try {
				Thread.sleep(sleepTime);
				Logger.debug(LOG_TAG, "runProgressTask is runing = mAutoThread = " + progressThread.hashCode());
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			progress += 1;
			handler.sendEmptyMessage(progress);

			// The loop ends when progress or secondaryProgress reaches MAX_PROGRESS. It resets
			// progress to 0 but leaves state at STATE_RUNNING, so startProgress starts no new
			// thread until setState(STATE_IDLE) is called or secondaryProgress reaches
			// MAX_PROGRESS.
			if (progress >= MAX_PROGRESS || secondaryProgress >= MAX_PROGRESS) {
				progress = MIN_PROGRESS;
				break;
			}
		}
	}

	private void startProgressThread() {
		Logger.debug(LOG_TAG, "mCurrtPageState = " + state);
		if (secondaryProgress >= MAX_PROGRESS) {
			state = STATE_IDLE;
		}

		if (state == STATE_IDLE) {
			state = STATE_RUNNING;
			createThread();
			progressThread.start();
		}
	}

	public int getProgress() {
		return progress;
	}
	
	public int getSecondaryProgress() {
		return secondaryProgress;
	}
	
	public int getState() {
		return state;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}
	
	public void setSecondaryProgress(int secondaryProgress) {
		this.secondaryProgress = secondaryProgress;
	}
	
	public void setState(int state) {
		this.state = state;
	}

	public void startProgress() {
		startProgressThread();
	}
}
