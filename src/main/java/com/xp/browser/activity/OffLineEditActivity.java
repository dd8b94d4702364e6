/*
 * Edits the title of a saved offline page and hands it back to the caller. onCreate reads the
 * title, URL, save time and list position from the launching intent, then builds the views and
 * fills the two text fields. initView must run before initData because initData writes into the
 * fields that bindButtons looks up. Saving returns the edited title and the original position with
 * result code resultOk and finishes. An empty title shows a toast and keeps the screen open, while
 * Drop finishes without setting a result.
 */
package com.xp.browser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;

public class OffLineEditActivity extends LYActivity implements View.OnClickListener {
    public static final String titleExtra = "mTitle";
    public static final String urlExtra = "mUrl";
    public static final String saveTimeExtra = "SaveTime";
    public static final String positionExtra = "POSTION";
    /**
     * A custom result code rather than RESULT_OK (-1), so the caller must compare against 1024;
     * OfflineWebActivity routes this code to its OfflineController.
     */
    public static final int resultOk = 1024;
    private View statusBarView;
    private TextView saveButton;
    private TextView dropButton;
    private long saveTime;
    private String titleText;
    private EditText titleEdit;
    private EditText urlEdit;
    private String urlText;
    /**
     * Replaced in onCreate by the intent extra, or by -1 when the extra is absent; it is returned
     * unchanged with the result.
     */
    private int position = 0;

    private void initData() {
        titleEdit.setText(titleText);
        urlEdit.setText(urlText);

    }

    private void initView() {
        statusBarView = findViewById(R.id.status_bar_view_layout);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        // statusBarHeight comes from the LYActivity base and sizes the spacer view under the
        // status bar.
        layoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);
        bindButtons();
    }

    private void bindButtons() {
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        saveButton.setText(R.string.add_bookmark_titlebar_save);
        dropButton = findViewById(R.id.drop);
        dropButton.setOnClickListener(this);
        dropButton.setText(R.string.add_bookmark_titlebar_drop);
        titleEdit = findViewById(R.id.offline_title_ed);
        urlEdit = findViewById(R.id.offline_url_ed);
    }

    /**
     * Only the title and position go into the result; the URL field is shown but not returned.
     */
    private void returnResult() {
        String title = titleEdit.getText().toString();
        // A title of only spaces passes this check, because isEmpty tests just for null or zero
        // length.
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, getString(R.string.offline_web_tx), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.putExtra(titleExtra, title);
            intent.putExtra(positionExtra, position);
            setResult(resultOk, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.drop) {
            finish();
        } else if (id == R.id.save) {
            // Save runs through saveEdit, which here only calls returnResult.
            saveEdit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.getInstance().applyTheme(this, R.style.Theme_Browser_Dark_NoTitle);
        Intent intent = getIntent();
        saveTime = intent.getLongExtra(saveTimeExtra, 0);
        titleText = intent.getStringExtra(titleExtra);
        urlText = intent.getStringExtra(urlExtra);
        // A missing position yields -1, which the caller receives back as-is.
        position = intent.getIntExtra(positionExtra, -1);
        initView();
        initData();
    }

    void saveEdit() {
        returnResult();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offlineweb_edit;
    }
}
