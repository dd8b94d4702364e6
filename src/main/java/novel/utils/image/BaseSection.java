/*
 * Abstract base for a section that builds its own View under a parent ViewGroup, with loading
 * handed to the shared SectionManager; subclasses supply onLoad and createView.
 */
package novel.utils.image;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseSection {
    protected String title;
    protected Context context;

    protected ViewGroup parent;
    private SectionManager manager;

    /**
     * The Context comes from the parent, so the parent must not be null.
     */
    public BaseSection(ViewGroup parent) {
        this.context = parent.getContext();
        this.parent = parent;
        manager = SectionManager.getInstance();
    }

    /**
     * This passes the section and callback to the manager rather than calling onLoad directly.
     */
    protected void load(SectionManager.LoadCallback callback) {
        manager.load(this, callback);
    }

    protected abstract void onLoad(SectionManager.LoadCallback callback) throws Exception;

    public abstract View createView();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
