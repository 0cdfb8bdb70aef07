/*
 * The database is opened lazily by getReadableDatabase, so the asset script runs on the first
 * getCodes call rather than in the constructor. Later opens find the database already created and
 * only query it.
 */
package com.cydaza.secretcodes.NewDatabase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydaza.secretcodes.CodeListItems;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The "Hiddencode" database of manual codes by brand, filled from assets/hiddencode.sql (one
 * statement a line) when it is first created.
 */
public class Databasehelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "Hiddencode";
    private static final int DB_VERSION = 1;
    private final Context context;

    public Databasehelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("hiddencode.sql"), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null) {
                // Blank lines are skipped and every other line goes to execSQL on its own, so a
                // statement split across lines would fail.
                if (!line.trim().isEmpty()) {
                    db.execSQL(line);
                }
            }
        } catch (IOException e) {
            // The unchecked exception reaches the caller of getReadableDatabase. SQLiteOpenHelper
            // runs onCreate in a transaction, so nothing is kept and the next open tries again.
            throw new IllegalStateException("hiddencode.sql can not be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The codes of one brand, in the order they were stored.
     */
    public List<CodeListItems> getCodes(String brand) {
        List<CodeListItems> codes = new ArrayList<>();
        // The brand is a bound argument, so its text is never parsed as SQL; an unknown brand
        // gives an empty list.
        Cursor c = getReadableDatabase().rawQuery("SELECT code, description FROM codes WHERE brand = ? ORDER BY _id", new String[]{brand});
        try {
            while (c.moveToNext()) {
                codes.add(new CodeListItems(c.getString(0), c.getString(1)));
            }
        } finally {
            // Closed in finally, so a failing read still releases the cursor.
            c.close();
        }
        return codes;
    }
}
