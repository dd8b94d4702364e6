/*
 * Base screen class whose onCreate sets the content view from getLayoutResource, styles the status
 * bar, binds views with ButterKnife, registers the activity in ActivityStack and creates its
 * ActivityComponent through NovelApp. Subclasses then use the progress dialog, the loading dialog,
 * the tips view and the stub-inflated overlay layout, each created on first use. A static flag
 * shared by every instance, plus a timestamp kept in shared preferences, marks in onStop when the
 * app leaves the foreground. On the next onResume of any subclass the elapsed milliseconds go to
 * NovelApp.onTrimMemory. onDestroy unbinds views, clears input-method references to this activity
 * and removes it from ActivityStack.
 */
package com.x.mvp.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.x.mvp.ActivityStack;
import com.x.mvp.R;
import com.x.mvp.component.ActivityComponent;
import com.x.mvp.utils.PreferenceUtils;
import com.x.mvp.utils.ToastUtils;
import novel.ui.read.LoadingDialog;
import com.x.mvp.widget.TipsView;

import java.lang.reflect.Field;
import java.util.List;

import novel.NovelApp;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Bundle key that onSaveInstanceState overwrites with null whenever the fragment overlap fix
     * is enabled.
     */
    static final String FRAGMENTS_TAG = "android:support:fragments";
    /**
     * Carries mFixFragmentOverlapping across recreation; onSaveInstanceState writes it and
     * onRestoreInstanceState reads it back.
     */
    public static final String FIX_FRAGMENT_OVERLAPPING_KEY = "fix.fragment.overlapping";
    static final String APP_IN_BG_TIME_KEY = "android:support:APP_IN_BG_TIME";
    /**
     * Shared by every BaseActivity. It starts true, onStop sets it false when the app is no longer
     * foreground, and the first onResume afterwards sets it back, so onTrimMemory runs once per
     * trip to the background.
     */
    static boolean sAppStarted = true;

    /**
     * Stays false until a subclass calls enableFragmentOverlapFix; the saved-state bundle keeps it
     * through recreation.
     */
    private boolean mFixFragmentOverlapping;

    private ActivityComponent activityComponent;
    private Unbinder unbinder;
    private ViewStub viewStub;
    private View inflatedView;
    /**
     * progressDialog comes from the overridable createProgressDialog, while loadingDialog is
     * always built with LoadingDialog.create(this, false, null); each is created on its first show
     * and reused after that.
     */
    private LoadingDialog progressDialog;
    private LoadingDialog loadingDialog;
    private TipsView tipsView;

    protected int pageState = 0;

    protected View overlayView = null;

    protected abstract int getLayoutResource();

    public static class NoOpDialogListener implements TipsView.TipsDismissListener {

        @Override
        public void onTipsDismissed(int viewId) {

        }
    }

    /**
     * Starts as a no-op; dismissTips installs it on the tips view.
     */
    public TipsView.TipsDismissListener dialogListener = new NoOpDialogListener();

    /**
     * Milliseconds since saveBackgroundTime last ran; for example, a saved 1,000,000 and a current
     * 1,045,000 give 45,000.
     */
    private long getTimeSinceBackground() {
        Long date = PreferenceUtils.readLong(this, "com.aikesi.app.DEFAULT_PREF", APP_IN_BG_TIME_KEY);
        return System.currentTimeMillis() - date;
    }

    private void saveBackgroundTime() {
        //将时间写入SharePrefence
        PreferenceUtils.writeLong(this, "com.aikesi.app.DEFAULT_PREF", APP_IN_BG_TIME_KEY, System.currentTimeMillis());
    }

    //经典死亡之InputMethodManager内存泄露
    private void fixInputMethodLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        // Reads three private InputMethodManager fields by reflection and nulls each one holding a
        // View whose context is destContext, so the manager stops referencing the destroyed
        // activity's views. A null or non-View value skips to the next name. A View from another
        // context ends the loop and leaves the remaining fields untouched. Any reflection failure,
        // such as a field absent on this platform version, is printed and the loop moves on.
        String[] reflectKeys = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (String key : reflectKeys) {
            try {
                Field field = inputMethodManager.getClass().getDeclaredField(key);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object fieldValue = field.get(inputMethodManager);
                if (fieldValue == null || !(fieldValue instanceof View)) {
                    continue;
                }
                View torn = (View) fieldValue;
                if (torn.getContext() != destContext) {
                    break;
                }
                field.set(inputMethodManager, null);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Overridable; showProgressDialog calls it only for the first show.
     */
    protected LoadingDialog createProgressDialog() {
        return LoadingDialog.create(this, true, null);
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = createProgressDialog();
        }

        progressDialog.show();
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this, false, null);
        }

        loadingDialog.show();
    }

    /**
     * Has an effect only on API 19 and 20, from KitKat up to but not including Lollipop; on every
     * other version it does nothing.
     */
    protected void translucentStatusBar() {
        //让Window透明，设置半透明的状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void setPageState(int state) {
        this.pageState = state;
    }

    //这个只负责文字内容 不涉及Drawable
    public void showToastId(int resId) {
        showErrorToast(resId, Toast.LENGTH_SHORT);
    }

    /**
     * After this call, onSaveInstanceState nulls the FRAGMENTS_TAG entry.
     */
    protected void enableFragmentOverlapFix() {
        this.mFixFragmentOverlapping = true;
    }

    protected void onInitData() {

    }

    public void onPageChanged(int position) {

    }

    /**
     * 1. 申请透明状态栏实现沉浸式Activity
     * 2. 相关依赖注入
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //状态栏使用深色图标
        int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // Runs before super.onCreate. setSystemUiVisibility replaces the whole flag set on the
        // decor view, so only the light-status-bar flag remains.
        getWindow().getDecorView().setSystemUiVisibility(option);

        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind and the findViewById check below, since both look up
        // views in this layout.
        setContentView(getLayoutResource());

        ActivityStack.getInstance().push(this);

        // ImmersionBar styling is applied only when the layout has the
        // immersionbar_status_bar_view placeholder. It is skipped for the class named exactly
        // "novel.ui.read.ReadActivity"; because the check compares the exact name, subclasses of
        // that class still get the styling.
        if(!this.getClass().getName().equals("novel.ui.read.ReadActivity")) {
            if (findViewById(R.id.immersionbar_status_bar_view) != null)
                ImmersionBar.with(this).statusBarView(R.id.immersionbar_status_bar_view).statusBarDarkFont(true).statusBarColor(R.color.white).init();
        }

        //为是布局后立即绑定，这样就少了在子类中做数据的初始化绑定了
        translucentStatusBar();
        unbinder = ButterKnife.bind(this);

        // Built at most once per instance; getActivityComponent returns null until onCreate
        // reaches this point.
        if (activityComponent == null) {
            activityComponent = NovelApp.getInstance().createActivityComponent(this);
        }
    }

    protected ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    /** The same component as getActivityComponent (the name some screens use). */
    protected ActivityComponent getComponent() {
        return getActivityComponent();
    }

    protected int getLayoutId() {
        return R.layout.mvp_layout_coordinator;
    }

    public int getTipsId() {
        return R.id.tips;
    }

    /**
     * Inflates the stub on the first call. It returns null when getTipsId is not positive, in
     * which case every later call tries again, or when getLayoutId is not positive.
     */
    public View getInflatedView() {
        if (viewStub == null) {
            inflateStub();
        }

        return inflatedView;
    }

    /**
     * Does nothing until showTips has created the tips view.
     */
    public void dismissTips() {
        if (tipsView != null) {
            tipsView.dismiss();
            tipsView.setTipsDismissListener(dialogListener);
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The layout must contain a ViewStub with id getTipsId(), which is R.id.tips by default;
     * getLayoutId() supplies the layout inflated into it, mvp_layout_coordinator by default.
     */
    public void inflateStub() {
        if (getTipsId() > 0) {
            viewStub = this.findViewById(getTipsId());

            if (getLayoutId() > 0) {
                viewStub.setLayoutResource(getLayoutId());
                inflatedView = viewStub.inflate();
            }
        }
    }

    /**
     * 判断app当前是否处于前台
     */
    public boolean isAppOnForeground() {
        // Returns true only when a running process whose name equals the package name has
        // IMPORTANCE_FOREGROUND. A null process list returns false, and processes under other
        // names, such as a separate ":remote" process, are not counted.
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }
    // ************ 外观部分
    protected TipsView createTipsView() {
        return new TipsView(this);
    }

    public void showToast(String resId) {
        ToastUtils.showToast(resId);
    }

    //失败的
    public void showErrorToast(int sMsg, int iDuration) {
        ToastUtils.showToast(sMsg);
    }

    /**
     * Creates the tips view on first use; no dismiss listener is set here, only in dismissTips.
     */
    public void showTips(int imgId, String message, int viewId) {
        if (tipsView == null) {
            tipsView = createTipsView();
        }

        tipsView.showTips(imgId, message, viewId);
    }

    private void noOp() {
    }

    @Override
    protected void onDestroy() {

        // Views are unbound before super.onDestroy. The input-method cleanup and the ActivityStack
        // removal run afterwards.
        Timber.d(this + "onDestroy");
        unbinder.unbind();
        super.onDestroy();

        // Clears references the input method manager still holds to this activity's views, which
        // would otherwise keep the destroyed activity reachable.
        fixInputMethodLeak(this);
        ActivityStack.getInstance().remove(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        //读取之前保存的数据
        mFixFragmentOverlapping = savedInstanceState.getBoolean(FIX_FRAGMENT_OVERLAPPING_KEY, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d(this + "onResume");
        // Only the first resume after the app goes to the background triggers onTrimMemory. The
        // flag is set true before the call, so later resumes of this or any other activity skip
        // it.
        if (!sAppStarted) {
            sAppStarted = true;

            NovelApp.getInstance().onTrimMemory(this, getTimeSinceBackground());
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved first, so the recreated activity keeps the fix enabled and clears the fragments
        // entry again.
        outState.putBoolean(FIX_FRAGMENT_OVERLAPPING_KEY, mFixFragmentOverlapping);

        if (mFixFragmentOverlapping) {
            // Replaces whatever super.onSaveInstanceState stored under FRAGMENTS_TAG.
            outState.putSerializable(FRAGMENTS_TAG, null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.d(this + "onStop");
        // Moving between this app's activities leaves the process in the foreground, so nothing is
        // recorded. Pressing Home, for example, makes the check fail, which clears the flag and
        // saves the time.
        if (!isAppOnForeground()) {
            sAppStarted = false;
            saveBackgroundTime();
        }

    }
}
