/*
 * Builds ShareItem lists for the share dialogs. One list is a fixed set of built-in entries; the
 * other holds entries for every activity the package manager reports as handling ACTION_SEND for
 * the current share type. Resolved activities become items with icon, label and a sort index from
 * the share_item_sort array. Items whose package name contains any of those keys are left out.
 * loadShareItems records the type, queries, refills resolvedItems and appends them to the caller's
 * list.
 */
package com.xp.browser.extended.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.xp.browser.R;

import java.util.ArrayList;
import java.util.List;

public class ShareItemLoader {
    /**
     * -1 until loadShareItems sets it.
     */
    private int shareType = -1;
    /**
     * Scratch list refilled by each loadShareItems, so repeated calls do not accumulate items.
     */
    private List<ShareItem> resolvedItems = new ArrayList<ShareItem>();
    private List<ShareItem> builtinItems = new ArrayList<ShareItem>();

    /**
     * Substrings matched against package names to exclude entries and against activity names to
     * derive the sort index; read once at construction.
     */
    private String[] sortKeys;
    private Context context;

    public ShareItemLoader(Context context) {
        this.context = context;
        sortKeys = this.context.getResources().getStringArray(R.array.share_item_sort);
    }

    private void collectResolved(final List<ResolveInfo> resolved) {
        if (resolved.isEmpty()) {
            return;
        }
        final int size = resolved.size();
        for (int i = 0; i < size; i++) {
            final ResolveInfo info = resolved.get(i);
            ShareItem shareItem = toShareItem(info);
            // For example, with keys "foo" and "bar", an activity in package "com.bar.app" is
            // skipped, while one in "com.baz" is kept.
            if (isPreferred(shareItem)) {
                continue;
            } else {
                resolvedItems.add(shareItem);
            }
        }
    }

    /**
     * 添加内置的分享app
     */
    public void addBuiltinItems(List<ShareItem> shareItems) {
        ShareItem shareItemPengyouquan = new ShareItem();
        String pengyouquan = getString(R.string.wechatmoments);
        shareItemPengyouquan.setIcon(getDrawable(R.drawable.share_pengyouquan));
        shareItemPengyouquan.setLabel(pengyouquan);
        shareItemPengyouquan.setActionType(AcitonType.SHARE);
        shareItemPengyouquan.setAppName(ShareManager.ShareAppName.WechatMoments);

        ShareItem shareItemWeixin = new ShareItem();
        String weixin = getString(R.string.wechat);
        shareItemWeixin.setIcon(getDrawable(R.drawable.share_weixin));
        shareItemWeixin.setLabel(weixin);
        shareItemWeixin.setActionType(AcitonType.SHARE);
        shareItemWeixin.setAppName(ShareManager.ShareAppName.Wechat);

        ShareItem shareItemKongjian = new ShareItem();
        String kongjian = getString(R.string.qzone);
        shareItemKongjian.setIcon(getDrawable(R.drawable.share_qqkongjian));
        shareItemKongjian.setLabel(kongjian);
        shareItemKongjian.setActionType(AcitonType.SHARE);
        shareItemKongjian.setAppName(ShareManager.ShareAppName.QZONE);

        ShareItem shareItemQQ = new ShareItem();
        String qq = getString(R.string.qq);
        shareItemQQ.setIcon(getDrawable(R.drawable.share_qqhaoyou));
        shareItemQQ.setLabel(qq);
        shareItemQQ.setActionType(AcitonType.SHARE);
        shareItemQQ.setAppName(ShareManager.ShareAppName.QQ);

        ShareItem shareItemWeibo = new ShareItem();
        String sina = getString(R.string.sina);
        shareItemWeibo.setIcon(getDrawable(R.drawable.share_xinlang));
        shareItemWeibo.setLabel(sina);
        shareItemWeibo.setActionType(AcitonType.SHARE);
        shareItemWeibo.setAppName(ShareManager.ShareAppName.SINA);

        // Copy and more carry no app name or package; only their action type drives the click.
        ShareItem shareItemFuzhi = new ShareItem();
        String copy = getString(R.string.copy);
        shareItemFuzhi.setIcon(getDrawable(R.drawable.share_fuzhi));
        shareItemFuzhi.setLabel(copy);
        shareItemFuzhi.setActionType(AcitonType.COPY);

        ShareItem shareItemGengduo = new ShareItem();
        String more = getString(R.string.more);
        shareItemGengduo.setIcon(getDrawable(R.drawable.share_gengduo));
        shareItemGengduo.setLabel(more);
        shareItemGengduo.setActionType(AcitonType.MORE);

        // The add order fixes grid positions: five platform targets, then copy, then more.
        // SheetItemClickListener dispatches on action type but reads the item by position.
        shareItems.add(shareItemPengyouquan);
        shareItems.add(shareItemWeixin);
        shareItems.add(shareItemKongjian);
        shareItems.add(shareItemQQ);
        shareItems.add(shareItemWeibo);
        shareItems.add(shareItemFuzhi);
        shareItems.add(shareItemGengduo);
    }

