/*
 * Converts SeeHistory objects to and from SEE_HISTORY rows for greenDAO. The column order _id,
 * TITLE, URL, CREATED_TIME is shared by Properties, the CREATE TABLE statement, both bindValues
 * overloads and both readEntity methods. Changing one column therefore means changing all of them
 * together. Inserted entities get their generated key back through updateKeyAfterInsert.
 */
package com.obranor.cooperationdhw.three.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.obranor.cooperationdhw.three.bean.dao.SeeHistory;

/**
 * DAO for table "SEE_HISTORY"（按 greenDAO 生成代码的样子手写）
 */
public class SeeHistoryDao extends AbstractDao<SeeHistory, Long> {

    public static final String TABLENAME = "SEE_HISTORY";

    /**
     * Properties of entity SeeHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Four columns in ordinal order: readEntity reads offset + ordinal and bindValues binds at
         * ordinal + 1, so CreatedTime at ordinal 3 binds at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property CreatedTime = new Property(3, String.class, "createdTime", false, "CREATED_TIME");
    }

    public SeeHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint string makes CREATE TABLE fail if SEE_HISTORY already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEE_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"URL\" TEXT," + // 2: url
                "\"CREATED_TIME\" TEXT);"); // 3: createdTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEE_HISTORY\"";
        // Dropping removes the table and all its rows; DaoMaster.dropAllTables calls this during
        // DevOpenHelper's upgrade.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SeeHistory entity) {
        // Clearing resets the slots left from the previous entity, so any null field below stays
        // SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A new entity has a null id, so _id stays unbound and SQLite generates it.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindString(4, createdTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SeeHistory entity) {
        // Uses the same field-to-index mapping as the overload above: title 2, url 3, createdTime
        // 4.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String createdTime = entity.getCreatedTime();
        if (createdTime != null) {
            stmt.bindString(4, createdTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the _id at the given offset, or null if that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SeeHistory readEntity(Cursor cursor, int offset) {
        // Each NULL column becomes a null field; a row with only _id set gives an object whose
        // title, url and createdTime are null.
        SeeHistory entity = new SeeHistory( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // createdTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SeeHistory entity, int offset) {
        // Refills a given object instead of creating a new one, which is why every field is set,
        // even to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreatedTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(SeeHistory entity, long rowId) {
        // After the insert the entity's id equals rowId, so hasKey then returns true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SeeHistory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SeeHistory entity) {
        // Returns false for unsaved entities, whose id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
