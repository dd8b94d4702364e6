/*
 * Besides sending the number on, the page offers a clear button that empties the phone field and a
 * terms link opened in the in-app browser. Clicks reach onClick and gotoAgree through listeners
 * that LoginFragment_ViewBinding attaches.
 */
package novel.ui.user.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.x.mvp.R;
import com.x.mvp.appbrowser.AppBrowserActivity;
import com.x.mvp.base.contract.fragment.MvpFragment;

import novel.di.NovelFragmentComponent;

/**
 * Phone entry page; a valid number requests an SMS code through LoginFragmentPresenter.
 */
public class LoginFragment extends MvpFragment<LoginFragmentPresenter> {
  /**
   * These fields are assigned by LoginFragment_ViewBinding, not by this class, and are null again
   * after unbind.
   */
  @BindView(R.id.phone)
  EditText phone;
  @BindView(R.id.clear)
  View clear;
  @BindView(R.id.next)
  TextView next;
  @BindView(R.id.wxLogin)
  TextView wxLogin;

  @Override
  protected void setupComponent() {
    ((NovelFragmentComponent) getComponent()).inject(this);
  }

  @OnClick(R.id.gotoAgree)
  public void gotoAgree() {
    AppBrowserActivity.startWithUrl(getContext(), "http://novel.host.example/Reg/service.html");
  }

  @Override
  protected void initView() {
    phone.addTextChangedListener(new LoginPhoneTextWatcher(this));
  }

  @Override protected int getLayoutResource() {
    return R.layout.fragment_login;
  }

  @OnClick({R.id.wxLogin, R.id.qqLogin, R.id.next, R.id.clear})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.wxLogin:
        break;
      case R.id.qqLogin:
        break;
      case R.id.next:
        // The number is validated here at click time, so an invalid number never reaches the
        // presenter; a prompt is shown instead.
        if (LoginPresenter.isValidPhone(phone.getText().toString())) {
          presenter.sendSmsCode(phone.getText().toString());
        } else {
          showMessage("请输入正确号码");
        }
        break;
      case R.id.clear:
        phone.setText("");
        break;
    }
  }
}
