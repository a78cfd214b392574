/*
 * Keeps records of downloaded videos in an SQLite database reached through one shared helper, and
 * maps them to and from PolyvDownloadInfo objects. Callers get the helper from getInstance, and
 * every method opens the database with getWritableDatabase. Writes go to downvideolist. The
 * readers turn each cursor row into a PolyvDownloadInfo, using the same column names that insert
 * writes. Most methods scope rows by the account from SPUtils and use the fixed account "tz" when
 * it is empty. delete and the isread update also reach the tables downlist and downloadlist, which
 * getOld3 and getOldAll read.
 */
package com.evtavan.hy.polyv.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;

import java.util.LinkedList;

/**
 * Process-wide helper whose create and upgrade hooks build and extend downvideolist. All queries
 * and updates run on the connection returned by getWritableDatabase.
 */
public class PolyvDownloadSQLiteHelper extends SQLiteOpenHelper {
    /**
     * Lazily created single instance shared by every caller; it is set once in getInstance and
     * never cleared.
     */
    private static PolyvDownloadSQLiteHelper sqLiteHelper;
    /**
     * Schema version handed to SQLiteOpenHelper; opening a database stored with a lower version
     * runs onUpgrade, and a missing file runs onCreate.
     */
    private static final int VERSION = 11;
    private static final String DATABASENAME = "downloadlist.db";

