/*
 * Serializable value holder for a selectable tag: an id, a title, a checked flag and resource ids
 * for its background and its left and right drawables, with plain getters and setters that check
 * nothing.
 */
package com.syvovan.haojinhuo.wdl.ui.view.widget;

import java.io.Serializable;

public class Tag implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable while the field set stays compatible.
	 */
	private static final long serialVersionUID = 2684657309332033242L;
	private int backgroundResId;
	private int id;
	private int leftDrawableResId;
	private int rightDrawableResId;
	private String title;
	private boolean isChecked;

	/**
	 * Leaves the id and every resource id at 0, the title null and the flag false.
	 */
	public Tag() {

	}

	public Tag(int id, String title) {
		this.id = id;
		this.title = title;
	}
	public int getBackgroundResId() {
		return backgroundResId;
	}

	public int getId() {
		return id;
	}

	public int getLeftDrawableResId() {
		return leftDrawableResId;
	}

	public int getRightDrawableResId() {
		return rightDrawableResId;
	}

	public String getTitle() {
		return title;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setBackgroundResId(int backgroundResId) {
		this.backgroundResId = backgroundResId;
	}

	public void setChecked(boolean checked) {
		this.isChecked = checked;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLeftDrawableResId(int leftDrawableResId) {
		this.leftDrawableResId = leftDrawableResId;
	}

	public void setRightDrawableResId(int rightDrawableResId) {
		this.rightDrawableResId = rightDrawableResId;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
