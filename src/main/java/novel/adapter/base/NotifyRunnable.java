/*
 * A Runnable that calls notifyDataSetChanged on the adapter it was given. appendItems posts it to
 * a Handler.
 */
package novel.adapter.base;

class NotifyRunnable implements Runnable {

    final BaseListAdapter adapter;

    NotifyRunnable(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
