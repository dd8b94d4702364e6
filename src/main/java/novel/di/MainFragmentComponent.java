package novel.di;

import com.x.mvp.component.FragmentComponent;

import novel.ui.main.UserFragment;

/** The 'mine' tab's view of its fragment graph. */
public interface MainFragmentComponent extends FragmentComponent {
    void inject(UserFragment fragment);
}
