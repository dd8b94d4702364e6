/*
 * Grid item that shows an app icon with a delete badge over it. Every constructor inflates the
 * item layout into this RelativeLayout and looks up the icon and delete image views. After that,
 * the setters control the badge's visibility, click listener and tag, and set the icon from a URL,
 * a bitmap or an alpha value.
 */
package com.xp.browser.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xp.browser.R;
import com.xp.browser.utils.ImageLoader;

/**
 * 在线应用的图标，带删除按钮.
 */
public class OnlineAppIconWithDeleteBtn extends RelativeLayout {

	private View rootView;
	private ImageView deleteButton;
	private ImageView iconView;

	public OnlineAppIconWithDeleteBtn(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * 显示删除按钮
	 */
	public void showDeleteBtn() {
		deleteButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏删除按钮
	 */
	public void hideDeleteBtn() {
		// GONE rather than INVISIBLE, so the hidden badge takes no space in the layout.
		deleteButton.setVisibility(View.GONE);
	}

	/**
	 * 设置删除图标的监听器
	 * 
	 * @param listener
	 *            监听器对象
	 */
	public void setDeleteBtnListener(OnClickListener listener) {
		deleteButton.setOnClickListener(listener);
	}

	/**
	 * The view handed to the delete listener's onClick is this badge, so the listener can read
	 * this tag from it.
	 */
	public void setDelteIconTag(Object object){
		deleteButton.setTag(object);
	}
	/**
	 * 设置应用图标
	 * 
	 * @param imgUrl
	 */
	public void setIconByUrl(String imgUrl) {
		ImageLoader.getInstance().loadImage(imgUrl, iconView);
	}

	public void setIconImageBitmap(Bitmap icon) {
		iconView.setImageBitmap(icon);
	}



	private void initViews(Context context) {
		// Passing this as the root attaches the inflated layout to this view, so rootView is this
		// view itself and both children are found inside it.
		rootView = LayoutInflater.from(context).inflate(R.layout.online_app_page_grid_item_icon, this);
		iconView = rootView.findViewById(R.id.online_app_gridview_item_icon);
		deleteButton = rootView.findViewById(R.id.online_app_gridview_item_delete);
	}

	public OnlineAppIconWithDeleteBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public OnlineAppIconWithDeleteBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

    public void setImageAlaph(int alaph) {
        iconView.setAlpha(alaph);
    }
}
