/*
 * Selecting a tag in CatActivity switches the presenter to type 1 with that tag, redraws the tag
 * list and unchecks the all-category option, in that order.
 */
package novel.ui.book;

import android.view.View;

import com.x.mvp.base.recycler.BaseRecyclerAdapter;

import service.entity.TagList;

class CatTagClickListener implements BaseRecyclerAdapter.OnItemClickListener<TagList.Tag>{
    final CatActivity activity;
    CatTagClickListener(CatActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(View itemView, TagList.Tag tag, int position) {
        activity.presenter.setType(1);
        activity.presenter.setTag(tag);
        activity.tagAdapter.notifyDataSetChanged();
        activity.allCat.setChecked(false);
    }
}
