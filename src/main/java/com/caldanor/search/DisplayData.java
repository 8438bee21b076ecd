/*
 * Shows the alignment spec for the brand chosen in AdjustmentData and the model chosen in
 * ModelQuery, read from their static fields. onCreate binds the value views and then calls
 * getInternetData on the UI thread, which parses the JSON from GetConnDataBase.getDisplayData into
 * sp; if that leaves TH_ANG_MAX unset, the screen closes before any value is shown. Each toe,
 * camber and caster quantity is shown three ways: the PRV value, PRV plus MAX, and PRV minus MIN,
 * with toe formatted by UIUtils.formatMM and the rest by UIUtils.format. getData fills sp the same
 * way from the local local_specs table.
 */
package com.caldanor.search;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldanor.sql.GetConnDataBase;

import net.youmi.android.spot.SpotManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisplayData extends Activity {
	private SQLite sql;
	private SQLiteDatabase db;

	private TextView model_name;
	private TextView year;
	private TextView brand_name;
	private ImageView brand_logo;

	private TextView toe_max_f;
	private TextView toe_f;
	private TextView toe_min_f;
	private TextView camber_max_f;
	private TextView camber_f;
	private TextView camber_min_f;
	private TextView caster_max_f;
	private TextView caster_f;
	private TextView caster_min_f;
	private TextView toe_max_r;
	private TextView toe_r;
	private TextView toe_min_r;
	private TextView camber_max_r;
	private TextView camber_r;
	private TextView camber_min_r;
	private TextView thr;

	/**
	 * Filled by getInternetData or getData and read only in onCreate; values are kept as strings
	 * and parsed with Float.valueOf when shown.
	 */
	private SpecData sp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.item_model_data);

		toe_max_f = (TextView) this.findViewById(R.id.toe_max_f);
		toe_f = (TextView) this.findViewById(R.id.toe_f);
		toe_min_f = (TextView) this.findViewById(R.id.toe_min_f);
		camber_max_f = (TextView) this.findViewById(R.id.camber_max_f);
		camber_f = (TextView) this.findViewById(R.id.camber_f);
		camber_min_f = (TextView) this.findViewById(R.id.camber_min_f);
		caster_max_f = (TextView) this.findViewById(R.id.caster_max_f);
		caster_f = (TextView) this.findViewById(R.id.caster_f);
		caster_min_f = (TextView) this.findViewById(R.id.caster_min_f);
		toe_max_r = (TextView) this.findViewById(R.id.toe_max_r);
		toe_r = (TextView) this.findViewById(R.id.toe_r);
		toe_min_r = (TextView) this.findViewById(R.id.toe_min_r);
		camber_max_r = (TextView) this.findViewById(R.id.camber_max_r);
		camber_r = (TextView) this.findViewById(R.id.camber_r);
		camber_min_r = (TextView) this.findViewById(R.id.camber_min_r);
		thr = (TextView) this.findViewById(R.id.thr);

		sp = new SpecData();
		// The Float.valueOf calls below need every field of sp. TH_ANG_MAX is set last, so it is
		// null unless a whole row came, and then the screen closes instead.
		getInternetData();
		if (sp.getTH_ANG_MAX() == null) {
			finish();
			return;
		}

		brand_logo = (ImageView) this.findViewById(R.id.brand_logo);
		// Fixes the logo view at 100 by 100 pixels, replacing the layout params it had from the
		// layout file.
		brand_logo.setLayoutParams(new RelativeLayout.LayoutParams(100, 100));
		// Reuses the logo drawable and brand name stored by the list tap in AdjustmentData instead
		// of loading them again.
		brand_logo.setImageDrawable(AdjustmentData.image);
		brand_name = (TextView) this.findViewById(R.id.brand_name);
		brand_name.setText(AdjustmentData.brand);
		year = (TextView) this.findViewById(R.id.year);
		// Shows the begin and end years joined by a spaced dash.
		year.setText(sp.getYEAR_BEG() + " - " + sp.getYEAR_END());
		model_name = (TextView) this.findViewById(R.id.model_name);
		model_name.setText(ModelQuery.model);

		// Max is PRV plus MAX and min is PRV minus MIN, so PRV 0.5 with MAX 1.0 and MIN 1.0 shows
		// 1.5 and -0.5; Float.valueOf throws NumberFormatException on a non-numeric string.
		toe_max_f.setText(UIUtils.formatMM(Float.valueOf(sp.getF_TTOE_PRV())
				+ Float.valueOf(sp.getF_TTOE_MAX())));
		toe_f.setText(UIUtils.formatMM(Float.valueOf(sp.getF_TTOE_PRV())));
		toe_min_f.setText(UIUtils.formatMM(Float.valueOf(sp.getF_TTOE_PRV())
				- Float.valueOf(sp.getF_TTOE_MIN())));
		// Camber and caster use UIUtils.format, while only the toe rows use formatMM.
		camber_max_f.setText(UIUtils.format(Float.valueOf(sp.getF_CAM_PRV())
				+ Float.valueOf(sp.getF_CAM_MAX())));
		camber_f.setText(UIUtils.format(Float.valueOf(sp.getF_CAM_PRV())));
		camber_min_f.setText(UIUtils.format(Float.valueOf(sp.getF_CAM_PRV())
				- Float.valueOf(sp.getF_CAM_MIN())));
		caster_max_f.setText(UIUtils.format(Float.valueOf(sp.getCAS_PRV())
				+ Float.valueOf(sp.getCAS_MAX())));
		caster_f.setText(UIUtils.format(Float.valueOf(sp.getCAS_PRV())));
		caster_min_f.setText(UIUtils.format(Float.valueOf(sp.getCAS_PRV())
				- Float.valueOf(sp.getCAS_MIN())));
		toe_max_r.setText(UIUtils.formatMM(Float.valueOf(sp.getR_TTOE_PRV())
				+ Float.valueOf(sp.getR_TTOE_MAX())));
		toe_r.setText(UIUtils.formatMM(Float.valueOf(sp.getR_TTOE_PRV())));
		toe_min_r.setText(UIUtils.formatMM(Float.valueOf(sp.getR_TTOE_PRV())
				- Float.valueOf(sp.getR_TTOE_MIN())));
		camber_max_r.setText(UIUtils.format(Float.valueOf(sp.getR_CAM_PRV())
				+ Float.valueOf(sp.getR_CAM_MAX())));
		camber_r.setText(UIUtils.format(Float.valueOf(sp.getR_CAM_PRV())));
		camber_min_r.setText(UIUtils.format(Float.valueOf(sp.getR_CAM_PRV())
				- Float.valueOf(sp.getR_CAM_MIN())));

		// TH_ANG_MAX is shown alone, with no PRV or MIN counterpart.
		thr.setText(UIUtils.format(Float.valueOf(sp.getTH_ANG_MAX())));

		// 插播广告
		SpotManager.getInstance(this).showSpotAds(this);

		// Added so AdjustmentData.exit() can finish it, and removed when it is destroyed.
		Index.activityList.add(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the add in onCreate; when onCreate finished early the screen was never added,
		// and remove simply finds nothing.
		Index.activityList.remove(this);
	}

	public void getInternetData() {
		try {

			GetConnDataBase getdata = new GetConnDataBase();
			// Uses the brand and model statics, so AdjustmentData and ModelQuery must have set
			// them before this screen opens.
			String result = getdata.getDisplayData(AdjustmentData.brand,
					ModelQuery.model);

			// Each getString throws JSONException if its key is missing, so a row that lacks any
			// field stops parsing at that field.
			JSONArray jArray = new JSONArray(result);
			// Every row overwrites all of sp, so with several rows the last full row is shown.
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);

				sp.setMAKE(json_data.getString("MAKE"));
				sp.setMODEL_DES(json_data.getString("MODEL_DES"));
				sp.setYEAR_END(json_data.getString("YEAR_END"));
				sp.setYEAR_BEG(json_data.getString("YEAR_BEG"));
				sp.setF_TTOE_PRV(json_data.getString("F_TTOE_PRV"));
				sp.setF_TTOE_MAX(json_data.getString("F_TTOE_MAX"));
				sp.setF_TTOE_MIN(json_data.getString("F_TTOE_MIN"));
				sp.setF_CAM_PRV(json_data.getString("F_CAM_PRV"));
				sp.setF_CAM_MAX(json_data.getString("F_CAM_MAX"));
				sp.setF_CAM_MIN(json_data.getString("F_CAM_MIN"));
				sp.setCAS_PRV(json_data.getString("CAS_PRV"));
				sp.setCAS_MAX(json_data.getString("CAS_MAX"));
				sp.setCAS_MIN(json_data.getString("CAS_MIN"));
				sp.setR_TTOE_PRV(json_data.getString("R_TTOE_PRV"));
				sp.setR_TTOE_MAX(json_data.getString("R_TTOE_MAX"));
				sp.setR_TTOE_MIN(json_data.getString("R_TTOE_MIN"));
				sp.setR_CAM_PRV(json_data.getString("R_CAM_PRV"));
				sp.setR_CAM_MAX(json_data.getString("R_CAM_MAX"));
				sp.setR_CAM_MIN(json_data.getString("R_CAM_MIN"));
				sp.setTH_ANG_MAX(json_data.getString("TH_ANG_MAX"));

			}
		} catch (JSONException e) {
			// After a JSONException, sp keeps what was already set; if no row was completed,
			// TH_ANG_MAX stays null and onCreate finishes.
			e.printStackTrace();
		}
	}

	/**
	 * Local alternative to getInternetData that fills sp from the first local_specs row for the
	 * chosen brand and model.
	 */
	public void getData() {
		sql = new SQLite(this);
		db = sql.getWritableDatabase();
		// String.valueOf turns a null static into the text null, so the query binds a string
		// rather than a null argument.
		Cursor cursor = db
				.rawQuery(
						"SELECT MAKE,MODEL_DES,YEAR_END,YEAR_BEG,F_TTOE_PRV,F_TTOE_MAX,F_TTOE_MIN,F_CAM_PRV,F_CAM_MAX,F_CAM_MIN,CAS_PRV,CAS_MAX,CAS_MIN,R_TTOE_PRV,R_TTOE_MAX,R_TTOE_MIN,R_CAM_PRV,R_CAM_MAX,R_CAM_MIN,TH_ANG_MAX FROM local_specs WHERE MAKE=? AND MODEL_DES=?",
						new String[] { String.valueOf(AdjustmentData.brand),
								String.valueOf(ModelQuery.model) });
		cursor.moveToFirst();
		// Indexes 0 to 19 follow the SELECT column order and end with TH_ANG_MAX at 19.
		sp.setMAKE(cursor.getString(0));
		sp.setMODEL_DES(cursor.getString(1));
		sp.setYEAR_END(cursor.getString(2));
		sp.setYEAR_BEG(cursor.getString(3));
		sp.setF_TTOE_PRV(cursor.getString(4));
		sp.setF_TTOE_MAX(cursor.getString(5));
		sp.setF_TTOE_MIN(cursor.getString(6));
		sp.setF_CAM_PRV(cursor.getString(7));
		sp.setF_CAM_MAX(cursor.getString(8));
		sp.setF_CAM_MIN(cursor.getString(9));
		sp.setCAS_PRV(cursor.getString(10));
		sp.setCAS_MAX(cursor.getString(11));
		sp.setCAS_MIN(cursor.getString(12));
		sp.setR_TTOE_PRV(cursor.getString(13));
		sp.setR_TTOE_MAX(cursor.getString(14));
		sp.setR_TTOE_MIN(cursor.getString(15));
		sp.setR_CAM_PRV(cursor.getString(16));
		sp.setR_CAM_MAX(cursor.getString(17));
		sp.setR_CAM_MIN(cursor.getString(18));
		sp.setTH_ANG_MAX(cursor.getString(19));
		cursor.close();
		db.close();
		sql.closeDatabase();
	}
}
