package novel.di;

import com.x.mvp.component.ActivityComponent;

import novel.ui.read.ReadActivityNew;

/** The reader's view of its activity graph. */
public interface ReadActivityComponent extends ActivityComponent {
    void inject(ReadActivityNew activity);
}
