/*
 * Forwards clicks on BillActivity's bound views to BillActivity.onClick. It goes through
 * ButterKnife's debouncing listener, which drops a click that follows another too closely before
 * doClick runs.
 */
package novel.ui.bookstack;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BillActivityClickListener extends DebouncingOnClickListener {
  final BillActivity_ViewBinding binding;

  final BillActivity activity;

  BillActivityClickListener(BillActivity_ViewBinding binding, BillActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
