package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the game service (Config.Service_Url), on loopback. It records the install and step
 * posts (POST /stat/install, /stat/step) and answers GET /update?package=&version= from a version
 * table of its own: {"update":true,"version":…,"url":…} when the table holds a newer version.
 */
public class GameServer {
	public final List<Map<String, String>> installs = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	public final List<Map<String, String>> steps = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private final Map<String, String[]> versions = new ConcurrentHashMap<String, String[]>();
	private HttpServer server;

	/** The newest version of a package and the page to get it from. */
	public void putVersion(String packageName, String version, String url) {
		versions.put(packageName, new String[] { version, url });
	}

	public void removeVersion(String packageName) {
		versions.remove(packageName);
	}

	public GameServer start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/stat/install", record(installs));
		server.createContext("/stat/step", record(steps));
		server.createContext("/update", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> form = Http.form(exchange);
				String[] newest = versions.get(String.valueOf(form.get("package")));
				JSONObject answer = new JSONObject();
				try {
					boolean update = newest != null && compare(newest[0], String.valueOf(form.get("version"))) > 0;
					answer.put("update", update);
					if (update) {
						answer.put("version", newest[0]);
						answer.put("url", newest[1]);
					}
				} catch (JSONException e) {
					throw new IOException(e);
				}
				Http.answer(exchange, 200, answer.toString());
			}
		});
		server.start();
		return this;
	}

	private static HttpHandler record(final List<Map<String, String>> into) {
		return new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				into.add(Http.form(exchange));
				Http.answer(exchange, 200, "{\"ok\":true}");
			}
		};
	}

	/** Compares dotted versions part by part, numbers as numbers. */
	static int compare(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			int x = i < pa.length ? Integer.parseInt(pa[i]) : 0;
			int y = i < pb.length ? Integer.parseInt(pb[i]) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}
}
