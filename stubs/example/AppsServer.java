// Stand-in for the app's server (apps.example), which can't be had here: on the JDK's HTTP server,
// on this machine's port 80, it answers /api/i.php with the items of a JSON file, serves the icons
// of stubs/img and takes the registrations at /api/r.php, keeping each query for a test or a run to read.
package example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppsServer {
	public static Path items = Paths.get("stubs/items.json");
	public static final List<String> registrations = new CopyOnWriteArrayList<String>();

	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/api/i.php", x -> answer(x, Files.readAllBytes(items)));
		server.createContext("/api/r.php", x -> {
			registrations.add(x.getRequestURI().getQuery());
			answer(x, "ok".getBytes());
		});
		server.createContext("/img/", x -> answer(x, Files.readAllBytes(Paths.get("stubs" + x.getRequestURI().getPath()))));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
