package com.jalnotra.mobile.tarot.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Crea la base de datos del tarot la primera vez que se abre, con el script
 * SQL (esquema y datos) de los assets.
 */
class TarotDbHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "tarot.db";
	private static final int DATABASE_VERSION = 1;
	private static final String SCRIPT = "tarot.sql";
	private final Context context;

	TarotDbHelper(Context context) {
		// onCreate runs only when no database file exists yet; later opens never replay the
		// script.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(SCRIPT), "UTF-8"));
			StringBuilder statement = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				statement.append(line).append('\n');
				// A statement ends only at a line whose trimmed text ends in ';', so each
				// statement must end its own line.
				if (line.trim().endsWith(";")) {
					db.execSQL(statement.toString());
					statement.setLength(0);
				}
			}
			reader.close();
		} catch (IOException e) {
			// SQLException is unchecked, which onCreate can throw where it cannot throw
			// IOException.
			throw new SQLException("No se puede leer " + SCRIPT, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Sólo existe la versión 1 de la base de datos.
	}
}
