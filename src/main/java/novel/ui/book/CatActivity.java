/*
 * Shows the books of one category with pull-to-refresh, a panel of sub-category tags packed into
 * rows, and two mutually exclusive sort checkboxes. The tag arrives as a serializable intent
 * extra: initView titles the app bar with it, and each onResume calls loadTag, which measures tag
 * labels, lays them out on a grid whose spans are pixels and fills the tag list. Sort, category
 * and refresh requests go to the presenter, whose results come back through showBooks or
 * appendBooks.
 */
package novel.ui.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.x.mvp.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.x.mvp.utils.DensityUtils;
import com.x.mvp.widget.transform.RoundedCornersTransform;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import novel.di.NovelActivityComponent;
import novel.utils.TextFormatUtils;

import service.entity.BookListsBean;
import service.entity.TagList;

public class CatActivity
		extends PullToRefreshRecyclerActivityView<CatPresenter>
{
	@BindView(R.id.appBar)
	AppBarLayout appbar;
	@BindView(R.id.filterIcon)
	View filterIcon;
	@BindView(R.id.catLayout)
	View catLayout;
	@BindView(R.id.catLst)
	RecyclerView catLst;
	@BindView(R.id.hotSort)
	CheckBox hotSort;
	@BindView(R.id.allCat)
	CheckBox allCat;
	@BindView(R.id.collectSort)
	CheckBox collectSort;
	BookAdapter bookAdapter;
	TagAdapter tagAdapter;
	@BindView(R.id.empty_view)
	View emptyView;
	/**
	 * Maps tag position to the pixel width, and so the span count, assigned by layoutTags for
	 * positions 0 to size-1.
	 */
	HashMap<Integer, Integer> itemWidths = new HashMap<>();
	/**
	 * Usable row width in pixels; 0 means not yet computed, see getMaxRowWidth.
	 */
	int maxRowWidth;
	View measureView;
	CheckBox measureCheckBox;
	AppBarFragment appBarFragment;

	@Override
	protected void injectDependencies()
	{
		((NovelActivityComponent)getActivityComponent()).inject(this);
	}

	@Override
	protected BaseRecyclerAdapter getAdapter()
	{
		if(bookAdapter == null)
		{
			bookAdapter = new BookAdapter(getRecyclerView());
			bookAdapter.setOnItemClickListener(new CatItemClickListener(this));
		}
		return bookAdapter;
	}

	public boolean hasBooks()
	{
		return getAdapter().getData() != null &&
				getAdapter().getData().size() > 0;
	}

	public void showContent()
	{
		getContentView().setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * 标签列表适配器
	 */
	class TagAdapter
			extends BaseRecyclerAdapter<TagList.Tag, QueryHolder>
	{
		public TagAdapter(RecyclerView rcv)
		{
			super(rcv);
		}

		public TagAdapter(RecyclerView rcv, List<TagList.Tag> data)
		{
			super(rcv, data);
		}

		@Override
		protected int getViewType(int position)
		{
			return 0;
		}

		@Override
		protected int getItemLayoutId(int viewType)
		{
			return R.layout.item_filter;
		}

		@Override
		protected QueryHolder createViewHolder(View itemView, int viewType)
		{
			return new QueryHolder(itemView);
		}

		@Override
		protected void bindViewHolder(QueryHolder holder, int position,
									  int viewType, boolean payload)
		{
			holder.bind(getData().get(position));
		}
	}

	protected BaseRecyclerAdapter getTagAdapter()
	{
		if(tagAdapter == null)
		{
			tagAdapter = new TagAdapter(catLst, new ArrayList<TagList.Tag>());
			tagAdapter.setOnItemClickListener(new CatTagClickListener(this));
		}
		return tagAdapter;
	}

	@Override
	protected RecyclerView.LayoutManager createLayoutManager()
	{
		return new LinearLayoutManager(this);
	}

	protected RecyclerView.LayoutManager getTagLayoutManager()
	{
		return createGridLayoutManager(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, which must already have set up ptrFrame, filterIcon and
		// appbar because setupListeners dereferences them.
		setupListeners();
	}

	int getMaxRowWidth()
	{
		// Computed once: screen width minus 50 dp and minus the measured 全部 label, e.g. 1080 px
		// less 150 px less a 120 px label caches 810.
		if(maxRowWidth == 0)
		{
			maxRowWidth = DensityUtils.getScreenWidth() -
					DensityUtils.dip2px(this, 50.0F) - measureTextWidth("全部");
		}
		return maxRowWidth;
	}

	class BookTagHolder
			extends BaseViewHolder<BookListsBean>
	{
		@BindView(R.id.icon)
		ImageView icon;
		@BindView(R.id.title)
		TextView title;
		@BindView(R.id.major)
		TextView major;
		@BindView(R.id.intro)
		TextView intro;
		@BindView(R.id.author)
		TextView author;
		@BindView(R.id.wordCount)
		TextView wordCount;
		@BindView(R.id.state)
		TextView state;

		public BookTagHolder(View itemView)
		{
			super(itemView);
		}

		@Override
		public void bind(BookListsBean item)
		{
			title.setText(item.title);
			author.setText(item.author);
			intro.setText(item.shortIntro);
			Glide.with(intro.getContext())
					.load(item.cover)
					.apply(new RequestOptions()
							   .centerCrop()
							   .transform(new RoundedCornersTransform(icon.getContext(),
								                             3)))
					.transition(DrawableTransitionOptions.withCrossFade())
					.into(icon);
			if(item.cat != null)
			{
				major.setText(item.cat.cat_name);
				major.setVisibility(View.VISIBLE);
			}
			else
			{
				major.setVisibility(View.GONE);
			}
			wordCount.setText(TextFormatUtils.wanCount(item.wordcount) + "万字");
			// isSerial must be non-null; only the exact string "1" shows the ongoing label,
			// anything else shows the completed one.
			state.setText(item.isSerial.equals("1") ? "连载中" : "已完结");
		}
	}

	class BookAdapter
			extends BaseRecyclerAdapter<BookListsBean, BookTagHolder>
	{
		public BookAdapter(RecyclerView rcv)
		{
			super(rcv);
		}

		@Override
		protected int getViewType(int position)
		{
			return 0;
		}

		@Override
		protected int getItemLayoutId(int viewType)
		{
			return R.layout.item_book_tag_lst;
		}

		@Override
		protected BookTagHolder createViewHolder(View itemView, int viewType)
		{
			return new BookTagHolder(itemView);
		}

		@Override
		protected void bindViewHolder(BookTagHolder holder, int position,
									  int viewType, boolean payload)
		{
			holder.bind(getData().get(position));
		}
	}

	class QueryHolder
			extends BaseViewHolder<TagList.Tag>
	{
		@BindView(R.id.item)
		CheckBox item;

		public QueryHolder(View itemView)
		{
			super(itemView);
		}

		@Override
		public void bind(TagList.Tag item)
		{
			this.item.setText(item.cat_name);
			// Checked state comes from the presenter rather than the view, so notifyDataSetChanged
			// on the tag adapter is how selection changes reach the screen.
			this.item.setChecked(presenter.isTagSelected(item));
		}
	}

	int getItemWidth(int position)
	{
		// Valid only for positions layoutTags has filled; a missing key returns null and unboxing
		// it throws NullPointerException.
		return itemWidths.get(position);
	}

	/**
	 * Greedy row packing; width is the space left in the current row. With a 600 px row, tags of
	 * 250 and 250 fit and leave 100. A 200 tag then wraps, the 250 before it stays 250 because
	 * 250+100 is not over 600, and the next row starts with the 200 tag, leaving 400.
	 */
	void layoutTags(List<TagList.Tag> data)
	{
		// This call also caches the field this.maxRowWidth that the branches below read.
		int maxRowWidth = getMaxRowWidth();
		int width = maxRowWidth;
		//计算最大显示宽度

		for(int i = 0; i < data.size(); ++i)
		{
			TagList.Tag tag = data.get(i);
			int tagWidth = measureTextWidth(tag.cat_name);
			if(tagWidth > width)
			{
				//换行
				//判断剩余文本长度是否应该使用剩余宽度
				if(i > 0)
				{
					// The previous tag is stretched to the full row only when its width plus the
					// unused remainder exceeds the row; otherwise it keeps its measured width.
					int leftWidth = itemWidths.get(i - 1);
					itemWidths.put(i - 1, (leftWidth + width) > this.maxRowWidth
								   ?
								   this.maxRowWidth
								   :
								   leftWidth);
					// The wrapping tag keeps its measured width even when that exceeds the row,
					// which drives the remainder below zero and forces the next tag to wrap as
					// well.
					itemWidths.put(i, tagWidth);
				}
				else
				{
					// A first tag that does not fit is clamped to the whole row: with a 600 row
					// and a 700 tag it gets 600, leaving 0.
					itemWidths.put(i, width);
				}
				// The remaining width restarts at a full row less the tag just placed on it.
				width = this.maxRowWidth - itemWidths.get(i);
			}
			else
			{
				// Fits: takes its own width and shrinks the remainder, e.g. 600 minus 250 leaves
				// 350.
				itemWidths.put(i, tagWidth);
				width -= tagWidth;
			}
		}
	}

	int measureTextWidth(String text)
	{
		//测量当前文本的长度
		if(measureView == null)
		{
			measureView
					= LayoutInflater.from(this).inflate(
					R.layout.item_filter,
					null);
			measureCheckBox = measureView.findViewById(R.id.item);
		}
		measureCheckBox.setText(text);
		// AT_MOST 3000 on both axes lets the row wrap its content, capping any label's reported
		// width at 3000 px.
		measureView.measure(View.MeasureSpec.makeMeasureSpec(3000,
		                                                View.MeasureSpec.AT_MOST),
		                    View.MeasureSpec.makeMeasureSpec(3000,
		                                                View.MeasureSpec.AT_MOST));
		return measureView.getMeasuredWidth();
	}

	void setupListeners()
	{
		ptrFrame.setDurationToCloseHeader(200);
		filterIcon.setOnClickListener(new CatAppBarExpandClickListener(this));
		appbar.addOnOffsetChangedListener(new CatAppBarOffsetListener(this));
	}

	@Override
	public void onPullRefresh(PtrFrameLayout ptrFrameLayout)
	{
		presenter.refresh();
	}

	@Override
	protected int getColumnCount()
	{
		return 1;
	}

	protected RecyclerView.LayoutManager createGridLayoutManager(
			final Context context)
	{
		// Span count equals the row width in pixels, so each span is one pixel and a tag's width
		// from itemWidths can serve directly as its span size.
		GridLayoutManager layoutManager = new GridLayoutManager(context,
		                                                        getMaxRowWidth());
		layoutManager.setSpanSizeLookup(new CatSpanSizeLookup(this));
		return layoutManager;
	}

	public void loadTag(TagList.Tag tag)
	{
		//加载标签
		catLst.setAdapter(getTagAdapter());
		catLst.setLayoutManager(getTagLayoutManager());
		showTags(tag.subclass);
		//重置列表内容
		getAdapter().notifyDataSetChanged();
	}

	void showTags(List<TagList.Tag> tags)
	{
		// Null or empty hides the whole tag panel; the tag adapter keeps whatever list it held.
		if(tags == null || tags.size() <= 0)
		{
			catLayout.setVisibility(View.GONE);
		}
		else
		{
			// Widths are computed before the adapter gets the list, so getItemWidth has an entry
			// for every position once rows are laid out.
			layoutTags(tags);
			getTagAdapter().setData(tags);
		}
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_cat_book_lst;
	}

	public static void startWithTag(Context context, TagList.Tag tag)
	{
		context.startActivity(new Intent(context,
		                                 CatActivity.class).putExtra("tag",
		                                                             tag));
	}

	@Override
	protected void initView()
	{
		super.initView();
		TagList.Tag tag = (TagList.Tag)getIntent().getSerializableExtra("tag");
		if(tag != null)
		{
			initAppBar(tag.cat_name);
		}
	}

	public void initAppBar(String title)
	{
		appBarFragment = new AppBarFragment()
				.setBackClickListener(new CatCloseClickListener(this))
				.setToolbarBackground(R.color.white)
				.setTitle(title)
				.setBackIcon(R.drawable.ic_back_black);
		appBarFragment.setArguments(
				AppBarFragment.newArguments(1, ""));
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.appbar_container, appBarFragment)
				.commit();
	}

	public static void startWithId(Context context, String id)
	{
		//根据标签id打开
		context.startActivity(new Intent(context,
		                                 CatActivity.class).putExtra(
				"id",
				id));
	}

	public void showBooks(List<BookListsBean> books)
	{
		getAdapter().setData(books);
		if(books == null || books.size() == 0)
		{
			showEmpty();
		}
		else
		{
			showContent();
		}
	}

	public void appendBooks(List<BookListsBean> books)
	{
		getAdapter().addData(books);
	}

	@OnClick({R.id.hotSort, R.id.allCat,
			  R.id.collectSort})
	public void onClick(View v)
	{
		int id = v.getId();
		if(id == R.id.allCat)
		{
			// Sets category 0 and reloads the presenter's selected tag; the tag list is refreshed
			// because each row's checked state is read from the presenter.
			this.presenter.setCategory(0);
			this.presenter.loadByTag(((CatPresenter)this.presenter).selectedTag);
			getTagAdapter().notifyDataSetChanged();
		}
		else if(id == R.id.hotSort)
		{
			// Hot and collect sort act as a radio pair, set by hand since they are checkboxes; hot
			// maps to sort type 1, collect to 2.
			hotSort.setChecked(true);
			collectSort.setChecked(false);
			this.presenter.setSortType(1);
		}
		else if(id == R.id.collectSort)
		{
			hotSort.setChecked(false);
			collectSort.setChecked(true);
			this.presenter.setSortType(2);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Reloads on every resume, including the first, so returning to the screen re-lays out and
		// re-shows the tags.
		TagList.Tag tag = (TagList.Tag)getIntent().getSerializableExtra("tag");
		if(tag != null)
		{
			loadTag(tag);
		}
	}

	public void showEmpty()
	{
		// The first call replaces the stub with the inflated empty_search layout and stores that
		// view in emptyView, so later calls find a plain view and skip inflation.
		if(emptyView instanceof ViewStub)
		{
			inflateEmptyView();
		}
		getContentView().setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	private void inflateEmptyView()
	{
		if(emptyView instanceof ViewStub)
		{
			((ViewStub)emptyView).setLayoutResource(R.layout.empty_search);
			// ViewStub.inflate removes the stub from its parent, so the field must now point at
			// the inflated view for the visibility changes to work.
			emptyView = ((ViewStub)emptyView).inflate();
		}
	}
}
