/*
 * Reads and changes stored push messages through the application-wide greenDAO session, and most
 * methods filter by the account from SPUtils so each user sees only their own rows. Every method
 * gets the session from UIUtils.getContext(), which must be the LiveApplication instance or the
 * cast throws. queryAll and queryAllByPushType sort in memory with the comparator, newest first,
 * while the read-flag queries let SQLite order by send time ascending. The update methods set the
 * read field to "0", and the read-flag queries select rows whose read field is "1".
 */
package com.evtavan.hy.greenDao;

import android.app.Activity;
import android.content.Context;

import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.greenDao.db.DaoSession;
import com.evtavan.hy.greenDao.db.PullMessageDao;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * @function 对数据库表PullMessage的所以操作
 *
 */
public class DaoUtil{
    /**
     * Sorts newest first: a larger sendDateTime gives a negative result. For example, 200 against
     * 100 returns -1, so 200 is placed ahead. Messages with a null time are placed after those
     * with a time.
     */
    private static Comparator<PullMessage> comp = new Comparator<PullMessage>() {
        @Override
        public int compare(PullMessage msg1, PullMessage msg2) {
            if (msg1.getSendDateTime() == null || msg2.getSendDateTime() == null) {
                return msg1.getSendDateTime() == null ? (msg2.getSendDateTime() == null ? 0 : 1) : -1;
            }

            Long time1 = msg1.getSendDateTime();
            Long time2 = msg2.getSendDateTime();
            // The sign of the difference decides the order: time1 1000 and time2 1500 give -500,
            // so 1 is returned and msg1 goes after msg2.
            long num = time1 - time2;

            if (num == 0)
                return 0;
            else if (num <= 0) {
                return 1;
            } else
                return -1;
        }


    };

    //将当前用户的所有消息标记为已读
    public static List<PullMessage> allReadData(Activity activity) {
        //查询当前用户的全部数据
        DaoSession pullMessageDao = ((LiveApplication) UIUtils.getContext()).getDaoSession();
        // queryBuilder(Class) on the session works because DaoSession registered PullMessageDao
        // for PullMessage.
        QueryBuilder<PullMessage> builder = pullMessageDao.queryBuilder(PullMessage.class);

        List<PullMessage> listQueryPush = builder
                .where(PullMessageDao.Properties.Uid.eq(SPUtils.getAccount()))
                .list();

        for (PullMessage pullMessage:listQueryPush){
            // Each match gets read "0" and is written back one row at a time; the returned list
            // holds these same updated objects.
            pullMessage.setRead("0");

        pullMessageDao.update(pullMessage);
        }

        return listQueryPush;
    }


    //清空消息
    public static void deleteAll(Activity activity) {
        //查询当前用户的全部数据
        DaoSession pullMessageDao = ((LiveApplication) UIUtils.getContext()).getDaoSession();
        QueryBuilder<PullMessage> builder = pullMessageDao.queryBuilder(PullMessage.class);
        List<PullMessage> listQueryPush = builder
                .where(PullMessageDao.Properties.Uid.eq(SPUtils.getAccount()))
                .list();


        //逐条删除消息数据
        for (PullMessage pullMessage : listQueryPush) {
            // Rows are deleted one by one after the query, so an account with no messages performs
            // no deletes.
            pullMessageDao.delete(pullMessage);
        }

    }


    //删除一条指定消息数据
    public static void deleteData(String messageId, Activity activity) {
        //按消息id查询数据
        DaoSession pullMessageDao = ((LiveApplication) UIUtils.getContext()).getDaoSession();
        QueryBuilder<PullMessage> builder = pullMessageDao.queryBuilder(PullMessage.class);
        // MESSAGE_ID is UNIQUE in the table, so a non-null id matches at most one row.
        List<PullMessage> listQueryPush = builder
                .where(PullMessageDao.Properties.MessageId.eq(messageId))
                .list();


        //删除一条指定消息数据
        for (PullMessage pullMessage : listQueryPush) {
            pullMessageDao.delete(pullMessage);
        }
    }

    //    插入一条消息数据
    public static void insertData(PullMessage pullMessage,
                                  Context applicationContext) {
        DaoSession pullMessageDao = ((LiveApplication) UIUtils.getContext()).getDaoSession();
        // insertOrReplace uses SQLite's replace conflict rule, so a row sharing this _id or
        // messageId is overwritten instead of failing; the row id is then written back into
        // pullMessage.
        pullMessageDao.insertOrReplace(pullMessage);
    }

