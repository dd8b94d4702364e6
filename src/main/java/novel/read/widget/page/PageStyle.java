/*
 * Each constant pairs a text colour, which PageController gives all three paints, with a
 * background colour that drawPage fills the canvas with; setNightMode switches to BG_5.
 */
package novel.read.widget.page;

/**
 * Page colours: text and background. BG_5 is the night style.
 */
public enum PageStyle {
    BG_0(0xFF3A3530, 0xFFF5EFE0),
    BG_1(0xFF2F3B2F, 0xFFCCE8CF),
    BG_2(0xFF3B352A, 0xFFE6D9B8),
    BG_3(0xFF2E3640, 0xFFD5E2EE),
    BG_4(0xFF222222, 0xFFFFFFFF),
    BG_5(0xFF8C8C8C, 0xFF151515);

    private final int fontColor;
    private final int bgColor;

    PageStyle(int fontColor, int bgColor) {
        this.fontColor = fontColor;
        this.bgColor = bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getBgColor() {
        return bgColor;
    }
}
