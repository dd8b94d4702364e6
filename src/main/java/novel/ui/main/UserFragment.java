/*
 * Shows the logged-in user's profile or a logged-out placeholder, and routes the profile buttons
 * to login, profile editing, check-in, settings and reading. The profile covers name, points,
 * avatar, check-in state and reading stats. showUserInfo is the rendering entry point, and null
 * means logged out. initView and the null branch of showUserInfo set the same placeholder state.
 * refresh asks the presenter to load user info, and a successful check-in calls refresh so the new
 * state is drawn.
 */
package novel.ui.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.x.mvp.R;
import com.x.mvp.base.contract.fragment.MvpFragment;

import novel.di.MainFragmentComponent;
import novel.manager.BusEvents;
import novel.ui.dialog.VipPopup;
import novel.ui.setup.SettingActivity;
import novel.ui.user.data.PersonDataActivity;
import novel.ui.user.login.LoginActivity;
import novel.utils.TimeFormatUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.entity.user.UserInfo;

public class UserFragment extends MvpFragment<UserPresenter> implements Refreshable, VipPopup.VipListener {
    /**
     * The value is inserted as a string, so a score of 120 gives "积分：120".
     */
    private static final String POINTS_FORMAT = "积分：%s";
    @BindView(R.id.avater)
    ImageView avater;
    @BindView(R.id.gotoLogin)
    TextView gotoLogin;
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.tv_btn_sign)
    TextView tv_btn_sign;

    @BindView(R.id.tv_sign_state)
    TextView tv_sign_state;

    @BindView(R.id.ll_channel)
    RelativeLayout ll_channel;

    @BindView(R.id.tvReadTime)
    TextView tvReadTime;

    @BindView(R.id.tvRead)
    TextView tvRead;

    @BindView(R.id.tvNickName)
    TextView tvNickName;

    @BindView(R.id.tv_btn_read)
    TextView tv_btn_read;

    @BindView(R.id.rlLogined)
    RelativeLayout rlLogined;
    @BindView(R.id.rlNotLogin)
    RelativeLayout rlNotLogin;

    String currentAvatar = "";


    /**
     * The fragment component is cast to MainFragmentComponent, so the host must supply that type
     * or this cast throws.
     */
    @Override
    protected void setupComponent() {
        ((MainFragmentComponent) getFragmentComponent()).inject(this);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_user;
    }

    /**
     * Given null, shows the logged-out layout with the check-in and read buttons disabled and
     * placeholder stats. It returns before any field of user is read.
     */
    public void showUserInfo(UserInfo.User user) {
        if (user == null) {
            gotoLogin.setText("登录/注册");
            tv_btn_sign.setText("签到");
            tv_btn_sign.setEnabled(false);
            tv_btn_sign.setClickable(false);
            tv_sign_state.setText("未签到");
            tv_btn_read.setEnabled(false);
            tv_btn_read.setClickable(false);
            loadAvatar("");
            tvReadTime.setText("——");
            tvRead.setText("——");
            points.setText(String.format(POINTS_FORMAT, "0"));
            rlLogined.setVisibility(View.GONE);
            rlNotLogin.setVisibility(View.VISIBLE);
            return;
        } else {
            rlLogined.setVisibility(View.VISIBLE);
            rlNotLogin.setVisibility(View.GONE);
        }
        // The display name falls back to the phone number when the user name is empty, and to an
        // empty string when both are empty.
        if (!TextUtils.isEmpty(user.userName)) {
            tvNickName.setText(user.userName);
        } else {
            String phoneNumber = "";
            if (!TextUtils.isEmpty(user.phoneNumber)) {
                phoneNumber = user.phoneNumber;
                // Numbers of 11 or more characters keep the first three characters and the
                // characters at indices 7 to 10. For example, 12345678901 becomes 123****8901.
                // Characters after the eleventh are dropped, and shorter numbers are shown as they
                // are.
                if (phoneNumber.length() >= 11) {
                    phoneNumber = user.phoneNumber.substring(0, 3) + "****" + user.phoneNumber.substring(7, 11);
                }
            }
            tvNickName.setText(phoneNumber);
        }

        points.setText(String.format(POINTS_FORMAT, user.totalScore + ""));
        // Both branches call loadAvatar; an empty URL relies on the error drawable configured
        // there.
        if (!TextUtils.isEmpty(user.avatar)) {
            loadAvatar(user.avatar);
        } else {
            loadAvatar("");
        }
        // A status of 1 shows the checked-in label and disables the check-in button; any other
        // value enables it. The read button is enabled for every logged-in user.
        if (user.status == 1) {
            tv_sign_state.setText("已签到");
            tv_btn_sign.setEnabled(false);
            tv_btn_sign.setClickable(false);
        } else {
            tv_sign_state.setText("未签到");
            tv_btn_sign.setEnabled(true);
            tv_btn_sign.setClickable(true);
        }
        tv_btn_read.setEnabled(true);
        tv_btn_read.setClickable(true);

        // TimeFormatUtils.formatDuration formats the reading time, and the book count gets the "本"
        // unit appended.
        tvReadTime.setText(TimeFormatUtils.formatDuration(user.read_time));
        tvRead.setText(user.read_book_count + "本");

    }

    void loadAvatar(String avatarUrl) {
        // The avatar is cropped to a circle, falls back to the default head icon on error and
        // cross-fades in. It is delivered into an AvatarTarget that holds this fragment, not
        // straight into the ImageView.
        RequestOptions requestOptions = new RequestOptions().circleCrop().error(R.drawable.default_head_icon);

        Glide.with(getContext()).load(avatarUrl).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(new AvatarTarget(this));
    }

    /**
     * Sets the same logged-out state as showUserInfo(null), so the screen is consistent before any
     * user info is shown.
     */
    @Override
    protected void initView() {
        gotoLogin.setText("登录/注册");
        tv_btn_sign.setText("签到");
        tv_btn_sign.setEnabled(false);
        tv_btn_sign.setClickable(false);
        tv_sign_state.setText("未签到");
        tv_btn_read.setEnabled(false);
        tv_btn_read.setClickable(false);
        loadAvatar("");
        tvReadTime.setText("——");
        tvRead.setText("——");
        points.setText(String.format(POINTS_FORMAT, "0"));

        rlLogined.setVisibility(View.GONE);
        rlNotLogin.setVisibility(View.VISIBLE);
    }

    /**
     * Editing and check-in send logged-out users to login first.
     */
    @OnClick({R.id.tvEdit, R.id.gotoLogin, R.id.tv_btn_sign, R.id.tv_btn_read, R.id.invite, R.id.setting})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.gotoLogin) {
            LoginActivity.start(getContext());
        } else if (id == R.id.tvEdit) {
            if (!UserManager.isLoggedIn()) {
                LoginActivity.start(getContext());
            } else {
                PersonDataActivity.start(getContext());
            }
        } else if (id == R.id.tv_btn_sign) {
            if (UserManager.isLoggedIn()) {
                // Check-in runs on the io scheduler and returns on the main thread. On success,
                // refresh reloads the user info so the new check-in state is drawn.
                presenter.addSubscription(presenter.api.checkIn().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(base -> refresh(), e -> { }));
            } else {
                LoginActivity.start(getActivity());
            }
        } else if (id == R.id.setting) {
            SettingActivity.fixInputMethodLeak(getContext());
        } else if (id == R.id.tv_btn_read) {
            // The read button posts the value 1 through BusEvents.postChapterIndex and does not
            // start an activity itself.
            BusEvents.postChapterIndex(1);
        }
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refresh() {
        // Skips the reload when the fragment is not active or the presenter is not set yet.
        if (isActive() && presenter != null) {
            ((UserPresenter) presenter).loadUserInfo();
        }
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onConfirm() {

    }
}
