/*
 * Holds the views of one download row and redraws them from a DownloadInfo. bind stores the info
 * and icon, then updateVisibility and updateContent both branch on whether the status equals 8,
 * which isFinished treats as finished. Finished rows show the total size and completion date;
 * other rows show the progress bar, progress text, action button and status text. Strings, action
 * icons and size checks come from DownloadNotificationManager, and setOptVisible reads the stored
 * info, so it must follow bind.
 */
package com.xp.browser.view.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorlenix.download.core.DownloadInfo;
import com.xp.browser.R;
import com.xp.browser.extended.download.DownloadNotificationManager;
import com.xp.browser.utils.FileNameValidator;

import java.text.SimpleDateFormat;
import java.util.Map;

/**
 * holder持有组件
 */
public class DownloadItemHolder {

    private ImageView iconImage;
    private TextView  titleText;
    private ProgressBar progressBar;
    private TextView progressText;
    private TextView speedText;
    private ImageView optButton;
    private TextView completeTimeText;
    private TextView totalSizeText;
    private TextView datetimeText;

    /**
     * Set by bind; every update method and setOptVisible dereference it, so none of them may run
     * before the first bind.
     */
    private DownloadInfo downloadInfo;
    private int          defaultIconRes;

    /**
     * Child views are looked up once here, not on every bind.
     */
    public DownloadItemHolder(View convertview) {
        bindViews(convertview);
    }

    private void bindViews(View root) {
        iconImage = root.findViewById(R.id.icon_img);
        titleText = root.findViewById(R.id.ids_group_title_text);
        progressBar = root.findViewById(R.id.progress);
        progressText = root.findViewById(R.id.progress_text);
        speedText = root.findViewById(R.id.speed_state_text);
        optButton = root.findViewById(R.id.opt_btn);
        completeTimeText = root.findViewById(R.id.complete_time);
        totalSizeText = root.findViewById(R.id.total_size_text);
        datetimeText = root.findViewById(R.id.download_child_tv_datetime);
    }

    private void updateTotalSize() {
        int totalSize = downloadInfo.getTotalSize();
        // A negative total size shows the unknown-size string instead of a formatted number.
        String size = totalSize < 0
                ? DownloadNotificationManager.getInstance().getResources().getString(R.string.download_unknown_file_size)
                : FileNameValidator.formatFileSize(totalSize);
        totalSizeText.setText(size);
    }

    private void updateOptButton() {
        Map<String, Integer> map = DownloadNotificationManager.getInstance().getDownloadImageMap();
        int resid = DownloadNotificationManager.getInstance().getImageResId(downloadInfo, map);
        // A result of -2 returns early and leaves the button image as it was.
        if (-2 == resid) {
            return;
        }
        optButton.setImageResource(resid);
        int status = downloadInfo.getStatus();
        // Status 8 keeps the image from the map. Status 2 gets the pause icon, and statuses 1, 4
        // and 16 get the start icon. No statistics event is logged here, since this runs on every
        // rebind.
        switch (status) {
            case 8:
                return;
            case 2:
                optButton.setImageResource(R.drawable.down_pause);
                break;
            case 1:
            case 4:
            case 16:
                optButton.setImageResource(R.drawable.down_start);
                break;
            default:
                // do nothing
        }
    }

    private void updateProgressBar() {
        // When isNothingDownloaded reports true, the bar keeps whatever max and progress it
        // already had.
        if (DownloadNotificationManager.getInstance().isNothingDownloaded(downloadInfo)) return;
        progressBar.setMax(downloadInfo.getTotalSize());
        progressBar.setProgress(downloadInfo.getProgress());
    }

    private void updateProgressText() {
        Resources res = DownloadNotificationManager.getInstance().getResources();
        // The downloaded amount is always formatted, while the total switches to the unknown-total
        // string when nothing is downloaded; the two fill the arguments of download_progress.
        String strTotalSize = DownloadNotificationManager.getInstance().isNothingDownloaded(downloadInfo)
                ? res.getString(R.string.download_unknown_total_size)
                : FileNameValidator.formatFileSize(downloadInfo.getTotalSize());
        String strProgress = FileNameValidator.formatFileSize(downloadInfo.getProgress());
        progressText.setText(res.getString(R.string.download_progress, strProgress, strTotalSize));
    }

    private void updateSpeedText() {
        String statusText = DownloadNotificationManager.getInstance().getStatusText(downloadInfo);
        speedText.setText(statusText);
    }

    private void updateTitleAndIcon() {
        titleText.setText(downloadInfo.getTitle());
        // The icon is always the default passed to bind and is never derived from the download
        // itself.
        iconImage.setImageResource(defaultIconRes);
    }

    private void updateContent() {
        updateTitleAndIcon();
        // Finished rows skip the progress and button updates, so those views keep earlier values
        // while updateVisibility hides them.
        if (isFinished()) {
            updateTotalSize();
            updateCompleteTime();
        } else {
            updateProgressBar();
            updateProgressText();
            updateOptButton();
            updateSpeedText();
        }
    }

    private void updateVisibility() {
        if (isFinished()) {
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            speedText.setVisibility(View.GONE);
            completeTimeText.setVisibility(View.VISIBLE);
            totalSizeText.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            speedText.setVisibility(View.VISIBLE);
            completeTimeText.setVisibility(View.GONE);
            totalSizeText.setVisibility(View.GONE);
        }
    }

    private boolean isFinished() {
        return downloadInfo.getStatus() == 8;
    }

    public void bind(DownloadInfo downloadInfo, int defaultIconRes) {
        this.downloadInfo = downloadInfo;
        this.defaultIconRes = defaultIconRes;
        // Both steps read the newly assigned fields, so the fields must be assigned first.
        updateVisibility();
        updateContent();
    }

    public void setDatetimeText(String text) {
        // Null hides the date line; any other text, even an empty string, shows it.
        if (text == null){
            datetimeText.setVisibility(View.GONE);
            return;
        }
        datetimeText.setVisibility(View.VISIBLE);
        datetimeText.setText(text);
    }

    public void setOptVisible(boolean visible) {
        // True hides both the action button and the completion time; false restores the default
        // for the state, which is the time for finished rows and the button for all others.
        if (visible) {
            optButton.setVisibility(View.GONE);
            completeTimeText.setVisibility(View.GONE);
        } else {
            if (isFinished()) {
                optButton.setVisibility(View.GONE);
                completeTimeText.setVisibility(View.VISIBLE);
            } else {
                optButton.setVisibility(View.VISIBLE);
                completeTimeText.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private void updateCompleteTime() {
        long succeedTime = downloadInfo.getSucceedTime();
        String dateFormat = getDateFormat(succeedTime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        // The long is formatted as epoch milliseconds; a completion in the current year gives a
        // pattern like MM.dd, and an earlier year gives yyyy.MM.dd, with literal dots.
        String time = simpleDateFormat.format(succeedTime);
        completeTimeText.setText(time);
    }

    private String getDateFormat(long previosTime){
        return FileNameValidator.isCurrentYear(previosTime) ? "MM.dd" : "yyyy.MM.dd";
    }
}
