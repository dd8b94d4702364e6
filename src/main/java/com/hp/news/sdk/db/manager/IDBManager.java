package com.hp.news.sdk.db.manager;

/**
 * Per-table contract: clear the table, or delete, insert or update one item.
 */
public interface IDBManager<T> {
    /**
     * 清空表
     */
    void clean();

    /**
     * 对数据库更新/删除或添加
     *
     * @param item 需要操作的单条数据
     */

    int delete(T item);

    long insert(T item);

    int update(T item);
}
