/*
 * Opens BaseMultiopticasDatabaseHandler on a new Robolectric database so its creation step runs,
 * then counts the tables whose names end in DTO; twelve are expected.
 */
package com.ixrinia.multiopticas.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

	@Test
	public void firstOpenCreatesOneTablePerDTO() {
		SQLiteDatabase db = new BaseMultiopticasDatabaseHandler(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// In LIKE, % matches any prefix, so only tables whose names end in DTO are counted,
		// leaving out SQLite's and Android's own tables such as android_metadata.
		Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name LIKE ?", new String[] { "table", "%DTO" });
		assertEquals(12, tables.getCount());
		tables.close();
		db.close();
	}
}
