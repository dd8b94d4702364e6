/*
 * Item decoration that gives grid cells a top gap and a left offset that grows with their column.
 * Positions below spanCount get no offsets. The remaining positions are counted from spanCount and
 * placed in four columns, whatever spanCount is.
 */
package novel.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.x.mvp.utils.DensityUtil;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private float columnSpacing;
    private int topSpacing;
    private int spanCount;

    public GridSpacingItemDecoration(int topSpacing, int spanCount) {
        this.topSpacing = topSpacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Only cells from the fifth position after the first spanCount get the top gap, so the
        // first row of four stays flush.
        if (parent.getChildAdapterPosition(view) - spanCount >= 4)
            outRect.top = topSpacing;
        int index = parent.getChildAdapterPosition(view) - spanCount;
        if (index < 0) return;
        int width = parent.getWidth();
        if (parent.getWidth() == 0)
            width = DensityUtil.getScreenWidth(view.getContext()) - DensityUtil.dip2px(view.getContext(), 15.0f) * 2;
        int columnWidth = DensityUtil.dip2px(view.getContext(), 78.0f);
        // Computed once and then reused: the space left over by four 78dp columns, divided by four
        // and then by three. For example, a 1080px width with 234px columns gives (1080 - 936) / 4
        // / 3 = 12, so columns 0 to 3 get left offsets 0, 12, 24 and 36.
        if (columnSpacing <= 0)
            columnSpacing = (width - columnWidth * 4) / 4.0f / 3.0f;
        int column = (index) % 4;
        if (column == 0) outRect.left = 0;
        else if (column == 1) outRect.left = (int) columnSpacing * 1;
        else if (column == 2) outRect.left = (int) columnSpacing * 2;
        else if (column == 3) outRect.left = (int) columnSpacing * 3;
    }
}
