/*
 * Today's point summary of total, gain and no_gain, all ints that default to 0 when absent.
 */
package service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import service.entity.Base;

public class PointsToday extends Base {
    public int total;

    public int gain;

    @SerializedName("no_gain")
    @Expose
    public int noGain;
}
