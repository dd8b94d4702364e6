/*
 * Builds a home recommendation page for one reader group. initView reads the group from the
 * fragment arguments, sets its labels and asks the presenter to load data. showCity takes a loaded
 * HomeBookCity, stores it, and fills four sections: a banner carousel, an editor's pick with a
 * book grid, a "favourite" grid, and a "looking" list. Each section is hidden or left alone when
 * its list is missing. Pull-to-refresh reloads the same group, and stopRefresh ends the spinner.
 * Clicks open a book detail, web or category screen and report the open to BookTracker with the
 * group and a section label.
 */
package novel.ui.recommend;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import banner.BannerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.x.mvp.R;
import com.x.mvp.base.contract.fragment.MvpFragment;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.widget.transform.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

import novel.ExtraKeys;
import novel.di.NovelFragmentComponent;
import novel.ui.book.BookDetialActivity;
import novel.ui.book.CatActivity;
import novel.ui.book.MoreClassifyActivity;
import novel.ui.bookstack.CatTabActivity;
import novel.utils.BookTracker;
import novel.utils.appbrowser.WebViewActionActivity;

import service.entity.HomeBookCity;
import service.entity.RecommendTypeList;

public class BookRecommendFragmentNew extends MvpFragment<BookRecommendPresenter> implements SwipeRefreshLayout.OnRefreshListener, RecommendBannerAdapter.OnBannerClickListener {
    @BindView(R.id.ptr_frame)
    SwipeRefreshLayout ptrFrame;
    //每次请求回来完整的数据
    private HomeBookCity bookCity;
    @BindView(R.id.scroll)
    NestedScrollView scrollView;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.recycler)
    BannerLayout recycler;
    @BindView(R.id.chief_more)
    TextView chief_more;
    @BindView(R.id.tv_recommend_name)
    TextView tv_recommend_name;
    @BindView(R.id.chief_icon)
    ImageView chief_icon;
    @BindView(R.id.chief_title)
    TextView chief_title;
    @BindView(R.id.chief_actor)
    TextView chief_actor;
    @BindView(R.id.chief_tag)
    TextView chief_tag;
    @BindView(R.id.chief_info)
    TextView chief_info;
    @BindView(R.id.booklst)
    RecyclerView booklst;
    @BindView(R.id.tv_favourite)
    TextView tv_favourite;
    @BindView(R.id.rv_favourite)
    RecyclerView rv_favourite;
    @BindView(R.id.recommend_recycler_view)
    RecyclerView recommend_recycler_view;
    @BindView(R.id.tv_looking)
    TextView tv_looking;
    @BindView(R.id.rv_looking)
    RecyclerView rv_looking;

    @BindView(R.id.tv_select_sex)
    TextView tv_select_sex;
    @BindView(R.id.ll_select_sex)
    LinearLayout ll_select_sex;
    @BindView(R.id.ll_editor_recommend)
    LinearLayout ll_editor_recommend;
    @BindView(R.id.ll_favourite)
    LinearLayout ll_favourite;
    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;
    FourTabAdpter fourTabAdapter ;

    BookModulesAdapter bookAdapter;
    HotClassAdapter hotClassAdapter;
    /**
     * The grid and list adapters are built on the first bind and then reused through setData, so
     * each RecyclerView gets its layout manager and adapter only once.
     */
    BookHomeAdapter favouriteAdapter;
    LookingAtAdapter lookingAdapter ;
    RecommendBannerAdapter bannerAdapter;
    RecommendTypeList recommendTypeList;

    /**
     * Both targets read item 0 of the "3" (recommend) list, which is the book bindChief shows in
     * the header.
     */
    @OnClick({R.id.llTopBook, R.id.chief_more})
    void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.llTopBook) {
            if (bookCity == null) {
                return;
            }
            BookDetialActivity.startActivity(BookRecommendFragmentNew.this.getContext(), getBooksByType("3").get(0).book_id);
            // Uses the same "recommend" label as the grid clicks, so header and grid opens are
            // reported together.
            BookTracker.reportOpen(view.getContext(), sex, "recommend", getBooksByType("3").get(0).book_id);
        } else if (vId == R.id.chief_more) {
            if (bookCity == null) {
                return;
            }
            // Opens the classify screen for the header book's category, passing its id as text,
            // its name and a fixed 1.
            MoreClassifyActivity.start(getContext(), String.valueOf(getBooksByType("3").get(0).cat_id), getBooksByType("3").get(0).cat_name, 1);
        }
    }

    //参数，让fragment知道是boy girl
    int sex=1;//boy;
    /**
     * Set to "girl" or "boy" in initView and used as the favourite adapter's tag prefix, giving
     * for example "girl_favourite".
     */
    String sexTag="";
    List<HomeBookCity.Banner> banners = new ArrayList<HomeBookCity.Banner>();
    List<HomeBookCity.BookModules> modules;
    /**
     * Holds the recommend list during bindChief and is then cut down to the grid items.
     */
    List<HomeBookCity.BookModules> bookList = new ArrayList<HomeBookCity.BookModules>();
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_recommend_new;
    }

    @Override
    protected void setupComponent() {
        NovelFragmentComponent fc = (NovelFragmentComponent) getFragmentComponent();
        fc.inject(BookRecommendFragmentNew.this);
    }

    public void stopRefresh() {
        ptrFrame.setRefreshing(false);
    }

    /**
     * bookCity is assigned first because bindBanner, bindChief and bindFavourite read the field
     * rather than the argument.
     */
    public void showCity(HomeBookCity bookCity) {
        this.bookCity = bookCity;
        bindBanner();
        bindChief();
        bindFavourite();
        showLooking(bookCity);
    }

    @Override
    public void onRefresh() {
        // Reloads with the group chosen in initView; the spinner stays on until stopRefresh is
        // called.
        presenter.loadRecommend(sex);
    }

    @Override
    protected void initView() {
        ptrFrame.setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        ptrFrame.setOnRefreshListener(this);

        // getArguments() must be non-null here; a missing SEX key falls back to 1.
        sex=getArguments().getInt(ExtraKeys.SEX,1);
        tv_select_sex.setText(sex==2?"女生":"男生");
        sexTag=sex==2?"girl":"boy";
        presenter.loadRecommend(sex);

    }

    /**
     * Maps "3" to bookCity.recommend and "7" to bookCity.love. It returns null for no data yet, a
     * null or empty list, or any other code, so callers must test for null.
     */
    private List<HomeBookCity.BookModules> getBooksByType(String recommendType) {
        if (bookCity != null) {
            switch (recommendType) {
                case "3":
                    if (bookCity.recommend != null && !bookCity.recommend.isEmpty())
                        return bookCity.recommend;
                    break;
                case "7":
                    if (bookCity.love != null && !bookCity.love.isEmpty())
                        return bookCity.love;
                    break;
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * 重要推荐就是 chief
     */
    private void bindChief() {
        List<HomeBookCity.BookModules> list=getBooksByType("3");
        if (list != null && !list.isEmpty()) {
            ll_editor_recommend.setVisibility(View.VISIBLE);
            bookList=list;
            // The first book fills the header; the rest go to the grid below it.
            HomeBookCity.BookModules books = bookList.get(0);
            if (books!=null&&!TextUtils.isEmpty(books.cover)) {
                Glide.with(chief_icon.getContext()).load(books.cover).
                        apply(new RequestOptions().fitCenter().
                                        placeholder(R.color.white).format(DecodeFormat.PREFER_RGB_565).
                                        transform(new RoundedCornersTransform(chief_icon.getContext(), 3))).
                        transition(DrawableTransitionOptions.withCrossFade()).
                        into(chief_icon);
            }
            tv_recommend_name.setText("今日主编推荐");
            if (books!=null&&!TextUtils.isEmpty(books.book_name)) {
                chief_title.setText(books.book_name);
            }
            if (books!=null&&!TextUtils.isEmpty(books.author)) {
                chief_actor.setText(books.author);
            }
            if (books!=null&&!TextUtils.isEmpty(books.cat_name)) {
                chief_tag.setText(books.cat_name);
            }
            if (books!=null&&!TextUtils.isEmpty(books.short_intro)) {
                chief_info.setText(books.short_intro);
            }
            //剩下的4个
            bookList = bookList.size() > 4 ? bookList.subList(1, 5) : bookList;

            if (bookAdapter == null) {
                // Uses four columns, matching the four books kept by the trim above.
                booklst.setLayoutManager(new RecommendGridLayoutManager(BookRecommendFragmentNew.this, getContext(), 4));
                bookAdapter = new BookModulesAdapter(booklst,bookList);
                bookAdapter.setClickListener(recommendClick);
                booklst.setAdapter(bookAdapter);
            } else
                bookAdapter.setData(bookList);

        } else {
            ll_editor_recommend.setVisibility(View.GONE);
        }
    }

    /**
     * 收藏
     */
    private void bindFavourite() {
        // Hides the whole favourite block when the "7" list is missing or empty.
        List<HomeBookCity.BookModules> list=getBooksByType("7");
        if (list != null && list.size() > 0) {
            ll_favourite.setVisibility(View.VISIBLE);
            tv_favourite.setText(sex==2?"女生最爱":"男生最爱");
            // Caps the grid at 8 books, two rows of four; a 12-item list shows items 0 to 7.
            list = list != null && list.size() > 8 ? list.subList(0, 8) : list;
            if (favouriteAdapter == null) {
                rv_favourite.setLayoutManager(new FavouriteGridLayoutManager(this, getContext(), 4));
                favouriteAdapter = new BookHomeAdapter(rv_favourite,list,sexTag+"_favourite");
                favouriteAdapter.setClickListener(loveClick);
                rv_favourite.setAdapter(favouriteAdapter);
            } else
                favouriteAdapter.setData(list);
        } else
            ll_favourite.setVisibility(View.GONE);
    }

    /**
     * banner
     */
    private void bindBanner() {
        // When bookCity is non-null its banner list must be non-null, because size() is called on
        // it directly. An empty list hides the banner area.
        List<HomeBookCity.Banner> bannerList =
                bookCity != null && bookCity.banner.size() > 0 ? bookCity.banner : null;
        if (bannerList == null) {
            rl_banner.setVisibility(View.GONE);
            return;
        } else
            rl_banner.setVisibility(View.VISIBLE);
        // Autoplay starts here; onVisibilityChanged pauses and resumes it as the fragment is
        // hidden and shown.
        recycler.setShowIndicator(true);
        recycler.setAutoPlaying(true);
        // A new adapter is built on every load instead of being reused like the grid adapters.
        RecommendBannerAdapter bannerAdapter = new RecommendBannerAdapter(getContext(), bannerList);
        bannerAdapter.setOnBannerClickListener(this);
        recycler.setAdapter(bannerAdapter);
    }

    /**
     * Grid clicks pass "0" as the source-name extra, while the top-book click uses plain
     * startActivity.
     */
    BaseRecyclerAdapter.OnItemClickListener<HomeBookCity.BookModules> recommendClick=(v,bean,pos)->{
        BookDetialActivity.startActivityWithExtras(getContext(), bean.book_id, ExtraKeys.SOURCE_NAME, "0");
        BookTracker.reportOpen(v.getContext(), sex, "recommend", bean.book_id);
    };

    BaseRecyclerAdapter.OnItemClickListener<HomeBookCity.BookModules> loveClick=(v,bean,pos)->{
        BookDetialActivity.startActivityWithExtras(getContext(), bean.book_id, ExtraKeys.SOURCE_NAME, "0");
        BookTracker.reportOpen(v.getContext(), sex, "love", bean.book_id);
    };
    /**
     * Declared with a raw type, so the item arrives as Object and must be cast to BookModules.
     */
    BaseRecyclerAdapter.OnItemClickListener lookClick=(v,bean,pos)->{
        Context context = getContext();
        HomeBookCity.BookModules modules=(HomeBookCity.BookModules)bean;
        BookDetialActivity.startActivityWithExtras(context, modules.book_id, ExtraKeys.SOURCE_NAME, "0");
        BookTracker.reportOpen(v.getContext(), sex, "look", modules.book_id);
    };

    /**
     * 大家正在看  looking_at
     */
    public void showLooking(HomeBookCity bookCity) {
        // Only null is tested, so an empty look list is still bound and shows an empty list with
        // its title set.
        if (bookCity != null && bookCity.look != null ) {
            tv_looking.setText("大家正在看");
            if(lookingAdapter==null) {
                rv_looking.setLayoutManager(new RecommendLinearLayoutManager(this,getContext()));
                lookingAdapter= new LookingAtAdapter(rv_looking,bookCity.look);
                rv_looking.setAdapter(lookingAdapter);
                lookingAdapter.setClickListener(lookClick);
            }else{
                // A reused adapter gets the new list through both setModules and setData.
                lookingAdapter.setModules(bookCity.look);
                lookingAdapter.setData(bookCity.look);
            }

        }else{
            // With no look list the adapter keeps its old data and is only redrawn.
            if(lookingAdapter!=null)
                lookingAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBannerClick(View view, int position, HomeBookCity.Banner banner) {
        // Hands on the banner's own name and banner_id, which openBanner uses as extras for book
        // banners.
        openBanner(banner, position, banner.name, banner.banner_id);
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // recycler is null after the view binding is cleared, so the check skips a visibility
        // change that arrives then.
        if (recycler != null) {
            recycler.setPlaying(isVisible);
        }
    }


    private void openBanner(HomeBookCity.Banner banner, int position, String name, String banner_id) {
        // The open is reported before the type switch, so banners of an unhandled type are still
        // tracked.
        BookTracker.reportOpen(getContext(), sex, "banner", banner.banner_id);

        // Type 1 opens banner.jump as a URL in the web view. Type 2 opens the book whose id is
        // jump. Type 3 opens the category named by jump, or the category tabs when jump is empty.
        // Any other type only reports the open.
        switch (banner.type) {
            case 1:
                Intent intent = new Intent();
                intent.putExtra("url", banner.jump);
                intent.setClass(getContext(), WebViewActionActivity.class);
                startActivity(intent);
                break;
            case 3://推荐这里点击进入分类页
                if (!TextUtils.isEmpty(banner.jump))
                    CatActivity.startWithId(getContext(), banner.jump);
                else
                    CatTabActivity.start(getContext());
                break;
            case 2:
                BookDetialActivity.startActivityWithExtras(this.getContext(), banner.jump,
                        name, banner_id);
                break;
            default:
                break;
        }
    }
}
