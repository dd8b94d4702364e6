/*
 * Handles taps on drop-down suggestions by their action type. Type 4 copies the suggestion into
 * the address bar and records a statistic. Types 5 and 6 either open an app by its URL or open a
 * game page, with the row's position in the list and the current input. Types 5 and 6 catch and
 * print any exception, and both hide the keyboard when the drop-down exists.
 */
package com.xp.browser.widget;

import com.xp.browser.BrowserApplication;
import com.xp.browser.model.ResourceInfo;
import com.xp.browser.model.data.SuggestBean;
import com.xp.browser.utils.DeviceUtils;
import com.xp.browser.view.adapter.SuggestionAdapter;

/**
 * 下拉框点击响应
 */

class SuggestItemListener implements SuggestionAdapter.SuggestActionListener {

    final BrowserUrlInputView inputView;

    SuggestItemListener(BrowserUrlInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onSuggestAction(SuggestBean result, int type) {

        // A null suggestion or an unlisted type does nothing.
        if (result != null) {
            switch (type) {
                case 4:
                    inputView.setInputText(result);
                    inputView.recordSuggestStat(result);
                    break;

                // Each branch of type 5 ends with its own break, so type 5 never falls through
                // into type 6.
                case 5:
                    if(!ResourceInfo.isOption(result.getKeyword())){
                        try{
                            //普通条目
                            Integer defaultPosition = -1;
                            // The keyword is parsed as an integer, where 1 means auto-install and
                            // any other number opens the game page. A keyword that is not a number
                            // throws NumberFormatException, which the catch below prints.
                            if(1==Integer.valueOf(result.getKeyword()).intValue()){
                                // The position is -1 when there is no drop-down; otherwise it is
                                // the row index reported by the drop-down.
                                Integer position = inputView.dropDownView != null ? Integer.valueOf(inputView.dropDownView.getSuggestionPosition(result)) : defaultPosition;
                                BrowserApplication.getInstance().getMainController().openAutoInstallGame(inputView.context, result, position,
                                        inputView.getText()!=null?inputView.getText().toString():"");
                            }else{
                                Integer position = inputView.dropDownView != null ? Integer.valueOf(inputView.dropDownView.getSuggestionPosition(result)) : defaultPosition;
                                BrowserApplication.getInstance().getMainController().openGameAct(inputView.context, result, position,
                                        inputView.getText()!=null?inputView.getText().toString():"");
                            }
                            if(inputView.dropDownView != null){
                                DeviceUtils.hideKeyboard(inputView.context, inputView.dropDownView);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    }else{
                        //应用条目
                        try{
                            // An app entry is only opened when the application instance and the
                            // suggestion's URL are both present. Otherwise nothing happens and the
                            // keyboard stays open.
                            if(BrowserApplication.getInstance() != null && result.getUrl() != null){
                                BrowserApplication.getInstance().getMainController().openApp(inputView.context, result.getUrl());
                                if(inputView.dropDownView != null){
                                    DeviceUtils.hideKeyboard(inputView.context, inputView.dropDownView);
                                }
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                       break;
                    }
                // Same as type 5, except that a plain entry always opens the game page, whatever
                // its keyword.
                case 6:
                    if(!ResourceInfo.isOption(result.getKeyword())){
                        try{
                            //普通条目
                            Integer suggestionPosition = -1;
                            if(inputView.dropDownView != null){
                                // The inner null check repeats the enclosing one, so the position
                                // comes straight from the drop-down here.
                                int position = inputView.dropDownView != null ? inputView.dropDownView.getSuggestionPosition(result) : -1 ;
                                suggestionPosition = Integer.valueOf(position);
                            }
                            BrowserApplication.getInstance().getMainController().openGameAct(inputView.context, result, suggestionPosition,
                                    inputView.getText()!=null?inputView.getText().toString():"");
                            if(inputView.dropDownView != null){
                                DeviceUtils.hideKeyboard(inputView.context, inputView.dropDownView);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    }else{
                        //应用条目
                        try{
                            if(BrowserApplication.getInstance() != null && result.getUrl() != null){
                                BrowserApplication.getInstance().getMainController().openApp(inputView.context, result.getUrl());
                                if(inputView.dropDownView != null){
                                    DeviceUtils.hideKeyboard(inputView.context, inputView.dropDownView);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    }

            }
        }
    }

    /**
     * Dereferences dropDownView directly, so it expects the drop-down to be set before the adapter
     * reports a change.
     */
    @Override
    public void onEmptyChanged(boolean empty) {
        inputView.dropDownView.setSearchHistoryTopVisibility(empty);
    }
}
