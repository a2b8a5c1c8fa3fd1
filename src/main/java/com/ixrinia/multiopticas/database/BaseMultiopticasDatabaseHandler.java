/*
 * Manages a local SQLite database named "Multiopticas" at schema version 1. On first open it
 * creates twelve tables, each holding only an _id integer primary key. When the stored version is
 * older than DATABASE_VERSION, it drops every table and runs onCreate again, so all stored rows
 * are lost on upgrade.
 */
package com.ixrinia.multiopticas.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BaseMultiopticasDatabaseHandler extends SQLiteOpenHelper{
	  /**
	   * Raising this number makes SQLiteOpenHelper call onUpgrade on databases already on the
	   * device.
	   */
	  private static final int DATABASE_VERSION = 1;
	  private static final String DATABASE_NAME = "Multiopticas";
	  
	  private static final String TABLE_PromoDTO = "PromoDTO";
	  private static final String TABLE_AgeDTO = "AgeDTO";
	  private static final String TABLE_GenderDTO = "GenderDTO";
	  private static final String TABLE_FrameTypeDTO = "FrameTypeDTO";
	  private static final String TABLE_ColorDTO = "ColorDTO";
	  private static final String TABLE_CollectionDTO = "CollectionDTO";
	  private static final String TABLE_MaterialDTO = "MaterialDTO";
	  private static final String TABLE_FrameSizeDTO = "FrameSizeDTO";
	  private static final String TABLE_FrameDTO = "FrameDTO";
	  private static final String TABLE_VariantDTO = "VariantDTO";
	  private static final String TABLE_UpdateDBRequestDTO = "UpdateDBRequestDTO";
	  private static final String TABLE_UpdateDBResponseDTO = "UpdateDBResponseDTO";
	  
	  public BaseMultiopticasDatabaseHandler(Context context) {
	    // A null cursor factory means queries return the framework's default cursor.
	    super(context, DATABASE_NAME, null, DATABASE_VERSION);
	  }
	 
	  /**
	   * SQLiteOpenHelper calls this only when the database file does not exist yet, inside a
	   * transaction, so a failing statement leaves no partial schema.
	   */
	  @Override
	  public void onCreate(SQLiteDatabase db) {
		  
	    // One builder is reused for all tables, and it is cleared with setLength(0) before each
	    // statement is built.
	    StringBuilder sb=new StringBuilder();
	    sb.setLength(0);
	    sb.append("CREATE TABLE " +TABLE_PromoDTO+ "(");
	    // In SQLite an INTEGER PRIMARY KEY column aliases the rowid and is assigned automatically
	    // when an insert leaves it out. The name _id is the column Android's cursor adapters
	    // expect.
	    sb.append("_id INTEGER PRIMARY KEY");
	    sb.append(")");
	    db.execSQL(sb.toString());
	    
	    sb.setLength(0);
	    sb.append("CREATE TABLE " +TABLE_AgeDTO+ "(");
	    sb.append("_id INTEGER PRIMARY KEY");
	    sb.append(")");
	    db.execSQL(sb.toString());
	    
	    sb.setLength(0);
	    sb.append("CREATE TABLE " +TABLE_GenderDTO+ "(");
	    sb.append("_id INTEGER PRIMARY KEY");
	    sb.append(")");
	    db.execSQL(sb.toString());
	    
	    sb.setLength(0);
	    sb.append("CREATE TABLE " +TABLE_FrameTypeDTO+ "(");
	    sb.append("_id INTEGER PRIMARY KEY");
	    sb.append(")");
	    db.execSQL(sb.toString());
	    
	    sb.setLength(0);
	    sb.append("CREATE TABLE " +TABLE_ColorDTO+ "(");
	    sb.append("_id INTEGER PRIMARY KEY");
	    sb.append(")");
	    db.execSQL(sb.toString());
	    
	    sb.setLength(0);
	    sb.append("CREATE TABLE " +TABLE_CollectionDTO+ "(");
	    sb.append("_id INTEGER PRIMARY KEY");
	    sb.append(")");
	    db.execSQL(sb.toString());
	    
	    sb.setLength(0);
	    sb.append("CREATE TABLE " +TABLE_MaterialDTO+ "(");
	    sb.append("_id INTEGER PRIMARY KEY");
	    sb.append(")");
	    db.execSQL(sb.toString());
	    
	    sb.setLength(0);
	    sb.append("CREATE TABLE " +TABLE_FrameSizeDTO+ "(");
	    sb.append("_id INTEGER PRIMARY KEY");
	    sb.append(")");
	    db.execSQL(sb.toString());

	    sb.setLength(0);
	    sb.append("CREATE TABLE " +TABLE_FrameDTO+ "(");
	    sb.append("_id INTEGER PRIMARY KEY");
	    sb.append(")");
	    db.execSQL(sb.toString());
	    
	    sb.setLength(0);
	    sb.append("CREATE TABLE " +TABLE_VariantDTO+ "(");
	    sb.append("_id INTEGER PRIMARY KEY");
	    sb.append(")");
	    db.execSQL(sb.toString());
	    
	    sb.setLength(0);
	    sb.append("CREATE TABLE " +TABLE_UpdateDBRequestDTO+ "(");
	    sb.append("_id INTEGER PRIMARY KEY");
	    sb.append(")");
	    db.execSQL(sb.toString());
	    
	    sb.setLength(0);
	    sb.append("CREATE TABLE " +TABLE_UpdateDBResponseDTO+ "(");
	    sb.append("_id INTEGER PRIMARY KEY");
	    sb.append(")");
	    db.execSQL(sb.toString());
	    
	  }
	 
	  /**
	   * oldVersion and newVersion are ignored, so every upgrade path does the same full reset.
	   */
	  @Override
	  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	  	  
	  // IF EXISTS keeps the drop from failing when a table is missing, for example after a partial
	  // earlier schema.
	  db.execSQL("DROP TABLE IF EXISTS " + TABLE_PromoDTO);
	  db.execSQL("DROP TABLE IF EXISTS " + TABLE_AgeDTO);
	  db.execSQL("DROP TABLE IF EXISTS " + TABLE_GenderDTO);
	  db.execSQL("DROP TABLE IF EXISTS " + TABLE_FrameTypeDTO);
	  db.execSQL("DROP TABLE IF EXISTS " + TABLE_ColorDTO);
	  db.execSQL("DROP TABLE IF EXISTS " + TABLE_CollectionDTO);
	  db.execSQL("DROP TABLE IF EXISTS " + TABLE_MaterialDTO);
	  db.execSQL("DROP TABLE IF EXISTS " + TABLE_FrameSizeDTO);
	  db.execSQL("DROP TABLE IF EXISTS " + TABLE_FrameDTO);
	  db.execSQL("DROP TABLE IF EXISTS " + TABLE_VariantDTO);
	  db.execSQL("DROP TABLE IF EXISTS " + TABLE_UpdateDBRequestDTO);
	  // All twelve tables are gone after this line, so onCreate can recreate them without name
	  // clashes.
	  db.execSQL("DROP TABLE IF EXISTS " + TABLE_UpdateDBResponseDTO);
	  
	  // Create tables again
	  onCreate(db);
	  
	  }
	}
