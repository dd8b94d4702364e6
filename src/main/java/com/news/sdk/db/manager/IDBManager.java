/*
 * Common insert, delete, update and clear operations the managers expose.
 */
package com.news.sdk.db.manager;

public interface IDBManager<T>{
	long insert(T t);
	int delete(T t);
	int update(T t);
	void clean();
}
