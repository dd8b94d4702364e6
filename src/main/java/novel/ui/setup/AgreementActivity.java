/*
 * Shows the agreement screen, whose only runtime setup is its toolbar. onCreate runs the base
 * setup and then initView. initView builds a LeftTitleToolbar, wires its two buttons, turns it
 * into a fragment and swaps that fragment into appbar_container. The back button closes the screen
 * and the right button does nothing. The presenter comes in through injection before any of this
 * is used.
 */
package novel.ui.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.x.mvp.R;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;

import novel.di.NovelActivityComponent;
import novel.toolbar.LeftTitleToolbar;

/**
 * Disclaimer screen with a left-title toolbar; its presenter arrives through NovelActivityComponent.
 */
public class AgreementActivity extends ActivityView<AgreementPresenter> {

    /**
     * Created fresh in each initView call; it holds the icon and title that the toolbar fragment
     * shows.
     */
    LeftTitleToolbar appBar;

    /**
     * Starts this screen from the given context with a plain intent that carries no extras.
     */
    public static void fixInputMethodLeak(Context context) {
        context.startActivity(new Intent(context, AgreementActivity.class));
    }

    /**
     * Injects through NovelActivityComponent; the cast throws if the activity component is of another
     * type.
     */
    @Override protected void getTimeSinceBackground() {
        ((NovelActivityComponent) getActivityComponent()).inject(this);
    }

    @Override protected int getLayoutResource() {
        return R.layout.activity_agreement2;
    }

    /**
     * The toolbar builder chain ends in createFragment, and only that fragment reaches the layout.
     * The toolbar object itself is never added to a view.
     */
    void initView() {
        appBar = new LeftTitleToolbar();

        // The left click finishes this activity, and the right click is wired to a listener with
        // an empty body.
        TransAppBarFragment appBarFragment = appBar.setRightClickListener(new AgreementNoOpListener(this))
            .setLeftClickListener(new AgreementFinishListener(this))
            .createFragment();
        appBar.setIconRes(R.drawable.ic_back_gray);
        appBar.setTitle("免责声明");
        // replace drops any fragment already in appbar_container, so a recreated activity still
        // ends up with a single toolbar.
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.appbar_container, appBarFragment)
                    .commit();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
