/*
 * Row holder for one recommendation type. It shows the type name, fills a three-column grid of
 * that type's books that does not scroll, and opens the full book list when the more button is
 * tapped.
 */
package novel.ui.recommend;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.x.mvp.R;

import service.entity.RecommendTypeList;

public class NormHolder extends RecommendTypeHolder {
  BookModulesAdapter adapter;

  @BindView(R.id.goto_more)
  View gotoMore;

  @BindView(R.id.book_recommend_typeName)
  TextView name;

  @BindView(R.id.booklst)
  RecyclerView booklst;

  public NormHolder(View itemView, androidx.fragment.app.FragmentManager fragmentManager) {
    super(itemView, fragmentManager);
    // booklst is used right after super, so the bound views must already be set by this point.
    booklst.setLayoutManager(new NormGridLayoutManager(this, itemView.getContext(), 3));
    adapter = new BookModulesAdapter(booklst);
    booklst.setAdapter(adapter);
  }

  @Override
  public void bind(RecommendTypeList.RecommendType item) {
    super.bind(item);
    adapter.setData(item.books);
    name.setText(item.typeName);
    // A new listener on every bind ties the button to the current type when the holder is reused
    // for another row.
    gotoMore.setOnClickListener(new RecommendClickListener(this, item));
  }
}
