/*
 * Toggles one clear-data option when its list row is tapped. It flips the row's checkbox and
 * mirrors the new state into the activity's checkedStates. It then refreshes the clear button and
 * stores the option by its position.
 */
package com.xp.browser.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.xp.browser.utils.PreferenceUtils;
import com.xp.browser.view.adapter.ClearDataAdapter;

class ClearDataItemClickListener implements AdapterView.OnItemClickListener {
    final ClearDataActivity activity;

    ClearDataItemClickListener(ClearDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClearDataAdapter.ClearDataViewHolder tag =
            (ClearDataAdapter.ClearDataViewHolder) view.getTag();
        CheckBox box = tag.checkBox;
        // The checkbox in the row's view holder is the source of the current state, so it is read
        // before being flipped.
        boolean checked = box.isChecked();
        box.setChecked(!checked);
        // The same position indexes checkedStates and the stored option, so row order must match
        // option order.
        activity.checkedStates[position] = !checked;
        activity.updateClearButton();
        PreferenceUtils.setClearDataOption(position, !checked);
    }
}
