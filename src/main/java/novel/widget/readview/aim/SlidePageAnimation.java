/*
 * Scroll animation whose release always completes the turn. scrollToEdge sends the page fully off
 * screen, to the left for a right-half start and to the right otherwise, ignoring drag direction
 * and tapped, over the given duration.
 */
package novel.widget.readview.aim;

public class SlidePageAnimation extends ScrollPageAnimation {

    public SlidePageAnimation(ReadView view) {
        super(view);
    }

    @Override
    public void startAnimation() {
        scrollToEdge(700);
    }

    public void scrollToEdge(int duration) {
        if (view.startX > view.screenWidth / 2) {
            view.scroller.startScroll(
                    (int) (view.screenWidth + view.offsetX),
                    (int) view.touchPoint.y,
                    (int) -(view.screenWidth + view.offsetX),
                    0,
                    duration);
        } else {
            view.scroller.startScroll((int) view.offsetX, (int) view.touchPoint.y,
                    (int) (view.screenWidth - view.offsetX), 0,
                    duration);
        }
    }
}
