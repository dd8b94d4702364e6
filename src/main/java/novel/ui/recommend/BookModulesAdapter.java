/*
 * Lists book modules with one row type, like the home adapter, but binds each row with a plain
 * BookHolder that gets no source page. Each row inflates item_bookcity_lst and receives its item
 * and position from the base adapter's data list.
 */
package novel.ui.recommend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.x.mvp.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;

import java.util.List;

import service.entity.HomeBookCity;

public class BookModulesAdapter extends BaseRecyclerAdapter {
    public BookModulesAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected BaseViewHolder createHolder(View itemView, int viewType) {
        return new BookHolder(itemView);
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
            // The count is the data list's size when a list is set; with no list the base adapter
            // decides.
            return getDataList().size();
        }
        return super.getItemCount();
    }

    public BookModulesAdapter(RecyclerView listView, List<HomeBookCity.BookModules> dataList) {
        super(listView, dataList);
    }

    @Override
    protected void bindHolder(BaseViewHolder viewHolder, int position, int pageType, boolean isNewDataType) {
        viewHolder.bind(getDataList().get(position), position);
    }
}
