/*
 * Click handler that opens the book list screen for one recommendation type. It passes the type's
 * id and name, and starts the screen from the context of the holder's name view.
 */
package novel.ui.recommend;

import android.content.Context;
import android.view.View;

import novel.ui.book.BookLstActivity;

import service.entity.RecommendTypeList;

class RecommendClickListener implements View.OnClickListener {
  final RecommendTypeList.RecommendType type;
  final NormHolder holder;

  RecommendClickListener(NormHolder holder, RecommendTypeList.RecommendType type) {
    this.holder = holder;
    this.type = type;
  }

  @Override
  public void onClick(View v) {
    Context context = holder.name.getContext();
    BookLstActivity.startByBookIdAndQuery(context, type.typeId, type.typeName);
  }
}
