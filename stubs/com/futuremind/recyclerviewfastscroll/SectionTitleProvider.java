// Stand-in for futuremind recycler-fast-scroll, SectionTitleProvider: not served by any registry.
package com.futuremind.recyclerviewfastscroll;

/** Implemented by an adapter whose bubble shows a title for the position under the handle. */
public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
