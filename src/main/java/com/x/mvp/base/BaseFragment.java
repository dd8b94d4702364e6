/*
 * Base fragment that inflates getLayoutResource once and keeps the resulting rootView, so later
 * onCreateView calls return the same view. After the first inflation it binds ButterKnife, calls
 * initView, marks itself initialized and passes getArguments to restoreState. It keeps resumed and
 * user-visible flags and reports visibility through onVisibilityChanged from onResume, onPause and
 * setUserVisibleHint. The loading dialog and tips view are created on first use, and tips
 * dismissals reach onTipsDismissed through FragmentDialogListener. The fragment component is built
 * once through NovelApp, while the activity component is borrowed from the host BaseActivity.
 */
package com.x.mvp.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.x.mvp.R;
import com.x.mvp.component.ActivityComponent;
import com.x.mvp.component.FragmentComponent;
import com.x.mvp.utils.ToastUtils;
import novel.ui.read.LoadingDialog;
import com.x.mvp.widget.TipsView;

import novel.NovelApp;

/**
 * 内部维护View，Dialog创建
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Kept for the fragment's lifetime, so the view and its state survive view recreation;
     * onDestroy detaches it from its parent.
     */
    protected View rootView;
    private Unbinder unbinder;
    /**
     * Becomes true once the first onCreateView has run initView, and is never reset.
     */
    private boolean initialized = false;
    private boolean userVisible;
    private boolean resumed;

    protected boolean isFragmentResumed() {
        return resumed;
    }

    protected boolean isInitialized(){
        return initialized;
    }

    protected boolean isUserVisible() {
        return userVisible;
    }

    private ActivityComponent activityComponent;
    private FragmentComponent fragmentComponent;
    private ViewStub viewStub;
    private View inflatedView;
    private LoadingDialog loadingDialog;
    private TipsView tipsView;

    protected TipsView createTipsView() {
        return new TipsView(getContext());
    }

    protected LoadingDialog createLoadingDialog() {
        return LoadingDialog.create(getContext(), true, null);
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog();
        }

        loadingDialog.show();
    }

    /**
     * Routes tips dismissals back to this fragment's onTipsDismissed; showTips attaches it when it
     * creates the tips view.
     */
    public TipsView.TipsDismissListener dialogListener = new FragmentDialogListener(this);

    /**
     * Null or empty messages are ignored. Any message containing "Unable to resolve host", such as
     * "Unable to resolve host \"api\": No address", is shown as the no_network string instead.
     */
    public void showErrorMessage(String error) {
        if (TextUtils.isEmpty(error)) {
            return;
        }

        //对网络加载错误进行特殊处理
        if (error.indexOf("Unable to resolve host") != -1) {
            error = getString(R.string.no_network);
        }
        showToast(error);
    }

    public void showToast(String resId) {
        ToastUtils.showToast(resId);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showToastId(int resId) {
        showErrorToast(resId, Toast.LENGTH_SHORT);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    protected abstract void initView();

    protected abstract int getLayoutResource();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, binding, initView and restoreState run only on the first call for this
        // instance; later calls return the cached view unchanged.
        if (rootView == null) {
            // attachToRoot is false; the fragment manager adds the view to the container.
            rootView = inflater.inflate(getLayoutResource(), container, false);
            //butterKnife框架
            unbinder = ButterKnife.bind(this, rootView);

            //业务代码
            initView();

            initialized = true;

            // Runs after initView, so the views are bound when the arguments are applied; it
            // receives null when no arguments were set.
            restoreState(getArguments());
        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        dismissLoadingDialog();

        if (unbinder != null) {
            unbinder.unbind();
        }

        // Tells the target fragment, if it is a BaseFragment, that this page is going away,
        // passing the target request code.
        Fragment target = getTargetFragment();
        if (target != null && target instanceof BaseFragment) {
            ((BaseFragment) target).onPageChanged(getTargetRequestCode());
        }

        // The cached rootView may still sit in a parent ViewGroup, so it is detached here.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        super.onDestroy();

    }

    protected void onPageChanged(int page_code) {

    }

    protected void restoreState(@Nullable Bundle data) {

    }

    @Override
    public void onPause() {
        // Reports the fragment as hidden before clearing the resumed flag.
        onVisibilityChanged(false);

        resumed = false;
        super.onPause();
    }

    protected void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        // Reports the fragment as visible only when the user-visible hint is set.
        if (getUserVisibleHint()) {
            onVisibilityChanged(true);
        }
    }

    /**
     * Return the injection component of the host activity.
     */
    @Deprecated
    protected ActivityComponent getActivityComponent() {
        // Cached after the first successful lookup. Any exception is printed, for instance a
        // ClassCastException when the host is not a BaseActivity, and null is returned.
        try {
            if (activityComponent == null) {
                //先获取Activity配置
                activityComponent = ((BaseActivity) getActivity()).getActivityComponent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activityComponent;
    }

    protected FragmentComponent getFragmentComponent() {
        try {
            // Built at most once; on failure the exception is printed, null is returned and the
            // next call tries again.
            if (fragmentComponent == null) {
                fragmentComponent = NovelApp.getInstance().createFragmentComponent(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragmentComponent;
    }

    /** The same component as getFragmentComponent (the name some screens use). */
    protected FragmentComponent getComponent() {
        return getFragmentComponent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires even when the fragment is not resumed or its view is not yet created;
        // isInitialized and isFragmentResumed let overrides tell these cases apart.
        userVisible = isVisibleToUser;
        onVisibilityChanged(isVisibleToUser);
    }

    protected int getLayoutId() {
        return R.layout.mvp_layout_coordinator;
    }

    public int getTipsId() {
        return R.id.tips;
    }

    /**
     * The host must be a BaseActivity; this call makes the host inflate its stub if it has not
     * already.
     */
    protected View getActivityContentView() {
        return ((BaseActivity) getActivity()).getInflatedView();
    }

    public void dismissTips() {
        if (tipsView != null) {
            tipsView.dismiss();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Uses the host activity's inflated view when there is one. Only when that is null and
     * getTipsId is positive does it inflate its own stub, found in rootView, so it must run after
     * onCreateView.
     */
    protected void inflateStub() {
        inflatedView = getActivityContentView();
        if (inflatedView == null && getTipsId() > 0) {
            viewStub = rootView.findViewById(getTipsId());

            if (getLayoutId() > 0) {
                viewStub.setLayoutResource(getLayoutId());
                inflatedView = viewStub.inflate();
            }
        }
    }

    public void showErrorToast(int sMsg, int iDuration) {
        ToastUtils.showToast(sMsg);
    }

    public void showTips(int imgId, String message, int viewId) {
        if (tipsView == null) {
            tipsView = createTipsView();
            // The listener is attached once, when the tips view is created.
            tipsView.setTipsDismissListener(dialogListener);
        }

        tipsView.showTips(imgId, message, viewId);
    }

    public void onTipsDismissed(int viewId) {
    }

}
