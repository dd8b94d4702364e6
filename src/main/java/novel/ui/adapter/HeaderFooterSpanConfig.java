/*
 * Holds span settings for header and footer rows: a span size for each, both 2 by default, and an
 * on/off flag for each, with footers on and headers off at start. getSpanSize applies only the
 * header settings, and only to position 0; the footer size and flag are just stored and returned.
 * The methods that take an adapter either pass through its item count or return fixed answers of 0
 * or false, so none of them depends on the adapter's headers or footers.
 */
package novel.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderFooterSpanConfig {
    private int headerSpanSize = 2;
    private int footerSpanSize = 2;

    private boolean footerSpanEnabled = true;
    private boolean headerSpanEnabled;

    public int getHeaderSpanSize() {
        return headerSpanSize;
    }

    public void setHeaderSpanSize(int headerSpanSize) {
        this.headerSpanSize = headerSpanSize;
    }

    public void setFooterSpanSize(int footerSpanSize) {
        this.footerSpanSize = footerSpanSize;
    }

    public boolean isFooterSpanEnabled() {
        return footerSpanEnabled;
    }

    public void setHeaderSpanEnabled(boolean headerSpanEnabled) {
        this.headerSpanEnabled = headerSpanEnabled;
    }

    public int getFooterSpanSize() {
        return footerSpanSize;
    }

    public boolean isHeaderSpanEnabled() {
        return headerSpanEnabled;
    }

    /**
     * Returns the same value as countItems: the adapter's full item count, including any headers
     * and footers it adds.
     */
    public int countItems2(RecyclerView.Adapter adapter) {
        return adapter.getItemCount();
    }

    /**
     * The first position takes the header span size when the header span is enabled, otherwise 0.
     */
    public int getSpanSize(int position) {
        return position == 0 && isHeaderSpanEnabled() ? getHeaderSpanSize() : 0;
    }

    public void setFooterSpanEnabled(boolean footerSpanEnabled) {
        this.footerSpanEnabled = footerSpanEnabled;
    }

    public int countItems(RecyclerView.Adapter adapter) {
        return adapter.getItemCount();
    }

    /**
     * Always returns false, whatever the position or adapter.
     */
    public boolean isFullSpan(int position, RecyclerView.Adapter adapter) {
        return false;
    }

    /**
     * Always returns 0, whatever the adapter holds; getFooterCount and hasFooters below likewise
     * return fixed values.
     */
    public int getHeaderCount(RecyclerView.Adapter adapter) {
        return 0;
    }

    public int getFooterCount(RecyclerView.Adapter adapter) {
        return 0;
    }

    public boolean hasFooters(RecyclerView.Adapter adapter) {
        return false;
    }
}
