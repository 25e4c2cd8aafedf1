/*
 * Stand-in for the GoldAds ad server, an ad service: a small HTTP server on this machine, JDK only.
 * It serves the ads of ads.tsv in its folder and the images of img/ that they name.
 */
package goldads;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * POST /ads answers a JSON array: every ad, each with a fresh sessID, or, for a form with a sessID
 * that it gave, the ad after that one (the first after the last) with a fresh sessID; an unknown
 * sessID gets no ad. GET /img/NAME serves an image. The banner and image_icon of ads.tsv name files
 * of img/ and are answered as their URLs.
 */
public class GoldAdsServer {
	private final File folder;
	private final List<String[]> ads = new ArrayList<String[]>();
	private final String[] fields;
	private final Map<String, Integer> sessions = new ConcurrentHashMap<String, Integer>();
	private final HttpServer server;
	private volatile Map<String, String> lastForm;

	/** Starts serving the ads of folder on localhost at port, 0 for any free one. */
	public GoldAdsServer(File folder, int port) throws IOException {
		this.folder = folder;
		List<String> lines = Files.readAllLines(new File(folder, "ads.tsv").toPath(), StandardCharsets.UTF_8);
		fields = lines.get(0).split("\t");
		for (String line : lines.subList(1, lines.size())) {
			if (!line.isEmpty()) {
				ads.add(line.split("\t"));
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/ads", this::answerAds);
		server.createContext("/img/", this::answerImage);
		server.start();
	}

	/** The address that ShareAd.UrlServer takes. */
	public String url() {
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}

	/** The form of the last ads request, by name. */
	public Map<String, String> lastForm() {
		return lastForm;
	}

	public void stop() {
		server.stop(0);
	}

	private void answerAds(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		lastForm = form;
		StringBuilder json = new StringBuilder("[");
		String sessID = form.get("sessID");
		if (sessID == null) {
			for (int i = 0; i < ads.size(); i++) {
				json.append(i > 0 ? "," : "").append(ad(i));
			}
		} else if (sessions.containsKey(sessID)) {
			json.append(ad((sessions.get(sessID) + 1) % ads.size()));
		}
		send(exchange, 200, "application/json", json.append("]").toString().getBytes(StandardCharsets.UTF_8));
	}

	/** Ad i as a JSON object, with a fresh sessID that names it. */
	private String ad(int i) {
		String sessID = UUID.randomUUID().toString();
		sessions.put(sessID, i);
		StringBuilder json = new StringBuilder("{");
		String[] values = ads.get(i);
		for (int f = 0; f < fields.length; f++) {
			String value = fields[f].equals("banner") || fields[f].equals("image_icon") ? url() + "img/" + values[f] : values[f];
			json.append(quote(fields[f])).append(':').append(quote(value)).append(',');
		}
		return json.append("\"sessID\":").append(quote(sessID)).append('}').toString();
	}

	private static String quote(String text) {
		return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	private void answerImage(HttpExchange exchange) throws IOException {
		File image = new File(new File(folder, "img"), new File(exchange.getRequestURI().getPath()).getName());
		if (image.isFile()) {
			send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
		} else {
			send(exchange, 404, "text/plain", "No such image".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Serves stubs/goldads at the port given, or at 8025, where ShareAd looks by default. */
	public static void main(String[] args) throws IOException {
		GoldAdsServer server = new GoldAdsServer(new File("stubs/goldads"), args.length > 0 ? Integer.parseInt(args[0]) : 8025);
		System.out.println("GoldAds stand-in at " + server.url());
	}
}
