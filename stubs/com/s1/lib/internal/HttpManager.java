package com.s1.lib.internal;

import com.s1.lib.net.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the channel SDK core's HTTP client: form requests over HttpURLConnection, run on
 * its executor. The "client" is the route the connections take (direct here).
 */
public class HttpManager {
	private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

	public static ExecutorService getExecutor() {
		return sExecutor;
	}

	public static Proxy getHttpClient() {
		return Proxy.NO_PROXY;
	}

	public static class RequestBuilder {
		private String mMethod = "GET";
		private String mUrl;
		private HashMap<String, ?> mParams = new HashMap<String, Object>();
		private int mTimeout = 10000;
		private final Map<String, String> mHeaders = new LinkedHashMap<String, String>();

		public void setMethod(String method) {
			mMethod = method;
		}

		public void setUrl(String url) {
			mUrl = url;
		}

		public void setParams(HashMap<String, ?> params) {
			mParams = params;
		}

		public void setTimeout(long timeout) {
			mTimeout = (int) timeout;
		}

		public void addHeader(String name, String value) {
			mHeaders.put(name, value);
		}

		public RequestBuilder build() {
			return this;
		}

		/**
		 * GET sends the params in the query, other methods as a form body. A failed connection
		 * answers status 0 with the error's text.
		 */
		public Response execute(Proxy client) {
			try {
				StringBuilder form = new StringBuilder();
				for (Map.Entry<String, ?> e : mParams.entrySet()) {
					form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
				}
				boolean get = "GET".equals(mMethod);
				URL url = new URL(get && form.length() > 0 ? mUrl + "?" + form : mUrl);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection(client);
				conn.setRequestMethod(mMethod);
				conn.setConnectTimeout(mTimeout);
				conn.setReadTimeout(mTimeout);
				for (Map.Entry<String, String> h : mHeaders.entrySet()) {
					conn.setRequestProperty(h.getKey(), h.getValue());
				}
				if (!get) {
					conn.setDoOutput(true);
					OutputStream out = conn.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
				}
				int code = conn.getResponseCode();
				InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				for (int n; in != null && (n = in.read(buf)) > 0;) {
					body.write(buf, 0, n);
				}
				conn.disconnect();
				return new Response(code, body.toString("UTF-8"));
			} catch (IOException e) {
				return new Response(0, e.toString());
			}
		}
	}
}
