/*
 * Stores favourite catalogues in one SQLite table of five text columns keyed by catalogue id, with
 * no uniqueness rule on the id. Each call opens the database, does one insert, query or delete and
 * closes it again, so callers hold no connection between calls. A Pojo carries a row in and out.
 */
package org.bravilor.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "Favorite";
	private static final String TABLE_NAME = "Favorite";

	private static final String KEY_CATALOGID = "catalogid";
	private static final String KEY_NAME = "catalogname";
	private static final String KEY_PRICE = "catalogprice";
	private static final String KEY_IMAGE = "catalogimage";
	private static final String KEY_RATING = "catalograting";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + KEY_CATALOGID + " TEXT, " + KEY_NAME + " TEXT, "
				+ KEY_PRICE + " TEXT, " + KEY_IMAGE + " TEXT, " + KEY_RATING + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table, so all favourites are lost on upgrade.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	public void AddtoFavorite(Pojo pojo) {
		ContentValues values = new ContentValues();
		values.put(KEY_CATALOGID, pojo.getCatalogid());
		values.put(KEY_NAME, pojo.CatalogName);
		values.put(KEY_PRICE, pojo.CatalogPrice);
		values.put(KEY_IMAGE, pojo.CatalogImage);
		values.put(KEY_RATING, pojo.CatalogRating);
		SQLiteDatabase db = getWritableDatabase();
		db.insert(TABLE_NAME, null, values);
		db.close();
	}

	public List<Pojo> getFavRow(String id) {
		List<Pojo> dataList = new ArrayList<Pojo>();
		SQLiteDatabase db = getReadableDatabase();
		// A null column list returns every column in table order, which is why getString(0) to
		// getString(4) map to id, name, price, image and rating in the Pojo constructor;
		// reordering the CREATE statement would scramble them.
		Cursor cursor = db.query(TABLE_NAME, null, KEY_CATALOGID + " = ?",
				new String[] { id }, null, null, null);
		while (cursor.moveToNext()) {
			dataList.add(new Pojo(cursor.getString(0), cursor.getString(1), cursor.getString(2),
					cursor.getString(3), cursor.getString(4)));
		}
		cursor.close();
		db.close();
		return dataList;
	}

	public void RemoveFav(Pojo pojo) {
		SQLiteDatabase db = getWritableDatabase();
		// Deletes every row with this id, so duplicates left by repeated AddtoFavorite calls go
		// together.
		db.delete(TABLE_NAME, KEY_CATALOGID + " = ?", new String[] { pojo.getCatalogid() });
		db.close();
	}
}
