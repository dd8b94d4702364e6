/*
 * Shares a page from HtmlViewerActivity's more menu and checks the share sheet and the ACTION_SEND
 * intents its entries start. installSendTarget registers a package with an activity that accepts
 * text/plain sends in the default category, so the package manager reports it to send queries.
 * Each test that uses it calls it before sharing. sharePage writes an HTML file, opens it in the
 * viewer, taps more and then share, and polls until ShareManager's sheet dialog is showing. tap
 * clicks a row of a list inside a dialog and then idles the main looper.
 */
package com.xp.browser.extended.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.PopupWindow;

import com.xp.browser.TestBrowserApplication;
import com.xp.browser.R;
import com.xp.browser.htmlviewer.HtmlViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Sharing a page from the HTML viewer's "more" menu: after the screenshot the share sheet offers
 * the built-in platforms (on the ShareSDK stand-in) and "more", the apps that take ACTION_SEND.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBrowserApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareDialogTest {

    private static void installSendTarget(String pkg, String activity) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        pm.installPackage(info);
        ComponentName component = new ComponentName(pkg, activity);
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        // CATEGORY_DEFAULT is added because activity queries for implicit intents match only
        // filters that declare it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // text/plain is well formed, so this branch only converts the checked exception into a
            // test failure.
            throw new AssertionError(e);
        }
        pm.addIntentFilterForActivity(component, filter);
    }

    /** Opens a page in the viewer and asks to share it; returns the page's manager once the sheet shows. */
    private static ShareManager sharePage() throws Exception {
        // Storage is marked mounted before the viewer opens the file and the share flow runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shared.html");
        Files.write(page.toPath(), "<html><body>shared</body></html>".getBytes(StandardCharsets.UTF_8));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(page), "text/html");
        view.setClass(RuntimeEnvironment.getApplication(), HtmlViewerActivity.class);
        HtmlViewerActivity activity = Robolectric.buildActivity(HtmlViewerActivity.class, view).setup().get();
        activity.findViewById(R.id.title_more).performClick();
        // the popup's share entry (SharePopupWindow)
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_action_share).performClick();
        ShareManager manager = ShareManager.getInstance(activity);
        // Waits up to 1000 rounds of 50 ms of looper time plus a 10 ms sleep, because the sheet
        // dialog appears only after the screenshot finishes. The null check must come first, since
        // the dialog is created late.
        for (int i = 0; i < 1000 && (manager.shareDialog.sheetDialog == null || !manager.shareDialog.sheetDialog.isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("the share sheet shows", manager.shareDialog.sheetDialog.isShowing());
        return manager;
    }

    private static void tap(Dialog dialog, int listId, int position) {
        AbsListView list = dialog.findViewById(listId);
        // No view is passed, and the position doubles as the row id.
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moreOffersTheAppsThatTakeASend() throws Exception {
        installSendTarget("com.example.notes", "com.example.notes.ShareActivity");
        ShareManager manager = sharePage();
        ShareDialog dialog = manager.shareDialog;
        // The more entry is the last of shareItems.
        int more = dialog.shareItems.size() - 1;
        assertEquals(AcitonType.MORE, dialog.shareItems.get(more).getActionType());
        tap(dialog.sheetDialog, R.id.dialog_center_gridview, more);
        assertTrue(dialog.moreDialog.isShowing());
        // With one send target installed, the more list holds exactly that package.
        assertEquals(1, dialog.moreItems.size());
        assertEquals("com.example.notes", dialog.moreItems.get(0).getPackageName());

        tap(dialog.moreDialog, R.id.dialog_center_listview, 0);
        // The row starts an explicit send to the package and activity, and its text carries the
        // page's file name.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.ShareActivity"), sent.getComponent());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).contains("shared.html"));
    }

    @Test
    public void aPlatformItemHandsThePageToThatApp() throws Exception {
        installSendTarget("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        ShareManager manager = sharePage();
        ShareDialog dialog = manager.shareDialog;
        int wechat = -1;
        // Keeps the index of the item whose app name matches, scanning the whole sheet.
        for (int i = 0; i < dialog.shareItems.size(); i++) {
            if (dialog.shareItems.get(i).getAppName() == ShareManager.ShareAppName.Wechat) wechat = i;
        }
        tap(dialog.sheetDialog, R.id.dialog_center_gridview, wechat);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The platform entry sets the target package on the send intent.
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).contains("shared.html"));
    }

    @Test
    public void anImageThatCannotBeDecodedIsSharedAsItsAddress() throws Exception {
        // Built on a plain activity, so no viewer and no screenshot are involved.
        ShareManager manager = ShareManager.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
        String svg = "data:image/svg+xml,%3Csvg%20xmlns%3D%22http%3A%2F%2Fwww.w3.org%2F2000%2Fsvg%22%2F%3E";
        // The image is a data URI. createShareContent returns the content at once, and the sheet
        // shows after the looper idles.
        ShareContent content = manager.createShareContent(svg);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the share sheet shows", manager.shareDialog.sheetDialog.isShowing());
        // Because the image cannot be decoded, the content falls back to the text type with the
        // data URI as its url.
        assertEquals(ShareManager.TYPE_TEXT, content.getType());
        assertEquals(svg, content.getUrl());
    }
}
