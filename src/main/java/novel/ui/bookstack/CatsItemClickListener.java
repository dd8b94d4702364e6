/*
 * Item click listener for CatsFragment's list of CatsList.Cat entries. It holds the fragment it
 * was made for, and each click passes it the clicked view, the Cat item and its position.
 */
package novel.ui.bookstack;

import android.view.View;

import com.x.mvp.base.recycler.BaseRecyclerAdapter;

import service.entity.CatsList;

class CatsItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<CatsList.Cat> {
  final CatsFragment fragment;

  CatsItemClickListener(CatsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View itemView, CatsList.Cat data, int position) {

  }
}
