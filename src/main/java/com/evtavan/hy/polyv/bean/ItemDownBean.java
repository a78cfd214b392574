/*
 * Serializable wrapper holding one LiveUserVideoVOEntity, an inner record of four text values.
 * Because that record is an inner class, it can only be created through an existing ItemDownBean
 * instance.
 */
package com.evtavan.hy.polyv.bean;

import java.io.Serializable;

public class ItemDownBean implements Serializable {

	/**
	 * Null until setLiveUserVideoVO is called; the getter returns the stored instance as is.
	 */
	private LiveUserVideoVOEntity liveUserVideoVO;

	public LiveUserVideoVOEntity getLiveUserVideoVO() {
		return liveUserVideoVO;
	}

	public void setLiveUserVideoVO(LiveUserVideoVOEntity liveUserVideoVO) {
		this.liveUserVideoVO = liveUserVideoVO;
	}

	/**
	 * A non-static inner class, so each instance needs an enclosing ItemDownBean; it also
	 * implements Serializable itself.
	 */
	public class LiveUserVideoVOEntity implements Serializable {

		/**
		 * All four values are kept as Strings, including the count and the download flag, and are
		 * stored exactly as given, with no parsing or range checks here.
		 */
		private String chapterCount;
		private String dueTime;
		private String isDownload;
		private String polyvVid;

		public String getChapterCount() {
			return chapterCount;
		}

		public String getDueTime() {
			return dueTime;
		}

		public String getIsDownload() {
			return isDownload;
		}

		public String getPolyvVid() {
			return polyvVid;
		}

		public void setChapterCount(String chapterCount) {
			this.chapterCount = chapterCount;
		}

		public void setDueTime(String dueTime) {
			this.dueTime = dueTime;
		}

		public void setIsDownload(String isDownload) {
			this.isDownload = isDownload;
		}

		public void setPolyvVid(String polyvVid) {
			this.polyvVid = polyvVid;
		}
	}
}
