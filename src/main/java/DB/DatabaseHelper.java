/*
 * Wraps SQLiteOpenHelper only to open the named database at a given version. Both hooks are empty,
 * so a missing file would be created with no tables, and a version bump changes nothing in the
 * schema.
 */
package DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the db that DBmethod.init copied in. The file already holds its tables, so nothing is
 * built here.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version){
		super(context, name, factory, version);
	}
	@Override
	public void onCreate(SQLiteDatabase db){
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
	}
}
