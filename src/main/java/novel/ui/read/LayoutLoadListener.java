package novel.ui.read;

import android.view.View;

import novel.utils.ViewCallback;

/**
 * Takes the reader layout loaded for the title menu's sort item; the pages are laid out again.
 */
class LayoutLoadListener implements ViewCallback {
    final ReadActivityNew activity;

    LayoutLoadListener(ReadActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen(View view) {
        if (activity.pageController != null) {
            activity.pageController.reloadPage();
        }
    }

    @Override
    public void onClose(View view) {
    }

    @Override
    public void onRefresh(View view) {
    }

    @Override
    public void onDismiss(View view) {
    }

    @Override
    public void onCancel(View view) {
    }
}
