/*
 * One holder class serves all four news row types. initHolder runs once with the inflated view and
 * looks up the views that type's layout holds; bindHolder later works out the same type again from
 * the item and fills text and images. News rows show title, source and a relative post time, and
 * pass the content container to the item's exposure call. Ad rows show the description as the
 * title, the ad title in the time slot, one image and a button label taken from the app state.
 * mView and mContext are set only in initHolder, so it must run before changeTheme or bindHolder;
 * night mode is fixed off, so day colours and full opacity are used.
 */
package com.news.sdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.news.sdk.BaseApplication;
import com.news.sdk.R;
import com.news.sdk.R.id;
import com.hp.news.sdk.bean.NewsItem;
import com.news.sdk.dialog.INightModeView;
import com.news.sdk.dialog.SettingUtil;
import com.news.sdk.utils.ImageLoaderConfig;
import com.hp.news.sdk.utils.Log;
import com.news.sdk.utils.TimeHelper;
import com.qq.e.ads.ContentAdType;
import com.qq.e.ads.contentad.ContentAdData;
import com.qq.e.ads.contentad.ContentData;
import com.qq.e.ads.nativ.NativeMediaADData;

import java.util.List;

public class NewsViewHolder extends BaseViewHolder implements INightModeView {
    private static final String TAG = "NewsOnePicViewHolder";
    private TextView mTitle;
    private TextView mSource;
    private TextView mPubtime;
    private TextView mAdDescription;
    private ImageView mOneImage;
    private ImageView mImg1;
    private ImageView mImg2;
    private ImageView mImg3;
    /**
     * The item being bound; the bind methods set it before bindData and the image setters read it.
     */
    private ContentAdData mBean;
    /**
     * Image opacity for night mode; day mode uses the fully opaque value below.
     */
    private final float ALPHA_TRANSLUCENCE_FLOAT = 0.5f;
    private final float ALPHA_OPACITY_FLOAT = 1f;


    public NewsViewHolder(View v) {
        super(v);
    }

    /**
     * 初始化无图
     */
    private void initNoPicView() {
        // Every layout must contain these three views, because each init method ends by looking
        // them up.
        mTitle = mView.findViewById(id.title);
        mSource = mView.findViewById(id.source);
        mPubtime = mView.findViewById(id.pubtime);
    }

    /**
     * 初始化一排一图
     */
    private void initOnePicView() {
        mOneImage = mView.findViewById(id.img1);
        initNoPicView();
    }

    /**
     * 初始化一排三图
     */
    private void initThreePicView() {
        mImg1 = mView.findViewById(id.img1);
        mImg2 = mView.findViewById(id.img2);
        mImg3 = mView.findViewById(id.img3);
        initNoPicView();
    }

    /**
     * 初始化一排二图
     */
    private void initTwoPicView() {
        mImg1 = mView.findViewById(id.img1);
        mImg2 = mView.findViewById(id.img2);
        initNoPicView();
    }

