/*
 * Keeps two SQLite tables, recent and favorite, with one schema, and offers static add, remove and
 * load calls for each. Every call opens a new helper, does one operation and closes the helper
 * again, so no connection lives between calls. Writes replace any row with the same videoId, and
 * that row gets a fresh, higher _id. Reads walk the rows in _id order and rebuild the JSON shape
 * that Video.setVideo reads.
 */
package com.dorlavan.mikutv.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recent and favorite videos in SQLite, one table each with the columns of
 * Video.toContentValues(). A video id stands once in a table: adding it again replaces the row,
 * which makes it the newest. Lists load oldest first.
 */
public class MikuTubeDatabase extends SQLiteOpenHelper {
    /**
     * The file name under the app's database directory; another name would open a new, empty
     * store.
     */
    private static final String DB_NAME = "mikutube.db";
    /**
     * Raising this calls onUpgrade, which is empty, so tables already on a device keep their old
     * columns.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE_RECENT = "recent";
    private static final String TABLE_FAVORITE = "favorite";
    /**
     * Appended to each table name in onCreate. AUTOINCREMENT never reuses an id, so a replaced row
     * sorts after every earlier row; the UNIQUE videoId is the conflict that CONFLICT_REPLACE acts
     * on. The tags column holds JSON array text, since load parses it back with JSONArray.
     */
    private static final String COLUMNS = " (_id INTEGER PRIMARY KEY AUTOINCREMENT, videoId TEXT UNIQUE,"
            + " title TEXT, date TEXT, description TEXT, uploader TEXT, duration INTEGER, viewCount INTEGER,"
            + " likeCount INTEGER, videoUrl TEXT, thumbUrlSq TEXT, thumbUrlHq TEXT, tags TEXT)";

    /**
     * Private, so helpers are made only by the static calls below, one for each operation.
     */
    private MikuTubeDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet, and creates both tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_RECENT + COLUMNS);
        db.execSQL("CREATE TABLE " + TABLE_FAVORITE + COLUMNS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static ArrayList<Video> loadRecentList(Context context) {
        return load(context, TABLE_RECENT);
    }

    public static void addRecentVideo(Context context, ContentValues values) {
        add(context, TABLE_RECENT, values);
    }

    /**
     * Returns the number of rows deleted: 1 when the id was stored, 0 otherwise, because videoId
     * is unique.
     */
    public static int removeRecentVideo(Context context, String videoId) {
        return remove(context, TABLE_RECENT, videoId);
    }

    public static ArrayList<Video> loadFavoriteList(Context context) {
        return load(context, TABLE_FAVORITE);
    }

    public static void addFavoriteVideo(Context context, ContentValues values) {
        add(context, TABLE_FAVORITE, values);
    }

    public static int removeFavoriteVideo(Context context, String videoId) {
        return remove(context, TABLE_FAVORITE, videoId);
    }

    /**
     * Keys in values must match the names in COLUMNS. Adding v1 when it is already stored under
     * _id 3, with 5 as the highest _id so far, deletes that row and inserts v1 as _id 6, which
     * moves it to the end of the list.
     */
    private static void add(Context context, String table, ContentValues values) {
        MikuTubeDatabase helper = new MikuTubeDatabase(context);
        helper.getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        helper.close();
    }

    private static int remove(Context context, String table, String videoId) {
        MikuTubeDatabase helper = new MikuTubeDatabase(context);
        // The id is passed as a bound argument, not joined into the where clause.
        int count = helper.getWritableDatabase().delete(table, "videoId = ?", new String[] { videoId });
        helper.close();
        return count;
    }

    /**
     * Each row is turned into the JSON keys Video.setVideo reads.
     */
    private static ArrayList<Video> load(Context context, String table) {
        // Builds each Video from JSON instead of from the columns directly, renaming on the way:
        // date becomes uploaded, thumbUrlSq and thumbUrlHq go under thumbnail, and videoUrl
        // becomes content "1". A JSONException, for example tags text that is not a JSON array,
        // ends the loop, and the rows read before it are still returned.
        ArrayList<Video> list = new ArrayList<Video>();
        MikuTubeDatabase helper = new MikuTubeDatabase(context);
        // Null columns select every column; the last argument orders by _id ascending.
        Cursor cursor = helper.getReadableDatabase().query(table, null, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                JSONObject thumbnail = new JSONObject();
                thumbnail.put("sqDefault", string(cursor, "thumbUrlSq"));
                thumbnail.put("hqDefault", string(cursor, "thumbUrlHq"));
                JSONObject content = new JSONObject();
                content.put("1", string(cursor, "videoUrl"));

                JSONObject obj = new JSONObject();
                obj.put("id", string(cursor, "videoId"));
                obj.put("title", string(cursor, "title"));
                obj.put("uploaded", string(cursor, "date"));
                obj.put("description", string(cursor, "description"));
                obj.put("thumbnail", thumbnail);
                obj.put("content", content);
                obj.put("uploader", string(cursor, "uploader"));
                // A NULL count reads as 0 here.
                obj.put("duration", cursor.getInt(cursor.getColumnIndex("duration")));
                obj.put("viewCount", cursor.getInt(cursor.getColumnIndex("viewCount")));
                obj.put("likeCount", cursor.getInt(cursor.getColumnIndex("likeCount")));
                obj.put("tags", new JSONArray(string(cursor, "tags")));

                Video video = new Video();
                video.setVideo(obj);
                list.add(video);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Closes the cursor before the helper that owns its database.
            cursor.close();
            helper.close();
        }
        return list;
    }

    private static String string(Cursor cursor, String column) {
        // Looks up the column by name; a NULL value comes back as null.
        return cursor.getString(cursor.getColumnIndex(column));
    }
}
