/*
 * Screen that shows the transcoding-notice layout under a red app bar titled 转码声明. The back button
 * goes to AgreementFinishListener.
 */
package novel.ui.read;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.x.mvp.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;

import novel.di.NovelActivityComponent;

public class AgreementActivity extends ActivityView<AgreementPresenter> {

    /**
     * Starts AgreementActivity from the given context with an explicit intent and no extras.
     */
    public static void fixInputMethodLeak(final Context context) {
        context.startActivity(new Intent(context, AgreementActivity.class));
    }

    /**
     * Injects this activity through NovelActivityComponent; the cast fails if the component is of
     * another type.
     */
    @Override
    protected void getTimeSinceBackground() {
        ((NovelActivityComponent) getActivityComponent()).inject(this);
    }

    /**
     * onCreate calls this after super.onCreate, because the transaction needs
     * R.id.appbar_container in the activity's layout. The new app bar replaces whatever that
     * container holds.
     */
    void initView() {
        final Fragment appBarFragment = new AppBarFragment().
                setBackClickListener(new AgreementFinishListener(this))
                .setToolbarBackground(R.color.red);

        appBarFragment.setArguments(AppBarFragment.newArguments(1, "转码声明"));
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_agreement_zm;
    }
}