    /**
     * Ad rows reuse the one-image lookups and also reveal the ad title and description views, so
     * the layout inflated for the ad type must contain both or setVisibility throws.
     */
    private void initAd() {
        initOnePicView();
        TextView adTitle = mView.findViewById(id.ad_title);
        mAdDescription = mView.findViewById(id.ad_description);
        adTitle.setVisibility(View.VISIBLE);
        mAdDescription.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeTheme() {
        // Any exception, such as a null view or context when initHolder has not run, is printed
        // and the colours are left unchanged.
        try {
            if (isNightModOn()) {
                mTitle.setTextColor(mContext.getResources().getColor(R.color.news_item_title_color_night));
                mPubtime.setTextColor(mContext.getResources().getColor(R.color.news_item_title_color_night));
                mSource.setTextColor(mContext.getResources().getColor(R.color.news_item_title_color_night));
            } else {
                mTitle.setTextColor(mContext.getResources().getColor(R.color.news_item_title_color));
                mPubtime.setTextColor(mContext.getResources().getColor(R.color.news_item_time_color_normal));
                mSource.setTextColor(mContext.getResources().getColor(R.color.news_item_time_color_normal));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseViewHolder initHolder(Context context, View convertView, int viewType) {
        // These fields are set here rather than in the constructor, and every lookup below reads
        // mView.
        mContext = context;
        mView = convertView;
        // A type that matches no case looks up no views.
        switch (viewType) {
            case NewsViewManager.VIEW_TYPE_INFORMATION_1_BIG:
            case NewsViewManager.VIEW_TYPE_INFORMATION_1_SMALL:
                initOnePicView();
                break;
            case NewsViewManager.VIEW_TYPE_INFORMATION_3:
                initThreePicView();
                break;
            case NewsViewManager.VIEW_TYPE_AD_SDK:
                initAd();
                break;
        }
        return this;
    }

    private boolean isNightModOn() {
        return false;
    }

    @Override
    public void bindHolder(ContentAdData data) {
        // Font size is read from settings again on every bind, so a changed setting shows on the
        // next bind.
        initTextSize();
        // The value stays -1 when the item is neither AD nor INFORMATION, and the switch below
        // then binds nothing.
        int viewType = -1;
        ContentAdType type = data.getType();
        Log.v("bindHolder", "bindHolder nativeADDataRef AD" + type);
        if (type == ContentAdType.AD) {
            viewType = NewsViewManager.VIEW_TYPE_AD_SDK;
        } else if (type == ContentAdType.INFORMATION) {
            ContentData newsItem = (ContentData) data;
            // This choice must match NewsListAdapter.getItemViewType, since the holder's views
            // were looked up for the adapter's type.
            boolean bigPic = newsItem.isBigPic();
            int tCatenum = newsItem.getImages().size();
            if (bigPic) {
                viewType = NewsViewManager.VIEW_TYPE_INFORMATION_1_BIG;
            } else if (tCatenum == 3) {//3图
                viewType = NewsViewManager.VIEW_TYPE_INFORMATION_3;
            } else {
                viewType = NewsViewManager.VIEW_TYPE_INFORMATION_1_SMALL;
            }
        }
        switch (viewType) {
            case NewsViewManager.VIEW_TYPE_INFORMATION_1_BIG:
            case NewsViewManager.VIEW_TYPE_INFORMATION_1_SMALL:
                bindDataOnePicture(data);
                break;
            case NewsViewManager.VIEW_TYPE_INFORMATION_3:
                bindDataThreePicture(data);
                break;
            case NewsViewManager.VIEW_TYPE_AD_SDK:
                bindAdData(data);
                break;
        }
    }

    private void bindDataNoPicture(NewsItem bean) {

    }

    private void bindData() {
        // Called only for news types, so mBean is a ContentData here.
        ContentData newsItem = (ContentData) mBean;
        String title = newsItem.getTitle();
        long ctime = newsItem.getPostTime();
        String source = newsItem.getFrom();
        // Called on every bind, including rebinds of a recycled row.
        newsItem.onExpouse(mView.findViewById(id.contentContainer));
        // Same colour choice as changeTheme, repeated so that each bind resets the text colours.
        if (isNightModOn()) {
            mTitle.setTextColor(mContext.getResources().getColor(R.color.news_item_title_color_night));
            mPubtime.setTextColor(mContext.getResources().getColor(R.color.news_item_title_color_night));
            mSource.setTextColor(mContext.getResources().getColor(R.color.news_item_title_color_night));
        } else {
            mTitle.setTextColor(mContext.getResources().getColor(R.color.news_item_title_color));
            mPubtime.setTextColor(mContext.getResources().getColor(R.color.news_item_time_color_normal));
            mSource.setTextColor(mContext.getResources().getColor(R.color.news_item_time_color_normal));
        }
        mTitle.setText(title);
        mSource.setText(source);
        Log.v("bindData", "ptime" + newsItem.getElapseTime() + " getPostTime =" + newsItem.getPostTime());
        // A post time of zero or less hides the time but keeps its space, because INVISIBLE,
        // unlike GONE, still takes part in layout.
        if (ctime <= 0) {
            mPubtime.setVisibility(View.INVISIBLE);
        } else {
            mPubtime.setVisibility(View.VISIBLE);
            mPubtime.setText(TimeHelper.testPassedTime(mContext, ctime));
        }
    }

    private void bindDataTwoPicture(ContentAdData bean) {

    }

    private void bindDataOnePicture(ContentAdData bean) {
        // mBean must be set first because bindData and setOneImg read it.
        mBean = bean;
        bindData();
        setOneImg(mBean);
    }

    private void bindDataThreePicture(ContentAdData bean) {
        mBean = bean;
        bindData();
        setThreeImgs(mBean);
    }


    private void bindAdData(ContentAdData data) {
        mBean = data;
        NativeMediaADData mdata = (NativeMediaADData) mBean;
        mdata.onExposured(mView.findViewById(id.contentContainer));
        String imgUrl = mdata.getImgUrl();
        String desc = mdata.getDesc();
        String title = mdata.getTitle();
        // Ad rows put the description in the title view and the ad title in the time view.
        mTitle.setText(desc);
        mSource.setVisibility(View.GONE);
        mPubtime.setText(title);
        setAdOneImg(imgUrl);
        // mAdDescription is looked up only by initAd, so a holder built for a news type stops here
        // without a button label.
        if (mAdDescription == null) {
            return;
        }
        mAdDescription.setText(getADButtonText(mdata));
    }

    /**
     * Non-app ads and unlisted status codes get the details label, and a null ad gets an ellipsis.
     */
    private String getADButtonText(NativeMediaADData ad) {
        if (ad == null) {
            return "……";
        }
        if (!ad.isAPP()) {
            return "查看详情";
        }
        String buttonStr;
        switch (ad.getAPPStatus()) {
            case 0:
                buttonStr = "点击下载";
                break;
            case 1:
                buttonStr = "点击启动";
                break;
            case 2:
                buttonStr = "点击更新";
                break;
            case 4:
                int progress = ad.getProgress();
                // The percentage appears only for positive progress; for example, 42 gives the
                // downloading label followed by 42%, while 0 gives the label alone.
                buttonStr = "下载中" + (progress > 0 ? progress + "%" : "");
                break;
            case 8:
                buttonStr = "下载完成";
                break;
            case 16:
                buttonStr = "下载失败,点击重试";
                break;
            default:
                buttonStr = "查看详情";
                break;
        }
        return buttonStr;
    }

    private void setOneImg(ContentAdData mBean) {
        // Casting null is allowed, so a null bean gets past the cast and the test below then
        // leaves imageUrl null.
        ContentData newsItem = (ContentData) mBean;
        String imageUrl = null;
        if (mBean != null && newsItem.getImages() != null && newsItem.getImages().size() > 0) {
            imageUrl = newsItem.getImages().get(0);
        }
        // With no URL or no image view, nothing is loaded and the view keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(imageUrl) && mOneImage != null) {
            setImageViewAlpha(mOneImage);
            ImageLoaderConfig.getInstance().load(BaseApplication.getInstance(), imageUrl, mOneImage);
        }
    }

    private void initTextSize() {
        // Setting positions 0 to 3 map to 15 to 18 dp, and any other position keeps the default
        // 16; for example, position 2 gives 17.
        int rankTxtSize = 16;
        int positionRankTxtSize = SettingUtil.getFontSizePosition();
        switch (positionRankTxtSize) {
            case 0:
                rankTxtSize = 15;
                break;
            case 1:
                rankTxtSize = 16;
                break;
            case 2:
                rankTxtSize = 17;
                break;
            case 3:
                rankTxtSize = 18;
                break;
        }
        if (mTitle != null) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, rankTxtSize);
        }
    }

    private void setAdOneImg(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl) && mOneImage != null) {
            setImageViewAlpha(mOneImage);
            ImageLoaderConfig.getInstance().load(BaseApplication.getInstance(), imgUrl, mOneImage);
        }
    }

    private void setTwoImgs(NewsItem bean) {
        String imageUrl1 = null, imageUrl2 = null;
        if (bean != null && bean.getImgs() != null && bean.getImgs().size() > 0) {
            imageUrl1 = bean.getImgs().get(0);
        }
        if (bean != null && bean.getImgs() != null && bean.getImgs().size() > 1) {
            imageUrl2 = bean.getImgs().get(1);
        }
        if (!TextUtils.isEmpty(imageUrl1) && mImg1 != null) {
            setImageViewAlpha(mImg1);
            ImageLoaderConfig.getInstance().load(BaseApplication.getInstance(), imageUrl1, mImg1);
        }
        if (!TextUtils.isEmpty(imageUrl2) && mImg2 != null) {
            setImageViewAlpha(mImg2);
            ImageLoaderConfig.getInstance().load(BaseApplication.getInstance(), imageUrl2, mImg2);
        }
    }

    private void setThreeImgs(ContentAdData mBean) {
        String imageUrl1 = null, imageUrl2 = null, imageUrl3 = null;
        // The image list must be non-null, because size() is read before the checks below.
        List<String> images = ((ContentData) mBean).getImages();
        int imageSize = images.size();
        // A URL is taken only when its index exists; for example, two images fill the first two
        // views and leave the third untouched.
        if (mBean != null && images != null && imageSize > 0) {
            imageUrl1 = images.get(0);
        }
        if (mBean != null && images != null && imageSize > 1) {
            imageUrl2 = images.get(1);
        }
        if (mBean != null && images != null && imageSize > 2) {
            imageUrl3 = images.get(2);
        }
        if (!TextUtils.isEmpty(imageUrl1) && mImg1 != null) {
            setImageViewAlpha(mImg1);
            ImageLoaderConfig.getInstance().load(BaseApplication.getInstance(), imageUrl1, mImg1);
        }
        if (!TextUtils.isEmpty(imageUrl2) && mImg2 != null) {
            setImageViewAlpha(mImg2);
            ImageLoaderConfig.getInstance().load(BaseApplication.getInstance(), imageUrl2, mImg2);
        }
        if (!TextUtils.isEmpty(imageUrl3) && mImg3 != null) {
            setImageViewAlpha(mImg3);
            ImageLoaderConfig.getInstance().load(BaseApplication.getInstance(), imageUrl3, mImg3);
        }
    }

    /**
     * Alpha is set before each load, so a recycled view always gets the current mode's opacity.
     */
    private void setImageViewAlpha(ImageView imageView) {
        if (isNightModOn()) {
            imageView.setAlpha(ALPHA_TRANSLUCENCE_FLOAT);
        } else {
            imageView.setAlpha(ALPHA_OPACITY_FLOAT);
        }
    }

}
