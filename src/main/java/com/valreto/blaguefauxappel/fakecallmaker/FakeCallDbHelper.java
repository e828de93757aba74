/*
 * SQLite helper for the database "mydb" with two tables. "fake" holds saved chat scripts: name,
 * number, two image strings, comma-joined messages and the delay spinner position. "fakecalltab"
 * holds fake call records whose number is unique. The "fake" methods open a database on each call,
 * while the "fakecalltab" methods keep theirs in the db field, which close() shuts. Query methods
 * return open cursors for the caller to read.
 */
package com.valreto.blaguefauxappel.fakecallmaker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class FakeCallDbHelper extends SQLiteOpenHelper {
    SQLiteDatabase db;
    Cursor mycur;

    Context context;

    public FakeCallDbHelper(Context context) {
        // Version 1; raising it makes onUpgrade drop and recreate both tables.
        super(context, "mydb", null, 1);
        this.context = context;
    }

    public Cursor queryAllFakeCalls() {
        // moveToFirst lets callers read the first row at once; on an empty result it returns
        // false, and any getString then throws.
        Cursor ret = getReadableDatabase().rawQuery("select * from fake", null);
        ret.moveToFirst();
        return ret;
    }

    public Cursor queryFakeCallByName(String name) {
        Cursor ret = getReadableDatabase().rawQuery("select * from fake where name=?", new String[]{name});
        ret.moveToFirst();
        return ret;
    }

    public void insertFakeEntry(String name, String number, String simage, String rimage, String mesg, int delay) {
        // Values are bound to ? placeholders, so quotes or commas in the text cannot break the
        // statement.
        getWritableDatabase().execSQL("insert into fake(name,number,simage,rimage,mesg,delay)values(?,?,?,?,?,?)", new Object[]{name, number, simage, rimage, mesg, delay});
    }

    public void deleteFakeByName(String name) {
        getWritableDatabase().execSQL("delete from fake where name=?", new Object[]{name});
    }

    public void updateFakeEntry(String name, String number, String simage, String rimage, String mesg, int delay) {
        // Every row with this name is updated, and the name itself stays as it is.
        getWritableDatabase().execSQL("update fake set number=?,simage=?,rimage=?,mesg=?,delay=? where name=?", new Object[]{number, simage, rimage, mesg, delay, name});
    }

    // method to insert a record in Table
   public void insertFakeRecord(String name, String number, String imgpath,
			String time, String voicePath, String vibration) {
		// Any exception from opening or inserting is swallowed, so no toast appears and the caller
		// gets no sign of it.
		try {
			// getWritableDatabase makes sure the database is created or upgraded;
			// getReadableDatabase then normally returns that same open database, so the insert
			// still writes.
			db = getWritableDatabase();      
			db=getReadableDatabase();
			
			// insert a record 
			ContentValues contentValues = new ContentValues();
			contentValues.put("name", name);
			contentValues.put("number", number);
			contentValues.put("imglink", imgpath);
			contentValues.put("time", time);
			contentValues.put("voicelink", voicePath);
			contentValues.put("vibration", vibration);

			// number is UNIQUE. On a conflict insert returns -1 rather than throwing, and the
			// toast says the number is already saved.
			long row = db.insert("fakecalltab", null, contentValues);

			Toast.makeText(context,row == -1 ? "This number is already saved." : "Fake call created sucessfully." ,3000)
					.show();
		} catch (Exception e) {
		}
	} 
   
	public Cursor queryAllCallRecords() {

		try {
			db = getWritableDatabase();
			db=getReadableDatabase();			

			// Newest rows come first. On an exception mycur keeps its earlier value, which is null
			// if no query has succeeded yet.
			mycur = db.query("fakecalltab", null, null, null, null, null,
					"id DESC");
		}

		catch (Exception e) {
			db.close();
		}
		return mycur;
	}
   
	public void deleteCallRecord(String id) {

		db = getWritableDatabase();
		db=getReadableDatabase();
		db.delete("fakecalltab", "id=?", new String[]{id});

	}

	@Override
	public void close() {
		// Closes only the database held in db, which only the fakecalltab methods set; super.close
		// is not called.
		db.close();

	}

    @Override
    public void onCreate(SQLiteDatabase db2) {
        // The UNIQUE number column is why insertFakeRecord's insert returns -1 for a repeated
        // number; "fake" has no such constraint.
        db2.execSQL("create table fakecalltab(id integer primary key autoincrement,name text,number text UNIQUE,imglink text,time text,voicelink text,vibration text)");
        db2.execSQL("create table fake(_id integer primary key autoincrement,name text,number text,simage text,rimage text,mesg text,delay integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db2, int oldVersion, int newVersion) {
        db2.execSQL("DROP TABLE IF EXISTS fake");
		  db2.execSQL("DROP TABLE IF EXISTS fakecalltab");
        onCreate(db2);
    }
}
