// Stand-in for the maker's spec and logo server, which can't be had here. It serves, on 127.0.0.1
// and a free port, the rows of table local_specs in the app's own src/main/res/raw/datebase.db
// (read through sqlite-jdbc) as JSON arrays, and a plain solid-colour PNG for each logo path.
// start() points the JVM's HTTP proxy at it, so the app's requests to its host arrive here.
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.sqlite.JDBC;

public final class SpecServer {
	private static final String DATABASE = "jdbc:sqlite:src/main/res/raw/datebase.db";
	private static HttpServer server;
	/** While set, each request waits for its count down, 5 s at most, before it is answered. */
	public static volatile CountDownLatch hold;

	/** Starts the server once and points http.proxyHost and http.proxyPort at it. */
	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/", SpecServer::handle);
			server.start();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	private static void handle(HttpExchange exchange) throws IOException {
		CountDownLatch wait = hold;
		if (wait != null) {
			try {
				wait.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
		String type = "application/json; charset=utf-8";
		int status = 200;
		byte[] body;
		try {
			if (path.startsWith("/images/logo/") && path.endsWith(".png")) {
				type = "image/png";
				body = png(path);
			} else if (path.equals("/getBrandData")) {
				body = rows("SELECT MAKE, LOGO FROM local_specs GROUP BY MAKE, LOGO ORDER BY MIN(id)");
			} else if (path.equals("/getModelData")) {
				body = rows("SELECT MODEL_DES FROM local_specs WHERE MAKE = ? ORDER BY id", query.get("MAKE"));
			} else if (path.equals("/getDisplayData")) {
				body = rows("SELECT * FROM local_specs WHERE MAKE = ? AND MODEL_DES = ? ORDER BY id",
						query.get("MAKE"), query.get("MODEL_DES"));
			} else {
				status = 404;
				body = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			status = 500;
			body = e.toString().getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> parse(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	private static byte[] rows(String sql, String... values) throws Exception {
		JSONArray array = new JSONArray();
		try (Connection conn = new JDBC().connect(DATABASE, new Properties());
				PreparedStatement statement = conn.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				statement.setString(i + 1, values[i]);
			}
			ResultSet rs = statement.executeQuery();
			ResultSetMetaData meta = rs.getMetaData();
			while (rs.next()) {
				JSONObject row = new JSONObject();
				for (int c = 1; c <= meta.getColumnCount(); c++) {
					row.put(meta.getColumnLabel(c), rs.getString(c));
				}
				array.put(row);
			}
		}
		return array.toString().getBytes(StandardCharsets.UTF_8);
	}

	/** A 48x48 PNG of one colour, taken from the path so that each logo differs. */
	private static byte[] png(String path) throws IOException {
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 48; x++) {
			for (int y = 0; y < 48; y++) {
				image.setRGB(x, y, path.hashCode() & 0xFFFFFF);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
