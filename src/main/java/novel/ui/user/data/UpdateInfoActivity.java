/*
 * Text editor started for a result. It shows the title and text passed in, limits input to allowed
 * characters and to 15 characters, and returns the trimmed text under "result" when the confirm
 * view is tapped. The confirm view is enabled only while the field is non-empty.
 */
package novel.ui.user.data;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.x.mvp.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.BaseActivity;

public class UpdateInfoActivity extends BaseActivity {

    @BindView(R.id.etInputText)
     EditText etInputText;
    @BindView(R.id.tv_update_user_nickname)
     TextView tv_update_user_nickname;
    /**
     * Intent extra keys that callers use for the field key, the toolbar title and the initial
     * text.
     */
    static String  EXTRA_DATA_KEY = "afferent";
    static String EXTRA_TITLE = "title";
    static String EXTRA_TEXT = "text";
    @OnClick(R.id.tv_update_user_nickname)
    public void onClick() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Example: input " Tom " comes back as "Tom", with result code RESULT_OK.
        bundle.putString("result",etInputText.getText().toString().trim());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_update_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment appBarFragment = new AppBarFragment()
                .setBackClickListener(v -> finish())
                .setToolbarBackground(R.color.white)
                .setTitle(getIntent().getStringExtra(EXTRA_TITLE))
                .setBackIcon(R.drawable.ic_back_black);
        appBarFragment.setArguments(AppBarFragment.newArguments(1, ""));
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();

        // The initial text is set before the filters and the watcher are attached, so it is
        // neither filtered nor used to enable the confirm view.
        etInputText.setText(getIntent().getStringExtra(EXTRA_TEXT));
        etInputText.setSelection(etInputText.getText().toString().length());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputFilter filter = new NameInputFilter(this);
        // The character filter runs before the 15-character limit on each edit.
        etInputText.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(15)});
        etInputText.addTextChangedListener(new NickNameTextWatcher(this));
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
