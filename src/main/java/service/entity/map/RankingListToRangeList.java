/*
 * Combines the male and female rankings of a RankingList into one RangeList. Each Range keeps the
 * id and title, and its cover becomes a full address.
 */
package service.entity.map;

import java.util.ArrayList;

import service.entity.RangeList;

import zssqservice.bean.RankingList;

/**
 * Tags : 排行榜搜索数据映射
 */
public class RankingListToRangeList implements IMap<RankingList,RangeList> {
    @Override
    public RangeList map(RankingList rankingList) {

        RangeList target = new RangeList();
        target.ok = rankingList.ok;
        target.ranges = new ArrayList<>();

        // Male ranges come before female ones, and a null male or female list throws
        // NullPointerException.
        for (RankingList.MaleBean maleBean : rankingList.male) {

            RangeList.Range range = new RangeList.Range();
            range._id = maleBean._id;
            // A cover of "/r.png" becomes IMG_BASE_URL + "/r.png".
            range.cover =  IMG_BASE_URL + maleBean.cover;
            range.title = maleBean.title;

            target.ranges.add(range);
        }

        for (RankingList.MaleBean maleBean : rankingList.female) {
            RangeList.Range range = new RangeList.Range();
            range._id = maleBean._id;
            range.cover = IMG_BASE_URL + maleBean.cover;
            range.title = maleBean.title;

            target.ranges.add(range);
        }

        return target;
    }
}
