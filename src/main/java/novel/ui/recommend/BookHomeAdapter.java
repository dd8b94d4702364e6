/*
 * Shows home book modules in a RecyclerView with a single row type. Each row inflates
 * item_bookcity_lst and is bound by a BookHolderHome that receives the adapter's sourcePage. The
 * base adapter owns the data list; this class picks the holder and layout and hands each row its
 * item and position.
 */
package novel.ui.recommend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.x.mvp.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;

import java.util.List;

import service.entity.HomeBookCity;

public class BookHomeAdapter extends BaseRecyclerAdapter {

    /**
     * Empty unless the three-argument constructor sets it. It is read when each holder is created,
     * so a later change reaches only holders created afterwards.
     */
    public String sourcePage = "";

    public BookHomeAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected BaseViewHolder createHolder(View itemView, int viewType) {
        return new BookHolderHome(itemView,sourcePage);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_bookcity_lst;
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        if (getDataList() != null) {
            return getDataList().size();
        }
        return super.getItemCount();
    }

    public BookHomeAdapter(RecyclerView listView, List<HomeBookCity.BookModules> dataList,String sourcePage) {
        super(listView, dataList);
        this.sourcePage = sourcePage;
    }

    @Override
    protected void bindHolder(BaseViewHolder viewHolder, int position, int pageType, boolean isNewDataType) {
        viewHolder.bind(getDataList().get(position), position);
    }
}
