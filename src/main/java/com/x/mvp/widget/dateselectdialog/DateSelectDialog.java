/*
 * Shows three linked wheels filled from one CityRepository, which all instances share through the
 * static dataProvider. loadData builds the repository once. showAsync runs loadData on an io
 * thread and then builds and shows the dialog on the main thread. The constructors build the
 * dialog only if the repository already exists. YearSelectListener and MonthSelectListener refill
 * the later wheels, and the buttons go through DateSureListener and DateCancelListener.
 */
package com.x.mvp.widget.dateselectdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.x.mvp.R;
import com.x.mvp.widget.city.CityRepository;
import com.x.mvp.widget.dateselector.view.WheelView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 日期选择组件
 */
public class DateSelectDialog extends BaseDialog {

    /**
     * Volatile, so a repository assigned on an io thread is seen by the main thread.
     */
    static volatile CityRepository dataProvider;
    private View dialogView;
    WheelView yearWheel;// 年份
    WheelView monthWheel;//月份
    WheelView dayWheel;// 天数

    int selectedYear;
    int selectedMonth;
    protected CompositeSubscription subscriptions = new CompositeSubscription();


    DateSelectListener listener;

    public DateSelectDialog(Context context) {
        this.context = context;
        if (dataProvider != null) {
            initDialog();
        }
    }

    /**
     * 初始化
     */
    private void initDialog() {
        // Returns early once the dialog exists, so showAsync can call this even after a
        // constructor has built it. The method reads dataProvider, so it runs only after loading.
        if (dialog != null) {
            return;
        }
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_select_date, null);
        yearWheel = dialogView.findViewById(R.id.select_date_wheel_year_wheel);
        monthWheel = dialogView.findViewById(R.id.select_date_month_wheel);
        dayWheel = dialogView.findViewById(R.id.select_date_day_wheel);

        yearWheel.setWheelItemList(dataProvider.getProvinces());
        yearWheel.setCurrentItem(0);
        // Each wheel is filled from the previous wheel's selected string, so these steps must stay
        // in this order.
        monthWheel.setWheelItemList(dataProvider.getCities(yearWheel.getCurrentItemStr()));
        monthWheel.setCurrentItem(0);
        dayWheel.setWheelItemList(dataProvider.getAreas(monthWheel.getCurrentItemStr()));
        dayWheel.setCurrentItem(0);


        yearWheel.setOnSelectListener(new YearSelectListener(this));
        monthWheel.setOnSelectListener(new MonthSelectListener(this));
        Button cancel = dialogView.findViewById(R.id.select_date_cancel);
        cancel.setOnClickListener(new DateCancelListener(this));
        Button sure = dialogView.findViewById(R.id.select_date_sure);
        sure.setOnClickListener(new DateSureListener(this));
        dialog = new Dialog(context, R.style.quick_dialog);
        configWindow();
        dialog.setContentView(dialogView);
    }

    public void loadData() {
        // Locking on the class makes concurrent loads create one repository. It is assigned only
        // after init finishes.
        synchronized (DateSelectDialog.class) {
            if (dataProvider == null) {
                CityRepository provider = new CityRepository();
                provider.init(context);
                dataProvider = provider;
            }
        }
    }

    public void showAsync() {
        // The error and completion callbacks are empty, so a failed load never reaches initDialog
        // or show.
        addSubscription(Observable.create(new LoadDataOnSubscribe(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((s) -> {
                    initDialog();
                    show();
                }, (e) -> {

                }, () -> {}));
    }

    public void clearSubscriptions() {
        subscriptions.unsubscribe();
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void destroy() {
        // Unsubscribing first stops a pending load from building and showing the dialog after
        // destroy.
        clearSubscriptions();
        super.destroy();
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public DateSelectDialog(Context context, DateSelectListener listener) {
        this.context = context;
        this.listener = listener;
        if (dataProvider != null) {
            initDialog();
        }
    }

    public interface DateSelectListener {
        /**
         * 点击确定按钮后的回调，当返回值为false时，自动关闭对话框，反之则不处理，需要自行调用 dismiss
         */
        boolean onDateSelected(String year, String month, String day);

        boolean onCancel();
    }
}
