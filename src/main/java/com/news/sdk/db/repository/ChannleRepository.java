/*
 * Maps ChannelItem objects to rows of the channel table and back. Writes go through
 * getContentValues, which leaves out unset fields, and insertItem tries an update keyed on data_id
 * before inserting, so saving an item twice keeps a single row.
 */
package com.news.sdk.db.repository;

import com.hp.news.sdk.db.repository.BaseRepository;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.hp.news.sdk.net.bean.ChannelItem;

import java.util.ArrayList;
import java.util.List;

public class ChannleRepository extends BaseRepository<ChannelItem> implements IRepository<ChannelItem>{
	public ChannleRepository(Context context){
		super(context);
	}
	
	@Override
	public void deleteAllItem() {
		delete("tb_channel_list", null, null);
	}
	
	@Override
	public List<ChannelItem> queryResult(Cursor cursor) {
		
        List<ChannelItem> c = new ArrayList<ChannelItem>();

        // Each column is read only when hasColumn accepts the index from getColumnIndex, which
        // returns -1 for a column missing from the cursor; an item built from a narrower
        // projection keeps its default values for the rest.
        while (cursor.moveToNext()) {
        	ChannelItem p = new ChannelItem();
        	int columnIndexId = cursor.getColumnIndex("data_id");
        	if (hasColumn(columnIndexId)) {
        		p.setId(cursor.getInt(columnIndexId));
            }
        	
        	int columnIndexName = cursor.getColumnIndex("name");
        	if (hasColumn(columnIndexName)) {
            	p.setName(cursor.getString(columnIndexName));
            }
        	
        	int columnIndexSelected = cursor.getColumnIndex("selected");
        	if (hasColumn(columnIndexSelected)) {
        		p.setSelected(cursor.getInt(columnIndexSelected));
            }
        	
        	int columnIndexOrder = cursor.getColumnIndex("orderId");
        	if(hasColumn(columnIndexOrder)){
        		p.setOrder(cursor.getInt(columnIndexOrder));
        	}
        	
        	int columnIndexIsnew = cursor.getColumnIndex("isnew");
        	if (hasColumn(columnIndexIsnew)) {
        		p.setIsNew(cursor.getInt(columnIndexIsnew));
            }
        	
        	int columnIndexIstop = cursor.getColumnIndex("istop");
        	if (hasColumn(columnIndexIstop)) {
        		p.setIsTop(cursor.getInt(columnIndexIstop));
            }
        	
        	c.add(p);
        }

        return c;
    }
	
	@Override
	public List<ChannelItem> selectAllItem() {
		// Unlike query, an empty result is turned into null, so callers must check for null rather
		// than an empty list.
		List<ChannelItem> list = query("tb_channel_list", null , null, null, null, null, null, null);
		if (list == null || list.isEmpty()) {
			return null;
		}
		return list;
	}
	
	@Override
	public int deleteItem(ChannelItem item) {
		// Matches rows by data_id, bound as a string argument.
		return delete("tb_channel_list", "data_id = ?",
                new String[] {
                    item.getId() + ""
                });
	}

	@Override
	public ContentValues getContentValues(ChannelItem t) {
		if (t == null) {
            return null;
        }
		
		int id = t.getId();
		String name = t.getName();
		int order = t.getOrder();
		int selected = t.getSelected();
		int isTop = t.getIsTop();
		int isNew = t.getIsNew();
		
		ContentValues dstValues = new ContentValues();
		// Fields are written only when set: id and order must be positive, so an item at order 0
		// stores no orderId, and selected, istop and isnew must be zero or more.
		if (id > 0) {
            dstValues.put("data_id", id);
        }
		if (!TextUtils.isEmpty(name)) {
			dstValues.put("name", name);
        }
		if (order > 0) {
			dstValues.put("orderId", order);
        }
		if (selected >= 0) {
			dstValues.put("selected", selected);
        }
		if (isTop >= 0) {
			dstValues.put("istop", isTop);
        }
		if (isNew >= 0) {
			dstValues.put("isnew", isNew);
        }
		return dstValues;
	}

	@Override
	public long insertItem(ChannelItem t) {
		// A null item returns -2, the same value returned when an existing row was updated.
		ContentValues dstValues = getContentValues(t);
        if (null == dstValues) {
            return -2;
        }
        // an existing row was updated, nothing is inserted
        if (updateItem(t) > 0) {
            return -2;
        }

        return insert("tb_channel_list", null, dstValues);
	}

	@Override
	public int updateItem(ChannelItem t) {
		int id = t.getId();
		// Updates the row whose data_id equals the item id, using the same filtered values as an
		// insert.
		return update( "tb_channel_list", getContentValues(t), "data_id = ?",
                new String[] {
                    id + ""
                });
	}

}
