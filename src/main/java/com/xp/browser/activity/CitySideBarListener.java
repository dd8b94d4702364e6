/*
 * Moves the city list to the section for a letter touched on the side bar. The adapter's section
 * lookup decides whether any row matches.
 */
package com.xp.browser.activity;

import android.widget.ListView;

import com.xp.browser.view.CitySideBar;

class CitySideBarListener implements CitySideBar.OnTouchingLetterChangedListener {
  final WeatherChooseActivity activity;

  CitySideBarListener(WeatherChooseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTouchingLetterChanged(String s) {
    // 该字母首次出现的位置
    int position = activity.cityAdapter.getPositionForSection(s.charAt(0));
    // A result of -1 means no city starts with that letter, so the list stays where it is.
    // Otherwise the list selects one row past that position. For example, section position 4
    // selects row 5. The touched string must be non-empty, because its first character is read.
    if (position != -1) {
      ListView listView = activity.cityListView;
      listView.setSelection(position + 1);
    }
  }
}