    /**
     * Private, so the only way to build a helper is getInstance, which keeps one connection pool
     * per process.
     */
    private PolyvDownloadSQLiteHelper(Context context, String name,
                                      SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
    private void createTable(SQLiteDatabase db) {
        // The composite primary key on videoid, bitrate and account rejects a second row with the
        // same three values. percent and total default to 0, so a row read back before update has
        // 0 progress.
        String createTable = "create table if not exists downvideolist(isread int,account varchar(100),courseId varchar(20),classId varchar(20),chapterId varchar(20),videotype varchar(20),videoid varchar(50),courseTitle varchar(100),chapterTitle varchar(100),classTitle varchar(100),vid varchar(20),title varchar(100),duration varchar(20),filesize varchar(100),bitrate int,expiredTime varchar(100) ,remainning1 varchar(100) ,remainning2 varchar(100) ,remainning3 varchar(100) ,remainning4 varchar(100) ,remainning5 varchar(100) ,percent int default 0,total int default 0,primary key (videoid, bitrate,account))";
        // The "if not exists" clause makes a repeated call harmless when the table is already
        // present.
        db.execSQL(createTable);
    }
    public static PolyvDownloadSQLiteHelper getInstance(Context context){
        // The first null check skips the lock once the helper exists; the second, inside the class
        // lock, stops two racing threads from both constructing one.
        if (sqLiteHelper == null){
            synchronized (PolyvDownloadSQLiteHelper.class){
                if (sqLiteHelper == null){
                    // The application context is stored instead of the caller's context, so the
                    // helper does not keep an Activity alive.
                    sqLiteHelper = new PolyvDownloadSQLiteHelper(context.getApplicationContext(), DATABASENAME, null, VERSION);
                }
            }
        }
        return sqLiteHelper;
    }
    /**
     * Removes rows matching only vid and bitrate, so rows of every account and videoid with that
     * pair go. It also removes matching rows from both other tables.
     */
    public void delete(PolyvDownloadInfo info) {
        try {
            // Each table has its own try block, so a failing statement on one table does not skip
            // the deletes on the others.
            getWritableDatabase()
                    .execSQL(
                            "delete from downvideolist where vid=? and bitrate=?",
                            new Object[]{info.getVid(), info.getBitrate()});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {//旧表
            getWritableDatabase()
                    .execSQL(
                            "delete from downlist where vid=? and bitrate=?",
                            new Object[]{info.getVid(), info.getBitrate()});
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {//旧表
            getWritableDatabase()
                    .execSQL(
                            "delete from downloadlist where vid=? and bitrate=?",
                            new Object[]{info.getVid(), info.getBitrate()});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    //插入
    public void insert(PolyvDownloadInfo info){
        // An empty account is stored as the fixed account, which is what the readers query when no
        // account is set.
        String account = SPUtils.getAccount();
        // The same "tz" substitution is used by getAll, getOld2 and getOld3, so rows stored here
        // without an account are found there.
        if (StringUtil.isEmpty(account)) { // 固定账号
            account = "tz";
        }
        // Sixteen values are bound in column order. percent and total are left out and take their
        // default of 0 until update(info, percent, total) runs.
        SQLiteDatabase db = getWritableDatabase();
        try {
            // filesize is stored as text by appending an empty string, and the readers turn it
            // back into a long with Long.parseLong.
            db.execSQL(
                    "insert into downvideolist(vid,title,duration,filesize,bitrate,courseTitle,chapterTitle,classTitle,account,isread,videotype,videoid,courseId,classId,chapterId,expiredTime) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{info.getVid(), info.getTitle(), info.getDuration(),
                            info.getFilesize() + "", info.getBitrate(),
                            info.getCourseTitle(), info.getChapterTitle(),
                            info.getClassTitle(), account, info.getIsread(),info.getVideoType(),
                            info.getVideoId(),info.getCourseId(),info.getClassId(),info.getChapterId(),info.getExpiredTime()});
        }catch (Exception e){
            // Any failure, including a primary key conflict from a second insert of the same
            // videoid, bitrate and account, is only printed, and the row already stored stays as
            // it was.
            e.printStackTrace();
        }
    }
    /**
     * Reports whether downvideolist holds exactly one row for this vid, bitrate, course and the
     * current account; the account is bound as SPUtils returns it.
     */
    public boolean isAdd(PolyvDownloadInfo info) {
        int count = 0;
        SQLiteDatabase db = getWritableDatabase();
        // Only the row count is used; the selected columns are never read.
        String selectSql = "select vid ,duration,filesize,bitrate from downvideolist where vid=? and bitrate=? and account=? and courseId=?";
        String account = SPUtils.getAccount();
        Cursor cursor = null;
        try {
            cursor = db
                    .rawQuery(
                            selectSql,
                            new String[] { info.getVid(),
                                    info.getBitrate() + "", account,info.getCourseId()});

            count = cursor.getCount();
        } catch (Exception e) {
            // A failing query is reported the same way as a missing row, as false.
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Two matching rows give false, just like zero matching rows.
        return count == 1 ?  true :  false;
    }

  /**
   * Returns a non-null object in every case. If nothing matches, its fields stay at the values the
   * no-argument constructor gives them.
   */
  public PolyvDownloadInfo getVideoByVid(String vid){
      SQLiteDatabase db = getWritableDatabase();
      // Many columns are selected, but only videoid, the three ids and expiredTime are copied into
      // the result; vid and title are not set.
      String selectSql = "select vid,title,duration,filesize,bitrate,percent,total,courseTitle,chapterTitle,classTitle,isread,videotype,videoid,courseId,classId,chapterId ,expiredTime " +
              "from downvideolist where vid =?";
      Cursor cursor = null;
      PolyvDownloadInfo info = new PolyvDownloadInfo();
      try {
          cursor = db
                  .rawQuery(
                          selectSql,
                          new String[]{vid});
          // Rows are not filtered by account or bitrate, and each row overwrites the same object.
          // With two matching rows, the result holds the second row's ids.
          while (cursor.moveToNext()) {
              String videoid = cursor.getString(cursor.getColumnIndex("videoid"));
              String courseId = cursor.getString(cursor.getColumnIndex("courseId"));
              String classId = cursor.getString(cursor.getColumnIndex("classId"));
              String chapterId = cursor.getString(cursor.getColumnIndex("chapterId"));
              String expiredTime = cursor.getString(cursor.getColumnIndex("expiredTime"));

              info.setVideoId(videoid);
              info.setChapterId(chapterId);
              info.setClassId(classId);
              info.setCourseId(courseId);
              info.setExpiredTime(expiredTime);
          }
      } catch (Exception e) {
          return info;
      } finally {
          if (cursor != null) {
              cursor.close();
          }
      }
      return info;
  }

  /**
   * Looks up rows by videoid rather than vid. It returns null for an empty id or when no row
   * matches.
   */
  public PolyvDownloadInfo getVideoByVideoId(String videoId){
      if (TextUtils.isEmpty(videoId)){
          return null;
      }
      SQLiteDatabase db = getWritableDatabase();
      String selectSql = "select vid,title,duration,filesize,bitrate,percent,total,courseTitle,chapterTitle,classTitle,isread,videotype,videoid,courseId,classId,chapterId ,expiredTime from downvideolist where videoid =?";
      PolyvDownloadInfo info = null;
      Cursor cursor = null;
      try {
          cursor = db
                  .rawQuery(
                          selectSql,
                          new String[]{videoId});
          while (cursor.moveToNext()) {
              // A new object is made per row, so when several rows share the videoid the last one
              // read is returned.
              info = new PolyvDownloadInfo();
              String vid = cursor.getString(cursor.getColumnIndex("vid"));
              String title = cursor.getString(cursor.getColumnIndex("title"));
              String videoid = cursor.getString(cursor.getColumnIndex("videoid"));
              String courseId = cursor.getString(cursor.getColumnIndex("courseId"));
              String classId = cursor.getString(cursor.getColumnIndex("classId"));
              String chapterId = cursor.getString(cursor.getColumnIndex("chapterId"));
              String expiredTime = cursor.getString(cursor.getColumnIndex("expiredTime"));

              info.setVid(vid);
              info.setTitle(title);
              info.setVideoId(videoid);
              info.setChapterId(chapterId);
              info.setClassId(classId);
              info.setCourseId(courseId);
              info.setExpiredTime(expiredTime);
          }
      } catch (Exception e) {
          // If reading fails partway, the object built from the last completed row, or null, is
          // returned.
          return info;
      } finally {
          if (cursor != null) {
              cursor.close();
          }
      }
      return info;
  }

    /**
     * isAll true returns every row of downvideolist for all accounts. Otherwise it returns the
     * current account's rows. Only the base columns are read, so the id fields and expiredTime
     * stay unset.
     */
    public LinkedList<PolyvDownloadInfo> getOld2(boolean isAll) {
        LinkedList<PolyvDownloadInfo> infos = new LinkedList<PolyvDownloadInfo>();
        SQLiteDatabase db = getWritableDatabase();
        String selectSql = "";
        String[] selectArgs = null;
        String account = SPUtils.getAccount();
        if (isAll){
            selectSql = "select vid,title,duration,filesize,bitrate,percent,total,courseTitle,chapterTitle,classTitle,isread from downvideolist";
        }else {
            if (StringUtil.isEmpty(account)) { // 固定账号
                account = "tz";
                // The fixed account is written into the SQL text, so selectArgs stays null and
                // rawQuery runs with no bound arguments.
                selectSql = "select vid,title,duration,filesize,bitrate,percent,total,courseTitle,chapterTitle,classTitle,isread from downvideolist where account='" + account + "'";
            } else {
                selectSql = "select vid,title,duration,filesize,bitrate,percent,total,courseTitle,chapterTitle,classTitle,isread from downvideolist where account=?";
                selectArgs = new String[]{account};
            }
        }
        Cursor cursor = null;
        try {
            cursor = db
                    .rawQuery(
                            selectSql,
                            selectArgs);
            // The catch below is empty, so an exception while reading a row ends the loop and the
            // rows already added are still returned. For example, if the third row's filesize is
            // not a number, Long.parseLong throws and two items come back.
            while (cursor.moveToNext()) {
                String vid = cursor.getString(cursor.getColumnIndex("vid"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String duration = cursor.getString(cursor
                        .getColumnIndex("duration"));
                long filesize = Long.parseLong(cursor.getString(cursor
                        .getColumnIndex("filesize")));
                int bitrate = cursor.getInt(cursor.getColumnIndex("bitrate"));
                // percent and total are read as int and widened to long for the setters.
                long percent = cursor.getInt(cursor.getColumnIndex("percent"));
                long total = cursor.getInt(cursor.getColumnIndex("total"));
                String courseTitle = cursor.getString(cursor
                        .getColumnIndex("courseTitle"));
                String classTitle = cursor.getString(cursor
                        .getColumnIndex("classTitle"));
                String chapterTitle = cursor.getString(cursor
                        .getColumnIndex("chapterTitle"));
                int isread = cursor.getInt(cursor.getColumnIndex("isread"));

                PolyvDownloadInfo info = new PolyvDownloadInfo(vid, duration,
                        filesize, bitrate, title);
                info.setPercent(percent);
                info.setTotal(total);
                info.setCourseTitle(courseTitle);
                info.setClassTitle(classTitle);
                info.setChapterTitle(chapterTitle);
                info.setIsread(isread);
                infos.addLast(info);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return infos;
    }
    /**
     * Same mapping as getOld2 with the account filter, but read from the table downlist.
     */
    public LinkedList<PolyvDownloadInfo> getOld3() {
        LinkedList<PolyvDownloadInfo> infos = new LinkedList<PolyvDownloadInfo>();
        SQLiteDatabase db = getWritableDatabase();
        String selectSql = "";
        String[] selectArgs = null;
        String account = SPUtils.getAccount();
        if (StringUtil.isEmpty(account)) { // 固定账号
            account = "tz";
            // An empty account is replaced by "tz" here. getOldAll does not do this.
            selectSql = "select vid,title,duration,filesize,bitrate,percent,total,courseTitle,chapterTitle,classTitle,isread from downlist where account='" + account + "'";
        } else {
            selectSql = "select vid,title,duration,filesize,bitrate,percent,total,courseTitle,chapterTitle,classTitle,isread from downlist where account=?";
            selectArgs = new String[]{account};
        }
        Cursor cursor = null;
        try {
            cursor = db
                    .rawQuery(
                            selectSql,
                            selectArgs);
            while (cursor.moveToNext()) {
                String vid = cursor.getString(cursor.getColumnIndex("vid"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String duration = cursor.getString(cursor
                        .getColumnIndex("duration"));
                long filesize = Long.parseLong(cursor.getString(cursor
                        .getColumnIndex("filesize")));
                int bitrate = cursor.getInt(cursor.getColumnIndex("bitrate"));
                long percent = cursor.getInt(cursor.getColumnIndex("percent"));
                long total = cursor.getInt(cursor.getColumnIndex("total"));
                String courseTitle = cursor.getString(cursor
                        .getColumnIndex("courseTitle"));
                String classTitle = cursor.getString(cursor
                        .getColumnIndex("classTitle"));
                String chapterTitle = cursor.getString(cursor
                        .getColumnIndex("chapterTitle"));
                int isread = cursor.getInt(cursor.getColumnIndex("isread"));

                PolyvDownloadInfo info = new PolyvDownloadInfo(vid, duration,
                        filesize, bitrate, title);
                info.setPercent(percent);
                info.setTotal(total);
                info.setCourseTitle(courseTitle);
                info.setClassTitle(classTitle);
                info.setChapterTitle(chapterTitle);
                info.setIsread(isread);
                infos.addLast(info);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return infos;
    }
    /**
     * Reads the table downloadlist. Unlike the other readers, an empty account applies no filter,
     * so every row in that table is returned.
     */
    public LinkedList<PolyvDownloadInfo> getOldAll() {
        LinkedList<PolyvDownloadInfo> infos = new LinkedList<PolyvDownloadInfo>();
        SQLiteDatabase db = getWritableDatabase();
        String selectSql = "";
        String[] selectArgs = null;
        String account = SPUtils.getAccount();
        if (StringUtil.isEmpty(account)) {
            // No placeholders are used, so selectArgs stays null for this branch.
            selectSql = "select vid,title,duration,filesize,bitrate,percent,total,courseTitle,chapterTitle,classTitle,isread from downloadlist";
        } else {
            selectSql = "select vid,title,duration,filesize,bitrate,percent,total,courseTitle,chapterTitle,classTitle,isread from downloadlist where account=?";
            selectArgs = new String[]{account};
        }
        Cursor cursor = null;
        try {
            cursor = db
                    .rawQuery(
                            selectSql,
                            selectArgs);
            while (cursor.moveToNext()) {
                String vid = cursor.getString(cursor.getColumnIndex("vid"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String duration = cursor.getString(cursor
                        .getColumnIndex("duration"));
                long filesize = Long.parseLong(cursor.getString(cursor
                        .getColumnIndex("filesize")));
                int bitrate = cursor.getInt(cursor.getColumnIndex("bitrate"));
                long percent = cursor.getInt(cursor.getColumnIndex("percent"));
                long total = cursor.getInt(cursor.getColumnIndex("total"));
                String courseTitle = cursor.getString(cursor
                        .getColumnIndex("courseTitle"));
                String classTitle = cursor.getString(cursor
                        .getColumnIndex("classTitle"));
                String chapterTitle = cursor.getString(cursor
                        .getColumnIndex("chapterTitle"));

                int isread = cursor.getInt(cursor.getColumnIndex("isread"));

                PolyvDownloadInfo info = new PolyvDownloadInfo(vid, duration,
                        filesize, bitrate, title);
                info.setPercent(percent);
                info.setTotal(total);
                info.setCourseTitle(courseTitle);
                info.setClassTitle(classTitle);
                info.setChapterTitle(chapterTitle);
                info.setIsread(isread);
                infos.addLast(info);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return infos;
    }
    //获取所有的视频
    public LinkedList<PolyvDownloadInfo> getAll(){
        // Reads the current account's downvideolist rows with every column that insert writes, and
        // fills each PolyvDownloadInfo completely. Rows are kept in cursor order by adding each
        // one to the end of the list.
        LinkedList<PolyvDownloadInfo> infos = new LinkedList<PolyvDownloadInfo>();
        SQLiteDatabase db = getWritableDatabase();
        String selectSql = "";
        String[] selectArgs = null;
        String account = SPUtils.getAccount();
        if (StringUtil.isEmpty(account)) { // 固定账号
            account = "tz";
            // "tz" matches the account that insert stores when none is set.
            selectSql = "select vid,title,duration,filesize,bitrate,percent,total,courseTitle,chapterTitle,classTitle,isread,videotype,videoid,courseId,classId,chapterId ,expiredTime from downvideolist where account='" + account + "'";
        } else {
            selectSql = "select vid,title,duration,filesize,bitrate,percent,total,courseTitle,chapterTitle,classTitle,isread,videotype,videoid,courseId,classId,chapterId,expiredTime from downvideolist where account=?";
            selectArgs = new String[]{account};
        }
        Cursor cursor = null;
        try {
            cursor = db
                    .rawQuery(
                            selectSql,
                            selectArgs);
            while (cursor.moveToNext()) {
                String vid = cursor.getString(cursor.getColumnIndex("vid"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String duration = cursor.getString(cursor
                        .getColumnIndex("duration"));
                // As in the older readers, a non-numeric filesize stops the loop through the empty
                // catch, and only the earlier rows are returned.
                long filesize = Long.parseLong(cursor.getString(cursor
                        .getColumnIndex("filesize")));
                int bitrate = cursor.getInt(cursor.getColumnIndex("bitrate"));
                long percent = cursor.getInt(cursor.getColumnIndex("percent"));
                long total = cursor.getInt(cursor.getColumnIndex("total"));
                String courseTitle = cursor.getString(cursor
                        .getColumnIndex("courseTitle"));
                String classTitle = cursor.getString(cursor
                        .getColumnIndex("classTitle"));
                String chapterTitle = cursor.getString(cursor
                        .getColumnIndex("chapterTitle"));
                int isread = cursor.getInt(cursor.getColumnIndex("isread"));
                String videotype = cursor.getString(cursor.getColumnIndex("videotype"));
                String videoid = cursor.getString(cursor.getColumnIndex("videoid"));
                String courseId = cursor.getString(cursor.getColumnIndex("courseId"));
                String classId = cursor.getString(cursor.getColumnIndex("classId"));
                String chapterId = cursor.getString(cursor.getColumnIndex("chapterId"));
                String expiredTime = cursor.getString(cursor.getColumnIndex("expiredTime"));

                // The constructor takes the five base fields; the remaining columns are set one by
                // one below.
                PolyvDownloadInfo info = new PolyvDownloadInfo(vid, duration,
                        filesize, bitrate, title);
                info.setPercent(percent);
                info.setTotal(total);
                info.setCourseTitle(courseTitle);
                info.setClassTitle(classTitle);
                info.setChapterTitle(chapterTitle);
                info.setIsread(isread);
                info.setVideoType(videotype);
                info.setVideoId(videoid);
                info.setChapterId(chapterId);
                info.setClassId(classId);
                info.setCourseId(courseId);
                info.setExpiredTime(expiredTime);
                infos.addLast(info);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return infos;
    }
    /**
     * Returns false as soon as a row exists for the current account and this vid, and true when
     * none does. The result is the reverse of "found", so callers read true as "not yet stored".
     */
    public boolean queryByVid(String vid) {
        // This list is never filled or returned.
        LinkedList<PolyvDownloadInfo> infos = new LinkedList<PolyvDownloadInfo>();
        SQLiteDatabase db = getWritableDatabase();
        String account = SPUtils.getAccount();
        String selectSql = "select vid from downvideolist where account=? and vid=?";
        Cursor cursor = null;
        // There is no catch here, so a query exception reaches the caller; the finally block still
        // closes the cursor.
        try {
            cursor = db.rawQuery(selectSql, new String[]{account, vid});
            if (cursor.moveToNext()) {
                return false;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }

    /**
     * Stores download progress for every row with this vid and bitrate, across all accounts. A row
     * that does not exist is not created, so insert must run first.
     */
    public void update(PolyvDownloadInfo info, long percent, long total) {
        try {
            getWritableDatabase()
                    .execSQL(
                            "update downvideolist set percent=?,total=? where vid=? and bitrate=?",
                            new Object[]{percent, total, info.getVid(),
                                    info.getBitrate()});

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Updates every row with this vid, whatever its bitrate or account. An empty vid makes this
     * return without touching the database.
     */
    public void updateExpiredTime(String vid,String expiredTime) {
        if (TextUtils.isEmpty(vid)){
            return;
        }
        try {
            getWritableDatabase()
                    .execSQL(
                            "update downvideolist set expiredTime=? where vid=?",
                            new Object[]{expiredTime,vid});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the read flag by vid and bitrate. The fallback runs only when the downvideolist
     * statement throws, not when it matches zero rows.
     */
    public void update(PolyvDownloadInfo info, int isread) {
        try {
            getWritableDatabase().execSQL(
                    "update downvideolist set isread=? where vid=? and bitrate=?",
                    new Object[] { isread, info.getVid(), info.getBitrate() });
        } catch (SQLException e) {
            // A failure of the fallback statement on downloadlist is swallowed without logging.
            try {
                getWritableDatabase().execSQL(
                        "update downloadlist set isread=? where vid=? and bitrate=?",
                        new Object[] { isread, info.getVid(), info.getBitrate() });
            }catch (Exception ex){

            }
        }
    }
    /**
     * 当数据库被更新时调用的方法
     * 
     * @param db
     *            the database
     * @param oldVersion
     *            the old database version
     * @param newVersion
     *            the new database version
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls this only for a raised version, so the check is true whenever it
        // runs. It adds expiredTime and four of the spare columns to an existing downvideolist. A
        // database created fresh gets them from createTable instead.
        if(newVersion > oldVersion){
            db.execSQL("ALTER TABLE downvideolist ADD COLUMN expiredTime varchar(100)");
            db.execSQL("ALTER TABLE downvideolist ADD COLUMN remainning1 varchar(100)");
            db.execSQL("ALTER TABLE downvideolist ADD COLUMN remainning2 varchar(100)");
            db.execSQL("ALTER TABLE downvideolist ADD COLUMN remainning3 varchar(100)");
            db.execSQL("ALTER TABLE downvideolist ADD COLUMN remainning4 varchar(100)");
        }
    }
    /**
     * 当数据库首次被创建时调用的方法
     * 
     * @param db
     *            the database
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file does not exist yet. Only downvideolist is created
        // here.
        createTable(db);
    }
}
