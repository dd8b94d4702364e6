/*
 * Lets a user bind a phone number. The user requests an SMS code for a valid number, types it, and
 * taps bind, which passes the number, the code and the payload set by LoginActivity to the
 * presenter. The get-code button shows a countdown only while the code field is empty. Once a code
 * is typed, countdown updates leave the button alone.
 */
package novel.ui.user.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.x.mvp.R;
import com.x.mvp.base.contract.fragment.MvpFragment;

import novel.di.NovelFragmentComponent;
import novel.manager.BusEvents;

public class LoginBindPhoneFragment extends MvpFragment<LoginBindPhonePresenter> {
    /**
     * Set by LoginActivity.changePage when it opens this page. Its code and message go to
     * bindPhone, so it must be set before bind is tapped.
     */
    BusEvents.ChapterProgressEvent.ProgressPayload callback;
    @BindView(R.id.getSms)
    TextView getSms;
    @BindView(R.id.sms)
    EditText sms;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.bind)
    TextView bind;

    @Override
    protected void setupComponent() {
        ((NovelFragmentComponent) getComponent()).inject(this);
    }

    public void resetSmsButton() {
        if (TextUtils.isEmpty(sms.getText().toString())) {
            getSms.setEnabled(true);
            getSms.setText(R.string.fetch_sms);
            presenter.cancelCountdown();
        }
    }

    public void setCallback(BusEvents.ChapterProgressEvent.ProgressPayload callback) {
        this.callback = callback;
    }

    public void showCountdown(int time) {
        if (TextUtils.isEmpty(sms.getText().toString())) {
            getSms.setEnabled(false);
            // For example, time 42 fills the placeholder of wait_time_format with 42.
            getSms.setText(String.format(getString(R.string.wait_time_format), time));
        }
    }

    @Override
    protected void initView() {
        phone.addTextChangedListener(new BindPhoneInputWatcher(this));
        sms.addTextChangedListener(new BindPhoneSmsWatcher(this));
    }

    @OnClick({R.id.getSms, R.id.bind})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getSms:
                if (LoginPresenter.isValidPhone(phone.getText().toString())) {
                    presenter.requestSmsCode(callback, phone.getText().toString());
                } else {
                    showMessage("请输入手机号码");
                }
                break;
            case R.id.bind:
                // Bind needs both a valid number and a non-empty code. A bad number is reported
                // before an empty code, so only one prompt shows per tap.
                if (LoginPresenter.isValidPhone(phone.getText().toString()) && !TextUtils.isEmpty(sms.getText().toString())) {
                    presenter.bindPhone(phone.getText().toString(), callback.code, sms.getText().toString(), callback.message);
                } else if (!LoginPresenter.isValidPhone(phone.getText().toString())) {
                    showMessage("请输入手机号码");
                } else if (TextUtils.isEmpty(sms.getText().toString())) {
                    showMessage("请输入验证码");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resumeCountdown();
    }

    @Override protected int getLayoutResource() {
        return R.layout.fragment_login_bind_phone;
    }

}
