/*
 * Builds the multi-tab overview: a gallery of tab thumbnails inside a pull list, a dot indicator,
 * and a toolbar with new-tab, back, incognito and close-all buttons. The constructor order
 * matters. initRecycler inflates the layout that initIndicator and initViews then search, and the
 * theme step uses toolbar views those steps fetch. Gallery scroll and selection events return
 * through forwarder objects that read this class's package-private fields, and toolbar clicks go
 * to ToolbarClickListener. Changes are reported outward through the operator callback, while the
 * tab controller is driven directly when all tabs are closed.
 */
package com.xp.browser.multitab.widget;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.TabController;
import com.xp.browser.multitab.MultiTabOperator;
import com.xp.browser.multitab.TabSelectListener;
import com.xp.browser.multitab.TabThumbnailWindow;
import com.xp.browser.multitab.widget.touch.GalleryTouchCallback;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.view.Tab;

import java.util.List;

public class MultiTabScreen extends RelativeLayout implements TabSelectListener {

    /**
     * Package-private so the scroll forwarder and the toolbar listener can reach it.
     */
    PullRecyclerView recyclerView;
    private ImageView newTabButton;
    private TextView backButton;
    private TextView closeAllButton;
    private TextView incognitoButton;
    MultiTabIndicator indicator;
    private ViewGroup toolbarWrapper;
    private TextView tabTips;

    /**
     * Index of the last selected page, updated through onPageChanged from the selection listener.
     */
    private int currentPosition;

    private MultiTabAdapter adapter;
    private FrameLayout recyclerContainer;

    /**
     * Set after construction through setMultiTabOperatorCallBack and null until then; every use in
     * this package checks it first.
     */
    MultiTabOperator operatorCallback;
    Context context;

    private ItemTouchHelper itemTouchHelper;
    private GNGalleryLayoutManager layoutManager;
    /**
     * Mirrors the stored incognito flag; the toolbar listener toggles it and writes it back.
     */
    boolean isIncognito;
    /**
     * True from a new-tab request until onAnimationFinished. While set, the pull list swallows
     * touches and the toolbar ignores clicks.
     */
    boolean isAnimating;

    private GNGalleryLayoutManager.OnScrollListener scrollListener=new GalleryScrollForwarder(this);
    private GNGalleryLayoutManager.OnItemSelectedListener itemSelectListener = new GallerySelectionListener(this);
    private View.OnClickListener clickListener = new ToolbarClickListener(this);


    public MultiTabScreen(Context context, List<TabThumbnailWindow> entries, int currentPos){
        super(context);
        this.context=context;
        initRecycler(entries,currentPos);
        initIndicator(entries,currentPos);
        initViews();
        // Clears the animating state so the new list accepts touches from the start.
        onAnimationFinished();
        applyTheme();
        isIncognito = SettingsStore.getBooleanOrFalse("key_incognito");
    }

    /**
     * Walks the controller's tabs from the last index down to 0, so each removal leaves lower
     * indices unchanged; with three tabs it closes 2, then 1, then 0. Each step also drops the
     * matching adapter item, which fires onTabClose when a callback is set, and refreshes the
     * indicator and buttons. This assumes the adapter and controller lists share one order. The
     * count update and full rebind run once after the loop, and nothing happens when the
     * controller returns null.
     */
    final void closeAllTabs() {
        TabController controller = TabController.getInstance(BrowserController.getInstance());
        List<Tab> allTabs = controller.getTabs();
        if (allTabs != null) {
            for (int i = allTabs.size() - 1; i >= 0; i--) {
                controller.closeTab(controller.getTabAt(i));
                adapter.removeTab(i);
                onTabRemoved(i);
            }
            controller.updateTabCount();
            adapter.notifyDataSetChanged();
        }
    }

    private void applyTheme(){
        applyBackground();
        applyButtonAlpha();
    }

    private void applyBackground(){
        int bg= AppUiUtils.getAppColor(R.color.multi_tab_toolbar_bg);
        if (isDarkMode()){
            bg=AppUiUtils.getAppColor(R.color.multi_tab_toolbar_bg_dark);
        }
        toolbarWrapper.setBackgroundColor(bg);
    }

    private void applyButtonAlpha(){
        float alpha=1.0f;
        if (isDarkMode()){
            alpha=0.4f;
        }
        backButton.setAlpha(alpha);
        newTabButton.setAlpha(alpha);
        tabTips.setAlpha(alpha);
    }

    /**
     * Taken from the layout manager rather than from currentPosition.
     */
    public int getDisplayPosition(){
        return layoutManager.getSelectedPosition();
    }

    /**
     * Hands the same callback to the adapter, so item clicks, deletes and swipes reach it too.
     */
    public void setMultiTabOperatorCallBack(MultiTabOperator operatorCallBack){
        this.operatorCallback=operatorCallBack;
        adapter.setOperatorCallback(operatorCallBack);
    }

