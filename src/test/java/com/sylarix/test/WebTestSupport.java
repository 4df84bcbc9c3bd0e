package com.sylarix.test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.servlet.http.HttpSession;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.webapp.WebAppContext;

import com.sylarix.authorization.module.system.login.secrete.SecreteServiceUtil;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.PoolManager;

/**
 * One embedded Jetty serving src/main/webapp at / for the whole test JVM, and a small browser:
 * it keeps the session cookie, follows nothing, and posts forms as UTF-8.
 */
public class WebTestSupport {

	private static Server server;

	static WebAppContext context;

	static int port;

	public static synchronized void start() throws Exception {
		// Only one server runs per JVM; synchronized so two classes cannot start two.
		if (server != null) {
			return;
		}
		// Port 0 lets the OS pick a free port. The real one is read back after start.
		server = new Server(0);
		WebAppContext ctx = new WebAppContext();
		context = ctx;
		ctx.setContextPath("/");
		ctx.setResourceBase("src/main/webapp");
		// Only struts-taglib jars are scanned for tag libraries. The value is a regex on the jar
		// path.
		ctx.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/struts-taglib-[^/]*\\.jar$");
		// Without the Jasper initializer the embedded context cannot compile JSPs.
		ctx.addBean(new ServletContextHandler.Initializer(ctx, new JettyJasperInitializer()), true);
		// A webapp that fails to start makes start() throw instead of serving errors.
		ctx.setThrowUnavailableOnStartupException(true);
		server.setHandler(ctx);
		server.start();
		port = server.getURI().getPort();
	}

	/** A browser with its own session. */
	public static class Browser {

		String cookie;

		public int status;

		public String location;

		/** This browser's session on the server. */
		public HttpSession session() {
			// Needs a cookie, so at least one request must come first, or this throws
			// NullPointerException. "JSESSIONID=abc.node0" gives "abc", the id the session handler
			// looks up.
			String id = cookie.substring(cookie.indexOf('=') + 1);
			if (id.indexOf('.') > 0) {
				id = id.substring(0, id.indexOf('.'));
			}
			return context.getSessionHandler().getSession(id);
		}

		/** Logs in through the login page's form, reading the verification code from the session. */
		public String login(String user, String password) throws Exception {
			get("/verifyCode");
			// /verifyCode has just created the session, so the code is read from it directly.
			Object code = session().getAttribute("VerficationCode");
			return post("/loginAction.do?method=login", "beanName", "LoginFormService", "subId", "", "userName",
					SecreteServiceUtil.encode(user), "passWord", SecreteServiceUtil.encode(password),
					"VerficationCode", String.valueOf(code));
		}

		public String get(String path) throws Exception {
			return request(path, null);
		}

		/** fields: name, value, name, value, ... */
		public String post(String path, String... fields) throws Exception {
			StringBuilder body = new StringBuilder();
			// Fields must come in pairs, or fields[i + 1] throws. Repeated names are all sent.
			for (int i = 0; i < fields.length; i += 2) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(fields[i + 1], "UTF-8"));
			}
			return request(path, body.toString());
		}

		private String request(String path, String body) throws Exception {
			HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
			// Redirects are not followed, so tests can check status and location themselves.
			c.setInstanceFollowRedirects(false);
			if (cookie != null) {
				c.setRequestProperty("Cookie", cookie);
			}
			if (body != null) {
				c.setDoOutput(true);
				c.setRequestMethod("POST");
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = c.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			status = c.getResponseCode();
			location = c.getHeaderField("Location");
			String setCookie = c.getHeaderField("Set-Cookie");
			if (setCookie != null) {
				// Only name=value is kept. A later Set-Cookie replaces the earlier one.
				cookie = setCookie.split(";")[0];
			}
			// getInputStream throws for 4xx and 5xx responses, so the error stream is read
			// instead. It can be null.
			InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					bytes.write(buf, 0, n);
				}
				in.close();
			}
			// Every response is decoded as UTF-8, whatever charset it declares.
			return bytes.toString("UTF-8");
		}
	}

	/** A browser logged in as admin. */
	public static Browser admin() throws Exception {
		Browser b = new Browser();
		// The login page's answer is not checked. A failed login only shows in later requests.
		b.login("admin", "admin");
		return b;
	}

	/** Runs statements on the program's database, in one transaction. */
	public static void sql(String... statements) {
		DBAccess.getDBTool().executeSql("platform", statements);
	}

	/** The first column of the first row of a query on the program's database, or null. */
	public static String queryOne(String sql) throws Exception {
		// This takes the pool's default connection, while sql() names the "platform" pool. Null
		// also comes back for an SQL NULL value.
		Connection conn = PoolManager.getInstance().getConnection();
		try {
			Statement st = conn.createStatement();
			ResultSet rs = st.executeQuery(sql);
			return rs.next() ? rs.getString(1) : null;
		} finally {
			conn.close();
		}
	}
}
