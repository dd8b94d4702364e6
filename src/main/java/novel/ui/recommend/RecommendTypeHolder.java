/*
 * Base holder for recommendation-type rows that keeps the FragmentManager given at construction
 * for subclasses. Its bind does nothing, so subclasses such as NormHolder can call super.bind
 * without side effects.
 */
package novel.ui.recommend;

import android.view.View;

import com.x.mvp.base.recycler.BaseViewHolder;

import service.entity.RecommendTypeList;

public class RecommendTypeHolder extends BaseViewHolder<RecommendTypeList.RecommendType> {

  protected androidx.fragment.app.FragmentManager fragmentManager;

  public RecommendTypeHolder(View itemView, androidx.fragment.app.FragmentManager fragmentManager) {
    super(itemView);
    this.fragmentManager = fragmentManager;
  }

  @Override
  public void bind(RecommendTypeList.RecommendType item) {

  }
}
