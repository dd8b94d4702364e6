/*
 * Stores channel items in the tb_channel_list table, keyed by the data_id column, through
 * inherited query, insert, update and delete helpers. getContentValues turns an item into column
 * values and queryResult turns cursor rows back into items. insertItem acts as an upsert: it tries
 * updateItem first and inserts only when that changes no row.
 */
package com.hp.news.sdk.db.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.hp.news.sdk.net.bean.ChannelItem;

import java.util.ArrayList;
import java.util.List;

public class ChannleRepository extends BaseRepository<ChannelItem> implements
		IRepository<ChannelItem> {

	
	public ChannleRepository(Context context) {
		super(context);
	}

	
	@Override
	public void deleteAllItem(){
		delete("tb_channel_list", null, null);
	}
	
	@Override
	public List<ChannelItem> queryResult(Cursor cursor) {
		List<ChannelItem> items = new ArrayList<ChannelItem>();
		// Reads every remaining row. Each field is set only when its column is present, so a
		// projection without, say, istop leaves setIsTop uncalled for every item.
		while (cursor.moveToNext()){
			
			ChannelItem item = new ChannelItem();
			int dIndex = cursor.getColumnIndex("data_id");
			if (hasColumn(dIndex)) {
				item.setId(cursor.getInt(dIndex));
			}
			int nameColumn = cursor.getColumnIndex("name");
			if (hasColumn(nameColumn)) {
				item.setName(cursor.getString(nameColumn));
			}
			
			int selectIndex = cursor.getColumnIndex("selected");
			if (hasColumn(selectIndex)) {
				item.setSelected(cursor.getInt(selectIndex));
			}
			int orderIndex = cursor.getColumnIndex("orderId");
			if (hasColumn(orderIndex)) {
				item.setOrder(cursor.getInt(orderIndex));
			}
			int isNewIndex = cursor.getColumnIndex("isnew");
			if (hasColumn(isNewIndex)) {
				item.setIsNew(cursor.getInt(isNewIndex));
			}
			int isTopIndex = cursor.getColumnIndex("istop");
			if (hasColumn(isTopIndex)) {
				item.setIsTop(cursor.getInt(isTopIndex));
			}
			items.add(item);
		}
		return items;
	}

	
	@Override
	public List<ChannelItem> selectAllItem (){
		// Every argument after the table name is null, so no filter or ordering is passed and the
		// whole table is read.
		List<ChannelItem> items = query("tb_channel_list", null, null, null, null, null, null, null);
		// An empty table yields null rather than an empty list, so callers must null-check the
		// result.
		if (items == null || items.isEmpty()) {
			return null;
		}
		return items;
	}
	
	
	@Override
	public int deleteItem(ChannelItem entity) {
		// Rows match on data_id with the id bound as text; an item with id 5 binds the argument
		// "5".
		return delete("tb_channel_list", "data_id = ?", new String[]{entity.getId() + ""});
	}

	@Override
	public ContentValues getContentValues(ChannelItem entity) {
		if (entity == null) {
			return null;
		}
		
		int id = entity.getId();
		String name = entity.getName();
		int  orderId = entity.getOrder();
		int selected = entity.getSelected();
		int isTop = entity.getIsTop();
		int isNew = entity.getIsNew();
		
		
		ContentValues values = new ContentValues();
		// A field is written only when it looks set: id and order must be positive, the three
		// flags non-negative and the name non-empty. Example: id 0, order 3, selected -1 writes
		// orderId = 3 but no data_id or selected.
		if (id > 0) {
			values.put("data_id", id);
		}
		if (!TextUtils.isEmpty(name)) {
			values.put("name", name);
		}
		if (orderId > 0) {
			values.put("orderId", orderId);
		}
		if (selected >= 0) { 
			values.put("selected", selected);
		}
		if (isTop >= 0) {
			values.put("istop", isTop);
		}
		if (isNew >= 0) {
			values.put("isnew", isNew);
		}
		return values;
	}

	@Override
	public long insertItem(ChannelItem entity) {
		
		// A null entity gives null values and returns -2 here, before updateItem would call
		// entity.getId().
		ContentValues values = getContentValues(entity);
		if (values == null) {
			return -2;
		}
		
		// Insert only when no existing row was updated
		if (updateItem(entity) <= 0){
			return insert("tb_channel_list",
					null, values);
		}
		// The update above matched a row, and this is the same -2 as for a null entity.
		return -2; 
		
	}

	@Override
	public int updateItem(ChannelItem entity) {
		// Fields left out by getContentValues keep their stored values in the matched rows.
		return update("tb_channel_list", getContentValues(entity), "data_id = ?", new String[]{entity.getId() + ""});
	}
	

}