    private void initRecycler(List<TabThumbnailWindow> entries, int currentPos){
        // Inflates the screen layout into this view; every later findViewById depends on this
        // step.
        LayoutInflater.from(context).inflate(R.layout.mutitab_screen_layout, this);
        recyclerContainer = findViewById(R.id.recycler_container);
        // The pull list is created in code and placed inside the container from the layout.
        recyclerView=new PullRecyclerView(context);
        recyclerContainer.addView(recyclerView);
        layoutManager=new GNGalleryLayoutManager();
        // The layout manager attaches at currentPos and gets its listeners before the adapter is
        // set.
        layoutManager.attach(recyclerView,currentPos);
        layoutManager.setScrollListener(scrollListener);
        layoutManager.setItemSelectedListener(itemSelectListener);
        layoutManager.setCallbackEnabled(true);

        adapter=new MultiTabAdapter(context,entries);
        recyclerView.setAdapter(adapter);

        // The touch helper receives the adapter, which implements GalleryTouchListener, so swipe
        // handling can reach onItemSwiped.
        GalleryTouchCallback mGalleryCallback = new GalleryTouchCallback(adapter);
        itemTouchHelper =new ItemTouchHelper(mGalleryCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        currentPosition=currentPos;
    }

    private boolean canAddTab(){
        // Uses a strict comparison: if the maximum were 10, nine tabs would still allow one more.
        return adapter.getItemCount()< TabController.maxTabCount;
    }

    final void updateIncognitoColor() {
        // Re-reads the stored flag, then uses the selected colour while incognito is on and the
        // normal incognito colour otherwise.
        isIncognito = SettingsStore.getBooleanOrFalse("key_incognito");
        incognitoButton.setTextColor(BrowserApplication.getInstance().
                getResources().getColor(
                        isIncognito ?
                                R.color.button_selected
                                : R.color.incognito));
    }

    private void initViews(){
        toolbarWrapper = findViewById(R.id.toolbar_wrapper);
        newTabButton = findViewById(R.id.new_tab_btn);
        backButton = findViewById(R.id.back_btn);
        closeAllButton = findViewById(R.id.close_all);
        incognitoButton = findViewById(R.id.in_incognito);
        updateIncognitoColor();
        tabTips = findViewById(R.id.tab_tips);

        newTabButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        incognitoButton.setOnClickListener(clickListener);
        closeAllButton.setOnClickListener(clickListener);
        updateButtons();
    }

    final void onPageChanged(int newPosition) {
        isPositionChangeAllowed(newPosition);
        // Stores the index reported by the selection listener for a settled selection.
        currentPosition=newPosition;
    }

    private boolean isTabLimitReached() {
        // Uses equality, so the tip shows only when the count is exactly at the maximum.
        return adapter.getItemCount() == TabController.maxTabCount;
    }

    final void addNewTab() {
        // Marks the screen as animating before the request, blocking touches and toolbar clicks
        // until onAnimationFinished is called. This happens even when the limit prevents a new
        // tab.
        isAnimating = true;
        recyclerView.setIsScrollAniming(true);
        if(this.canAddTab()){
            if(this.operatorCallback !=null){
                this.operatorCallback.onNewTab();
            }
        }
        this.updateButtons();
    }

    private void updateButtons(){
        // At the tab limit the new-tab button is replaced by the tip text.
        if(this.isTabLimitReached()){
            tabTips.setVisibility(VISIBLE);
            newTabButton.setVisibility(GONE);
        }else{
            tabTips.setVisibility(GONE);
            newTabButton.setVisibility(VISIBLE);
        }

        this.adapter.getItemCount();
        // The incognito button is hidden in multi-window mode.
        this.incognitoButton.setVisibility(
                BrowserController.getInstance().isInMultiWindow(context) ?
                        View.GONE
                        : View.VISIBLE);
    }

    /**
     * Back, close-all and the incognito toggle all end here.
     */
    final void notifyClose(){
        if(this.operatorCallback !=null){
            this.operatorCallback.dismissIfVisible();
        }
    }

    public void scrollToPosition(int position){
        recyclerView.smoothScrollToPosition(position);
    }

    private void selectTab(int position){
    }

    private void initIndicator(List<TabThumbnailWindow> entries, int currentPos){
        indicator= findViewById(R.id.multi_tab_indicator);
        // The dots start from the initial entry count and position; later changes come through
        // updateIndicator.
        indicator.setDots(entries.size(),currentPos);
    }

    public void onAnimationFinished(){
        isAnimating =false;
        recyclerView.setIsScrollAniming(isAnimating);
    }

    private boolean isDarkMode(){
        return false;
    }

    public TabThumbnailWindow getTab(int position){
        return adapter.getTab(position);
    }

    @Override
    public void onTabSelected(TabThumbnailWindow entry) {
        adapter.onThumbnailUpdated(entry);
    }

    public void refreshTabs(List<TabThumbnailWindow> entries){
        Log.d("MultiTabWindow", "MultiTabScreen refreshAdpater data: "+entries.size());
        this.adapter.refreshTabs(entries);
    }

    public void setIncognitoHidden(boolean isHidden){
        incognitoButton.setVisibility(isHidden?View.GONE:View.VISIBLE);
    }

    private boolean isPositionChangeAllowed(int newPosition){
        if(newPosition==currentPosition){
            return false;
        }
        return !isAnimating;
    }

    public void addTab(TabThumbnailWindow entry){
        adapter.addTab(entry);
        // Scrolls to the appended item, which is the last index after the add.
        scrollToPosition(adapter.getItemCount()-1);
    }

    public void onTabRemoved(int index){
        // The indicator is rebuilt from the adapter's count and the gallery's selected position,
        // not from index.
        updateIndicator();
        this.updateButtons();
    }

    public void updateIndicator(){
        int displayPosition = getDisplayPosition();
        // Recreates all dots, so it works after any change in count.
        indicator.setDots(adapter.getItemCount(),displayPosition);
    }
}
