/*
 * Debounced click handler that calls the fragment's hot method; because it extends ButterKnife's
 * DebouncingOnClickListener, rapid repeat taps are filtered out before doClick runs.
 */
package novel.ui.search;

class HotwordRefreshClickListener extends butterknife.internal.DebouncingOnClickListener {
    final novel.ui.search.HotwordFragment_ViewBinding binding;
    final novel.ui.search.HotwordFragment fragment;

    HotwordRefreshClickListener(novel.ui.search.HotwordFragment_ViewBinding binding, novel.ui.search.HotwordFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(android.view.View v) {
        fragment.hot();
    }
}
