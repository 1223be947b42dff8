/*
 * Stores app settings and cached data in one SQLite database through a single shared helper.
 * Callers get it from getInstance and then use the typed put/get pairs or the save/get/delete
 * methods for each table. Every write is an insert-with-replace on the table's primary key, so
 * saving an existing key overwrites the whole row instead of adding one. Readers map cursor
 * columns by position, so each getter depends on the column order of its CREATE TABLE statement.
 * Every data method holds the monitor of the shared instance, so calls from different threads run
 * one at a time.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * SQLite helper for database "AHL_DB" at schema version 2, holding a key/value config table plus
 * favorites, price notifications, news feeds, news categories, latest prices and per-widget
 * config. The config, favorite, widget and write methods close the database before returning;
 * the list and single-row getters for notifications, prices and news leave it open.
 */
public class CryptoDatabaseHelper extends SQLiteOpenHelper
{
	/**
	 * Set once by getInstance and never reset. It also serves as the lock object for the config
	 * and favorite methods.
	 */
	private static CryptoDatabaseHelper instance;

	/**
	 * Lazily creates one shared helper. Synchronized on the class, so two threads calling this at
	 * the same time get the same instance.
	 */
	public static synchronized CryptoDatabaseHelper getInstance(Context context)
	{
		// Only the first call creates the helper. Later calls ignore their context argument and
		// return the existing object.
		if (instance == null)
		{
			instance = new CryptoDatabaseHelper(context);
		}

		return instance;
	}

