/*
 * Opens CatActivity for the clicked tag from the owning fragment's context, so the fragment must
 * be attached when a row is clicked.
 */
package novel.ui.bookstack;

import android.view.View;

import com.x.mvp.base.recycler.BaseRecyclerAdapter;

import novel.ui.book.CatActivity;

import service.entity.TagList;

class TagsItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<TagList.Tag> {
    final TagsFragment fragment;

    TagsItemClickListener(TagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, TagList.Tag item, int position) {
        CatActivity.startWithTag(fragment.getContext(), item);
    }
}
