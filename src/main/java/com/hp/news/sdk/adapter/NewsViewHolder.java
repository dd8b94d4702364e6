/*
 * Binds one Article into a recycled feed row: initHolder looks up the row's child views according
 * to a view-type number, and bindHolder then fills them in. bindHolder sets the title size from
 * the font setting, writes the title, source, relative publish time and comment count, and then
 * chooses which ImageViews to load from the article's itemType and styleType. Every image goes
 * through ImageLoaderConfig with the application context, and is given a fixed alpha by
 * setImageViewAlpha. The view fields are null until initHolder has run, so it must be called
 * before any bindHolder call on the same holder.
 */
package com.hp.news.sdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hp.news.R;
import com.hp.news.sdk.NewsApplication;
import com.hp.news.sdk.bean.model.Article;
import com.hp.news.sdk.utils.ImageLoaderConfig;
import com.hp.news.sdk.utils.SettingUtil;
import com.news.sdk.utils.TimeHelper;
import com.news.sdk.dialog.INightModeView;

/**
 * A single holder class serves every row layout: fields that the chosen view type does not look up
 * stay null, and the bind code either null-checks them or reaches them only for styles that have
 * them.
 */
public class NewsViewHolder extends BaseViewHolder implements INightModeView {

    private static final String TAG = "NewsOnePicViewHolder";

    private TextView newsdk_news_pubtime;
    private TextView newsdk_news_source;
    private TextView newsdk_news_title;
    private View newsdk_news_video;
    private TextView newsdk_news_comment;

    private ImageView newsdk_news_image1;
    private ImageView newsdk_news_image2;
    private ImageView newsdk_news_image3;
    private ImageView newsdk_news_item_close;

    /**
     * Image alpha used when night mode is on (half transparent); ALPHA_OPACITY_FLOAT is the fully
     * opaque alternative.
     */
    private final float ALPHA_TRANSLUCENCE_FLOAT = 0.5f;

    private final float ALPHA_OPACITY_FLOAT = 1f;

    public NewsViewHolder(View mView) {
        super(mView);
    }

    @Override
    public void changeTheme() {

    }

    /**
     * Maps the font-size setting onto a title size in dp: positions 0 to 3 give 15 to 18, so
     * position 2 gives 17dp, and any other value keeps the default of 16.
     */
    private void initTextSize() {
        int textSize = 16;
        switch (SettingUtil.getFontSizePosition()) {
            case 0:
                textSize = 15;
                break;
            case 1:
                textSize = 16;
                break;
            case 2:
                textSize = 17;
                break;
            case 3:
                textSize = 18;
                break;
        }

        // Layouts for view types 3, 4 and 5 never look up a title view, so the field can be null
        // here.
        if (newsdk_news_title != null) {
            newsdk_news_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }
    }

