/*
 * Builds a pull-to-refresh header for the BGA refresh layout: an arrow that rotates with the pull
 * state, a frame animation while refreshing, and a status text. The layout obtains the header
 * through getRefreshHeaderView, then calls the changeTo methods and onEndRefreshing as the pull
 * moves. Those methods use views bound in getRefreshHeaderView, so the header must be fetched
 * first. Callers set hasError before refreshing ends to choose between the success and failure
 * messages.
 */
package com.hp.news.sdk.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.hp.news.R;
import com.hp.news.sdk.utils.support.PlatformUtils;

public class NormalRefreshViewHolder extends BGARefreshViewHolder {
    private ImageView mHeaderArrowIv;
    private TextView mHeaderStatusTv;
    private ImageView mHeaderChrysanthemumIv;
    private AnimationDrawable mHeaderChrysanthemumAd;

    private RotateAnimation mUpAnim;
    private RotateAnimation mDownAnim;

    /**
     * 下拉刷新的文本信息
     */
    private String mPullDownRefreshText = "下拉刷新";
    /**
     * 刷新成功的文本信息
     */
    private String mPullDownRefreshedText = "刷新成功";

    /**
     * Shown by onEndRefreshing instead of the success text while hasError is true.
     */
    private String mPullDownRefreshedErrText = "网络异常刷新失败";
    /**
     * 松开立即刷新的文本信息
     */
    private String mReleaseRefreshText = "释放更新";
    /**
     * 正在加载的文本信息
     */
    private String mRefreshingText = "加载中...";

    /**
     * Keeps its value until set again; nothing here resets it after the message is shown.
     */
    private boolean hasError;


    /**
     * @param context              上下文
     * @param isLoadingMoreEnabled 当前是否支持加载更多
     */
    public NormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
        initAnimation();
        // Builds whose channel contains this marker use a different refreshing text; a null
        // channel keeps the default.
        if (PlatformUtils.getChannel() != null && PlatformUtils.getChannel().contains("heisha_news_tx")) {
            mRefreshingText = "资讯加载中";
        }

    }

    private void initAnimation() {
        // The up animation flips the arrow 180 degrees about its centre in 150 ms, and fillAfter
        // keeps it flipped. The down duration is set at each use: 150 ms on pull-down, and 0 at
        // the end so the reset is instant.
        mUpAnim = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mUpAnim.setDuration(150);
        mUpAnim.setFillAfter(true);

        mDownAnim = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mDownAnim.setFillAfter(true);
    }

    @Override
    public View getRefreshHeaderView() {
        if (mRefreshHeaderView == null) {
            mRefreshHeaderView = View.inflate(mContext, R.layout.view_refresh_header_normal, null);
            // Both checks treat -1 as unset. The drawable is applied second, so it replaces the
            // colour when both are set.
            if (mRefreshViewBackgroundColorRes != -1) {
                mRefreshHeaderView.setBackgroundResource(mRefreshViewBackgroundColorRes);
            }
            if (mRefreshViewBackgroundDrawableRes != -1) {
                mRefreshHeaderView.setBackgroundResource(mRefreshViewBackgroundDrawableRes);
            }
            mHeaderStatusTv = mRefreshHeaderView.findViewById(R.id.tv_normal_refresh_header_status);
            mHeaderArrowIv = mRefreshHeaderView.findViewById(R.id.iv_normal_refresh_header_arrow);
            mHeaderChrysanthemumIv = mRefreshHeaderView.findViewById(R.id.iv_normal_refresh_header_chrysanthemum);
            // The image's drawable must be an AnimationDrawable, because the state methods start
            // and stop it.
            mHeaderChrysanthemumAd = (AnimationDrawable) mHeaderChrysanthemumIv.getDrawable();
            mHeaderStatusTv.setText(mPullDownRefreshText);
        }
        return mRefreshHeaderView;
    }

    @Override
    public void handleScale(float scale, int moveYDistance) {
    }

    @Override
    public void changeToIdle() {
    }

    /**
     * Shows the arrow container again, since onEndRefreshing hides it, and rotates the arrow back
     * down over 150 ms.
     */
    @Override
    public void changeToPullDown() {
        ((View) mHeaderArrowIv.getParent()).setVisibility(View.VISIBLE);
        mHeaderStatusTv.setText(mPullDownRefreshText);
        mHeaderChrysanthemumIv.setVisibility(View.INVISIBLE);
        mHeaderChrysanthemumAd.stop();
        mHeaderArrowIv.setVisibility(View.VISIBLE);
        mDownAnim.setDuration(150);
        mHeaderArrowIv.startAnimation(mDownAnim);
    }

    /**
     * Flips the arrow up to signal that releasing will refresh.
     */
    @Override
    public void changeToReleaseRefresh() {
        ((View) mHeaderArrowIv.getParent()).setVisibility(View.VISIBLE);
        mHeaderStatusTv.setText(mReleaseRefreshText);
        mHeaderChrysanthemumIv.setVisibility(View.INVISIBLE);
        mHeaderChrysanthemumAd.stop();
        mHeaderArrowIv.setVisibility(View.VISIBLE);
        mHeaderArrowIv.startAnimation(mUpAnim);
    }

    /**
     * Replaces the arrow with the running frame animation; clearAnimation drops the rotation the
     * arrow had kept.
     */
    @Override
    public void changeToRefreshing() {
        ((View) mHeaderArrowIv.getParent()).setVisibility(View.VISIBLE);
        mHeaderStatusTv.setText(mRefreshingText);
        mHeaderArrowIv.clearAnimation();
        mHeaderArrowIv.setVisibility(View.INVISIBLE);
        mHeaderChrysanthemumIv.setVisibility(View.VISIBLE);
        mHeaderChrysanthemumAd.start();
    }

    /**
     * Shows the result text and resets the arrow with a zero-length down rotation, then hides the
     * arrow container. The status text stays visible.
     */
    @Override
    public void onEndRefreshing() {
        mHeaderStatusTv.setText(hasError ? mPullDownRefreshedErrText : mPullDownRefreshedText);
        mHeaderChrysanthemumIv.setVisibility(View.INVISIBLE);
        mHeaderChrysanthemumAd.stop();
        mHeaderArrowIv.setVisibility(View.VISIBLE);
        mDownAnim.setDuration(0);
        mHeaderArrowIv.startAnimation(mDownAnim);
        ((View) mHeaderArrowIv.getParent()).setVisibility(View.GONE);
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public void setPullDownRefreshText(String pullDownRefreshText) {
        mPullDownRefreshText = pullDownRefreshText;
    }

    public void setRefreshingText(String refreshingText) {
        mRefreshingText = refreshingText;
    }

    public void setReleaseRefreshText(String releaseRefreshText) {
        mReleaseRefreshText = releaseRefreshText;
    }

}
