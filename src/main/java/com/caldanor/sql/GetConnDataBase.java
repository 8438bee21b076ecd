package com.caldanor.sql;

import com.caldanor.search.BrandJavaBean;
import com.caldanor.search.ModelJavaBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client of the maker's spec server, the host that also serves the logos. Each call is an HTTP
 * GET whose reply is a JSON array of rows of table local_specs.
 */
public class GetConnDataBase {
	/**
	 * Each path is appended directly to this, so the trailing slash is what separates host from
	 * path.
	 */
	private static final String SERVER = "http://www.logo-host.example/";

	// 品牌列表
	public List<BrandJavaBean> getBrandData() {
		List<BrandJavaBean> list = new ArrayList<BrandJavaBean>();
		try {
			// An unreachable server gives "", which new JSONArray rejects with a JSONException, so
			// the caller gets an empty list. A row lacking MAKE or LOGO ends the loop but keeps
			// the rows read before it.
			JSONArray jArray = new JSONArray(get("getBrandData"));
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				BrandJavaBean bjb = new BrandJavaBean();
				bjb.setMAKE(json_data.getString("MAKE"));
				bjb.setLOGO(json_data.getString("LOGO"));
				list.add(bjb);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	// 某品牌的车型列表
	public List<ModelJavaBean> getModelData(String make) {
		List<ModelJavaBean> list = new ArrayList<ModelJavaBean>();
		try {
			JSONArray jArray = new JSONArray(get("getModelData", "MAKE", make));
			for (int i = 0; i < jArray.length(); i++) {
				ModelJavaBean mjb = new ModelJavaBean();
				mjb.setMODEL_DES(jArray.getJSONObject(i).getString("MODEL_DES"));
				list.add(mjb);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * The JSON array text of the spec rows of one model, for the caller to parse.
	 */
	public String getDisplayData(String make, String model) {
		// When the server cannot be reached this returns "", which is not a JSON array, so the
		// caller's parse must handle that.
		return get("getDisplayData", "MAKE", make, "MODEL_DES", model);
	}

	/**
	 * GETs the path with its name and value pairs as the query and returns the reply, or "" when
	 * the server cannot be reached.
	 */
	private String get(String path, String... params) {
		StringBuilder text = new StringBuilder();
		try {
			StringBuilder url = new StringBuilder(SERVER).append(path);
			// params come as name, value pairs; an odd count throws
			// ArrayIndexOutOfBoundsException, which is not caught here. Only values are encoded:
			// ("MAKE", "红旗") gives ?MAKE=%E7%BA%A2%E6%97%97.
			for (int i = 0; i < params.length; i += 2) {
				url.append(i == 0 ? '?' : '&').append(params[i]).append('=')
						.append(URLEncoder.encode(params[i + 1], "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					conn.getInputStream(), "UTF-8"));
			String line;
			// readLine drops line breaks, so the lines are joined; the JSON still parses the same.
			while ((line = reader.readLine()) != null) {
				text.append(line);
			}
			reader.close();
			conn.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return text.toString();
	}
}