    /**
     * Text is bound before images, so a failure inside the image branches cannot leave the text
     * showing the previous article on a recycled row.
     */
    @Override
    public void bindHolder(Article newsModel) {

        initTextSize();

        /** 绑定数据 */
        bindData(newsModel);

        int itemType = newsModel.itemType;
        int pageType = newsModel.styleType;
        // Only the first thumbnail is read up front. An empty list gives null, which makes
        // loadImage hide the view. The thumbnails list itself is dereferenced without a check, so
        // it must not be null.
        final String imgUrl = newsModel.thumbnails.size() > 0 ? newsModel.thumbnails.get(0).url : null;

        // itemType 8 accepts styleType 1, 3, 5, 88, 20 and 27, the same numbers that end the names
        // of the layouts NewsViewManager.createView inflates for positions 0 to 5. For any other
        // styleType no image call is made, and the views keep whatever the row showed last.
        if(itemType == 8)
        {
        	if (pageType == 1) {
            	loadImage(newsdk_news_image1, imgUrl);
            } else if (pageType == 3) {
            	loadImage(newsdk_news_image1, imgUrl);
            } else if (pageType == 5) {
            	loadImage(newsdk_news_image1, imgUrl);
                // Needs at least three thumbnails. With one or two, only image1 is loaded and
                // image2 and image3 are left untouched, not hidden. On views whose layout has no
                // second or third image these fields are null, and the loaders ignore a null view.
                if (newsModel.thumbnails.size() > 2) {
                    loadImage(newsdk_news_image2, newsModel.thumbnails.get(1).url);
                    loadImage(newsdk_news_image3, newsModel.thumbnails.get(2).url);
                }
            } else if (pageType == 88) {
            	loadImage(newsdk_news_image1, imgUrl);
            } else if (pageType == 20) {
            	loadImage(newsdk_news_image1, imgUrl);
            } else if (pageType == 27) {
            	loadImage(newsdk_news_image1, imgUrl);
            }
        }
        else if(itemType == 200)
        {
        	// itemType 200 goes through loadLocalAdImage instead of loadImage. Style 201 is its
        	// three-image form, with the same rule of at least three thumbnails.
        	if (pageType == 200) {
        		loadLocalAdImage(newsdk_news_image1, imgUrl);
            } else if (pageType == 201) {
            	loadLocalAdImage(newsdk_news_image1, imgUrl);
            	if (newsModel.thumbnails.size() > 2) {
            	    loadLocalAdImage(newsdk_news_image2, newsModel.thumbnails.get(1).url);
            	    loadLocalAdImage(newsdk_news_image3, newsModel.thumbnails.get(2).url);
            	}
            }
        }
        else
        {
	        // The rest of the item types use styleType 0 to 5. Style 4 loads nothing, and only
	        // style 5 fills all three images.
	        if (pageType == 0) {
	        	loadImage(newsdk_news_image1, imgUrl);
	        } else if (pageType == 1) {
	            loadImage(newsdk_news_image1, imgUrl);
	        } else if (pageType == 2) {
	        	loadImage(newsdk_news_image1, imgUrl);
	        } else if (pageType == 3) {
	        	loadImage(newsdk_news_image1, imgUrl);
	        } else if (pageType == 4) {
	            // 该样式不加载图片
	        } else if (pageType == 5) {
	        	loadImage(newsdk_news_image1, imgUrl);
	            if (newsModel.thumbnails.size() > 2) {
	            	loadImage(newsdk_news_image2, newsModel.thumbnails.get(1).url);
	            	loadImage(newsdk_news_image3, newsModel.thumbnails.get(2).url);
	            }
	        }
        }
    }

    /**
     * The comment, source and publish-time views are dereferenced without null checks. Every
     * view-type case in initHolder looks them up, but the layout must actually contain those ids.
     */
    private void bindData(Article newsModel) {

        String sTitle = newsModel.getTitle();
        long pubtime = newsModel.publishTime;
        String source = newsModel.sourceName;
        int score = newsModel.commentCnt;
        // A count of zero hides the comment label. Any other value, negative ones included, is
        // shown, so 12 displays as "12" followed by the R.string.comment text.
        if (score == 0) {
            newsdk_news_comment.setVisibility(View.GONE);
        } else {
            newsdk_news_comment.setVisibility(View.VISIBLE);
            newsdk_news_comment.setText(score + mContext.getResources().getString(R.string.comment));
        }

        //标题
        if (newsdk_news_title != null) {
            // All text colours are reset on every bind, so a recycled row never keeps a colour set
            // for an earlier article.
            newsdk_news_title.setTextColor(mContext.getResources().getColor(R.color.newsdk_news_item_title_color));
        }
        //发布时间
        newsdk_news_pubtime.setTextColor(mContext.getResources().getColor(R.color.newsdk_news_item_title_color_read));
        //来源
        newsdk_news_source.setTextColor(mContext.getResources().getColor(R.color.newsdk_news_item_title_color_read));
        //新闻评论数
        newsdk_news_comment.setTextColor(mContext.getResources().getColor(R.color.newsdk_news_item_title_color_read));

        // Any exception from setText or TimeHelper is printed and swallowed. Fields set before the
        // failure keep their new text, and those after it keep the text of the previous binding.
        // For example, a TimeHelper failure leaves the old publish time showing.
        try {
            //标题
            if (newsdk_news_title != null) {
                newsdk_news_title.setText(sTitle);
            }
            //来源
            newsdk_news_source.setText(source);
            //日期
            newsdk_news_pubtime.setText(TimeHelper.testPassedTime(mContext, pubtime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a non-empty URL and an existing view, the view is shown, given its alpha, and loaded
     * from the unmodified URL. With an empty or null URL, any pending load on the view is cleared
     * and the view is hidden, so a recycled row cannot show the previous article's picture.
     */
    private void loadImage(ImageView iv, String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl) && iv != null) {
            iv.setVisibility(View.VISIBLE);
            setImageViewAlpha(iv);
            String sizedUrl = imgUrl + "&width=" + iv.getWidth() + "&height=" + iv.getHeight();
            // Loading goes through the application context rather than the row's context.
            ImageLoaderConfig.getInstance().load(NewsApplication.getInstance().getApplicationContext(), imgUrl, iv);
        } else if (iv != null) {
        	ImageLoaderConfig.getInstance().clear(iv.getContext(), iv);
            iv.setVisibility(View.GONE);
        }

    }
    
    /**
     * Used only for itemType 200. It shows, hides and clears views under the same rules as
     * loadImage, and loads the URL as given.
     */
    private void loadLocalAdImage(ImageView iv, String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl) && iv != null) {
            iv.setVisibility(View.VISIBLE);
            setImageViewAlpha(iv);
            ImageLoaderConfig.getInstance().load(NewsApplication.getInstance().getApplicationContext(), imgUrl, iv);
        } else if (iv != null) {
        	ImageLoaderConfig.getInstance().clear(iv.getContext(), iv);
            iv.setVisibility(View.GONE);
        }
    }

