package com.x.mvp.widget;

import android.view.View;

import com.x.mvp.utils.AppUtils;

/**
 * Update button of the version dialog when no listener was set: opens the new version's download
 * address and closes the dialog.
 */
class UpdateClickListener implements View.OnClickListener {
    final FindVersionDialogFragment fragment;

    UpdateClickListener(FindVersionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String url = fragment.getArguments().getString(FindVersionDialogFragment.downloadUrlKey);
        if (url != null && !url.isEmpty()) {
            AppUtils.openBrowser(v.getContext(), url);
        }
        fragment.dismiss();
    }
}
