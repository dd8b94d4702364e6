/*
 * Grid span lookup that asks CatActivity how many spans each position occupies, delegating
 * entirely to getItemWidth(position).
 */
package novel.ui.book;

import androidx.recyclerview.widget.GridLayoutManager;

class CatSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final CatActivity activity;

    CatSpanSizeLookup(CatActivity activity){
        this.activity=activity;
    }

    @Override
    public int getSpanSize(int position) {
        return activity.getItemWidth(position);
    }
}