	private CryptoDatabaseHelper(Context context)
	{
		// Version 2 is compared with the version stored in the file; an existing version 1
		// database is routed to onUpgrade.
		super(context, "AHL_DB", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// f_value has no declared type, so one column can hold the integers, reals and text
		// written by the different put methods. The primary key on f_key keeps one row per key,
		// which the replace in each put relies on.
		String configQuery = "CREATE TABLE t_config(" + "f_key TEXT NOT NULL," + "f_value,  PRIMARY KEY(f_key))";
		db.execSQL(configQuery);

		String favoriteQuery = "CREATE TABLE t_favorite(" + "f_favorite_key TEXT NOT NULL," + "f_favorite_value, PRIMARY KEY(f_favorite_key))";
		db.execSQL(favoriteQuery);

		// This column order fixes the indices 0 to 7 that getAllNotifications and getNotification
		// read.
		String notificationQuery = "CREATE TABLE t_notification(" + "f_notification_coin TEXT NOT NULL," + "f_notification_upper_enable,"
				+ "f_notification_lower_enable," + "f_notification_upper_value," + "f_notification_lower_value," + "f_notification_schedule_type,"
				+ "f_notification_next_millis," + "f_notification_last_millis," + " PRIMARY KEY(f_notification_coin))";
		db.execSQL(notificationQuery);

		String newsFeedQuery = "CREATE TABLE t_news_feeds(" + "f_news_feeds_key TEXT NOT NULL," + "f_news_feeds_value," + "f_news_feeds_is_enable,"
				+ " PRIMARY KEY(f_news_feeds_key))";
		db.execSQL(newsFeedQuery);

		String newsCategoriesQuery = "CREATE TABLE t_news_categories(" + "f_news_categories_key TEXT NOT NULL," + "f_news_categories_is_value,"
				+ "f_news_categories_is_enable," + " PRIMARY KEY(f_news_categories_key))";
		db.execSQL(newsCategoriesQuery);

		// Both tables are built by helpers shared with onUpgrade, so fresh installs and upgraded
		// databases get the same schema for them.
		createLatestPriceTable(db);
		createWidgetConfigTable(db);

	}

	private void createLatestPriceTable(SQLiteDatabase db)
	{
		// The resulting column indices are symbol 0, name 1, price 2, volume 3, 1h change 4, 1d
		// change 5, 7d change 6 and last update 7, which getLatestPrices reads by position.
		String latestPriceQuery = "CREATE TABLE t_latest_price(" + "f_coin_symbol TEXT NOT NULL," + "f_coin_name," + "f_price_latest," + "f_volume_24h,"
				+ "f_pct_1h," + "" + "f_pct_1d," + "f_pct_7d," + "f_price_last_update," + " " + "PRIMARY KEY(f_coin_symbol))";
		db.execSQL(latestPriceQuery);
	}

	private void createWidgetConfigTable(SQLiteDatabase db)
	{
		// The composite key gives each widget one row per config key, so saveWidgetConfig's three
		// keys give three rows per widget.
		String widgetQuery = "CREATE TABLE t_widget_config(f_crypto_widget_id INTEGER NOT NULL, f_crypto_widget_config_key TEXT NOT NULL, f_crypto_widget_config_value REAL ,PRIMARY KEY (f_crypto_widget_id , f_crypto_widget_config_key));";
		db.execSQL(widgetQuery);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Only the step from 1 to 2 is handled. Dropping t_latest_price discards cached prices,
		// and t_widget_config is created here because an upgraded database never passes through
		// onCreate.
		if(newVersion==2&&oldVersion==1){
			db.execSQL("DROP TABLE t_latest_price;");
			
			createLatestPriceTable(db);
			
			createWidgetConfigTable(db);
		}
	}

	public void putLong(String key, long value)
	{
		// This is the same object as this, because instances are only created through getInstance.
		// The synchronized methods below therefore lock the same reentrant monitor.
		synchronized (instance)
		{
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues cv = new ContentValues();

			cv.put("f_key", key);
			cv.put("f_value", value);

			// Because of the replace on f_key, putLong("a", 5) followed by putString("a", "x")
			// leaves a single row whose value is "x".
			db.insertWithOnConflict("t_config", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

			// The database is closed after each write; the next call reopens it through
			// getWritableDatabase.
			db.close();
		}
	}

	public void putFloat(String key, float value)
	{
		synchronized (instance)
		{
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues cv = new ContentValues();

			cv.put("f_key", key);
			cv.put("f_value", value);

			db.insertWithOnConflict("t_config", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

			db.close();
		}
	}

	public void putBoolean(String key, boolean value)
	{
		synchronized (instance)
		{
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues cv = new ContentValues();

			cv.put("f_key", key);
			// Android binds a boolean as the integer 1 or 0, which is why getBoolean reads it back
			// with getInt.
			cv.put("f_value", value);

			db.insertWithOnConflict("t_config", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

			db.close();
		}
	}

	public void putString(String key, String value)
	{
		synchronized (instance)
		{
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues cv = new ContentValues();

			cv.put("f_key", key);
			cv.put("f_value", value);

			db.insertWithOnConflict("t_config", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

			db.close();
		}
	}

	/**
	 * The primary key means the cursor has at most one row. When the key is missing, the caller's
	 * default is returned unchanged.
	 */
	public int getInt(String key, int defaultValue)
	{
		synchronized (instance)
		{
			SQLiteDatabase db = this.getReadableDatabase();

			String[] cols = new String[] { "f_key", "f_value" };

			Cursor cur = db.query("t_config", cols, "f_key=?", new String[] { key }, null, null, null, null);

			if (cur != null)
			{
				if (cur.moveToFirst())
				{
					// Index 1 is f_value, because cols lists f_key first and f_value second.
					defaultValue = cur.getInt(1);
				}
				cur.close();
			}

			db.close();
		}

		return defaultValue;
	}

	public float getFloat(String key, float defaultValue)
	{
		synchronized (instance)
		{
			SQLiteDatabase db = this.getReadableDatabase();

			String[] cols = new String[] { "f_key", "f_value" };

			Cursor cur = db.query("t_config", cols, "f_key=?", new String[] { key }, null, null, null, null);

			if (cur != null && cur.moveToFirst())
			{
				defaultValue = cur.getFloat(1);
			}
			if (cur != null)
				cur.close();
			db.close();

			return defaultValue;
		}
	}

	public boolean getBoolean(String key, boolean defaultValue)
	{
		synchronized (instance)
		{
			SQLiteDatabase db = this.getReadableDatabase();

			String[] cols = new String[] { "f_key", "f_value" };

			Cursor cur = db.query("t_config", cols, "f_key=?", new String[] { key }, null, null, null, null);

			if (cur != null)
			{
				if (cur.moveToFirst())
				{
					// A stored true is held as 1, so 1 != 0 yields true. Any nonzero number also
					// reads as true.
					defaultValue = cur.getInt(1) != 0;
				}
				cur.close();
			}

			db.close();
		}

		return defaultValue;
	}

	public String getString(String key, String defaultValue)
	{
		synchronized (instance)
		{
			SQLiteDatabase db = this.getReadableDatabase();

			String[] cols = new String[] { "f_key", "f_value" };

			Cursor cur = db.query("t_config", cols, "f_key=?", new String[] { key }, null, null, null, null);

			if (cur != null)
			{
				if (cur.moveToFirst())
				{
					// A number stored with putLong comes back as its text form; for example 5 is
					// returned as "5".
					defaultValue = cur.getString(1);
				}
				cur.close();
			}

			db.close();
		}

		return defaultValue;
	}

	public synchronized void setFavorite(String key, boolean enabled)
	{
		synchronized (instance)
		{
			SQLiteDatabase db = this.getWritableDatabase();

			ContentValues cv = new ContentValues();

			cv.put("f_favorite_key", key);
			// Stored as 1 or 0, which isFavorite turns back into a boolean.
			cv.put("f_favorite_value", enabled);

			db.insertWithOnConflict("t_favorite", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

			db.close();
		}
	}

	public synchronized boolean isFavorite(String key, boolean defaultValue)
	{
		synchronized (instance)
		{
			SQLiteDatabase db = this.getReadableDatabase();

			String[] cols = new String[] { "f_favorite_key", "f_favorite_value" };

			Cursor cur = db.query("t_favorite", cols, "f_favorite_key=?", new String[] { key }, null, null, null, null);

			if (cur != null)
			{
				if (cur.moveToFirst())
				{
					// A key that was never set returns the caller's default, so a coin counts as a
					// favorite only if the default says so.
					defaultValue = cur.getInt(1) != 0;
				}
				cur.close();
			}

			db.close();
		}

		return defaultValue;
	}

	// notification
	public synchronized ArrayList<PriceNotification> getAllNotifications()
	{
		SQLiteDatabase db = this.getReadableDatabase();

		ArrayList<PriceNotification> list = new ArrayList<>();

		String query = "SELECT * FROM t_notification;";

		Cursor cur = db.rawQuery(query, null);

		if (cur != null)
		{
			if (cur.moveToFirst())
			{
				do
				{
					PriceNotification notification = new PriceNotification();
					// Indices follow the column order of t_notification in onCreate: coin 0
					// through last millis 7.
					notification.coin = cur.getString(0);
					notification.upperEnabled = cur.getInt(1) != 0;
					notification.lowerEnabled = cur.getInt(2) != 0;
					notification.upperValue = cur.getDouble(3);
					notification.lowerValue = cur.getDouble(4);
					notification.scheduleType = cur.getInt(5);
					notification.nextMillis = cur.getLong(6);
					notification.lastMillis = cur.getLong(7);
					list.add(notification);
				}
				while (cur.moveToNext());
			}

			cur.close();
			// An empty table gives an empty list. Null is returned only when rawQuery gives no
			// cursor.
			return list;
		}

		return null;
	}

	public synchronized PriceNotification getNotification(String coinSymbol)
	{
		SQLiteDatabase db = this.getReadableDatabase();

		String query = "SELECT * FROM t_notification WHERE + f_notification_coin=?;";

		// String.valueOf turns a null symbol into the text "null", so a lookup with null searches
		// for that literal key.
		Cursor cur = db.rawQuery(query, new String[] { String.valueOf(coinSymbol) });

		if (cur != null)
		{
			if (cur.moveToFirst())
			{
				PriceNotification notification = new PriceNotification();
				notification.coin = cur.getString(0);
				notification.upperEnabled = cur.getInt(1) != 0;
				notification.lowerEnabled = cur.getInt(2) != 0;
				notification.upperValue = cur.getDouble(3);
				notification.lowerValue = cur.getDouble(4);
				notification.scheduleType = cur.getInt(5);
				notification.nextMillis = cur.getLong(6);
				notification.lastMillis = cur.getLong(7);
				// The cursor is closed before returning on both the found and the not-found paths.
				cur.close();
				return notification;
			}
			cur.close();
		}

		// Null means no notification row exists for this coin.
		return null;
	}

	public synchronized void saveNotification(PriceNotification notification)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues cv = new ContentValues();

		cv.put("f_notification_coin", notification.coin);
		cv.put("f_notification_upper_enable", notification.upperEnabled);
		cv.put("f_notification_lower_enable", notification.lowerEnabled);
		cv.put("f_notification_upper_value", notification.upperValue);
		cv.put("f_notification_lower_value", notification.lowerValue);
		cv.put("f_notification_schedule_type", notification.scheduleType);
		cv.put("f_notification_next_millis", notification.nextMillis);
		cv.put("f_notification_last_millis", notification.lastMillis);

		// A coin has at most one notification; saving again replaces all eight columns.
		db.insertWithOnConflict("t_notification", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

		db.close();
	}
	
	public synchronized void clearAll()
	{
		SQLiteDatabase db = this.getWritableDatabase();
		
		// Only notifications and cached prices are emptied. Config, favorites, news and widget
		// settings survive.
		db.execSQL("delete from t_notification");
		
		db.execSQL("delete from t_latest_price");
		
		db.close();
	}

	public synchronized void deleteNotification(String coin)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		// Deleting a coin that has no row changes nothing.
		db.delete("t_notification", "f_notification_coin=?", new String[] { coin });

		db.close();
	}

	public synchronized void saveLatestPrice(CoinItem coin)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues cv = new ContentValues();

		cv.put("f_coin_symbol", coin.symbol);
		cv.put("f_coin_name", coin.name);
		cv.put("f_price_latest", coin.price);
		cv.put("f_price_last_update", coin.updatedAt);
		cv.put("f_volume_24h", coin.volume24h);
		cv.put("f_pct_1h", coin.changeHour);
		cv.put("f_pct_1d", coin.changeDay);

		// The replace inserts a fresh row, so f_pct_7d, which cv never sets, is NULL after every
		// save.
		db.insertWithOnConflict("t_latest_price", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

		db.close();
	}

	public synchronized ArrayList<CoinItem> getLatestPrices()
	{
		SQLiteDatabase db = this.getReadableDatabase();

		ArrayList<CoinItem> list = new ArrayList<>();

		String query = "SELECT * FROM t_latest_price;";

		Cursor cur = db.rawQuery(query, null);

		if (cur != null)
		{
			if (cur.moveToFirst())
			{
				do
				{
					CoinItem coin = new CoinItem();
					// Indices 0 to 3 follow the t_latest_price column order from
					// createLatestPriceTable.
					coin.symbol = cur.getString(0);
					coin.name = cur.getString(1);
					coin.price = cur.getDouble(2);
					coin.volume24h = cur.getDouble(3);
					// Column 6 is f_pct_7d and is skipped. updatedAt comes from column 7 because
					// the table orders columns that way, not the order used in saveLatestPrice.
					coin.changeHour = cur.getFloat(4);
					coin.changeDay = cur.getFloat(5);
					coin.updatedAt = cur.getLong(7);
					list.add(coin);
				}
				while (cur.moveToNext());
			}

			cur.close();
			// With no rows cached, the caller gets an empty list rather than null.
			return list;
		}

		return null;
	}

	public synchronized ArrayList<NewsFeed> getNewsFeeds()
	{
		SQLiteDatabase db = this.getReadableDatabase();

		ArrayList<NewsFeed> list = new ArrayList<>();

		String query = "SELECT * FROM t_news_feeds;";

		Cursor cur = db.rawQuery(query, null);

		if (cur != null)
		{
			if (cur.moveToFirst())
			{
				do
				{
					NewsFeed newsFeed = new NewsFeed();
					newsFeed.key = cur.getString(0);
					newsFeed.value = cur.getString(1);
					// saveNewsFeed writes the flag as 1 or 0, and any nonzero value reads as
					// enabled.
					newsFeed.enabled = cur.getInt(2) != 0;
					list.add(newsFeed);
				}
				while (cur.moveToNext());
			}

			cur.close();
			return list;
		}

		return null;
	}

	public synchronized NewsFeed getNewsFeed(String key)
	{
		SQLiteDatabase db = this.getReadableDatabase();

		String query = "SELECT * FROM t_news_feeds WHERE + f_news_feeds_key=?;";

		// As in getNotification, a null key is searched as the text "null".
		Cursor cur = db.rawQuery(query, new String[] { String.valueOf(key) });

		if (cur != null)
		{
			if (cur.moveToFirst())
			{
				NewsFeed newsFeed = new NewsFeed();
				newsFeed.key = cur.getString(0);
				newsFeed.value = cur.getString(1);
				newsFeed.enabled = cur.getInt(2) != 0;
				cur.close();
				return newsFeed;
			}
			cur.close();
		}

		return null;
	}

	public synchronized void saveNewsFeed(NewsFeed newsFeed)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues cv = new ContentValues();

		cv.put("f_news_feeds_key", newsFeed.key);
		cv.put("f_news_feeds_value", newsFeed.value);
		// One row per feed key; saving an existing key overwrites its value and flag.
		cv.put("f_news_feeds_is_enable", newsFeed.enabled);

		db.insertWithOnConflict("t_news_feeds", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

		db.close();
	}

	public synchronized void deleteNewsFeed(String key)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete("t_news_feeds", "f_news_feeds_key=?", new String[] { key });

		db.close();
	}

	public synchronized ArrayList<NewsCategory> getNewsCategories()
	{
		SQLiteDatabase db = this.getReadableDatabase();

		ArrayList<NewsCategory> list = new ArrayList<>();

		String query = "SELECT * FROM t_news_categories;";

		Cursor cur = db.rawQuery(query, null);

		if (cur != null)
		{
			if (cur.moveToFirst())
			{
				do
				{
					NewsCategory newsCategory = new NewsCategory();
					newsCategory.key = cur.getString(0);
					newsCategory.value = cur.getString(1);
					// saveNewsCategory stores the flag as 1 or 0, read back here as a boolean.
					newsCategory.enabled = cur.getInt(2) != 0;
					list.add(newsCategory);
				}
				while (cur.moveToNext());
			}

			cur.close();
			return list;
		}

		return null;
	}

	public synchronized NewsCategory getNewsCategory(String key)
	{
		SQLiteDatabase db = this.getReadableDatabase();

		String query = "SELECT * FROM t_news_categories WHERE + f_news_categories_key=?;";

		// A null key becomes the text "null" through String.valueOf.
		Cursor cur = db.rawQuery(query, new String[] { String.valueOf(key) });

		if (cur != null)
		{
			if (cur.moveToFirst())
			{
				NewsCategory newsCategory = new NewsCategory();
				newsCategory.key = cur.getString(0);
				newsCategory.value = cur.getString(1);
				newsCategory.enabled = cur.getInt(2) != 0;
				cur.close();
				return newsCategory;
			}
			cur.close();
		}

		return null;
	}

	public synchronized void saveNewsCategory(NewsCategory newsCategory)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues cv = new ContentValues();

		cv.put("f_news_categories_key", newsCategory.key);
		cv.put("f_news_categories_is_value", newsCategory.value);
		cv.put("f_news_categories_is_enable", newsCategory.enabled);

		// Categories are keyed by f_news_categories_key, so saving the same key again replaces the
		// row.
		db.insertWithOnConflict("t_news_categories", null, cv, SQLiteDatabase.CONFLICT_REPLACE);

		db.close();
	}

	public synchronized void deleteNewsCategory(String key)
	{
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete("t_news_categories", "f_news_categories_key=?", new String[] { key });

		db.close();
	}

	public synchronized void deleteWidgetConfig(int widgetId)
	{
		SQLiteDatabase db=this.getWritableDatabase();
		// Removes all config rows for the widget: the coin symbol, refresh rate and transparency
		// written by saveWidgetConfig.
		db.execSQL("delete from t_widget_config where f_crypto_widget_id="+widgetId);
		db.close();
	}
	
	public synchronized String getWidgetCoinSymbol(int widgetId)
	{
		SQLiteDatabase db=this.getReadableDatabase();
		
		// The id is quoted, but it still matches the INTEGER column, because SQLite applies
		// numeric affinity to the text literal when comparing.
		String query="SELECT * FROM t_widget_config WHERE  f_crypto_widget_id='"+widgetId+"' AND f_crypto_widget_config_key='f_crypto_widget_coin_symbol';";
		
		Cursor cur=db.rawQuery(query, null);
		
		String symbol=null;
		if(cur!=null){
			if(cur.moveToFirst()){
				// Index 2 is f_crypto_widget_config_value. Symbol stays null when the widget has
				// no saved symbol row.
				symbol=cur.getString(2);
			}
			cur.close();
		}
		
		db.close();
		return symbol;
	}
	
	public synchronized void saveWidgetConfig(int widgetId,String coinSymbol,int transparency,long refreshRate)
	{
		SQLiteDatabase db=this.getWritableDatabase();
		
		ContentValues cv = new ContentValues();
		
		cv.put("f_crypto_widget_id", widgetId);
		cv.put("f_crypto_widget_config_key", "f_crypto_widget_coin_symbol");
		cv.put("f_crypto_widget_config_value", coinSymbol);
		db.insertWithOnConflict("t_widget_config", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
		
		// The same ContentValues is reused. Each put replaces the earlier entry for that column,
		// so every insert carries only the current key and value.
		cv.put("f_crypto_widget_id", widgetId);
		cv.put("f_crypto_widget_config_key", "f_crypto_widget_refresh_rate");
		// The refresh rate is written as a long; getWidgetRefreshRate reads it back with getInt.
		cv.put("f_crypto_widget_config_value", refreshRate);
		db.insertWithOnConflict("t_widget_config", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
		
		cv.put("f_crypto_widget_id", widgetId);
		cv.put("f_crypto_widget_config_key", "f_crypto_widget_transparency");
		cv.put("f_crypto_widget_config_value", transparency);
		db.insertWithOnConflict("t_widget_config", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
		
		db.close();
	}
	
	public synchronized int getWidgetTransparency(int widgetId,int defaultValue)
	{
		SQLiteDatabase db=this.getReadableDatabase();
		String query="SELECT * FROM t_widget_config WHERE  f_crypto_widget_id='"+widgetId+"' AND f_crypto_widget_config_key='f_crypto_widget_transparency';";
		Cursor cur=db.rawQuery(query, null);
		if(cur!=null){
			if(cur.moveToFirst()){
				// With no transparency row for this widget, the caller's default is returned.
				defaultValue=cur.getInt(2);
			}
			cur.close();
		}
		
		db.close();
		return defaultValue;
	}
	
	public synchronized int getWidgetRefreshRate(int widgetId,int defaultValue)
	{
		SQLiteDatabase db=this.getReadableDatabase();
		String query="SELECT * FROM t_widget_config WHERE  f_crypto_widget_id='"+widgetId+"' AND f_crypto_widget_config_key='f_crypto_widget_refresh_rate';";
		Cursor cur=db.rawQuery(query, null);
		if(cur!=null){
			if(cur.moveToFirst()){
				// With no refresh-rate row for this widget, the caller's default is returned.
				defaultValue=cur.getInt(2);
			}
			cur.close();
		}
		
		db.close();
		return defaultValue;
	}
}
