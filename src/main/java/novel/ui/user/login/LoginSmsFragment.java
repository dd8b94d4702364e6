/*
 * Runs the code-entry step of login for the number cached in BookCache. It shows a sentence naming
 * that number. Its single commit button either requests a code and starts the countdown or, once
 * SmsTextWatcher has relabelled it, logs in with the typed code. Countdown ticks from SmsPresenter
 * change the button only while the code field is empty.
 */
package novel.ui.user.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.x.mvp.R;
import com.x.mvp.base.contract.fragment.MvpFragment;
import com.x.mvp.utils.ColorfullTextUtil;

import novel.di.NovelFragmentComponent;
import novel.manager.BookCache;

public class LoginSmsFragment extends MvpFragment<SmsPresenter> {
  @BindView(R.id.phone)
  TextView phone;
  @BindView(R.id.phoneEdit)
  ImageView phoneEdit;
  @BindView(R.id.sms)
  EditText sms;
  @BindView(R.id.commit)
  TextView commit;
  /**
   * Read once in initView from BookCache, where SmsPresenter.requestSmsCode stores it after the
   * server accepts a request.
   */
  String phoneNumber;
  ColorfullTextUtil colorfulTextUtil = new ColorfullTextUtil("#D2D2D2", "#8B8B8B", "#D2D2D2");

  @Override
  protected void setupComponent() {
    ((NovelFragmentComponent) getComponent()).inject(this);
  }

  public void resetSmsButton() {
    if (TextUtils.isEmpty(sms.getText().toString())) {
      commit.setEnabled(true);
      commit.setText(R.string.fetch_sms);
      presenter.cancelCountdown();
    }
  }

  public void showCountdown(int time) {
    if (TextUtils.isEmpty(sms.getText().toString())) {
      commit.setEnabled(false);
      commit.setText(String.format(getString(R.string.wait_time_format), time));
    }
  }

  @Override
  protected void initView() {
    phoneNumber = BookCache.getInstance().getPhone();
    phone.setText(colorfulTextUtil.formatSpanned("向 ", phoneNumber, " 发送验证码"));
    sms.addTextChangedListener(new SmsTextWatcher(this));
  }

  @Override protected int getLayoutResource() {
    return R.layout.fragment_login_sms;
  }

  @OnClick({R.id.phoneEdit, R.id.commit})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.phoneEdit:
        break;
      case R.id.commit:
        // The mode is decided by the button label. This literal must match the one SmsTextWatcher
        // sets, or taps would keep requesting codes.
        if ("登录".equals(commit.getText().toString())) {
          presenter.login(phoneNumber, sms.getText().toString());
        } else {
          presenter.requestSmsCode(phoneNumber);
          presenter.startCountdown();
        }
        break;
    }
  }
}
