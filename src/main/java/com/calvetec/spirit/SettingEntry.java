package com.calvetec.spirit;

public final class SettingEntry {
	private int id;
	private String name;
	/**
	 * summary starts as an empty string, while name has no default.
	 */
	private String summary = "";

	public final int getId() {
		return this.id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getSummary() {
		return this.summary;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}
}
