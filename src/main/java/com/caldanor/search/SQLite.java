/*
 * Copies a prebuilt database bundled as a raw resource into the app's databases directory the
 * first time, then opens that file directly rather than through the helper's own create path. The
 * constructor does both, so building the helper is the only step needed before use, and
 * closeDatabase closes that handle. onCreate and onUpgrade do nothing, so the schema and rows come
 * only from the copied file.
 */
package com.caldanor.search;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 数据库访问层
 *
 */
public  class SQLite extends SQLiteOpenHelper {
     private SQLiteDatabase db;
		public static final String PACKAGE_NAME = "com.caldanor.search";
		/**
		 * With a data directory of /data this yields /data/data/com.caldanor.search/databases.
		 */
		private static final String DATABASE_PATH = "/data"+Environment.getDataDirectory().getAbsolutePath()+"/"+PACKAGE_NAME+"/databases";//应用私有的数据库目录
		private static String DATABASE_FILENAME="datebase.db"; //定义SQLite数据库名称
		
   public SQLite(Context context) {
       super(context, DATABASE_FILENAME, null, 1);
       db=openDatabase(context);
   }
    //当第一次创建数据库的时候，调用该方法
	 @Override
	 public void onCreate(SQLiteDatabase db) {
 	    }
		//在应用数据目录中创建一个数据库文件并返回SQLiteDatabase对象
	    public SQLiteDatabase openDatabase(Context context) {
	    	//判断是否存在数据库文件
	        try {
	        	
	        	 String databaseFilename=DATABASE_PATH+"/"+DATABASE_FILENAME;
	        	 File dir = new File(DATABASE_PATH);
	      	   // mkdir creates only this last directory, so its parent must already exist.
	      	   if(!dir.exists()) 
	      	    dir.mkdir();
	      	   // The copy runs only when the file is missing, so an existing file is never
	      	   // overwritten by a newer bundled one.
	      	   if(!( new File(databaseFilename)).exists()){
			        //获得res/raw目录下的数据库文件的输入流
			        InputStream is = context.getResources().openRawResource(R.raw.datebase);
			        FileOutputStream fos = new FileOutputStream(databaseFilename);
	        	byte[] buffer = new byte[8192];
	            int count = 0;
	            while ((count = is.read(buffer)) > 0) {
		           fos.write(buffer, 0, count);
	            }
	            fos.close();
	            is.close();
	      	   }
	            db=SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
			        
	    }catch (Exception e) {
	            // Any failure is printed and swallowed, leaving db as it was, which is null on the
	            // constructor's call.
	            e.printStackTrace();
	        }
	        return db;  //返回SQLite数据库
	    }
	    /**
	     * Closes only the handle opened by openDatabase, which is null when that failed.
	     */
	    public void closeDatabase(){
	      if(db != null)
	        db.close();
	    }

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
		}
     
 	   public Cursor getMAKE(SQLiteDatabase sqldb) {
            // Passing "distinct MAKE" as the column yields one row per distinct MAKE value; the
            // caller owns the cursor and must close it.
            return sqldb.query("local_specs", new String[] {"distinct MAKE"}, null, null, null, null,null);
       }
   
}
