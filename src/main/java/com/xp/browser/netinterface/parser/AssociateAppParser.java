/*
 * Parses associated-app records into ResourceInfo items through BaseParser and turns the byte size
 * into a readable label. One lazily created instance, holding its own DecimalFormat, is shared.
 */
package com.xp.browser.netinterface.parser;

import com.xp.browser.model.ResourceInfo;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.SettingsStore;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @联想应用数据解析
 */
public class AssociateAppParser extends BaseParser<ResourceInfo> {

    private static final String TAG = "AssociateWordsParser";

    /*********
     * 重写父类 *
     *********/
    @Override
    public List<ResourceInfo> parseList(String response) throws JSONException {
        Logger.warn(TAG, "content:" + response);
        return super.parseList(response);
    }

    @Override
    public void saveTimestamp(long currentTimes) {
        SettingsStore.putNoRecoveryLong("timestamp_associate_app", currentTimes);
    }

    /**
     * 具体属性字段解析
     */
    @Override
    public ResourceInfo parseItem(String json) throws JSONException {
        JSONObject item = new JSONObject(json);
        ResourceInfo info = new ResourceInfo();
        // Keys land in differently named fields: "appIcon" in type, the formatted "size" in label,
        // "status" in level, "appName" in path, "pkgName" in name and "updatedAt" in timestamp.
        info.setType(item.optString("appIcon"));// 设置icon图标

        // 资源大小格式化为字符串
        String size = item.optString("size");
        // 格式化size资源可以显示的字符
        if (size == null || "0".equals(size)) {
            size = "";
        } else {
            try {
                long fileSize = Long.parseLong(size);
                String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
                // The unit index is the base-1024 logarithm rounded down. "1536" gives 3.186/3.010
                // ≈ 1.06, so index 1, and 1536/1024 = 1.5 gives "1.5KB"; "500" stays at index 0
                // and gives "500B".
                int digit = (int) (Math.log10(fileSize) / Math.log10(1024));
                double value = fileSize / Math.pow(1024, digit);
                size = sizeFormat.format(value) + units[digit];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        info.setLabel(size);//资源的大小 label值为资源的大小,格式化为 0MB 这种形式
        info.setLevel(item.optInt("status"));
        info.setPath(item.optString("appName"));
        info.setName(item.optString("pkgName"));
        info.setTimestamp(item.optLong("updatedAt"));

        return info;
    }

    /*******
     * 类变量 *
     *******/

    private DecimalFormat sizeFormat;

    /*********
     * 构造器 *
     *********/
    private AssociateAppParser() {
        // Shows at most one decimal place and groups thousands, e.g. 1023.5 becomes "1,023.5".
        sizeFormat = new DecimalFormat("#,##0.#");
    }

    /*********
     * 单例模式 *
     *********/
    private static AssociateAppParser instance;

    public static AssociateAppParser getInstance() {
        if (null == instance) {
            instance = new AssociateAppParser();
        }
        return instance;
    }
}
