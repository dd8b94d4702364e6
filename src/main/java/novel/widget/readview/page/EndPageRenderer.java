/*
 * Draws a closing page as a stack of centered blocks: a hint line near the top, the wrapped title
 * starting just above the vertical middle, the wrapped subtitle under it, and a logo with a second
 * hint near the bottom. The constructor puts in default strings when the title or subtitle is
 * empty. It splits both into lines that fit the page width and stores a centered x for each line.
 * draw then places each block at a fixed y, and each helper returns the y below what it drew. The
 * logo is decoded on first use and skipped while NovelSDKView.hideLogo is set.
 */
package novel.widget.readview.page;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.x.mvp.BaseApp;
import com.x.mvp.R;

import java.util.ArrayList;
import java.util.List;

import novel.ui.main.NovelSDKView;

/**
 * 文字居中
 * titleSize = 2 * textSize
 */
public class EndPageRenderer implements PageRenderer {
    private Paint titlePaint;
    private Paint textPaint;
    int width;
    int height;
    int lineOffset; // 字体内置偏移
    int titleSize = 70;
    int textSize = 35;
    String title; // 居中文字
    String subtitle; // 居中文字
    List<TextLine> titleLines = new ArrayList<>();
    List<TextLine> infoLines = new ArrayList<>();
    int textX;
    Bitmap logo;
    int logoSize = 100;

    public EndPageRenderer(String title, String subtitle, int width, int height) {
        this.title = TextUtils.isEmpty(title) ? "无名" : title;
        this.subtitle = TextUtils.isEmpty(subtitle) ? "无名氏" : subtitle;
        this.width = width;
        this.height = height;
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTextSize(titleSize);
        titlePaint.setColor(Color.BLACK);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.BLACK);
        buildTitleLines();
        buildInfoLines();
        // Integer division gives 70 * 2 / 3 = 46. It is added before each line because drawText
        // takes a baseline y, not a top. It is set after the lines are built because it is only
        // needed while drawing.
        lineOffset = titleSize * 2 / 3;
    }

    /**
     * @return 返回文字最后一行底部坐标
     */
    private int drawTitleLines(Canvas canvas, int y) {
        int top = y;
        for (TextLine line : titleLines) {
            top += lineOffset;
            canvas.drawText(line.text, line.x, top, titlePaint);
            // Title lines advance by 46 + 35 = 81 pixels each.
            top += textSize;
        }
        return top;
    }

    private int drawHintText(Canvas canvas, int y) {
        String hint = "全本小说免费看";
        float[] widths = new float[1];
        textPaint.breakText(hint, true, width, widths);
        // breakText writes the measured width of the fitting text into widths[0]. For example, on
        // a 1080-pixel page, 400 pixels of text start at x = (1080 - 400) / 2 = 340.
        int x = (int) ((width - widths[0]) / 2);
        canvas.drawText(hint, x, y, textPaint);
        return y + textSize;
    }

    void buildInfoLines() {
        String text = subtitle;
        float[] widths = new float[1];

        // Each pass takes the longest prefix that fits the width, records its centered x, and
        // continues with the remaining text until nothing is left.
        while (text.length() > 0) {
            int charCount = textPaint.breakText(text, true, width, widths);
            textX = (int) ((width - widths[0]) / 2);
            infoLines.add(new TextLine(text.substring(0, charCount), textX));
            text = text.substring(charCount);
        }
    }

    void buildTitleLines() {
        String text = title;
        float[] widths = new float[1];

        while (text.length() > 0) {
            int charCount = titlePaint.breakText(text, true, width, widths);
            textX = (int) ((width - widths[0]) / 2);
            titleLines.add(new TextLine(text.substring(0, charCount), textX));
            text = text.substring(charCount);
        }
    }

    private Bitmap loadLogo() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // RGB_565 uses two bytes per pixel and has no alpha channel, so the icon is decoded
        // without transparency.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return BitmapFactory.decodeResource(BaseApp.getApplication().getResources(), R.mipmap.ic_launcher, options);
    }

    private int drawInfoLines(Canvas canvas, int y) {
        int top = y;
        for (TextLine line : infoLines) {
            top += lineOffset;
            canvas.drawText(line.text, line.x, top, textPaint);
            // Subtitle lines advance by 46 + 70 = 116 pixels each, more than title lines do.
            top += titleSize;
        }
        return top;
    }


    private int drawLogoBlock(Canvas canvas, int y) {
        // When the logo is hidden, nothing is drawn and the y passed in is returned unchanged.
        if (NovelSDKView.hideLogo) return y;
        int top = y;
        float[] widths = new float[1];
        //居中
        if (logo == null) {
            logo = loadLogo();
        }
        int l = (width - logoSize) / 2 ;
        RectF rect = new RectF(l, top, l + logoSize, top + logoSize);
        if (logo != null) {
            canvas.drawBitmap(logo, null,  rect, null);
        }
        // The hint baseline sits below the 100-pixel logo square plus the baseline offset and one
        // text size: y + 100 + 46 + 35.
        top = y + logoSize + lineOffset;
        top += textSize;
        String hint = "掌上免费小说";
        textPaint.breakText(hint, true, width, widths);
        int x = (int) ((width - widths[0]) / 2);
        canvas.drawText(hint, x, top, textPaint);
        return top + textSize;
    }

    @Override
    public void draw(Canvas can, int x, int y) {
        // Each block is placed on its own: the hint's baseline is at y 70, and the title starts at
        // height / 2 - 70 whatever the hint returned. The logo block is measured up from the
        // bottom: with height 1920 its top is 1920 - 70 - 100 - 46 - 35 = 1669, and its hint
        // baseline comes out at 1850, exactly height - titleSize. The x and y arguments are not
        // used.
        int top = titleSize;
        top = drawHintText(can, top);
        top = drawTitleLines(can,height/2  - titleSize);
        top = drawInfoLines(can, top);
        top = drawLogoBlock(can, height - titleSize - logoSize - lineOffset - textSize);
    }

    /**
     * The first argument colors the hint and subtitle text; the second colors the title.
     */
    public void setColors(int dark, int night) {
        textPaint.setColor(dark);
        titlePaint.setColor(night);
    }

    /**
     * One wrapped line together with the left x that centers it.
     */
    class TextLine {
        public String text;
        public int x;
        public TextLine(String text, int x) {
            this.text = text;
            this.x = x;
        }
    }
}
