package com.xp.browser.model.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a BookMarkBean from a parcel by reading id, title, url and parentId in exactly the
 * order writeToParcel writes them.
 */
final class BookMarkBeanCreator implements Parcelable.Creator<BookMarkBean>{

	@Override
	public BookMarkBean createFromParcel(Parcel source) {
		BookMarkBean bmb = new BookMarkBean();
		bmb.setId(source.readInt());
		bmb.setTitle(source.readString());
		bmb.setUrl(source.readString());
		bmb.setParentId(source.readInt());
		return bmb;
	}

	@Override
	public BookMarkBean[] newArray(int size) {
		return new BookMarkBean[size];
	}

}
