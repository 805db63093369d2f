/*
 * SQLite helper for the database named contact_info, whose info table keeps a growing list of
 * number rows. Callers append with enter, read everything back with readall and remove rows by
 * value with deleteAnimal. LockScreenAppActivity walks the whole cursor and keeps the last row's
 * number as the stored PIN, so the newest insert wins.
 */
package mobilescreen.screenlock.screenapp.lockfree.keypadlock;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper{

    
    private static final int DATABASE_VERSION = 1;
       private static final String DATABASE_NAME = "contact_info";      // Database Name


    public Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }    
    @Override
       public void onCreate(SQLiteDatabase db) {
         // id autoincrements, so each new row gets a higher id; number is TEXT, which keeps the
         // leading zeros of a PIN such as 0042.
         String CREATE_BOOK_TABLE = "CREATE TABLE info ( " +
        		 "id INTEGER PRIMARY KEY AUTOINCREMENT, "+
        		 "number TEXT )";
               db.execSQL(CREATE_BOOK_TABLE);     
       }
       @Override
       public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
       db.execSQL("DROP TABLE IF EXISTS books");
            
            this.onCreate(db);
       }
       public void insert()
       {
    	   SQLiteDatabase db = this.getWritableDatabase();
    	   ContentValues values=new ContentValues();
           values.put("name","jane");
           values.put("number","05550100000");
           db.insert("info",null,values);
           
    	   db.close();
       }
       /**
        * Opens a writable connection per call and closes it after the insert; nothing is updated
        * or deduplicated, so saving the same value twice leaves two rows.
        */
       public void enter(String number)
       {
    	   SQLiteDatabase db = this.getWritableDatabase();
    	   ContentValues values=new ContentValues();
           values. put("number",number);
           db.insert("info",null,values);
           
    	   db.close();
       }
       
       /**
        * Returns an open cursor over id and number for every row, with no ordering clause; the
        * caller must close it and reads the number from column 1.
        */
       public Cursor readall()
       {
    	
        SQLiteDatabase db = this.getReadableDatabase();
        
        Cursor cursor=db.query("info",new String[]{"id","number"},null, null, null, null, null);
           
            return cursor;
       }
       /**
        * Deletes every row whose number equals s exactly, with s bound as a parameter rather than
        * joined into the SQL text.
        */
       public void deleteAnimal(String s){
    	   
    	   SQLiteDatabase database = this.getWritableDatabase();
    	   String deleteQuery = "DELETE FROM  info"+ " where number=?";
    	   database.execSQL(deleteQuery, new Object[]{s});
       }
}
