package com.news.sdk.db.repository;

import java.util.List;

/**
 * Per-table storage operations that the managers call.
 */
public interface IRepository<T> {
	void deleteAllItem();

    List<T> selectAllItem();

    int deleteItem(T t);

    long insertItem(T t);

    int updateItem(T t);
}
