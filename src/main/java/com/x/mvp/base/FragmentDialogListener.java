/*
 * Forwards each tips dismissal, with its view id, to the BaseFragment it was created for.
 */
package com.x.mvp.base;

import com.x.mvp.widget.TipsView;

class FragmentDialogListener implements TipsView.TipsDismissListener {

    final BaseFragment fragment;

    FragmentDialogListener(BaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onTipsDismissed(int viewId) {
        fragment.onTipsDismissed(viewId);
    }
}
