/*
 * Grid span lookup that asks the hot-word fragment, through getItemWidth, how many spans the item
 * at each position takes up.
 */
package novel.ui.search;

class HotwordSpanSizeLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {
    final novel.ui.search.HotwordFragment fragment;

    HotwordSpanSizeLookup(novel.ui.search.HotwordFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public int getSpanSize(int position) {
        return fragment.getItemWidth(position);
    }
}
