/*
 * Stand-in for the web site the app reads: a static file server on the JDK's HttpServer, on port 80
 * of this machine, for every host name that stubs/hosts points here. It serves the files below a
 * folder (stubs/site, or the folder given as the first argument) by path; a path that ends in /
 * serves that folder's index.html, and a missing file answers 404.
 */
package stubsite;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;

public class SiteServer {

	public static HttpServer start(final File root) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(80), 0);
		server.createContext("/", files(root));
		server.start();
		return server;
	}

	/** Answers each request with the file below root at its path. */
	public static HttpHandler files(final File root) {
		return exchange -> {
			String path = exchange.getRequestURI().getPath();
			File file = new File(root, path.endsWith("/") ? path + "index.html" : path);
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
			if (body != null) {
				exchange.getResponseHeaders().set("Content-Type", URLConnection.guessContentTypeFromName(file.getName()));
			}
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (body != null) {
					out.write(body);
				}
			}
		};
	}

	public static void main(String[] args) throws IOException {
		start(new File(args.length > 0 ? args[0] : "stubs/site"));
	}
}
