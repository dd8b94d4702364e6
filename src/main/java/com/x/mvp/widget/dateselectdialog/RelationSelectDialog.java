/*
 * Shows one wheel of relation strings with confirm and cancel buttons. The list lives in the
 * relations field and is also set on the wheel. RelationSureListener looks up the wheel's current
 * index in that field, so both must hold the same list. setRelations updates both once the wheel
 * exists.
 */
package com.x.mvp.widget.dateselectdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.x.mvp.R;
import com.x.mvp.widget.dateselector.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关系选择组件
 */
public class RelationSelectDialog extends BaseDialog {


    private View dialogView;
    WheelView relationWheel;

    RelationSelectListener listener;
    List<String> relations;

    public RelationSelectDialog(Context context, List<String> relations) {
        this.context = context;
        this.relations=relations;
        initDialog();
    }

    /**
     * Builds the views only once. The wheel is filled from relations as it stands at that moment.
     */
    private void initDialog() {
        if (dialog != null) {
            return;
        }
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_select_relation, null);
        relationWheel = dialogView.findViewById(R.id.select_date_relation_wheel);
        relationWheel.setWheelItemList(relations);
        relationWheel.setOnSelectListener(new RelationChangeListener(this));
        Button cancel = dialogView.findViewById(R.id.select_date_cancel);
        cancel.setOnClickListener(new RelationCancelListener(this));
        Button sure = dialogView.findViewById(R.id.select_date_sure);
        sure.setOnClickListener(new RelationSureListener(this));
        dialog = new Dialog(context, R.style.quick_dialog);
        configWindow();
        dialog.setContentView(dialogView);
    }

    /**
     * Skips showing while the dialog is already visible.
     */
    @Override public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setRelations(List<String> relations) {
        this.relations = relations;
        if(relationWheel!=null){
            relationWheel.setWheelItemList(relations);
        }
    }

    /**
     * Copies the array into a new list, so later changes to the array don't reach the wheel.
     */
    public RelationSelectDialog(Context context, String[] relations) {
        this.context = context;
        List<String> list = new ArrayList<>();
        for (String s : relations) {
            list.add(s);
        }
        this.relations=list;
        initDialog();
    }

    public void setListener(RelationSelectListener listener) {
        this.listener = listener;
    }
    /**
     * Leaves relations unset, so the list is supplied afterwards through setRelations.
     */
    public RelationSelectDialog(Context context, RelationSelectListener listener) {
        this.context = context;
        this.listener = listener;
        initDialog();
    }

    /**
     * onCancel follows the same rule as onRelationSelected: returning false dismisses the dialog,
     * and returning true leaves it open.
     */
    public interface RelationSelectListener {
        /**
         * 点击确定按钮后的回调，当返回值为false时，自动关闭对话框，反之则不处理，需要自行调用 dismiss
         */
        boolean onRelationSelected(int index,String relation);
        boolean onCancel();
    }
}
