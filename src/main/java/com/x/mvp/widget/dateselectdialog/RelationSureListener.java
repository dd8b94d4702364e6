/*
 * On confirm, hands the wheel's selected index and the matching entry of the owner's relations
 * list to the listener. The dialog is dismissed when no listener is set or the listener returns
 * false.
 */
package com.x.mvp.widget.dateselectdialog;

import android.view.View;

class RelationSureListener implements View.OnClickListener {
    final RelationSelectDialog owner;

    RelationSureListener(RelationSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(owner.listener!=null){
            if (!owner.listener.onRelationSelected(owner.relationWheel.getCurrentItem(),owner.relations.get(owner.relationWheel.getCurrentItem()))) {
                owner.dialog.dismiss();
            }
        }else {
            owner.dialog.dismiss();
        }
    }
}
