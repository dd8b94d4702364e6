/*
 * Shows an update prompt whose version, size and release notes come from its arguments Bundle
 * under the public key constants. onCreate reads the force-update type; a value of 1 makes the
 * dialog non-cancelable and hides its cancel button. onCreateView inflates the layout once, keeps
 * it in rootView and refills the texts on each call, and onStart sets the window to three quarters
 * of the screen width. The update button's listener is chosen when the layout is first inflated,
 * so setUpdateListener takes effect only if called before the dialog's view is first created.
 */
package com.x.mvp.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.x.mvp.R;

public class FindVersionDialogFragment extends DialogFragment {

    public static final String forceUpdateTypeKey = "key_force_update_type";
    public static final String versionNumKey = "version_num";
    public static final String versionContentKey = "version_content";
    public static final String downloadUrlKey = "download_url";
    public static final String versionFileSizeKey = "version_file_size";
    private static final String versionFormat = "版本：v%s";
    private static final String sizeFormat = "大小：%sMB";

    private TextView versionNumView;
    private TextView versionContentView;
    private TextView fileSizeView;

    private View rootView;
    private int forceUpdateType;
    private View.OnClickListener updateClickListener;

    public void setUpdateListener(View.OnClickListener updateClickListener) {
        this.updateClickListener = updateClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created, because getArguments() is
        // dereferenced here and in onCreateView; a missing key reads as 0, meaning not forced.
        forceUpdateType = getArguments().getInt(forceUpdateTypeKey);
        if (forceUpdateType == 1) {
            this.setCancelable(false);
            // Theme 0 lets DialogFragment pick its default theme for the normal style.
            setStyle(STYLE_NORMAL, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Must run before the dialog's content is shown, since requestWindowFeature is not
        // accepted once content has been added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        // A view can have only one parent, so a kept rootView is detached from its previous
        // container before it is returned again.
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_update_version_dialog, container);
            versionNumView = rootView.findViewById(R.id.dialog_version_num);
            versionContentView = rootView.findViewById(R.id.dialog_version_content);
            fileSizeView = rootView.findViewById(R.id.dialog_file_size);
            // Force-update type 1 removes the way out both here, by hiding the button, and in
            // onCreate, where back presses and outside touches are ignored.
            if (forceUpdateType == 1) rootView.findViewById(R.id.dialog_version_cancel).setVisibility(View.GONE);
            bindClickListeners();
        }
        String versionNumString = String.format(versionFormat, getArguments().getString(versionNumKey));
        // Bytes are reduced to whole megabytes by integer division, e.g. 5,767,168 bytes gives
        // "大小：5MB", and anything under 1,048,576 bytes shows 0.
        String fileSizeString = String.format(sizeFormat, getArguments().getLong(versionFileSizeKey) / 1024 / 1024);

        versionNumView.setText(versionNumString);
        fileSizeView.setText(fileSizeString);
        versionContentView.setText(getArguments().getString(versionContentKey));
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();  //获取宽高
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            // The width is 75% of the screen width truncated to an int, e.g. 1080 px gives 810 px;
            // the height wraps the content.
            window.setLayout((int) (dm.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void bindClickListeners() {
        rootView.findViewById(R.id.dialog_version_cancel).setOnClickListener(new DismissOnClickListener(this));
        // Without a custom listener the fragment's own UpdateClickListener is used; the choice is
        // fixed at inflation and not revisited.
        if (updateClickListener == null) {
            rootView.findViewById(R.id.dialog_version_update).setOnClickListener(new UpdateClickListener(this));
        } else {
            rootView.findViewById(R.id.dialog_version_update).setOnClickListener(updateClickListener);
        }
    }
}
