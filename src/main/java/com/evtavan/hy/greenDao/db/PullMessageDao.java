/*
 * Maps PullMessage objects to rows of the PULL_MESSAGE SQLite table for greenDAO. The Properties
 * ordinals, the column order in createTable, the bind indexes in bindValues and the cursor offsets
 * in readEntity all describe the same fifteen columns, so adding or moving a field means updating
 * every one of them in step. greenDAO calls bindValues when writing, readEntity when loading, and
 * updateKeyAfterInsert to copy the SQLite row id back into the entity. The _id column is the key
 * that getKey, hasKey and readKey expose.
 */
package com.evtavan.hy.greenDao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evtavan.hy.greenDao.PullMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PULL_MESSAGE".
*/
public class PullMessageDao extends AbstractDao<PullMessage, Long> {

    public static final String TABLENAME = "PULL_MESSAGE";

    /**
     * Properties of entity PullMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, used as the cursor offset and, plus one, as
         * the bind index; id is the only primary-key property and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageId = new Property(1, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property CourseId = new Property(4, String.class, "courseId", false, "COURSE_ID");
        public final static Property ClassId = new Property(5, String.class, "classId", false, "CLASS_ID");
        public final static Property App_popupFlag = new Property(6, boolean.class, "app_popupFlag", false, "APP_POPUP_FLAG");
        public final static Property Read = new Property(7, String.class, "read", false, "READ");
        public final static Property Uid = new Property(8, String.class, "uid", false, "UID");
        public final static Property Type = new Property(9, String.class, "type", false, "TYPE");
        public final static Property Url = new Property(10, String.class, "url", false, "URL");
        public final static Property SendDateTime = new Property(11, Long.class, "sendDateTime", false, "SEND_DATE_TIME");
        public final static Property FunctionPage = new Property(12, String.class, "functionPage", false, "FUNCTION_PAGE");
        public final static Property StrategyType = new Property(13, String.class, "strategyType", false, "STRATEGY_TYPE");
        public final static Property PushType = new Property(14, String.class, "pushType", false, "PUSH_TYPE");
    }


    /**
     * This constructor takes no session; DaoSession uses the two-argument form so the DAO belongs
     * to that session.
     */
    public PullMessageDao(DaoConfig config) {
        super(config);
    }
    
    public PullMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing database does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PULL_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE_ID\" TEXT UNIQUE ," + // 1: messageId
                "\"TITLE\" TEXT," + // 2: title
                "\"CONTENT\" TEXT," + // 3: content
                "\"COURSE_ID\" TEXT," + // 4: courseId
                "\"CLASS_ID\" TEXT," + // 5: classId
                "\"APP_POPUP_FLAG\" INTEGER NOT NULL ," + // 6: app_popupFlag
                "\"READ\" TEXT," + // 7: read
                "\"UID\" TEXT," + // 8: uid
                "\"TYPE\" TEXT," + // 9: type
                "\"URL\" TEXT," + // 10: url
                "\"SEND_DATE_TIME\" INTEGER," + // 11: sendDateTime
                "\"FUNCTION_PAGE\" TEXT," + // 12: functionPage
                "\"STRATEGY_TYPE\" TEXT," + // 13: strategyType
                "\"PUSH_TYPE\" TEXT);"); // 14: pushType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true builds DROP TABLE IF EXISTS "PULL_MESSAGE", which succeeds
        // even when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PULL_MESSAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PullMessage entity) {
        // The statement may be reused between entities, and null fields are skipped below, so
        // without this reset a null field would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite bind indexes start at 1, so each value goes to its Properties ordinal plus
            // one; a null id leaves _id unbound so AUTOINCREMENT assigns it.
            stmt.bindLong(1, id);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(5, courseId);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(6, classId);
        }
        // The flag is bound on every write, true as 1 and false as 0, matching the NOT NULL
        // column.
        stmt.bindLong(7, entity.getApp_popupFlag() ? 1L: 0L);
 
        String read = entity.getRead();
        if (read != null) {
            stmt.bindString(8, read);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(9, uid);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(11, url);
        }
 
        Long sendDateTime = entity.getSendDateTime();
        if (sendDateTime != null) {
            // A null send time leaves the column NULL, and DaoUtil's comparator then places such a
            // message last.
            stmt.bindLong(12, sendDateTime);
        }
 
        String functionPage = entity.getFunctionPage();
        if (functionPage != null) {
            stmt.bindString(13, functionPage);
        }
 
        String strategyType = entity.getStrategyType();
        if (strategyType != null) {
            stmt.bindString(14, strategyType);
        }
 
        String pushType = entity.getPushType();
        if (pushType != null) {
            stmt.bindString(15, pushType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PullMessage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(5, courseId);
        }
 
        String classId = entity.getClassId();
        if (classId != null) {
            stmt.bindString(6, classId);
        }
        stmt.bindLong(7, entity.getApp_popupFlag() ? 1L: 0L);
 
        String read = entity.getRead();
        if (read != null) {
            stmt.bindString(8, read);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(9, uid);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(11, url);
        }
 
        Long sendDateTime = entity.getSendDateTime();
        if (sendDateTime != null) {
            stmt.bindLong(12, sendDateTime);
        }
 
        String functionPage = entity.getFunctionPage();
        if (functionPage != null) {
            stmt.bindString(13, functionPage);
        }
 
        String strategyType = entity.getStrategyType();
        if (strategyType != null) {
            stmt.bindString(14, strategyType);
        }
 
        String pushType = entity.getPushType();
        if (pushType != null) {
            stmt.bindString(15, pushType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the slice that begins at offset, so a cursor that joins
        // other tables can pass a non-zero offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PullMessage readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the full constructor, whose argument order must match its
        // parameter order; each nullable column is checked with isNull so SQL NULL becomes Java
        // null rather than 0.
        PullMessage entity = new PullMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // messageId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // courseId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // classId
            cursor.getShort(offset + 6) != 0, // app_popupFlag
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // read
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // uid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // url
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // sendDateTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // functionPage
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // strategyType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // pushType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PullMessage entity, int offset) {
        // Refills an existing entity field by field with the same offsets as the constructor form,
        // for reloading an object that already exists.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCourseId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setClassId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // The flag column needs no isNull check because it is NOT NULL; any non-zero value reads
        // as true.
        entity.setApp_popupFlag(cursor.getShort(offset + 6) != 0);
        entity.setRead(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSendDateTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setFunctionPage(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStrategyType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPushType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PullMessage entity, long rowId) {
        // After an insert the row id SQLite returns becomes the entity id, so a new PullMessage
        // with a null id gets one; with AUTOINCREMENT an id such as 7 is not reused after its row
        // is deleted.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PullMessage entity) {
        // A null entity gives null rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PullMessage entity) {
        // hasKey stays false until an id is set, for example by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
