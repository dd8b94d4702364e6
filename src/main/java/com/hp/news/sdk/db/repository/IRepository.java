/*
 * Declares the insert, update, delete and read-all operations of a repository.
 */
package com.hp.news.sdk.db.repository;

import java.util.List;

public interface IRepository<T> {
	
	long insertItem (T entity);
	
	int deleteItem (T entity);
	
	void deleteAllItem();
	
	int updateItem (T entity);
	
	List<T> selectAllItem();
}
