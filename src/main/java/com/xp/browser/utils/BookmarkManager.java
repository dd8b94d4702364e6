/*
 * Singleton that creates bookmark folders and gives bookmark edit screens their validation
 * helpers. Each folder insert builds a BookMarkBean of type 1 and hands it to BookmarkInsertTask
 * on a new thread, so the call returns before the row is written. createDefaultFolders runs once,
 * gated by a flag in SettingsStore. When input fails a check, the check methods show a toast
 * through the controller's context.
 */
package com.xp.browser.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.BookMarkBean;
import com.xp.browser.widget.LYValidatorEditText;

import java.util.ArrayList;
import java.util.List;

public class BookmarkManager {
    private static BookmarkManager instance;
    Context context;

    private BookmarkManager(Context context){
        this.context = context;
    }

    /**
     * Keeps the context from the first call and ignores later ones. Not synchronized.
     */
    public static BookmarkManager getInstance(Context context){
        if(instance == null){
            instance = new BookmarkManager(context);
        }

        return instance;
    }

    public void createDefaultFolders(){

        if(SettingsStore.isCreateBookmarkFolder()){
            // Reads every bookmark so that a default folder is skipped if any bookmark already has
            // its title.
            List<BookMarkBean> bookMarkBeanList =  DaoManager.getInstance(context).getBookmarkDao().getBookmarks();

            ArrayList<String> titles = new ArrayList<String>();

            for (int i = 0; i < bookMarkBeanList.size(); i++) {
                BookMarkBean bookMarkBean = bookMarkBeanList.get(i);
                titles.add(bookMarkBean.getTitle());
            }

            // Default folders get flags 1 to 4 in this order; folders made through addFolder get
            // 9.
            addFolderIfMissing(titles, context.getString(R.string.thread), 1);
            addFolderIfMissing(titles, context.getString(R.string.book), 2);
            addFolderIfMissing(titles, context.getString(R.string.music), 3);
            addFolderIfMissing(titles, context.getString(R.string.video), 4);



            // The flag is cleared right after the inserts start, not after they finish, so the
            // defaults are tried only once.
            SettingsStore.setCreateBookmarkFolder(false);
        }


    }

    private void addFolderIfMissing(ArrayList<String> titles, String folderName , int flags){
        if(!titles.contains(folderName)){
            insertFolder(folderName, flags);

        }
    }

    public void addFolder(String folderName){
        insertFolder(folderName, 9);
    }

    private void insertFolder(String folderName, int flags){


        BookMarkBean bookMarkBean = new BookMarkBean();
        bookMarkBean.setTitle(folderName);
        bookMarkBean.setType(1);
        bookMarkBean.setFlags(flags);



        new Thread(new BookmarkInsertTask(this, bookMarkBean)).start();
    }
    /**
     * 判断编辑的标题是否已经修改
     *
     * @param titleEditText
     * @return
     */
    public boolean isTitleChanged(LYValidatorEditText titleEditText, BookMarkBean bookMarkBean) {

        // Throws if the bean's title is null. Any difference in the text, even whitespace, counts
        // as a change.
        return !bookMarkBean.getTitle().equals(titleEditText.getText().toString());
    }

    /**
     * Returns false on a duplicate and true when the title is free. On a duplicate it shows a
     * toast and puts the cursor at title.length(), which is the end when the field holds that
     * title.
     */
    public boolean checkDuplicateTitle(String title, LYValidatorEditText text, List<BookMarkBean> currentBookmarkFolderList)
    {
        for (int i = 0; i < currentBookmarkFolderList.size(); i++) {
            BookMarkBean b = currentBookmarkFolderList.get(i);

            if (title.equals(b.getTitle())) {//如果书签标题已存在
                Context context = BrowserController.getInstance().getContextOrApplication();// 获取应用程序 Context
                Toast.makeText(
                        context,
                        context.getResources().getString(
                                R.string.has_bookmark_folder),
                        Toast.LENGTH_SHORT).show();
                text.setSelection(title.length());//光标到最后
                return false;
            }
        }

        return true;
    }
    /**
     * 删除书签
     */
    public void deleteBookmark(BookMarkBean bookMarkBean) {
        Context context = BrowserController.getInstance().getContextOrApplication();// 获取应用程序 Context
        DaoManager.getInstance(context).getBookmarkDao().delete(bookMarkBean);
    }
    /**
     * Returns true when the name is empty, so true means invalid, and shows a toast first.
     */
    public boolean validateFolderName(String folderName){
        if(TextUtils.isEmpty(folderName)){
            Context context = BrowserController.getInstance().getContextOrApplication();
            Toast.makeText(context, context.getResources().getString(R.string.please_input_new_folder_name), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
