/*
 * Relays countdown ticks and completion from CountdownTimer to the SMS page, skipping both
 * whenever the presenter has no view attached.
 */
package novel.ui.user.login;

class SmsCountdownCallback implements CountdownTimer.CountdownCallback {
	final SmsPresenter presenter;

	SmsCountdownCallback(SmsPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onTick(int remainingSecond) {
		if (presenter.view != null) {
			presenter.view.showCountdown(remainingSecond);
		}
	}

	@Override
	public void onFinish() {
		if (presenter.view != null) {
			presenter.view.resetSmsButton();
		}
	}

}