    //    查询当前用户的所有数据
    public static List<PullMessage> queryAll(Activity activity) {
        Context context = UIUtils.getContext();
        List<PullMessage> listQuery = ((LiveApplication) context).getDaoSession()
                .getPullMessageDao().queryBuilder()
                .where(PullMessageDao.Properties.Uid.eq(SPUtils.getAccount()))
                .build().list();

        //按拉取时间排序
        if (listQuery.size() > 0) {
            // Sorting with comp puts the latest sendDateTime first and null times last; the size
            // check only skips sorting an empty list.
            Collections.sort(listQuery, comp);
        }

        return listQuery;
    }


    /**
     * 按推送类型查询拉取的消息
     * @param pushType 推送类型
     */
    public static List<PullMessage> queryAllByPushType(String pushType){
            // Any exception, such as a failed cast or a null session, yields an empty list instead
            // of propagating.
            try {
                List<PullMessage> listQuery = ((LiveApplication) UIUtils.getContext()).getDaoSession()
                        .getPullMessageDao().queryBuilder()
                        .where(PullMessageDao.Properties.Uid.eq(SPUtils.getAccount()),
                                PullMessageDao.Properties.PushType.eq(pushType))
                        .build().list();
                //按拉取时间排序
                if (listQuery.size() > 0) {
                    Collections.sort(listQuery, comp);
                }
                return listQuery;
            }catch (Exception e){
                return new ArrayList<>();
            }


    }

    public static List<PullMessage> queryAllRead(Activity activity) {
        // Only a NullPointerException, such as one from a null session, becomes an empty list;
        // other failures still propagate.
        try {
            List<PullMessage> listQuery = ((LiveApplication) UIUtils.getContext()).getDaoSession()
                    .getPullMessageDao().queryBuilder()
                    .where(PullMessageDao.Properties.Read.eq("1"),
                            PullMessageDao.Properties.Uid.eq(SPUtils.getAccount()))
                    .orderAsc(PullMessageDao.Properties.SendDateTime)
                    .build().list();
            return listQuery;
        } catch (NullPointerException e) {
            return new ArrayList<PullMessage>();
        }

    }


    /**
     * 按推送类型查询拉取的消息
     * @param pushType 推送类型
     */
    public static List<PullMessage> queryAllReadByPushType(String pushType) {
        try {
            List<PullMessage> listQuery = ((LiveApplication) UIUtils.getContext()).getDaoSession()
                    .getPullMessageDao().queryBuilder()
                    .where(PullMessageDao.Properties.Read.eq("1"),
                            PullMessageDao.Properties.Uid.eq(SPUtils.getAccount()),
                            PullMessageDao.Properties.PushType.eq(pushType))
                    .orderAsc(PullMessageDao.Properties.SendDateTime)
                    .build().list();
            return listQuery;
        } catch (NullPointerException e) {
            return new ArrayList<PullMessage>();
        }

    }

    public static List<PullMessage> queryAllReadMain(Activity activity) {
            DaoSession daoSession = ((LiveApplication) UIUtils.getContext()).getDaoSession();
            // The session is checked up front instead of catching an exception; a null session
            // gives an empty list.
            if(daoSession!=null){
                List<PullMessage> listQuery =daoSession
                        .getPullMessageDao().queryBuilder()
                        .where(PullMessageDao.Properties.Read.eq("1"),
                                PullMessageDao.Properties.App_popupFlag.eq(true),
                                PullMessageDao.Properties.Uid.eq(SPUtils.getAccount()))
                        .orderAsc(PullMessageDao.Properties.SendDateTime)
                        .build().list();
                return listQuery;
            }

        return new ArrayList<PullMessage>();
    }

    public static void readData(PullMessage pullMessage, Activity activity) {
        //修改消息为已读状态
        DaoSession pullMessageDao = ((LiveApplication) UIUtils.getContext()).getDaoSession();
        QueryBuilder<PullMessage> builder = pullMessageDao
                .queryBuilder(PullMessage.class);

        // The message is looked up again by messageId rather than by the passed object, so the
        // stored row changes even when pullMessage has no id.
        List<PullMessage> listQueryPush = builder
                .where(PullMessageDao.Properties.MessageId.eq(pullMessage.getMessageId()))
                .list();


        //修改一条指定消息数据
        for (PullMessage pullMessageTemp : listQueryPush) {
            pullMessageTemp.setRead("0");
            pullMessageDao.update(pullMessageTemp);
        }
    }

}
