/*
 * Fragment base that calls loadData when the fragment is both resumed and marked visible to the
 * user, unless shouldLazyLoad returns false.
 */
package com.xp.browser.barlibrary;

import androidx.fragment.app.Fragment;

@Deprecated
public abstract class LazyLoadFragment extends Fragment {

    @Deprecated
    protected abstract void loadData();

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && shouldLazyLoad()) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Calling onResume here makes a fragment that becomes visible while already resumed load
        // its data as well.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Deprecated
    protected boolean shouldLazyLoad() {
        return true;
    }

}
