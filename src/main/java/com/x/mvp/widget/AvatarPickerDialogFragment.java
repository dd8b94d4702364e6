/*
 * Shows a dialog offering two ways to get an avatar image, the camera or the gallery, and reports
 * the chosen image's local file path to an AvatarSelectedListener. onCreateView inflates the
 * layout and wires the camera, photos and cancel views to small listener classes, which call
 * takePhoto, pickPhoto or dismiss. Results come back through onActivityResult. A camera shot is
 * read from the cached camera file, and a gallery pick is resolved from its content URI to a path.
 * Either way, onImageReady hides the progress bars, notifies the listener and closes the dialog.
 * The static getPath and getDataColumn helpers turn document, content and file URIs into
 * file-system paths.
 */
package com.x.mvp.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.DialogFragment;

import com.x.mvp.R;
import com.x.mvp.utils.MediaUtil;

import java.io.File;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class AvatarPickerDialogFragment extends DialogFragment {
    /**
     * Base file names; getCameraFile and getAvatarFile prefix them with the current time in
     * milliseconds, e.g. 12345avatar.jpg.
     */
    private static final String AVATAR_FILE_NAME = "avatar.jpg";
    private static final String CAMERA_FILE_NAME = "avatar_camra.jpg";
    private static final String MIME_IMAGE_TYPE = "image/*";
    /**
     * Request codes that onActivityResult switches on; an OK result under any other code is
     * ignored.
     */
    private static final int REQUEST_CAMERA = 1003;
    private static final int REQUEST_PICK = 1004;

    /**
     * Holds Rx subscriptions added through addSubscription; all of them are unsubscribed together
     * in onDestroyView.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    private LinearLayout cameraLayout;
    private LinearLayout photosLayout;
    private View cancelView;
    ProgressBar photosProgress;
    ProgressBar cameraProgress;

    /**
     * Last URI returned by the gallery pick, stored in onActivityResult before it is handed to
     * handleImageResult.
     */
    private Uri imageUri;

    /**
     * Receives the chosen path; if it stays null, onImageReady only hides the progress bars and
     * dismisses.
     */
    private AvatarSelectedListener callback;
    /**
     * Both files are created lazily on first request and then reused for the life of this fragment
     * instance.
     */
    File avatarFile;
    File cameraFile;


    /**
     * Opens any activity that handles ACTION_PICK for images; its answer arrives in
     * onActivityResult under REQUEST_PICK.
     */
    final void pickPhoto() {
        Intent intentPick = new Intent(Intent.ACTION_PICK);
        intentPick.setType(MIME_IMAGE_TYPE);
        startActivityForResult(intentPick,
                REQUEST_PICK);
    }

    /**
     * Asks a camera app to write the photo into getCameraFile() through a file URI, so
     * onActivityResult can later read that same cached file. Any exception, such as no activity
     * handling the intent, is only printed and the dialog stays open.
     */
    final void takePhoto() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCameraFile()));
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the exact authority string; a URI with no authority yields false.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents"
                .equals(uri.getAuthority());
    }

    /**
     * Must run after onCreateView has looked up the three views, otherwise these calls hit null
     * fields.
     */
    public void setupClickListeners() {
        cameraLayout.setOnClickListener(new CameraClickListener(this));
        photosLayout.setOnClickListener(new PickPhotoClickListener(this));
        cancelView.setOnClickListener(new CancelClickListener(this));
    }


    public void unsubscribe() {
        subscriptions.unsubscribe();
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled here; cancelled or failed results go to the superclass and
        // leave the dialog open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    // Uses the path of the file passed as EXTRA_OUTPUT in takePhoto; because
                    // getCameraFile caches its File, both calls name the same file.
                    onImageReady(getCameraFile().getPath());
                    break;
                case REQUEST_PICK:
                    // A null data URI makes handleImageResult do nothing, so the dialog stays up.
                    imageUri = data.getData();
                    handleImageResult(requestCode, imageUri);
                    break;
                default:
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_pic_selection, container, false);
        // The title feature has to be requested before the dialog's content is set, which is why
        // it is done while the view is being built.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        cameraLayout = view.findViewById(R.id.popup_avatar_camera);
        photosLayout = view.findViewById(R.id.popup_avatar_photos);
        photosProgress = view.findViewById(R.id.popup_avatar_photos_progress);
        cameraProgress = view.findViewById(R.id.popup_avatar_camera_progress);

        cancelView = view.findViewById(R.id.cannel);
        setupClickListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes every subscription added so far before the view hierarchy is torn down.
        unsubscribe();
        super.onDestroyView();
    }

     /**
      * Returns the same File on every call once it exists; the timestamp is read each time but
      * used only on the first call, e.g. a first call at 12345 ms gives 12345avatar_camra.jpg in
      * the external storage directory.
      */
     File getCameraFile() {
        long time = System.currentTimeMillis();
        if (cameraFile == null) {
            cameraFile = new File(Environment.getExternalStorageDirectory(), time + CAMERA_FILE_NAME);
        }
        return cameraFile;
    }

    /**
     * Same lazy caching as getCameraFile under the avatar name; cropImage uses it as the crop
     * output.
     */
    File getAvatarFile() {
        long time = System.currentTimeMillis();
        if (avatarFile == null) {
            avatarFile = new File(Environment.getExternalStorageDirectory(), time + AVATAR_FILE_NAME);
        }

        return avatarFile;
    }

    public void setOnAvatarSelectedListener(AvatarSelectedListener callback) {
        this.callback = callback;
    }

    /**
     * Final step of both flows: it hides both progress bars and passes the path to the listener as
     * both localPath and url. It dismisses while allowing state loss, so the call does not throw
     * when the host's state has already been saved.
     */
    public void onImageReady(String Url) {
        photosProgress.setVisibility(View.GONE);
        cameraProgress.setVisibility(View.GONE);
        if (callback != null) {
            callback.onAvatarSelected(Url, Url);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Ties an Rx subscription to this dialog so that onDestroyView cancels it.
     */
    public void addSubscription(Subscription subscription) {
        this.subscriptions.add(subscription);
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    public void handleImageResult(int requestCode, Uri imageUri) {
        if (imageUri != null) {
            if (REQUEST_PICK == requestCode) {
                photosProgress.setVisibility(View.VISIBLE);
            } else {
                cameraProgress.setVisibility(View.VISIBLE);
            }
            onImageReady(MediaUtil.getPath(getContext(), imageUri));
        }
    }

    /**
     * Callback for the chosen image; onImageReady passes the same path as both arguments.
     */
    public interface AvatarSelectedListener {
        void onAvatarSelected(String localPath, String url);
    }

    public void showToast(int message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * Shows the dialog under the fixed tag "df".
     */
    public void show(androidx.fragment.app.FragmentManager fragmentManager) {
        show(fragmentManager, "df");
    }


    /**
     * message is a string resource id, looked up with getString before the toast is built.
     */
    public void showToast(int message, int duration) {
        Toast.makeText(getActivity(), getString(message), duration).show();
    }


    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a square 1:1 crop request for outputWidth by outputHeight pixels. The JPEG result is
     * written into getAvatarFile() instead of being returned as data. The source is first resolved
     * to a file path with getPath and then wrapped again as a file URI.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void cropImage(Uri uri, int outputWidth, int outputHeight, int requestCode) {
        Uri outputUri = Uri.fromFile(getAvatarFile());
        Intent intent = new Intent("com.android.camera.action.CROP");
        String path = getPath(getContext(), uri);
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputWidth);
        intent.putExtra("outputY", outputHeight);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 获取文件的完整路径
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    public static String getPath(Context context, Uri uri) {

        // Document URIs exist from KITKAT on; on older releases this check is skipped and only the
        // content and file scheme branches apply.
        final boolean needToCheckUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        Uri contentUri = null;
        // Uri is different in versions after KITKAT (Android 4.4), we need to
        // deal with different Uris.
        if (needToCheckUri && DocumentsContract.isDocumentUri(context, uri)) {
            // External-storage document ids look like volume:relative/path, e.g.
            // primary:DCIM/a.jpg gives the external storage directory plus /DCIM/a.jpg. Ids on
            // other volumes fall through to the final return null.
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                return getDataColumn(context, ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id)), null, null);
            } else if (isMediaDocument(uri)) {
                // Media ids look like type:rowId, e.g. image:42 queries the images table with the
                // selection _id=42.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{
                        split[1]
                });
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            if (isGooglePhotosUri(uri)) {
                // For this authority the last path segment is returned as the path, without any
                // query.
                return uri.getLastPathSegment();
            } else {
                // Other content URIs are queried directly for their _data column.
                return getDataColumn(context, uri, null, null);
            }
        }
        // File
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Queries only the _data column and returns its value from the first row. It returns null when
     * the query gives no cursor or no rows. The finally block closes the cursor on both the return
     * and the exception paths. getColumnIndexOrThrow throws if the provider has no such column.
     */
    public static @Nullable
    String getDataColumn(Context context,
                         Uri uri, String selection,
                         String[] selectionArgs) {
        Cursor cursor = null;
        String[] projection = {"_data"};
        try {
            cursor = context.getContentResolver().query(
                    uri,
                    projection,
                    selection,
                    selectionArgs,
                    null
            );
            if (cursor != null
                    && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }


    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents"
                .equals(uri.getAuthority());
    }
}
