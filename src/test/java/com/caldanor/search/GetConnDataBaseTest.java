/*
 * Calls GetConnDataBase directly against SpecServer. It covers brands in first-seen order with
 * their logos, the models of a make with a non-ASCII name, the raw spec array of a model, and
 * empty lists when nothing answers.
 */
package com.caldanor.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.caldanor.sql.GetConnDataBase;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import stub.SpecServer;

public class GetConnDataBaseTest extends AppTest {
	private final GetConnDataBase server = new GetConnDataBase();

	@Test
	public void brandsInOrderWithTheirLogos() {
		List<BrandJavaBean> brands = server.getBrandData();
		assertEquals(3, brands.size());
		assertEquals("Audi", brands.get(0).getMAKE());
		assertEquals("bmw", brands.get(1).getLOGO());
		assertEquals("红旗", brands.get(2).getMAKE());
	}

	@Test
	public void modelsOfChineseMake() {
		// The make is sent URL-encoded as UTF-8 and decoded by the server, so both models come
		// back only if both ends agree on the encoding.
		List<ModelJavaBean> models = server.getModelData("红旗");
		assertEquals(2, models.size());
		assertEquals("H5", models.get(0).getMODEL_DES());
		assertEquals("H7", models.get(1).getMODEL_DES());
	}

	@Test
	public void specRowOfModel() throws Exception {
		JSONArray rows = new JSONArray(server.getDisplayData("BMW", "525i"));
		assertEquals(1, rows.length());
		JSONObject row = rows.getJSONObject(0);
		assertEquals("2003", row.getString("YEAR_BEG"));
		assertEquals("-0.4", row.getString("F_CAM_PRV"));
		assertEquals(0, new JSONArray(server.getDisplayData("BMW", "X9")).length());
	}

	@Test
	public void unreachableServerGivesEmptyLists() throws Exception {
		// Binding port 0 and then closing it yields a local port that nothing listens on. Pointing
		// the proxy there makes each request fail, so get returns "" and the parsers'
		// JSONException leaves empty lists.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		try {
			assertTrue(server.getBrandData().isEmpty());
			assertTrue(server.getModelData("Audi").isEmpty());
		} finally {
			// start restores the proxy port, so later tests reach the server again.
			SpecServer.start();
		}
	}
}
