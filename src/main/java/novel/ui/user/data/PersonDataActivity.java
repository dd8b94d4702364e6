/*
 * Shows the stored user's name, sex, phone number and round avatar from the presenter's user
 * store, and lets three rows change them. The avatar row opens an image picker with request code
 * 500, the nickname row opens UpdateInfoActivity with REQUEST_NICK_NAME, and the sex row shows
 * SexPopupWindow, whose choice comes back through onSexSelected. Each change goes to
 * presenter.updateUserInfo with only one of its three string arguments filled. Picked images go to
 * presenter.uploadAvatar, and loadAvatar displays and saves an avatar path it is given.
 */
package novel.ui.user.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import novel.di.NovelActivityComponent;

import java.util.ArrayList;

/**
 * 个人资料编辑页
 */
public class PersonDataActivity extends ActivityView<UserInfoPresenter> implements SexPopupWindow.SexSelectListener{
    @BindView(R.id.rlChangeHead)
     RelativeLayout rlChangeHead;
    @BindView(R.id.rlNickName)
     RelativeLayout rlNickName;
    @BindView(R.id.rlSex)
     RelativeLayout rlSex;

    @BindView(R.id.ivHeadPerson)
    ImageView ivHead;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tvSex)
     TextView tvSex;
    /**
     * Request code for the nickname editor; onActivityResult matches it to read the new name.
     */
    private static final int REQUEST_NICK_NAME = 121;
    private String nicknameKey = "nickname";
    private SexPopupWindow sexPopup;
    AppBarFragment appBarFragment;
    public static void start(Context context){
        context.startActivity(new Intent(context,PersonDataActivity.class));
    }

    /**
     * Starts PersonDataActivity (the static starter's name in these screens).
     */
    public static void fixInputMethodLeak(Context context) {
        start(context);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a white toolbar whose back button finishes the activity, then places it in
        // appbar_container.
        appBarFragment = new AppBarFragment()
                .setBackClickListener(v -> finish())
                .setToolbarBackground(R.color.white)
                .setTitle("编辑个人资料")
                .setBackIcon(R.drawable.ic_back_black);
        appBarFragment.setArguments(AppBarFragment.newArguments(1, ""));
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();

        // Reads the presenter and the bound views, so it must run after super.onCreate has set
        // them.
        initData();
    }
    private void initData(){
        sexPopup = new SexPopupWindow(this);
        sexPopup.setOnSexSelectListener(this);
        tvNickName.setText(presenter.userStore.getUser().userName);
        // Sex code 1 shows 男, 0 shows 取消, and any other value shows 女.
        if(presenter.userStore.getUser().sex==0){
            tvSex.setText("取消");
        }else if(presenter.userStore.getUser().sex==1){
            tvSex.setText("男");
        }else {
            tvSex.setText("女");
        }
        tvPhoneNum.setText(presenter.userStore.getUser().phoneNumber);
        Glide.with(this).load(presenter.userStore.getUser().avatar)
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.default_head_icon))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ivHead);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_person_data;
    }

    @Override
    protected void injectDependencies() {
        ((NovelActivityComponent) getActivityComponent()).inject(this);
    }
    /**
     * Set when picked images are handed to uploadAvatar, so that loadAvatar can log the time since
     * then.
     */
    long startTime = 0;
    /**加载用户头像
     * @param headPath
     */
    public void loadAvatar(String headPath){
        // An empty or null path leaves both the shown avatar and the stored data untouched.
        if(TextUtils.isEmpty(headPath)){
            return;
        }
        // Example: startTime 1000 and a current time of 3500 logs 2500ms; if no pick has set
        // startTime, the figure is the full clock value.
        Log.i("http", "http+++++总共用时:" + (System.currentTimeMillis()-startTime) + "ms");
        Glide.with(this).load(headPath)
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.default_head_icon))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ivHead);
        // Only the avatar argument is filled; the sex and name arguments are sent as empty
        // strings.
        presenter.updateUserInfo("","",headPath);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both requests before the request code is
        // checked.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_NICK_NAME:
                if (data != null&& !("").equals(data)) {
                    Bundle bundle = data.getExtras();
                    // The editor returns the trimmed nickname under "result"; it is shown at once
                    // and then sent as the name argument.
                    tvNickName.setText(bundle.getString("result"));
                    presenter.updateUserInfo("",bundle.getString("result"),"");
                }
                break;
            // Must match the request code passed to ISNav.toListActivity in onClick.
            case 500:
                if (resultCode == RESULT_OK && data != null) {
                    // The picker returns the selected paths under "result"; the config in onClick
                    // asks for a single image.
                    ArrayList<String> pathLists = data.getStringArrayListExtra("result");
                    startTime=System.currentTimeMillis();
                    presenter.uploadAvatar(pathLists);

                }
                break;
        }
    }
    @Override
    public void onSexSelected(String sex,int sexInt) {
        tvSex.setText(sex);
        presenter.updateUserInfo(sexInt+"","","");
    }

    /**
     * One handler serves all three rows through the view binding's listeners and picks its branch
     * by view id.
     */
    @OnClick({R.id.rlChangeHead,R.id.rlNickName,R.id.rlSex})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlChangeHead:
                // Single-image picker with camera, cropped to a 1:1 ratio at 200 by 200, with
                // results returned under request code 500.
                ISListConfig config = new ISListConfig.Builder()
                        .multiSelect(false)// 是否多选
                        .rememberSelected(false)// 是否记住上次选中记录
                        .btnBgColor(Color.WHITE)// 按钮背景颜色
                        .btnTextColor(Color.BLACK)// 按钮字体颜色
                        .statusBarColor(Color.parseColor("#ffffff"))// 状态栏颜色
                        .title("图片")// 标题
                        .titleColor(Color.WHITE)// 标题文字颜色
                        .titleBgColor(Color.parseColor("#1290FA"))// 标题栏背景颜色
                        .cropSize(1, 1, 200, 200) // 裁剪大小
                        .needCrop(true) // 是否裁剪
                        .needCamera(true)// 是否显示相机
                        .maxNum(1) // 最大选择图片数量
                        .build();
                // 打开选择
                ISNav.getInstance().toListActivity(this, config, 500);
                break;
            case R.id.rlNickName:
                // Passes the title, the field key and the current nickname, so the editor opens
                // with that nickname filled in.
                Intent intent = new Intent(this, UpdateInfoActivity.class);
                intent.putExtra(UpdateInfoActivity.EXTRA_TITLE, "修改昵称");
                intent.putExtra(UpdateInfoActivity.EXTRA_DATA_KEY, nicknameKey);
                intent.putExtra(UpdateInfoActivity.EXTRA_TEXT, tvNickName.getText().toString());
                startActivityForResult(intent,REQUEST_NICK_NAME);
                break;
            case R.id.rlSex:
                sexPopup.show(v);
                break;
        }
    }
}
