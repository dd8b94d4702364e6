/*
 * Holds the user API and the static phone check used by the phone-entry and bind-phone fragments.
 */
package novel.ui.user.login;

import com.x.mvp.base.presenter.BasePresenter;

import service.api.BookObservableApi;

import javax.inject.Inject;

class LoginPresenter extends BasePresenter<LoginActivity> {
	 BookObservableApi userApi;

	 @Inject
	LoginPresenter(BookObservableApi userApi) {
		this.userApi = userApi;
	}

	/**
	 * Null or empty input returns false without running the regex. Otherwise it needs 11
	 * characters: a 1, one character from the class, then nine digits. So 13812345678 passes and
	 * 12812345678 fails on its second digit.
	 */
	public static boolean isValidPhone(String cellphone) {
		boolean result = false;
		if (cellphone != null && !"".equals(cellphone)) {
			result = cellphone.matches("^1[3|4|5|8|7|6][0-9]\\d{8}$");
		}
		return result;
	}

}
