/*
 * Maps NewsItem objects to rows of the news list table and back. The image list is stored as a
 * JSON array string written and read with Gson. insertItem skips two news types, then tries an
 * update keyed on nid and inserts only when no row changed, so each nid keeps at most one row.
 */
package com.news.sdk.db.repository;

import com.hp.news.sdk.db.repository.BaseRepository;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hp.news.sdk.bean.NewsItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewsCacheListRepository extends BaseRepository<NewsItem> implements IRepository<NewsItem>{
	public NewsCacheListRepository(Context context) {
		super(context);
	}
	@Override
	public void deleteAllItem() {
		delete("tb_news_list", null, null);
	}
	/**
	 * Removes every cached row of one channel, binding the id as a string argument for cid.
	 */
	public void deleteByChannelId(int channelId) {
		String[] where =  new String[] {channelId + ""};
		String whereClause = "cid = ?";
		delete("tb_news_list", whereClause, where);
	}
	

	@Override
	public List<NewsItem> queryResult(Cursor cursor) {
		
        List<NewsItem> c = new ArrayList<NewsItem>();

        // Each column is read only when hasColumn accepts its index from getColumnIndex, which is
        // -1 for a column absent from the cursor, so missing columns leave the NewsItem field at
        // its default.
        while (cursor.moveToNext()) {
        	NewsItem p = new NewsItem();
        	
        	int columnIndexCreatetime = cursor.getColumnIndex("ctime");
        	if(hasColumn(columnIndexCreatetime)){
        		p.setCtime(cursor.getLong(columnIndexCreatetime));
        	}
        	
        	int columnIndexComment = cursor.getColumnIndex("comment");
        	if(hasColumn(columnIndexComment)){
        		p.setComment(cursor.getInt(columnIndexComment));
        	}
        	
        	int columnIndexSource = cursor.getColumnIndex("source");
        	if(hasColumn(columnIndexSource)){
            	p.setSource(cursor.getString(columnIndexSource));
            }
        	
        	int columnIndexTitle = cursor.getColumnIndex("title");
        	if(hasColumn(columnIndexTitle)){
        		p.setTitle(cursor.getString(columnIndexTitle));
            }
        	
        	int columnIndexUrl = cursor.getColumnIndex("url");
        	if(hasColumn(columnIndexUrl)){
        		p.setUrl(cursor.getString(columnIndexUrl));
            }
        	
        	int columnIndexImgs = cursor.getColumnIndex("imgs");
        	if(hasColumn(columnIndexImgs)){
        		// The stored text is a JSON array such as ["a.jpg","b.jpg"], decoded back into an
        		// ArrayList of strings; the stored text null decodes to a null list.
        		String jsonStr = cursor.getString(columnIndexImgs);
        		Type type = new TypeToken<ArrayList<String>>() {
        		}.getType();
        		ArrayList<String> imgs = new Gson().fromJson(jsonStr, type);
        		p.setImgs(imgs);
            }
        	
        	int columnIndexImgCount = cursor.getColumnIndex("imgcount");
        	if(hasColumn(columnIndexImgCount)){
        		p.setImgcount(cursor.getInt(columnIndexImgCount));
            }
        	
        	int columnIndexNid = cursor.getColumnIndex("nid");
        	if(hasColumn(columnIndexNid)){
        		p.setNid(cursor.getLong(columnIndexNid));
            }
        	
        	int columnIndexCid = cursor.getColumnIndex("cid");
        	if(hasColumn(columnIndexCid)){
        		// The cid column fills the item's channel field.
        		p.setChannel(cursor.getInt(columnIndexCid));
            }
        	
        	int columnIndexIsread = cursor.getColumnIndex("isread");
        	if(hasColumn(columnIndexIsread)){
        		p.setRead(cursor.getInt(columnIndexIsread));
            }
        	
        	int columnIndexNtype = cursor.getColumnIndex("ntype");
        	if(hasColumn(columnIndexNtype)){
        		p.setNtype(cursor.getInt(columnIndexNtype));
            }
        	
        	int columnIndexProvider = cursor.getColumnIndex("provider");
        	if(hasColumn(columnIndexProvider)){
        		p.setProvider(cursor.getString(columnIndexProvider));
            }
        	
        	c.add(p);
        }

        return c;
	}

	@Override
	public List<NewsItem> selectAllItem() {
		// An empty result becomes null instead of an empty list.
		List<NewsItem> list = query("tb_news_list", null , null, null, null, null, null, null);
		if (list == null || list.isEmpty()) {
			return null;
		}
		return list;
	}

	@Override
	public int deleteItem(NewsItem item) {
		// Rows are matched by nid, bound as a string.
		return delete("tb_news_list", "nid = ?",
                new String[] {
                    item.getNid() + ""
                });
	}

	@Override
	public ContentValues getContentValues(NewsItem t) {
		if (t == null) {
            return null;
        }
		
		long ctime = t.getCtime();
		String source = t.getSource();
		String title = t.getTitle();
		String url = t.getUrl();
		ArrayList<String> imgs = t.getImgs();
		Gson gson = new Gson();
		// Gson writes a null list as the text null, which is not empty, so the imgs column is
		// still set and reads back as a null list.
		String imgsStr = gson.toJson(imgs);
		int imgscount = t.getImgcount();
		long nid = t.getNid();
		int cid = t.getChannel();
		int isread = t.isRead();
		int ntype = t.getNtype();
		String provider = t.getProvider();
		
		ContentValues dstValues = new ContentValues();
		// ctime is kept only when positive, text fields only when non-empty, and imgcount only
		// when zero or more.
		if (ctime > 0) {
            dstValues.put("ctime", ctime);
        }
		if (!TextUtils.isEmpty(source)) {
			dstValues.put("source", source);
        }
		if (!TextUtils.isEmpty(title)) {
			dstValues.put("title", title);
        }
		if (!TextUtils.isEmpty(url)) {
			dstValues.put("url", url);
        }
		if (!TextUtils.isEmpty(imgsStr)) {
			dstValues.put("imgs", imgsStr);
        }
		if (imgscount >= 0) {
			dstValues.put("imgcount", imgscount);
        }
		// nid, cid, isread and ntype are always written, zero included, so an item with nid 0 is
		// stored and matched under nid 0.
		dstValues.put("nid", nid);
		dstValues.put("cid", cid);
		dstValues.put("isread", isread);
		dstValues.put("ntype", ntype);
		if (!TextUtils.isEmpty(provider)) {
			dstValues.put("provider", provider);
        }
		return dstValues;
	}

	@Override
	public long insertItem(NewsItem t) {
		// null items and news types 30 and 31 are not cached
		if ((t == null) || (t.getNtype() == 30) || (t.getNtype() == 31))
		{
		  return -1;
		}
		
		ContentValues dstValues = getContentValues(t);
        if (null == dstValues) {
            return -2;
        }
        // an existing row was updated, nothing is inserted
        if (updateItem(t) > 0) {
            return -2;
        }

        // Reached only when no row with this nid existed; returns the new row id from insert.
        return insert("tb_news_list", null, dstValues);
	}

	@Override
	public int updateItem(NewsItem t) {
		long nid = t.getNid();
		// Values come from getContentValues, so an update leaves columns for unset fields
		// unchanged.
		return update( "tb_news_list", getContentValues(t), "nid = ?",
                new String[] {
                    nid + ""
                });
	}

}
