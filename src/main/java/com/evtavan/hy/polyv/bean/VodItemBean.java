/*
 * Serializable bean for one video item in a chapter list, holding text details, a size, two flags
 * and an optional attached PolyvDownloadInfo. It only stores values through getters and setters,
 * with no logic tying the fields together.
 */
package com.evtavan.hy.polyv.bean;

import java.io.Serializable;

public class VodItemBean implements Serializable {

	private String auditions;
	private String chapterId;
	private String chapterNum;
	//本地数据库有对应的视频缓存标识
	private boolean locaHas = false;
	/**
	 * Kept as a String as given, like chapterNum, sorts and videoNum; nothing here converts it to
	 * a number.
	 */
	private String seconds;
	private String sorts;
	/**
	 * The only numeric field besides the flags; it defaults to 0 when never set.
	 */
	private long sourceSize;
	private String title;
	private String videoDf;
	private String videoId;
	private String videoName;
	private String videoNum;
	private String polyvVid;
	/**
	 * Defaults to false and changes only through setShowDown.
	 */
	private boolean showDown;

	/**
	 * Null until setPolyvDownloadInfo is called; it links the item to the download record it
	 * shares, since the setter stores the given reference.
	 */
	private PolyvDownloadInfo polyvDownloadInfo;

	public String getAuditions() {
		return auditions;
	}

	public String getChapterId() {
		return chapterId;
	}

	public String getChapterNum() {
		return chapterNum;
	}

	public PolyvDownloadInfo getPolyvDownloadInfo() {
		return polyvDownloadInfo;
	}

	public String getPolyvVid() {
		return polyvVid;
	}

	public String getSeconds() {
		return seconds;
	}

	public String getSorts() {
		return sorts;
	}

	public long getSourceSize() {
		return sourceSize;
	}

	public String getTitle() {
		return title;
	}

	public String getVideoDf() {
		return videoDf;
	}

	public String getVideoId() {
		return videoId;
	}

	public String getVideoName() {
		return videoName;
	}

	public String getVideoNum() {
		return videoNum;
	}

	/**
	 * Reads the local-cache flag declared above, false by default.
	 */
	public boolean isLocaHas() {
		return locaHas;
	}

	public boolean isShowDown() {
		return showDown;
	}

	public void setAuditions(String auditions) {
		this.auditions = auditions;
	}

	public void setChapterId(String chapterId) {
		this.chapterId = chapterId;
	}

	public void setChapterNum(String chapterNum) {
		this.chapterNum = chapterNum;
	}

	public void setLocaHas(boolean locaHas) {
		this.locaHas = locaHas;
	}

	public void setPolyvDownloadInfo(PolyvDownloadInfo polyvDownloadInfo) {
		this.polyvDownloadInfo = polyvDownloadInfo;
	}

	public void setPolyvVid(String polyvVid) {
		this.polyvVid = polyvVid;
	}

	public void setSeconds(String seconds) {
		this.seconds = seconds;
	}

	public void setShowDown(boolean showDown) {
		this.showDown = showDown;
	}

	public void setSorts(String sorts) {
		this.sorts = sorts;
	}

	public void setSourceSize(long sourceSize) {
		this.sourceSize = sourceSize;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVideoDf(String videoDf) {
		this.videoDf = videoDf;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public void setVideoNum(String videoNum) {
		this.videoNum = videoNum;
	}
}
