/*
 * Binds a home book-city entry to a card laid out by adapter position and fills in its title,
 * author and cover; a source string is stored at construction. Positions 1, 2, 5 and 6 get a
 * full-width card with a centred cover. Positions 3 and 7 get a wrap-content card with the cover
 * aligned right. Every other position gets a wrap-content card with the cover aligned left. Only
 * the two-argument bind changes any views.
 */
package novel.ui.recommend;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.x.mvp.R;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.widget.transformation.RoundedCornersTransformation;

import service.entity.HomeBookCity;

public class BookHolderHome extends BaseViewHolder<HomeBookCity.BookModules> {

  @BindView(2131427868)
  TextView title;
  @BindView(2131427548)
  ImageView icon;
  @BindView(2131427407)
  TextView author;
  @BindView(2131427768)
  RelativeLayout rl_bookcity;
  String source;

  public BookHolderHome(View itemView, String source) {
    super(itemView);
    this.source = source;
  }

  @Override
  public void bind(HomeBookCity.BookModules book) {
  }

  @Override
  public void bind(HomeBookCity.BookModules book, int position) {
    ViewGroup.LayoutParams params = rl_bookcity.getLayoutParams();
    RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();
    // Every branch clears the two alignment rules it does not use, by passing 0, because the
    // params object persists between binds. For example, position 7 after position 2 must remove
    // CENTER_HORIZONTAL, or the cover would keep both rules.
    if (position == 1 || position == 2 || position == 5 || position == 6) {
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
      iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
    } else if (position == 3 || position == 7) {
      params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
      iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
    } else {
      params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
      iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
    }
    // The edited params are set back on the views so the new width and rule set are laid out.
    icon.setLayoutParams(iconParams);
    rl_bookcity.setLayoutParams(params);
    icon.setVisibility(View.VISIBLE);
    // A null or empty name or author skips setText, leaving whatever text the view already showed.
    if (!TextUtils.isEmpty(book.book_name)) {
      title.setText(book.book_name);
    }
    if (!TextUtils.isEmpty(book.author)) {
      author.setText(book.author);
    }
    // The cover is fitted, decoded as RGB_565 and rounded with a corner value of 5; the default
    // book drawable is shown as the placeholder.
    RequestOptions options = new RequestOptions().fitCenter()
        .placeholder(R.drawable.book_default)
        .format(DecodeFormat.PREFER_RGB_565)
        .transform(new RoundedCornersTransformation(icon.getContext(), 5));
    // Glide cross-fades from the placeholder to the loaded cover inside the icon view.
    Glide.with(icon.getContext())
        .load(book.cover)
        .apply(options)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(icon);
  }
}
