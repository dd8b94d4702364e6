/*
 * ButterKnife binding for the reading screen. The constructor looks up every required view in
 * source, casts each one into its ReadActivityNew field, and gives six of them debouncing click
 * listeners that forward to onMenuClick. Those six views are also kept here so unbind can detach
 * their listeners. unbind may run once: it nulls the activity's view fields and the stored views,
 * and a second call throws.
 */
package novel.ui.read;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.x.mvp.R;

import novel.read.widget.ProgressBarView;
import novel.read.widget.page.PageView;

public class ReadActivityNew_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind; clearing it is how a repeated unbind is detected.
   */
  private ReadActivityNew target;

  /**
   * Clickable views are stored here because back, listen and more have no activity field, and all
   * six need their listeners removed on unbind.
   */
  private View ivDownloadReadView;

  private View tvBookReadErrorView;

  private View tvOrderView;

  private View ivBackView;

  private View ivListenReadView;

  private View ivMoreReadtitleView;

  @UiThread
  public ReadActivityNew_ViewBinding(ReadActivityNew target) {
    // Binds against the window's decor view, so the layout must already be set on the activity or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadActivityNew_ViewBinding(final ReadActivityNew target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mDlSlide = Utils.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'mDlSlide'", DrawerLayout.class);
    target.mAblTopMenu = Utils.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mAblTopMenu'", AppBarLayout.class);
    target.mTvCommunity = Utils.findRequiredViewAsType(source, R.id.read_tv_community, "field 'mTvCommunity'", TextView.class);
    target.mTvBrief = Utils.findRequiredViewAsType(source, R.id.read_tv_brief, "field 'mTvBrief'", TextView.class);
    target.ll_read_title = Utils.findRequiredViewAsType(source, R.id.ll_read_title, "field 'll_read_title'", LinearLayout.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    // Clickable views are first found as a plain View, so one reference serves the cast field, the
    // stored copy and the listener.
    view = Utils.findRequiredView(source, R.id.iv_download_read, "field 'iv_download_read' and method 'onMenuClick'");
    target.iv_download_read = Utils.castView(view, R.id.iv_download_read, "field 'iv_download_read'", ImageView.class);
    ivDownloadReadView = view;
    // The listener holds both this binding and the activity and forwards each accepted click to
    // target.onMenuClick.
    view.setOnClickListener(new ReadIvDownloadClickListener(this, target));
    target.mPvPage = Utils.findRequiredViewAsType(source, R.id.read_pv_page, "field 'mPvPage'", PageView.class);
    target.mTvPageTip = Utils.findRequiredViewAsType(source, R.id.read_tv_page_tip, "field 'mTvPageTip'", TextView.class);
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
    target.mTvPreChapter = Utils.findRequiredViewAsType(source, R.id.read_tv_pre_chapter, "field 'mTvPreChapter'", TextView.class);
    target.mSbChapterProgress = Utils.findRequiredViewAsType(source, R.id.read_sb_chapter_progress, "field 'mSbChapterProgress'", SeekBar.class);
    target.mTvNextChapter = Utils.findRequiredViewAsType(source, R.id.read_tv_next_chapter, "field 'mTvNextChapter'", TextView.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.read_tv_category, "field 'mTvCategory'", TextView.class);
    target.mTvNightMode = Utils.findRequiredViewAsType(source, R.id.read_tv_night_mode, "field 'mTvNightMode'", TextView.class);
    target.mTvSetting = Utils.findRequiredViewAsType(source, R.id.read_tv_setting, "field 'mTvSetting'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBarView.class);
    // The error text view is both a field and a click target, so it is bound the same way as the
    // download icon.
    view = Utils.findRequiredView(source, R.id.tvBookReadError, "field 'tvBookReadError' and method 'onMenuClick'");
    target.tvBookReadError = Utils.castView(view, R.id.tvBookReadError, "field 'tvBookReadError'", TextView.class);
    tvBookReadErrorView = view;
    view.setOnClickListener(new ReadTvErrorClickListener(this, target));
    target.tv_chapter_number = Utils.findRequiredViewAsType(source, R.id.tv_chapter_number, "field 'tv_chapter_number'", TextView.class);
    target.mLvCategory = Utils.findRequiredViewAsType(source, R.id.read_iv_category, "field 'mLvCategory'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tv_order' and method 'onMenuClick'");
    target.tv_order = Utils.castView(view, R.id.tv_order, "field 'tv_order'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new ReadTvOrderClickListener(this, target));
    target.ll_read_slide = Utils.findRequiredViewAsType(source, R.id.ll_read_slide, "field 'll_read_slide'", LinearLayout.class);
    // Back, listen and more are bound only for clicks, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onMenuClick'");
    ivBackView = view;
    view.setOnClickListener(new ReadIvBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_listen_read, "method 'onMenuClick'");
    ivListenReadView = view;
    view.setOnClickListener(new ReadIvListenClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_more_readtitle, "method 'onMenuClick'");
    ivMoreReadtitleView = view;
    view.setOnClickListener(new ReadIvMoreClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared first, so a second call finds null and throws instead of
    // touching released views.
    ReadActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so the activity no longer refers to views after they
    // are unbound.
    target.mDlSlide = null;
    target.mAblTopMenu = null;
    target.mTvCommunity = null;
    target.mTvBrief = null;
    target.ll_read_title = null;
    target.tv_book_name = null;
    target.iv_download_read = null;
    target.mPvPage = null;
    target.mTvPageTip = null;
    target.mLlBottomMenu = null;
    target.mTvPreChapter = null;
    target.mSbChapterProgress = null;
    target.mTvNextChapter = null;
    target.mTvCategory = null;
    target.mTvNightMode = null;
    target.mTvSetting = null;
    target.progressbar = null;
    target.tvBookReadError = null;
    target.tv_chapter_number = null;
    target.mLvCategory = null;
    target.tv_order = null;
    target.ll_read_slide = null;

    // Each listener holds the activity, so detaching them stops the views from keeping the
    // activity reachable.
    ivDownloadReadView.setOnClickListener(null);
    ivDownloadReadView = null;
    tvBookReadErrorView.setOnClickListener(null);
    tvBookReadErrorView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivListenReadView.setOnClickListener(null);
    ivListenReadView = null;
    ivMoreReadtitleView.setOnClickListener(null);
    ivMoreReadtitleView = null;
  }
}
