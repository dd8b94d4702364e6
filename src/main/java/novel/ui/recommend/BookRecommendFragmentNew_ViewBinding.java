/*
 * Connects BookRecommendFragmentNew's annotated fields to its inflated layout. The constructor
 * looks up each view by id in source, casts it, and assigns it to the matching fragment field. It
 * also sets click listeners on chief_more and llTopBook and keeps both views so unbind can detach
 * them. unbind nulls every field and listener once; a second call throws because target is already
 * cleared.
 */
package novel.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import banner.BannerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class BookRecommendFragmentNew_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private BookRecommendFragmentNew target;

  /**
   * Kept only so unbind can detach its click listener; llTopBook has no field in the fragment.
   */
  private View topBookView;

  private View chiefMoreView;

  @UiThread
  public BookRecommendFragmentNew_ViewBinding(final BookRecommendFragmentNew target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has another
    // type, and puts the quoted description in the error.
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", NestedScrollView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", BannerLayout.class);
    View view;
    // chief_more is looked up once as a plain View and then cast, so the same view serves as both
    // the field and the click source; the description names both uses.
    view = Utils.findRequiredView(source, R.id.chief_more, "field 'chief_more' and method 'onClick'");
    target.chief_more = Utils.castView(view, R.id.chief_more, "field 'chief_more'", TextView.class);
    chiefMoreView = view;
    // The listener receives this binding and the fragment.
    view.setOnClickListener(new RecommendFragmentClickListener(this, target));
    target.tv_recommend_name = Utils.findRequiredViewAsType(source, R.id.tv_recommend_name, "field 'tv_recommend_name'", TextView.class);
    target.chief_icon = Utils.findRequiredViewAsType(source, R.id.chief_icon, "field 'chief_icon'", ImageView.class);
    target.chief_title = Utils.findRequiredViewAsType(source, R.id.chief_title, "field 'chief_title'", TextView.class);
    target.chief_actor = Utils.findRequiredViewAsType(source, R.id.chief_actor, "field 'chief_actor'", TextView.class);
    target.chief_tag = Utils.findRequiredViewAsType(source, R.id.chief_tag, "field 'chief_tag'", TextView.class);
    target.chief_info = Utils.findRequiredViewAsType(source, R.id.chief_info, "field 'chief_info'", TextView.class);
    target.booklst = Utils.findRequiredViewAsType(source, R.id.booklst, "field 'booklst'", RecyclerView.class);
    target.tv_favourite = Utils.findRequiredViewAsType(source, R.id.tv_favourite, "field 'tv_favourite'", TextView.class);
    target.rv_favourite = Utils.findRequiredViewAsType(source, R.id.rv_favourite, "field 'rv_favourite'", RecyclerView.class);
    target.recommend_recycler_view = Utils.findRequiredViewAsType(source, R.id.recommend_recycler_view, "field 'recommend_recycler_view'", RecyclerView.class);
    target.tv_looking = Utils.findRequiredViewAsType(source, R.id.tv_looking, "field 'tv_looking'", TextView.class);
    target.rv_looking = Utils.findRequiredViewAsType(source, R.id.rv_looking, "field 'rv_looking'", RecyclerView.class);
    target.tv_select_sex = Utils.findRequiredViewAsType(source, R.id.tv_select_sex, "field 'tv_select_sex'", TextView.class);
    target.ll_select_sex = Utils.findRequiredViewAsType(source, R.id.ll_select_sex, "field 'll_select_sex'", LinearLayout.class);
    target.ll_editor_recommend = Utils.findRequiredViewAsType(source, R.id.ll_editor_recommend, "field 'll_editor_recommend'", LinearLayout.class);
    target.ll_favourite = Utils.findRequiredViewAsType(source, R.id.ll_favourite, "field 'll_favourite'", LinearLayout.class);
    target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
    // llTopBook is bound only for its click; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.llTopBook, "method 'onClick'");
    topBookView = view;
    view.setOnClickListener(new RecommendTopBookClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRecommendFragmentNew target = this.target;
    // Guards against unbinding twice, which would otherwise reach the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrame = null;
    target.scrollView = null;
    target.emptyView = null;
    target.recycler = null;
    target.chief_more = null;
    target.tv_recommend_name = null;
    target.chief_icon = null;
    target.chief_title = null;
    target.chief_actor = null;
    target.chief_tag = null;
    target.chief_info = null;
    target.booklst = null;
    target.tv_favourite = null;
    target.rv_favourite = null;
    target.recommend_recycler_view = null;
    target.tv_looking = null;
    target.rv_looking = null;
    target.tv_select_sex = null;
    target.ll_select_sex = null;
    target.ll_editor_recommend = null;
    target.ll_favourite = null;
    target.rl_banner = null;

    // Detaching the listeners drops their references to this binding and the fragment before the
    // views are released.
    chiefMoreView.setOnClickListener(null);
    chiefMoreView = null;
    topBookView.setOnClickListener(null);
    topBookView = null;
  }
}
