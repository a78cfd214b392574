/*
 * Serializable bean describing one class for download: several text fields, a selection flag, a
 * list of chapter titles and a list of DownLoadChapter groups. Each getter returns the stored
 * reference and each setter replaces it, with no validation.
 */
package com.evtavan.hy.polyv.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownloadClass  implements Serializable   {
		private  String classTitle;
		private  String courseType;
		private  String prieo;
		private  String showTitle;
		private  String teachingMethod;

		/**
		 * Starts as an empty ArrayList, so getChapterTitle returns a list rather than null until a
		 * caller passes null to setChapterTitle.
		 */
		private  List<String> chapterTitle = new ArrayList<>();
		private  boolean isSelect;

		public DownloadClass() {
		}

		public List<String> getChapterTitle() {
			return chapterTitle;
		}

		public String getClassTitle() {
			return classTitle;
		}

		public String getCourseType() {
			return courseType;
		}

		/**
		 * Unlike chapterTitle, the backing field declared at the end of the class has no
		 * initializer, so this returns null until setDownLoadChapter is called.
		 */
		public List<DownLoadChapter> getDownLoadChapter() {
			return downLoadChapter;
		}

		public String getPrieo() {
			return prieo;
		}
		public String getShowTitle() {
			return showTitle;
		}

		public String getTeachingMethod() {
			return teachingMethod;
		}

		public boolean isSelect() {
			return isSelect;
		}

		public void setChapterTitle(List<String> chapterTitle) {
			this.chapterTitle = chapterTitle;
		}

		public void setClassTitle(String classTitle) {
			this.classTitle = classTitle;
		}

		public void setCourseType(String courseType) {
			this.courseType = courseType;
		}

		public void setDownLoadChapter(List<DownLoadChapter> downLoadChapter) {
			this.downLoadChapter = downLoadChapter;
		}

		public void setPrieo(String prieo) {
			this.prieo = prieo;
		}

		public void setSelect(boolean select) {
			isSelect = select;
		}

		public void setShowTitle(String showTitle) {
			this.showTitle = showTitle;
		}

		public void setTeachingMethod(String teachingMethod) {
			this.teachingMethod = teachingMethod;
		}

		/**
		 * Sets only classTitle; every other field keeps its default, with chapterTitle empty and
		 * downLoadChapter null.
		 */
		public DownloadClass(String classTitle) {
			this.classTitle = classTitle;
		}
		/**
		 * Declared after the methods that use it, which Java allows for fields; it has no initial
		 * value.
		 */
		private  List<DownLoadChapter> downLoadChapter;
	}
