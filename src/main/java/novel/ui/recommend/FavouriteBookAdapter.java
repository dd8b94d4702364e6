/*
 * Recycler adapter for home-page book modules drawn with the item_book_recommend layout. Every
 * position has view type 0. Each holder is bound with the item at its position and that position.
 * It stores a click listener, a change listener and a tag prefix given by the list constructor.
 */
package novel.ui.recommend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.x.mvp.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;

import java.util.List;

import service.entity.HomeBookCity;

public class FavouriteBookAdapter extends BaseRecyclerAdapter {
    BookClickListener clickListener;
    BookChangeListener changeListener;
    @Override
    protected BaseViewHolder onCreateViewHolder(View view, int viewType) {
        return null;
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, int offset, boolean payload) {
        // Binding reads getData() by position, so the data list must cover every position counted
        // by getItemCount.
        holder.bind(getData().get(position), position);
    }

    @Override
    protected int getItemLayoutId(int p1) {
        return R.layout.item_book_recommend;
    }

    @Override
    public int getItemCount() {
        // Counts the data list when one is set and defers to the base count when it is null.
        return getData()!=null?getData().size(): super.getItemCount();
    }

    public FavouriteBookAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public void setClickListener(BookClickListener l){
        clickListener=l;
    }

    /**
     * Stays empty unless the three-argument constructor sets it.
     */
    String tagPrefix="";
    public FavouriteBookAdapter(RecyclerView recyclerView, List<HomeBookCity.BookModules> list, String tagPrefix) {
        super(recyclerView, list);
        this.tagPrefix=tagPrefix;
    }

    public void setChangeListener(BookChangeListener l){
        changeListener=l;
    }

    interface BookClickListener{
        void onItemClick(HomeBookCity.BookModules book, int pos);
    }
    interface BookChangeListener{
        void onChange(String bookTitle,String bookId,String bookTag);
    }
}
