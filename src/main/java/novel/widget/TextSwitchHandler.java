/*
 * Cycles a TextVerticalSwitcherRedEnvelope through its texts. Each message with what 0 shows the
 * text at currentIndex as HTML, records that index as clickedIndex, and advances the index with
 * wraparound. It then posts the next what-0 message through the switcher's handler 2800 ms later,
 * so the loop keeps itself going. Any exception resets the index to 0 and passes the current list
 * back to setTexts.
 */
package novel.widget;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;

import java.util.IllegalFormatException;

class TextSwitchHandler extends Handler {
    private TextVerticalSwitcherRedEnvelope switcher;

    TextSwitchHandler(TextVerticalSwitcherRedEnvelope textVerticalSwitcherNocle) {
        this.switcher = textVerticalSwitcherNocle;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            if (msg.what == 0) {
                if (switcher.texts != null && switcher.texts.size() > 0) {
                    // String.format fills the text's first %s with an empty string. A text that is
                    // not a valid format string is shown as it is.
                    String raw = (String) switcher.texts.get(switcher.currentIndex);
                    String next;
                    try {
                        next = String.format(raw, "");
                    } catch (IllegalFormatException fe) {
                        next = raw;
                    }
                    // A text that formats to empty is not shown and clickedIndex stays as it was,
                    // but the index still advances.
                    if (!TextUtils.isEmpty(next)) {
                        switcher.setText(Html.fromHtml(next));
                        switcher.clickedIndex = switcher.currentIndex;
                    }
                    // The index wraps around. With 3 texts, index 2 goes back to 0.
                    if (switcher.currentIndex >= switcher.texts.size() - 1) {
                        switcher.currentIndex = 0;
                    } else {
                        switcher.currentIndex++;
                    }
                }
                // The next message is posted even when the list is null or empty, so the loop
                // keeps checking for texts.
                switcher.handler.sendEmptyMessageDelayed(
                        0, 2800);
            }
        } catch (Exception e) {
            // This path posts no message itself, so whether the cycle goes on depends on setTexts.
            switcher.currentIndex = 0;
            switcher.setTexts(switcher.texts);
        }

    }
}
