/*
 * Decides whether a WebView download should be opened by another app rather than downloaded. A
 * response qualifies when it is not marked as an attachment and is video or an HLS playlist. It
 * qualifies only if a view intent for it resolves to an activity other than this one. HLS
 * playlists are started directly; other video goes through openWithHandler.
 */
package com.xp.browser.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.DownloadListener;

class WebDownloadListener implements DownloadListener {
  final WebViewActivity activity;

  WebDownloadListener(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition,
    String mimetype, long contentLength) {
    // Only non-attachment video and HLS playlist responses are handled here; everything else falls through.
    if (isNotAttachment(contentDisposition)) {
      if (mimetype.contains("video") || isHlsMimeType(mimetype)) {
        if (handleDownload(url, contentDisposition, mimetype)) {
          return;
        }
      }
    }
  }

  /**
   * A null header counts as not an attachment. Otherwise the first ten characters are compared
   * with "attachment", ignoring case. For example, "Attachment; filename=a.mp4" returns false,
   * while "inline" and any header shorter than ten characters return true.
   */
  private boolean isNotAttachment(String contentDisposition) {
    return (contentDisposition == null)
      || !contentDisposition.regionMatches(true,
        0, "attachment", 0, 10);
  }

  /**
   * This returns true when the resolved activity differs from this activity in package or in class
   * name. It returns false when nothing resolved.
   */
  private boolean isExternalHandler(ResolveInfo resolveInfo) {
    if (resolveInfo != null) {
      ComponentName componentName = activity.activity.getComponentName();
      String packageName = resolveInfo.activityInfo.packageName;
      String className = resolveInfo.activityInfo.name;
      return !componentName.getPackageName().equals(packageName)
        || !componentName.getClassName().equals(className);

    }
    return false;
  }

  /**
   * MATCH_DEFAULT_ONLY limits resolution to activities that accept the default category.
   * FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task. A true result means the external
   * handler took the download.
   */
  private boolean handleDownload(String url, String contentDisposition, String mimetype) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(Uri.parse(url), mimetype);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (isExternalHandler(activity.activity.getPackageManager()
      .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY))) {
      // HLS 播放列表直接交给外部应用打开
      if (isHlsMimeType(mimetype)) {
        activity.activity.startActivity(intent);
        onHandled();
      } else {
        openWithHandler(url, contentDisposition, mimetype, intent);
      }
      return true;
    }
    return false;
  }

  private void onHandled() {
  }

  private void openWithHandler(final String url, String contentDisposition, final String mimetype,
    final Intent intent) {
  }

  /**
   * Both checks ignore case, so "Application/X-MpegURL" matches. A null mimetype would throw here
   * and in the video check above.
   */
  private boolean isHlsMimeType(String mimetype) {
    return mimetype.equalsIgnoreCase("application/x-mpegurl")
      || mimetype.equalsIgnoreCase("application/vnd.apple.mpegurl");
  }
}
