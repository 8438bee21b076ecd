package com.caldanor.menu;

/**
 * One cell of the popup menu. menuId picks the action; a hidden item does nothing when tapped.
 */
public class MenuInfo {
	public int menuId;
	public String title;
	public int imgsrc;
	public boolean ishide;

	/**
	 * The fields are public and mutable, and the adapter reads them each time a cell is drawn.
	 */
	public MenuInfo(int menuId, String title, int imgsrc, boolean ishide) {
		this.menuId = menuId;
		this.title = title;
		this.imgsrc = imgsrc;
		this.ishide = ishide;
	}
}
