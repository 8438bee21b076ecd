package com.caldanor.menu;

import com.caldanor.search.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of the popup menu: 3 checks for an update, 4 exits.
 */
public class MenuUtils {

	public static List<MenuInfo> getMenuList() {
		List<MenuInfo> list = new ArrayList<MenuInfo>();
		// List order sets the cell position: the tests tap 0 for update and 1 for exit.
		list.add(new MenuInfo(3, "检查更新", R.drawable.menu_ic_help, false));
		list.add(new MenuInfo(4, "退出", R.drawable.menu_ic_exit, false));
		return list;
	}
}
