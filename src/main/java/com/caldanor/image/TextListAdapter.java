package com.caldanor.image;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.caldanor.search.R;

import java.util.List;

/**
 * Model rows of R.layout.item_model, each Text shown in its title view.
 */
public class TextListAdapter extends ArrayAdapter<Text> {

	public TextListAdapter(Activity activity, List<Text> texts, ListView listView) {
		// ArrayAdapter inflates item_model for each row and writes each item's toString into its
		// R.id.title view.
		super(activity, R.layout.item_model, R.id.title, texts);
	}
}
