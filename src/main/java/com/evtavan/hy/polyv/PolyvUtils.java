/*
 * Static helpers for Polyv SDK offline downloads and playback. deleteTask drops a task's database
 * row and SDK download, then scans the app's save directory. It deletes files and folders whose
 * name prefix, the text before the first "_" and at least 30 characters long, is a leading part of
 * the vid. startDownload records a task once in the database, saves course info to preferences,
 * attaches a MyDownloadListener and starts the SDK downloader. getAllDownLoadInfos merges three
 * database queries, getChapterPercent turns a stored "watched-total" string into a progress label,
 * and playByPolyv forwards to RecordPlayerActivity.
 */
package com.evtavan.hy.polyv;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.polyv.activity.RecordPlayerActivity;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.common.MyDownloadListener;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.util.FileUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PolyvUtils {

    /**
     * The database row and SDK task are keyed by vid and bitrate, but the disk scan below matches
     * names by vid only, so matching files of every bitrate are removed.
     */
    public static void deleteTask(Context context, String vid, int bitrate) {
        // Only vid and bitrate are set; the database delete gets nothing else as its key.
        PolyvDownloadInfo task = new PolyvDownloadInfo();
        task.setVid(vid);
        task.setBitrate(bitrate);

        PolyvDownloadSQLiteHelper.getInstance(context).delete(task);
        PolyvDownloaderManager.clearPolyvDownload(vid, bitrate).deleteVideo();
        // The cast needs the application object to be a LiveApplication; a null save directory
        // skips the disk cleanup entirely.
        File saveDir = ((LiveApplication) LiveApplication.getApplication()).downLoadSaveDirNew;
        if (saveDir != null) {
            if (saveDir.exists()) {
                if (saveDir.listFiles() != null) {
                    if (saveDir.listFiles().length > 0) {
                        for (File ff : saveDir.listFiles()) {
                            if (ff.isDirectory()) {
                                // Text before the first underscore is taken as the vid part; a
                                // name made only of underscores, such as "__", splits to an empty
                                // array and the length check skips it.
                                String[] fileNames = ff.getName().split("_");
                                if (fileNames.length > 0) {
                                    String currtetVid = fileNames[0];
                                    // Requiring at least 30 characters stops a short prefix such
                                    // as "a" in "a_1" from matching, since startsWith would accept
                                    // it for any vid beginning with "a".
                                    if (currtetVid.length() >= 30) {
                                        // The test runs in this direction, so the name's prefix
                                        // only has to be a leading part of the vid, not equal to
                                        // it.
                                        if (vid.startsWith(currtetVid)) {
                                            System.out.println(" getAbsolutePath ="+ff.getAbsolutePath());
                                            FileUtils.delFolder(ff.getAbsolutePath());
                                        }
                                    }

                                }


                            } else {
                                String currentFileName = ff.getName();
                                String[] fileNames = currentFileName.split("_");
                                if (fileNames.length > 0) {
                                    String currtetVid = fileNames[0];
                                    if (currtetVid.length() >= 30) {
                                        if (vid.startsWith(currtetVid)) {
                                            System.out.println(" current bitrate="+bitrate);
                                            System.out.println(" current fileName="+currentFileName);
                                            ff.delete();
                                        }

                                    }

                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * The three query results are appended in order (getOld2(true), getOld3, getOldAll) with no
     * duplicate removal.
     */
    public static List<PolyvDownloadInfo> getAllDownLoadInfos(Context context) {
        List<PolyvDownloadInfo> allDownloadInfos = new ArrayList<>();
        LinkedList<PolyvDownloadInfo> oldtasks2 = PolyvDownloadSQLiteHelper.getInstance(context).getOld2(true);
        LinkedList<PolyvDownloadInfo> oldtasks3 = PolyvDownloadSQLiteHelper.getInstance(context).getOld3();
        LinkedList<PolyvDownloadInfo> oldtasks4 = PolyvDownloadSQLiteHelper.getInstance(context).getOldAll();

        allDownloadInfos.addAll(oldtasks2);
        allDownloadInfos.addAll(oldtasks3);
        allDownloadInfos.addAll(oldtasks4);
        return allDownloadInfos;
    }

    /**
     * 获取章节看课的百分比
     * @param classHourId 课时id
     * @return 看课百分比
     */
    public static String getChapterPercent(String classHourId) {
        // Label returned when nothing usable is stored or parsing fails.
        String percent = "未观看";
        try {
            String videoDuration = SPUtils.getWatchTime(classHourId);
            if (null != videoDuration && videoDuration.length() > 0) {
                // The stored value is "watched-total"; a value without "-" splits to one element,
                // so reading index 1 throws and the catch keeps the default.
                String[] durationArr = videoDuration.split("-");
                if (null != durationArr && durationArr.length > 0) {
                    if (StringUtil.isEmpty(durationArr[0]) || StringUtil.isEmpty(durationArr[1])) {
                        percent = "未观看";
                    } else {
                        // For "120-600" the ratio is 0.2 and the label is "20%"; for "590-600" it
                        // is about 0.983, above 0.98, so the finished label is returned.
                        // Non-numeric parts throw NumberFormatException and keep the default.
                        double temp = Integer.valueOf(durationArr[0]) / (double) Integer.valueOf(durationArr[1]);
                        if (temp > 0.98) {
                            percent = "已看完";
                        } else {
                            percent = (int) Math.floor(100 * temp) + "%";
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return percent;
    }

    /**
     * 保利威播放
     *
     * @param isRecord 是否是直播录播
     */
    public static void playByPolyv(Context context,@NonNull String classHourid, int type, String classHourTitle, boolean isRecord, String userId, String nickName, String chapterId, String classId) {
        // A null id ends the call silently instead of opening the player.
        if(classHourid==null){
            return;
        }
        RecordPlayerActivity.start(context, classHourid, type, classHourTitle, isRecord, userId, nickName, chapterId, classId);
    }

    public static void startDownload(Context context, PolyvDownloadInfo info) {
        // A missing course code only shows a toast; nothing is stored and no download starts.
        if (StringUtil.isEmpty(info.getCourseId()) ){
            UIUtils.showToast("课程编码不能为空");
            return;
        }
        PolyvDownloadSQLiteHelper downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(context);
        //如果该下载呗添加了，就不再添加
        if (!downloadSQLiteHelper.isAdd(info)) {
            downloadSQLiteHelper.insert(info);
        }
        // Course info is saved on every call, even when the database row already existed.
        SPUtils.saveCourseInfo(info);
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate());
        // A non-Activity context gives the listener a null activity.
        Activity act = context instanceof Activity ? (Activity) context : null;
        // The listener is built from the info passed in this call and set before start.
        downloader.setPolyvDownloadProressListener(new MyDownloadListener(context, info, act));
        downloader.start(context);
    }

}
