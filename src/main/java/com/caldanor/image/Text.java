package com.caldanor.image;

/**
 * One model row. TextListAdapter shows it through toString.
 */
public class Text {
	private String title;

	public Text(String title) {
		this.title = title;
	}

	/**
	 * The list shows this exact string as the row text.
	 */
	@Override
	public String toString() {
		return title;
	}
}
