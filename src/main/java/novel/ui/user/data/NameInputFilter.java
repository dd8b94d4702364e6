/*
 * Rejects an inserted run of text if any character is outside ASCII letters, digits, underscore
 * and U+4E00 to U+9FA5, and shows a toast.
 */
package novel.ui.user.data;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class NameInputFilter implements InputFilter {
  Pattern pattern;

  final UpdateInfoActivity activity;

  NameInputFilter(UpdateInfoActivity activity) {
    pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");
    this.activity = activity;
  }

  @Override
  public CharSequence filter(CharSequence source, int start,int end, Spanned dest, int dstart, int dend) {
    Matcher m = pattern.matcher(source);
    if (m.find()) {
      activity.showToast("只能输入汉字,英文，数字");
      // An empty result drops the whole insertion, so pasting "ab!" adds nothing; returning null
      // keeps the source as typed.
      return "";
    }
    return null;
  }
}
