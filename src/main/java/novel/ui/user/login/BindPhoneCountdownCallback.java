/*
 * Forwards countdown events to the bind-phone fragment. The presenter's view is read at each
 * event, so ticks or finishes that arrive while no view is attached are dropped.
 */
package novel.ui.user.login;

class BindPhoneCountdownCallback implements CountdownTimer.CountdownCallback {
  final LoginBindPhonePresenter presenter;

  BindPhoneCountdownCallback(LoginBindPhonePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onTick(int secondsRemaining) {
    if (presenter.view != null) {
      ((LoginBindPhoneFragment) presenter.view).showCountdown(secondsRemaining);
    }
  }

  @Override
  public void onFinish() {
    if (presenter.view != null) {
      ((LoginBindPhoneFragment) presenter.view).resetSmsButton();
    }
  }
}
