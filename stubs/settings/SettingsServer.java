// Stand-in for the ad settings server (not the real one), on the JDK's HTTP server. It answers the
// request of AdManager.fetchSettings (query packageName, apikey, appDownload, debug) with the settings
// file of that package, <packageName>.json in its folder, served as it finds it; an unknown package
// gets {"STATUS":false}.
package settings;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SettingsServer {
    public static final byte[] UNKNOWN = "{\"STATUS\":false}".getBytes(StandardCharsets.UTF_8);

    private final HttpServer server;

    public SettingsServer(int port, final File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, packageName(exchange.getRequestURI().getRawQuery()) + ".json");
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : UNKNOWN;
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    // The packageName parameter of the query, or "" when it is missing or not a package name.
    static String packageName(String query) {
        for (String pair : (query == null ? "" : query).split("&")) {
            if (pair.startsWith("packageName=")) {
                String name = URLDecoder.decode(pair.substring("packageName=".length()), StandardCharsets.UTF_8);
                return name.matches("[\\w.]+") ? name : "";
            }
        }
        return "";
    }

    public void stop() {
        server.stop(0);
    }
}
