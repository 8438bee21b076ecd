package com.caldanor.image;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caldanor.search.R;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Brand rows of R.layout.item_brand. Each logo is loaded once on its own thread; until it has
 * loaded, or when it cannot load, the row shows R.drawable.default_image.
 */
public class ImageAndTextListAdapter extends ArrayAdapter<ImageAndText> {
	private Activity activity;
	private ListView listView;
	// Loaded logos by address. A null value means the logo is loading or could not load.
	private Map<String, Drawable> logos = new HashMap<String, Drawable>();

	public ImageAndTextListAdapter(Activity activity, List<ImageAndText> imageAndTexts,
			ListView listView) {
		// Resource 0 is never inflated, because getView below inflates item_brand itself.
		super(activity, 0, imageAndTexts);
		this.activity = activity;
		this.listView = listView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(activity).inflate(R.layout.item_brand, parent, false);
		}
		ImageAndText item = getItem(position);
		((TextView) row.findViewById(R.id.title)).setText(item.getText());

		String url = item.getImageUrl();
		ImageView img = (ImageView) row.findViewById(R.id.img);
		// The tag lets loadLogo find the row that shows this address when its logo arrives.
		img.setTag(url);
		Drawable logo = logos.get(url);
		if (logo != null) {
			img.setImageDrawable(logo);
		} else {
			img.setImageResource(R.drawable.default_image);
			// containsKey tells apart an address that is loading or failed (null value) from one
			// never asked for. So each address starts at most one thread, and a failed logo is
			// never tried again.
			if (!logos.containsKey(url)) {
				logos.put(url, null);
				loadLogo(url);
			}
		}
		return row;
	}

	private void loadLogo(final String url) {
		new Thread() {
			@Override
			public void run() {
				final Drawable logo;
				try {
					InputStream is = new URL(url).openStream();
					// A reply that cannot be decoded gives null, so the address keeps its null
					// entry and the row keeps the default image.
					logo = Drawable.createFromStream(is, url);
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				if (logo == null) {
					return;
				}
				// The map and the views are touched only on the UI thread, because the HashMap is
				// unsynchronized.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						logos.put(url, logo);
						// findViewWithTag returns the first row tagged with this address, or null
						// once that row has scrolled off or been recycled. A row missed here takes
						// the logo from the map on its next getView.
						ImageView img = (ImageView) listView.findViewWithTag(url);
						if (img != null) {
							img.setImageDrawable(logo);
						}
					}
				});
			}
		}.start();
	}
}
