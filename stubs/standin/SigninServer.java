package standin;

import com.s1.lib.internal.AuthHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the channel's sign-in server, on loopback. POST /oauth/{loginType} takes the app id
 * and the channel's login result (JSON); it refuses a request whose Authorization header is not
 * signed with the app's consumer key and secret, and answers the user's open_id, session_id and
 * game_id, made from the request.
 */
public class SigninServer {
	private static final Pattern FIELD = Pattern.compile("(\\w+)=\"([^\"]*)\"");

	public static HttpServer start(int port, final String consumerKey, final String consumerSecret) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/oauth/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI();
				if (!signed(exchange.getRequestHeaders().getFirst("Authorization"), exchange.getRequestMethod() + "&" + url,
						consumerKey, consumerSecret)) {
					Http.answer(exchange, 401, "{\"error\":\"unauthorized\"}");
					return;
				}
				Map<String, String> form = Http.form(exchange);
				try {
					JSONObject login = new JSONObject(String.valueOf(form.get("login_result")));
					JSONObject ids = new JSONObject();
					ids.put("open_id", "sj" + login.getString("uid"));
					ids.put("session_id", AuthHelper.sign(consumerSecret, login.getString("sign") + login.getString("timeStamp")));
					ids.put("game_id", form.get("app_id"));
					Http.answer(exchange, 200, ids.toString());
				} catch (JSONException e) {
					Http.answer(exchange, 400, "{\"error\":\"bad login_result\"}");
				}
			}
		});
		server.start();
		return server;
	}

	private static boolean signed(String authorization, String request, String key, String secret) {
		if (authorization == null) {
			return false;
		}
		Map<String, String> fields = new HashMap<String, String>();
		Matcher m = FIELD.matcher(authorization);
		while (m.find()) {
			fields.put(m.group(1), m.group(2));
		}
		String timestamp = fields.get("oauth_timestamp");
		return key.equals(fields.get("oauth_consumer_key")) && timestamp != null
				&& AuthHelper.sign(secret, request + "&" + timestamp).equals(fields.get("oauth_signature"));
	}
}
