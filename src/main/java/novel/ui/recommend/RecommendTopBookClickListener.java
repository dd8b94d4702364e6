/*
 * Passes debounced clicks to BookRecommendFragmentNew.onClick, where the fragment chooses its
 * action from the view. The base class filters rapid repeats, and the binding field is kept but
 * not used.
 */
package novel.ui.recommend;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RecommendTopBookClickListener extends DebouncingOnClickListener {
    final BookRecommendFragmentNew_ViewBinding binding;
    final BookRecommendFragmentNew             fragment;

    RecommendTopBookClickListener(BookRecommendFragmentNew_ViewBinding binding,
                                     BookRecommendFragmentNew fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
