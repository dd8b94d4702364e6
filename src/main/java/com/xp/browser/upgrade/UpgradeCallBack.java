package com.xp.browser.upgrade;

/**
 * 
 * 设置Upgrade API调用时的回调
 */
public interface UpgradeCallBack {
	/**
	 * Upgrade 状态
	 */
	enum UpgradeState {
		/**
		 * 有新版本
		 */
		HAS_NEW_VERSION,
		/**
		 * 没有新版本
		 */
		HAS_NOT_NEW_VERSION,
		/**
		 * 正在下载
		 */
		DOWNLOADING,
		/**
		 * 已经下载完成
		 */
		DOWNLOAD_COMPLETED,
		/**
		 * 错误
		 */
		ERROR
	}

	/**
	 * 对于状态的回调
	 *
	 * @param state - 当前状态， 参见 {@link UpgradeState}
	 */
	void onStateChanged(UpgradeState state);

	/**
	 * 对下载进程的回调
	 *
	 * @param progress - 下载进度
	 * @param speed    - 下载速度
	 */
	void onProgress(int progress, int speed);

	/**
	 * 错误回调
	 *
	 * @param exception 异常代码
	 */
	void error(int exception);
}
