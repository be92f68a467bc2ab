/*
 * Stand-in for org.litepal.guolindev:core (org.litepal.crud.LitePalSupport), which no registry here serves: the base of
 * the model classes, which saves, updates and deletes the object's own row.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.Tables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LitePalSupport {

    /**
     * Updates the row of this object's id when there is one; else inserts a row (under the id when it is set) and
     * gives the object the row's id. Returns false when the database refuses the row.
     */
    public boolean save() {
        SQLiteDatabase db = LitePal.getDatabase();
        String table = Tables.name(getClass());
        ContentValues values = Tables.values(this);
        long id = Tables.getId(this);
        try {
            if (id > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
                return true;
            }
            if (id > 0) {
                values.put("id", id);
            }
            Tables.setId(this, db.insertOrThrow(table, null, values));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * conditions[0] is a where clause and the rest its arguments. Every row that it matches gets this object's
     * values and the object takes the matched row's id; when none matches, the object is saved as a new row.
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        SQLiteDatabase db = LitePal.getDatabase();
        String table = Tables.name(getClass());
        String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = db.query(table, new String[]{"id"}, conditions[0], args, null, null, "id")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        if (ids.isEmpty()) {
            return save();
        }
        ContentValues values = Tables.values(this);
        // No transaction wraps these updates in this stub, so a failure partway leaves the earlier
        // rows updated; LitePal runs them inside one transaction.
        try {
            for (long id : ids) {
                db.update(table, values, "id = ?", new String[]{String.valueOf(id)});
                Tables.setId(this, id);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Deletes this object's row; returns the number of rows deleted (0 for an object never saved). */
    public int delete() {
        long id = Tables.getId(this);
        // The object keeps its id after the delete in this stub, whereas LitePal clears the saved
        // state of a deleted object.
        return id > 0 ? LitePal.delete(getClass(), id) : 0;
    }
}
