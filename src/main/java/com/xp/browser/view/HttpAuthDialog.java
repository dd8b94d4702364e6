/*
 * Asks for a username and password in an AlertDialog titled with the host and realm. The
 * constructor builds the dialog at once, so show and refresh can be called right away; show also
 * focuses the username field. The positive button passes host, realm and the entered values to the
 * CredentialsListener through AuthPositiveClickListener, while the negative button and cancel go
 * to separate listener classes. refresh rebuilds the dialog, keeping the entered text and focus.
 */
package com.xp.browser.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.xp.browser.R;

/**
 * 设备和站点账号验证弹框（AlertDialog）
 */
public class HttpAuthDialog {
    final String host;

    final String realm;

    private final Context context;
    //密码
    private TextView passwordEdit;
    //用户名
    private TextView usernameEdit;
    //点击确定后回调接口
    CredentialsListener credentialsListener;
    //点击取消后回调接口
    CancelListener cancelListener;

    AlertDialog dialog;

    public HttpAuthDialog(Context context, String host, String realm) {
        this.context = context;
        this.host = host;
        this.realm = realm;
        buildDialog();
    }

    public void setCredentialsListener(CredentialsListener credentialsListener) {
        this.credentialsListener = credentialsListener;
    }

    public void show() {
        dialog.show();
        usernameEdit.requestFocus();
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void refresh() {
        // 记忆上一次输入数据
        String username = getUsername();
        // Values and focus are read before dismiss, since buildDialog replaces the fields with new
        // views.
        String password = getPassword();
        // 判断上一次焦点
        int focusId = dialog.getCurrentFocus() != null ? dialog.getCurrentFocus().getId() : 0;
        // 隐藏弹框
        dialog.dismiss();
        // 构建
        buildDialog();
        // 显示弹框
        dialog.show();

        if (username != null) {
            usernameEdit.setText(username);
        }
        if (password != null) {
            passwordEdit.setText(password);
        }
        // The rebuilt dialog inflates the same layout, so the old focused id is looked up again; 0
        // stands for no focused view, and then the username field gets focus.
        if (focusId != 0) {
            // 寻找原有id获取焦点
            View view = dialog.findViewById(focusId);
            view.requestFocus();
        } else {
            // 用户名框获取焦点
            usernameEdit.requestFocus();
        }
    }

    /**
     * 构造AlertDialog
     */
    private void buildDialog() {
        // 组装弹框内容
        View httpAuthentication = LayoutInflater.from(context).inflate(R.layout.http_authentication, null);
        //用户名
        usernameEdit = httpAuthentication.findViewById(R.id.username_edit);
        //密码
        passwordEdit = httpAuthentication.findViewById(R.id.password_edit);
        //密码框监听
        passwordEdit.setOnEditorActionListener(new DialogEnterKeyListener(this));
        //文字内容
        String userName = context.getText(R.string.sign_in_to).toString().replace("%s1", host);
        // The sign_in_to text carries the placeholders %s1 and %s2, replaced by host and realm in
        // turn.
        String title = userName.replace("%s2", realm);
        // 创建弹框
        dialog = new AlertDialog.Builder(context)
                //标题
                .setTitle(title)
                // 设置弹框内容view
                .setView(httpAuthentication)
                //点击按钮动作
                .setPositiveButton(R.string.action, new AuthPositiveClickListener(this))
                // 点击按钮动作
                .setNegativeButton(R.string.cancel, new DialogClickListener(this))
                // 取消时间动作
                .setOnCancelListener(new DialogCancelListener(this))
                .create();
        // 弹出软键盘
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * 获取密码
     *
     * @return
     */
    final String getPassword() {
        // Read fresh from the current field, so after refresh it reflects the rebuilt dialog.
        return passwordEdit.getText().toString();
    }

    /**
     * 获取用户名
     *
     * @return
     */
    final String getUsername() {
        return usernameEdit.getText().toString();
    }

    //点击确定后回调接口
    public interface CredentialsListener {
        /**
         * Receives the host and realm given to the constructor plus the entered text.
         */
        void onCredentials(String host, String realm, String username, String password);
    }

    //点击取消后回调接口
    public interface CancelListener {
        void onCancel();
    }
}
