package com.x.mvp.base.view.activity;

import android.os.Bundle;

import com.x.mvp.base.BaseActivity;
import com.x.mvp.base.contract.MvpView;
import com.x.mvp.base.presenter.BasePresenter;

import javax.inject.Inject;

/**
 * MVP中的View.
 */
public abstract class ActivityView<P extends BasePresenter> extends BaseActivity
        implements MvpView<P> {
    /**
     * Must be set before onCreate, which dereferences it unconditionally.
     */
    @Inject
    public P presenter;
    /**
     * True from onPause until the end of the next onResume; false before the first pause.
     */
    boolean paused = false;

    public boolean saveBackgroundTime() {
        return paused;
    }

    @Override
    public boolean isActive() {
        // Counts as active until finishing starts, including while paused or stopped.
        return !isFinishing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before attachView, so implementations cannot rely on the presenter holding this
        // view yet.
        getTimeSinceBackground();

        // attachView comes before presenter.onCreate so the presenter can reach the view during its
        // own create step.
        presenter.attachView(this);
        presenter.onCreate(savedInstanceState);
    }

    /**
     * Injects the presenter. The screens override it under one of three names (this one,
     * setupComponent or injectDependencies); each calls the next.
     */
    protected void getTimeSinceBackground() {
        setupComponent();
    }

    protected void setupComponent() {
        injectDependencies();
    }

    protected void injectDependencies() {
    }

    /**
     * Called when an activity is destroyed.
     * 通知{@link BasePresenter}销毁.
     *
     * @see BasePresenter
     */
    @Override
    public void onDestroy() {
        // The presenter is torn down before the activity's own destroy runs.
        presenter.onDestroy();

        super.onDestroy();
    }

    /**
     * Called when the system is about to start resuming a previous activity.
     * This is typically used to commit unsaved changes to persistent data, stop
     * animations and other things that may be consuming CPU, etc.
     * It should
     * do whatever it needs to quickly, as the next activity will not be resumed
     * until it returns.
     * <p>Derived classes should call through to the base class's
     * implementation.
     *
     * @see #onResume
     * @see #onSaveInstanceState
     * @see #onStop
     */
    @Override
    public void onPause() {
        // Set before presenter.onPause, so saveBackgroundTime already reports true during that
        // call.
        paused = true;

        presenter.onPause();

        super.onPause();
    }

    /**
     * This method is called between {@link #onStart} and
     * {@link #onPostCreate}. This method is called only when recreating
     * an activity after it was previously destroyed.  In most cases, this is
     * after the activity has been killed due to low memory (it has not called
     * {@link #onStop} or {@link #onDestroy()} before being killed).
     * <p/>
     * To restore state saved in {@link #onSaveInstanceState} it is
     * recommended that this method to be implemented.
     *
     * @param savedInstanceState
     *         The data most recently supplied in {@link #onSaveInstanceState}.
     *
     * @see #onCreate
     * @see #onPostCreate
     * @see #onResume
     * @see #onSaveInstanceState
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        presenter.restoreState(savedInstanceState);
    }

    /**
     * Called when the activity will start interacting with the user.
     */
    @Override
    public void onResume() {
        super.onResume();

        presenter.onResume();

        // Cleared only after presenter.onResume, so during that call saveBackgroundTime still
        // reports true after a pause.
        paused = false;
    }

    /**
     * Called before {@link #onPause}, to give the Activity a chance to save its
     * state.
     *
     * @param outState
     *         The Bundle in which to place your saved state.
     *
     * @see #onCreate
     * @see #onRestoreInstanceState
     * @see #onPause
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        presenter.saveState(outState);
    }

    /**
     * Called when the activity has become visible.
     * <p>{@link #onResume} will be called after {@link #onStart}.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 接收额外的事件.
     *
     * @param eventName
     *         事件名称
     * @param flag
     *         标记
     */
    public void onExtraEvent(String eventName, String flag) {

    }

    /**
     * Inject the presenter.
     */
    @Override
    public void setPresenter(P presenter) {
        // Replaces the presenter. It must be called before onCreate to take part in attachView.
        this.presenter = presenter;
    }
}
