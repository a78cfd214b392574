/*
 * Declares what a course catalog list helper offers its host screen: paging and reloading the
 * list, its height and emptiness, marking the video shown first, and starting playback of the
 * first, a chosen or a locally stored video. Subclasses supply every behavior.
 */
package com.evtavan.hy.ui.fragment.course_info_fragment;

import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.renlerio.common.domain.PlayVideoInfo;

import java.util.Map;

public abstract class CourseCatalogListAbstract {
    abstract public void onLoadMoreRequested();
    abstract public int getHeight();
    abstract public boolean emptyData();

    abstract public void initFirstShow(PlayVideoInfo playVideoInfo);

    abstract public void setClassId( String classId);
    abstract public void setPlayShiXue( boolean playShiXue, CourseDirectoryItemInfo firstShiXueBean);

    abstract public void startPlayOneVideo();
    abstract public void startPlayFixedVideo(CourseDirectoryItemInfo itemBean);
    abstract public void startPlayFixedVideoForLocal(CourseDirectoryItemInfo itemBean, Map<String,Object> map);
    abstract public void reloadListData();

}
