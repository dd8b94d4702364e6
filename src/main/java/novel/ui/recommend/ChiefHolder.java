/*
 * Shows one "chief" recommendation block. The first book of the type fills a header with title,
 * author, intro and a rounded cover. The remaining books feed a three-column grid that does not
 * scroll. Clicking the header opens the first book's detail screen. The grid adapter is built once
 * in the constructor and refilled on every bind, so a recycled holder shows the current type.
 */
package novel.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.x.mvp.R;
import com.x.mvp.widget.transform.RoundedCornersTransform;

import service.entity.BookListsBean;
import service.entity.RecommendTypeList;

public class ChiefHolder extends RecommendTypeHolder {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.booklst)
    RecyclerView booklst;

    @BindView(R.id.top)
    View topView;

    BookModulesAdapter bookAdapter;
    @BindView(R.id.author)
    TextView author;

    public ChiefHolder(View view, FragmentManager fragmentManager) {
        super(view, fragmentManager);
        // The grid is set up once per holder; bind only swaps its data.
        booklst.setLayoutManager(new ChiefGridLayoutManager(this, view.getContext(), 3));
        bookAdapter = new BookModulesAdapter(booklst);
        booklst.setAdapter(bookAdapter);
    }

    @Override
    public void bind(RecommendTypeList.RecommendType recommendType) {
        // The base bind runs before this holder's own views are filled.
        super.bind(recommendType);
        // Needs at least one book; an empty list makes get(0) throw.
        BookListsBean bean = recommendType.books.get(0);

        title.setText(bean.title);
        author.setText(bean.author);
        info.setText(bean.shortIntro);
        Glide.with(icon.getContext())
                .load(bean.cover)
                .apply(new RequestOptions().fitCenter().transform(new
                        RoundedCornersTransform(icon.getContext(), 5)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(icon);

        // subList(1, size - 1) keeps the books between the first and the last. With 5 books the
        // grid gets indices 1, 2 and 3. With a single book, subList(1, 0) throws
        // IndexOutOfBoundsException.
        bookAdapter.setData(recommendType.books.subList(1, recommendType.books.size() - 1));
        // A new listener is set on each bind, so a recycled header opens the book it currently
        // shows.
        topView.setOnClickListener(new ChiefBookClickListener(ChiefHolder.this, bean));
    }
}
