/*
 * Stand-in for the ad service at www.app-host.example; not part of the app. A small HTTP server on
 * this machine that answers the three requests the app makes, from the ads in stubs/ads.txt:
 *   /phone/People_Count.jsp?Program_Name=32&xml=ad032  the ads as "title|,|desc|;|" (adtimer)
 *   /phone/People_Count.jsp?Program_Name=32            200 (admethod.checkCon)
 *   /phone/ad/ad032.xml                                 palaces/palace/title/desc/url (admethod.getRss)
 * stubs/hosts points the host name at 127.0.0.1 (-Djdk.net.hosts.file). Start it by itself with
 *   java stubs/AdServer.java [port, default 80] [ads file, default stubs/ads.txt]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class AdServer {
	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 80, args.length > 1 ? args[1] : "stubs/ads.txt");
		System.out.println("ad server: listening on 127.0.0.1");
	}

	/** Each ad as {title, desc, url}. */
	public static List<String[]> ads(String file) throws IOException {
		List<String[]> ads = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			if (!line.startsWith("#") && !line.isBlank()) {
				ads.add(line.split("\t"));
			}
		}
		return ads;
	}

	public static HttpServer start(int port, String file) throws IOException {
		List<String[]> ads = ads(file);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/phone/People_Count.jsp", x -> {
			StringBuilder list = new StringBuilder();
			if ("Program_Name=32&xml=ad032".equals(x.getRequestURI().getQuery())) {
				for (String[] ad : ads) {
					list.append(ad[0]).append("|,|").append(ad[1]).append("|;|");
				}
			}
			send(x, 200, list.toString());
		});
		server.createContext("/phone/ad/ad032.xml", x -> {
			StringBuilder xml = new StringBuilder("<?xml version='1.0' encoding='UTF-8' ?><palaces>");
			for (String[] ad : ads) {
				xml.append("<palace><title>").append(text(ad[0])).append("</title><desc>").append(text(ad[1]))
						.append("</desc><url>").append(text(ad[2])).append("</url></palace>");
			}
			send(x, 200, xml.append("</palaces>").toString());
		});
		server.start();
		return server;
	}

	static String text(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static void send(HttpExchange x, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		x.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = x.getResponseBody()) {
			out.write(bytes);
		}
	}
}
