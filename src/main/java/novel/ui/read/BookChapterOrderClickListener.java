/*
 * Toggles the chapter catalogue between its two orders when the order button is clicked. It flips
 * the activity's reversed flag, swaps the tv_order label and icon, reverses the chapters list in
 * place and gives the list back to the adapter. The flag and the list order stay matched only
 * because both change on the same click.
 */
package novel.ui.read;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.x.mvp.R;

import java.util.Collections;
import java.util.List;

import service.entity.ChapterList;

class BookChapterOrderClickListener implements View.OnClickListener {
    final BookChapterActivity activity;
    BookChapterOrderClickListener(BookChapterActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        List<ChapterList.BookChapter> chapters = activity.chapters;
        // With no chapters nothing changes, so the label and flag cannot drift away from an empty
        // list.
        if (chapters == null || chapters.size() == 0) {
            return;
        }
        if (activity.reversed) {
            activity.tv_order.setText("正序");
            Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_catalog_order);
            // setCompoundDrawables needs explicit bounds; the minimum width and height keep the
            // icon at its natural size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            activity.tv_order.setCompoundDrawables(drawable, null, null, null);
        } else {
            activity.tv_order.setText("倒序");
            Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_catalog_order_reverse);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            activity.tv_order.setCompoundDrawables(drawable, null, null, null);
        }
        activity.reversed = !activity.reversed;
        Collections.reverse(activity.chapters);
        activity.adapter.setData(activity.chapters);
    }
}
