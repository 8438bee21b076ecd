/*
 * Supplies the popup menu's grid cells from a list of MenuInfo, inflating R.layout.menu_item only
 * when no recycled cell is passed in, then setting its icon and title from the item at that
 * position.
 */
package com.caldanor.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanor.search.R;

import java.util.List;

/**
 * Cells of R.layout.menu_item, each with the icon and title of its MenuInfo.
 */
public class MenuAdapter extends ArrayAdapter<MenuInfo> {

	public MenuAdapter(Context context, List<MenuInfo> list) {
		super(context, 0, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView;
		// A recycled cell is reused as is, and both of its views are rewritten below, so no icon
		// or title from an earlier item survives.
		if (cell == null) {
			cell = LayoutInflater.from(getContext()).inflate(R.layout.menu_item, parent, false);
		}
		MenuInfo info = getItem(position);
		((ImageView) cell.findViewById(R.id.item_image)).setImageResource(info.imgsrc);
		((TextView) cell.findViewById(R.id.item_text)).setText(info.title);
		return cell;
	}
}
