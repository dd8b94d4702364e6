/*
 * End-of-book screen. It shows the finished book's title in a transparent app bar and up to three
 * recommended books from its category, each slot with cover, title and author. The presenter fills
 * the screen through showBookDetail and showRecommendBooks, and gets the add and more-in-category
 * taps through charpterInfo. The book id travels in the "id" intent extra.
 */
package novel.ui.read;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.x.mvp.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;

import java.util.List;

import novel.di.NovelActivityComponent;

import service.entity.BookDetail;
import service.entity.HomeBookCity;

public class BookEndActivity extends ActivityView<BookEndPresenter> {
    @BindView(R.id.same_tag)
    View sameTag;
    @BindView(R.id.same_tag_more)
    TextView sameTagMore;
    /**
     * Intent extra key; start writes the same literal directly.
     */
    public static final String extraId = "id";
    @BindView(R.id.author_1)
    TextView author1;
    @BindView(R.id.author_2)
    TextView author2;
    @BindView(R.id.author_3)
    TextView author3;
    @BindView(R.id.title_1)
    TextView title1;
    @BindView(R.id.title_2)
    TextView title2;
    @BindView(R.id.title_3)
    TextView title3;
    @BindView(R.id.icon_1)
    ImageView icon1;
    @BindView(R.id.icon_2)
    ImageView icon2;
    @BindView(R.id.icon_3)
    ImageView icon3;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.t1)
    View bookItem1;
    @BindView(R.id.t2)
    View bookItem2;
    @BindView(R.id.t3)
    View bookItem3;
    AppBarFragment appBarFragment;

    @Override
    protected void getTimeSinceBackground() {
        ((NovelActivityComponent) getActivityComponent()).inject(this);
    }

    public static void start(final Context context, final String id) {
        context.startActivity(new Intent(context, BookEndActivity.class).putExtra("id", id));
    }

    /**
     * The generated binding attaches this to both views, and the view id decides which presenter
     * action runs.
     */
    @OnClick({R.id.add, R.id.same_tag_more})
    void charpterInfo(final View view) {
        final int id = view.getId();
        if (id == R.id.add) {
            presenter.onAddClick();
        } else if (id == R.id.same_tag_more) {
            presenter.onSameTagMoreClick();
        }
    }

    /**
     * Back goes to BookEndCloseListener. The title stays empty until showBookDetail sets it.
     */
    void initView() {
        appBarFragment = new AppBarFragment()
                .setBackClickListener(new BookEndCloseListener(this))
                .setToolbarBackground(R.color.transparent).setBackIcon(R.drawable.ic_back_black);

        appBarFragment.setArguments(AppBarFragment.newArguments(1, ""));
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.book_end;
    }

    /**
     * A null or empty list hides the whole recommendation block. Otherwise all three slots get
     * click listeners holding the full list, including slots that are hidden below.
     */
    public void showRecommendBooks(final List<HomeBookCity.BookModules> books) {
        if (books == null || books.size() == 0) {
            sameTag.setVisibility(View.GONE);
        } else {
            bookItem1.setOnClickListener(new FirstRecommendClickListener(this, books));
            bookItem2.setOnClickListener(new SecondRecommendClickListener(this, books));
            bookItem3.setOnClickListener(new ThirdRecommendClickListener(this, books));
            // Walks i from 0 to 2 and fills each slot from the matching entry. With 2 books,
            // bookItem1 and bookItem2 are filled, and at i = 2 bookItem3 turns invisible and the
            // loop stops. With 1 book, bookItem2 and bookItem3 turn invisible at i = 1. Books past
            // the third are ignored. INVISIBLE, unlike GONE, keeps the hidden slots' space.
            int count = books.size();
            for (int i = 0; i < 3; i++) {
                if (count < 3 && i == count) {
                    if (count == 1) {
                        bookItem2.setVisibility(View.INVISIBLE);
                        bookItem3.setVisibility(View.INVISIBLE);
                    }
                    if (count == 2) {
                        bookItem3.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                switch (i) {
                    case 0: {
                        // Covers load center-cropped with a cross-fade. Glide.with(this) ties each
                        // request to this activity's lifecycle.
                        Glide.with(this).load(books.get(i).cover)
                                .apply(new RequestOptions().centerCrop()).transition(DrawableTransitionOptions.withCrossFade()).into(icon1);
                        title1.setText(books.get(i).book_name);
                        author1.setText(books.get(i).author);
                        break;
                    }
                    case 1: {
                        Glide.with(this).load(books.get(i).cover)
                                .apply(new RequestOptions().centerCrop()).transition(DrawableTransitionOptions.withCrossFade()).into(icon2);
                        title2.setText(books.get(i).book_name);
                        author2.setText(books.get(i).author);
                        break;
                    }
                    case 2: {
                        Glide.with(this).load(books.get(i).cover)
                                .apply(new RequestOptions().centerCrop()).transition(DrawableTransitionOptions.withCrossFade()).into(icon3);
                        title3.setText(books.get(i).book_name);
                        author3.setText(books.get(i).author);
                        break;
                    }
                }
            }
        }
    }

    /**
     * bookDetail.cat must be non-null here; the label is its cat_name followed by 小说还有.
     */
    public void showBookDetail(BookDetail bookDetail) {
        appBarFragment.setTitle(bookDetail.title);
        sameTagMore.setText(bookDetail.cat.cat_name + "小说还有");
    }
}