    private ShareItem toShareItem(ResolveInfo info) {
        ShareItem shareItem = new ShareItem();
        ActivityInfo activityInfo = info.activityInfo;
        Drawable icon = loadIcon(activityInfo);
        String title = loadLabel(info);
        String activityName = activityInfo.name;
        // The index comes from the activity's class name, while isPreferred tests the package
        // name.
        int index = indexOfSortKey(activityName);
        shareItem.setPackageName(activityInfo.packageName);
        shareItem.setActivityName(activityName);
        shareItem.setIcon(icon);
        shareItem.setLabel(title);
        shareItem.setSortIndex(index);
        return shareItem;
    }

    private String getString(int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * Appends to shareItems without clearing it; ShareDialog clears its list before calling.
     */
    public void loadShareItems(List<ShareItem> shareItems, int shareType) {
        this.shareType = shareType;
        final List<ResolveInfo> resolved = queryShareActivities();
        resolvedItems.clear();
        collectResolved(resolved);
        shareItems.addAll(resolvedItems);
    }

    /**
     * Returns true on the first key contained in the package name; with an empty key array nothing
     * is excluded.
     */
    private boolean isPreferred(ShareItem share) {
        for (int i = 0; i < sortKeys.length; i++) {
            String key = sortKeys[i];
            if (share.getPackageName().contains(key)) {
                return true;
            }
        }
        return false;
    }

    private Drawable loadIcon(ActivityInfo info) {
        Drawable icon = info.loadIcon(context.getPackageManager());
        // Falls back to the app's own launcher icon resource when the activity supplies none.
        if (icon == null) {
            icon = context.getResources().getDrawable(R.mipmap.ic_launcher_browser);
        }
        return icon;
    }

    private String loadLabel(ResolveInfo info) {
        PackageManager pm = context.getPackageManager();
        String title = null;
        final String pname = info.activityInfo.packageName;
        final int labelRes = info.labelRes;
        // The intent filter's own label resource is read from the target app's resources. Any
        // failure, such as a missing package or resource, leaves title null.
        if (pname != null && labelRes != 0) {
            try {
                title = pm.getResourcesForApplication(pname).getString(labelRes);
            } catch (Exception e) {
                // ignore
            }
        }
        // An empty or missing filter label falls back to the activity's label.
        if (TextUtils.isEmpty(title)) {
            title = info.activityInfo.loadLabel(pm).toString();
        }
        return title;
    }

    // not found: the number of keys, or -1 when there are no keys
    private int indexOfSortKey(String activityName) {
        int lastIndex = sortKeys.length;
        int foundIndex = -1;

        for (int i = 0; i < lastIndex; i++) {
            String key = sortKeys[i];
            // For example, with three keys and a match at index 1, the loop sets 3 at i = 0, then
            // 1 at i = 1 and stops; with no match it ends at 3.
            if (activityName.contains(key)) {
                foundIndex = i;
                break;
            }
            foundIndex = lastIndex;
        }
        return foundIndex;
    }

    private List<ResolveInfo> queryShareActivities() {
        final Intent intent = new Intent(
                Intent.ACTION_SEND, null);
        intent.setType("text/plain");
        if (shareType == ShareManager.TYPE_TEXT) {
            intent.setType(ShareManager.MIME_TEXT);
        } else if (ShareManager.TYPE_IMAGE == shareType) {
            intent.setType(ShareManager.MIME_IMAGE);
        }
        // Only activities whose filters declare the default category match.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return context.getPackageManager().queryIntentActivities(intent,
                0);
    }

    private Drawable getDrawable(int resId) {
        return context.getResources().getDrawable(resId);
    }
}