    /**
     * Called on every load because rows are recycled. The alpha must be set each time, or a view
     * could keep the alpha from an earlier bind.
     */
    private void setImageViewAlpha(ImageView newsdk_news_image) {
        if (isNightModOn()) {
            newsdk_news_image.setAlpha(ALPHA_TRANSLUCENCE_FLOAT);
        } else {
            newsdk_news_image.setAlpha(ALPHA_OPACITY_FLOAT);
        }
    }

    /**
     * Always returns false, so every image gets ALPHA_OPACITY_FLOAT.
     */
    private boolean isNightModOn() {
        return false;
    }
	/**
	 * viewType is the same number NewsViewManager passes to createView, so each case must look up
	 * only ids present in that layout. Cases 0, 1, 6, 7, 8, 9, 12 and the default look up the
	 * title, one image and the video view. Cases 2, 11 and 13 look up the title and three images
	 * but no video view. Cases 3, 4 and 5 look up one image but no title. Case 10 looks up the
	 * title but no image.
	 */
	@Override
    public BaseViewHolder initHolder(Context context, View view, int viewType) {
        // mContext and mView are kept on the holder, and bindData later reads mContext to resolve
        // strings and colours.
        this.mContext = context;
        this.mView = view;

        switch (viewType) {
            case 0:
                newsdk_news_title = mView.findViewById(R.id.newsdk_news_title);
                newsdk_news_image1 = mView.findViewById(R.id.newsdk_news_image1);
                // The cast throws ClassCastException if the layout's view with this id is not a
                // TextView, and passes a missing view through as null.
                newsdk_news_video = (TextView) mView.findViewById(R.id.newsdk_news_video);
                newsdk_news_pubtime = mView.findViewById(R.id.newsdk_news_pubtime);
                newsdk_news_source = mView.findViewById(R.id.newsdk_news_source);
                newsdk_news_comment = mView.findViewById(R.id.newsdk_news_comment);
                newsdk_news_item_close = mView.findViewById(R.id.newsdk_news_item_close);
                break;

            case 1:
                newsdk_news_title = mView.findViewById(R.id.newsdk_news_title);
                newsdk_news_image1 = mView.findViewById(R.id.newsdk_news_image1);
                newsdk_news_video = (TextView) mView.findViewById(R.id.newsdk_news_video);
                newsdk_news_pubtime = mView.findViewById(R.id.newsdk_news_pubtime);
                newsdk_news_source = mView.findViewById(R.id.newsdk_news_source);
                newsdk_news_comment = mView.findViewById(R.id.newsdk_news_comment);
                newsdk_news_item_close = mView.findViewById(R.id.newsdk_news_item_close);
                break;

            case 2:
                /** 三图布局 */
                newsdk_news_title = mView.findViewById(R.id.newsdk_news_title);
                newsdk_news_image1 = mView.findViewById(R.id.newsdk_news_image1);
                newsdk_news_image2 = mView.findViewById(R.id.newsdk_news_image2);
                newsdk_news_image3 = mView.findViewById(R.id.newsdk_news_image3);
                newsdk_news_pubtime = mView.findViewById(R.id.newsdk_news_pubtime);
                newsdk_news_source = mView.findViewById(R.id.newsdk_news_source);
                newsdk_news_comment = mView.findViewById(R.id.newsdk_news_comment);
                newsdk_news_item_close = mView.findViewById(R.id.newsdk_news_item_close);
                break;

            case 3:
                newsdk_news_image1 = mView.findViewById(R.id.newsdk_news_image1);
                newsdk_news_pubtime = mView.findViewById(R.id.newsdk_news_pubtime);
                newsdk_news_source = mView.findViewById(R.id.newsdk_news_source);
                newsdk_news_comment = mView.findViewById(R.id.newsdk_news_comment);
                newsdk_news_item_close = mView.findViewById(R.id.newsdk_news_item_close);
                break;

            case 4:
                newsdk_news_image1 = mView.findViewById(R.id.newsdk_news_image1);
                newsdk_news_pubtime = mView.findViewById(R.id.newsdk_news_pubtime);
                newsdk_news_source = mView.findViewById(R.id.newsdk_news_source);
                newsdk_news_comment = mView.findViewById(R.id.newsdk_news_comment);
                newsdk_news_item_close = mView.findViewById(R.id.newsdk_news_item_close);
                break;

            case 5:
                newsdk_news_image1 = mView.findViewById(R.id.newsdk_news_image1);
                newsdk_news_pubtime = mView.findViewById(R.id.newsdk_news_pubtime);
                newsdk_news_source = mView.findViewById(R.id.newsdk_news_source);
                newsdk_news_comment = mView.findViewById(R.id.newsdk_news_comment);
                newsdk_news_item_close = mView.findViewById(R.id.newsdk_news_item_close);
                break;

            case 6:
                newsdk_news_title = mView.findViewById(R.id.newsdk_news_title);
                newsdk_news_image1 = mView.findViewById(R.id.newsdk_news_image1);
                newsdk_news_video = (TextView) mView.findViewById(R.id.newsdk_news_video);
                newsdk_news_pubtime = mView.findViewById(R.id.newsdk_news_pubtime);
                newsdk_news_source = mView.findViewById(R.id.newsdk_news_source);
                newsdk_news_comment = mView.findViewById(R.id.newsdk_news_comment);
                newsdk_news_item_close = mView.findViewById(R.id.newsdk_news_item_close);
                break;

            case 7:
                newsdk_news_title = mView.findViewById(R.id.newsdk_news_title);
                newsdk_news_image1 = mView.findViewById(R.id.newsdk_news_image1);
                newsdk_news_video = (TextView) mView.findViewById(R.id.newsdk_news_video);
                newsdk_news_pubtime = mView.findViewById(R.id.newsdk_news_pubtime);
                newsdk_news_source = mView.findViewById(R.id.newsdk_news_source);
                newsdk_news_comment = mView.findViewById(R.id.newsdk_news_comment);
                newsdk_news_item_close = mView.findViewById(R.id.newsdk_news_item_close);
                break;

            case 8:
                newsdk_news_title = mView.findViewById(R.id.newsdk_news_title);
                newsdk_news_image1 = mView.findViewById(R.id.newsdk_news_image1);
                newsdk_news_video = (TextView) mView.findViewById(R.id.newsdk_news_video);
                newsdk_news_pubtime = mView.findViewById(R.id.newsdk_news_pubtime);
                newsdk_news_source = mView.findViewById(R.id.newsdk_news_source);
                newsdk_news_comment = mView.findViewById(R.id.newsdk_news_comment);
                newsdk_news_item_close = mView.findViewById(R.id.newsdk_news_item_close);
                break;

            case 9:
                newsdk_news_title = mView.findViewById(R.id.newsdk_news_title);
                newsdk_news_image1 = mView.findViewById(R.id.newsdk_news_image1);
                newsdk_news_video = (TextView) mView.findViewById(R.id.newsdk_news_video);
                newsdk_news_pubtime = mView.findViewById(R.id.newsdk_news_pubtime);
                newsdk_news_source = mView.findViewById(R.id.newsdk_news_source);
                newsdk_news_comment = mView.findViewById(R.id.newsdk_news_comment);
                newsdk_news_item_close = mView.findViewById(R.id.newsdk_news_item_close);
                break;

            case 10:
                /**
                 * 标题布局
                 */
                newsdk_news_title = mView.findViewById(R.id.newsdk_news_title);
                newsdk_news_pubtime = mView.findViewById(R.id.newsdk_news_pubtime);
                newsdk_news_source = mView.findViewById(R.id.newsdk_news_source);
                newsdk_news_comment = mView.findViewById(R.id.newsdk_news_comment);
                newsdk_news_item_close = mView.findViewById(R.id.newsdk_news_item_close);
                break;

            case 11:
                /** 三图布局 */
                newsdk_news_title = mView.findViewById(R.id.newsdk_news_title);
                newsdk_news_image1 = mView.findViewById(R.id.newsdk_news_image1);
                newsdk_news_image2 = mView.findViewById(R.id.newsdk_news_image2);
                newsdk_news_image3 = mView.findViewById(R.id.newsdk_news_image3);
                newsdk_news_pubtime = mView.findViewById(R.id.newsdk_news_pubtime);
                newsdk_news_source = mView.findViewById(R.id.newsdk_news_source);
                newsdk_news_comment = mView.findViewById(R.id.newsdk_news_comment);
                newsdk_news_item_close = mView.findViewById(R.id.newsdk_news_item_close);
                break;

            case 12:
                newsdk_news_title = mView.findViewById(R.id.newsdk_news_title);
                newsdk_news_image1 = mView.findViewById(R.id.newsdk_news_image1);
                newsdk_news_video = (TextView) mView.findViewById(R.id.newsdk_news_video);
                newsdk_news_pubtime = mView.findViewById(R.id.newsdk_news_pubtime);
                newsdk_news_source = mView.findViewById(R.id.newsdk_news_source);
                newsdk_news_comment = mView.findViewById(R.id.newsdk_news_comment);
                newsdk_news_item_close = mView.findViewById(R.id.newsdk_news_item_close);
                break;

            case 13:
                /** 三图布局 */
                newsdk_news_title = mView.findViewById(R.id.newsdk_news_title);
                newsdk_news_image1 = mView.findViewById(R.id.newsdk_news_image1);
                newsdk_news_image2 = mView.findViewById(R.id.newsdk_news_image2);
                newsdk_news_image3 = mView.findViewById(R.id.newsdk_news_image3);
                newsdk_news_pubtime = mView.findViewById(R.id.newsdk_news_pubtime);
                newsdk_news_source = mView.findViewById(R.id.newsdk_news_source);
                newsdk_news_comment = mView.findViewById(R.id.newsdk_news_comment);
                newsdk_news_item_close = mView.findViewById(R.id.newsdk_news_item_close);
                break;

            default:
                newsdk_news_title = mView.findViewById(R.id.newsdk_news_title);
                newsdk_news_image1 = mView.findViewById(R.id.newsdk_news_image1);
                newsdk_news_video = (TextView) mView.findViewById(R.id.newsdk_news_video);
                newsdk_news_pubtime = mView.findViewById(R.id.newsdk_news_pubtime);
                newsdk_news_source = mView.findViewById(R.id.newsdk_news_source);
                newsdk_news_comment = mView.findViewById(R.id.newsdk_news_comment);
                newsdk_news_item_close = mView.findViewById(R.id.newsdk_news_item_close);
                break;
        }
        // Returning this lets the caller chain creation and initialisation. The same object is
        // also what NewsViewManager.createHolder hands back.
        return this;
    }
}
