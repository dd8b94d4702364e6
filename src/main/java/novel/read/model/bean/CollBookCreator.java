/*
 * Parcelable factory that rebuilds a CollBookBean from a Parcel and allocates typed arrays of it.
 */
package novel.read.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CollBookCreator implements Parcelable.Creator<CollBookBean> {
    @Override
    public CollBookBean createFromParcel(Parcel source) {
        return new CollBookBean(source);
    }

    @Override
    public CollBookBean[] newArray(int size) {
        return new CollBookBean[size];
    }
}
