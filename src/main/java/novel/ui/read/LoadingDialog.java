/*
 * Centered loading dialog built from the loading_book layout, with the Custom_Progress style and a
 * light 0.2 dim. An outside tap never cancels it. The two factories differ only in which views are
 * shown: create keeps the layout as inflated, while createGifLoading shows the gif view and hides
 * the spinner and the novel icon. Each focus change restarts a rotation on the spinner view.
 */
package novel.ui.read;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.x.mvp.R;

public class LoadingDialog extends Dialog {

    /**
     * Private, so instances come only from the two factories, which apply the shared window setup.
     */
    private LoadingDialog(final Context context, final int theme) {
        super(context, theme);
    }

    public static LoadingDialog create(final Context context, final boolean cancelable,
                                       final DialogInterface.OnCancelListener cancelListener) {
        final LoadingDialog loadingDialog = new LoadingDialog(context, R.style.Custom_Progress);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setTitle("");
        loadingDialog.setContentView(R.layout.loading_book);
        // cancelable decides whether the back key can cancel the dialog; the listener runs on
        // cancel.
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setOnCancelListener(cancelListener);
        // Gravity is written straight into the live attributes. Then dimAmount is set and
        // setAttributes reapplies them, so the window picks up both changes.
        loadingDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        final WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        loadingDialog.getWindow().setAttributes(lp);
        return loadingDialog;
    }

    public static LoadingDialog createGifLoading(final Context context, final boolean cancelable,
                                                 final DialogInterface.OnCancelListener cancelListener) {
        final LoadingDialog loadingDialog = new LoadingDialog(context, R.style.Custom_Progress);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setTitle("");
        loadingDialog.setContentView(R.layout.loading_book);
        // These lookups rely on setContentView above; before it they would find nothing.
        loadingDialog.findViewById(R.id.gifimageview).setVisibility(View.VISIBLE);
        loadingDialog.findViewById(R.id.loading).setVisibility(View.GONE);
        loadingDialog.findViewById(R.id.iv_novel).setVisibility(View.GONE);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setOnCancelListener(cancelListener);
        loadingDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        final WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        loadingDialog.getWindow().setAttributes(lp);
        return loadingDialog;
    }


    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        final ImageView imageView = findViewById(R.id.loading);
        // Spins counter-clockwise about its center, from 360 to 0 degrees in 2000 ms, then repeats
        // 100 more times: 101 turns, about 202 seconds. It restarts from 360 on every focus
        // change, whether focus is gained or lost.
        final RotateAnimation anim = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setRepeatCount(100);
        anim.setDuration(2000);
        imageView.startAnimation(anim);
    }
}
