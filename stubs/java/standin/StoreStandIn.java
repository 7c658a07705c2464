// Stand-in for the app store's page of the app: a loopback HTTP server that publishes the version a system property sets.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Serves the store page the app's update check (utils/VersionChecker) reads, on a free loopback
 * port: the published version name stands in an element with itemprop="softwareVersion". The
 * version is read at each request from the system property "lvke.store.version" (when unset the
 * installed one, the manifest's versionName). start() points the app at this page through the
 * system property "lvke.store.url".
 */
public final class StoreStandIn {

    public static final String VERSION_PROPERTY = "lvke.store.version";
    private static final String URL_PROPERTY = "lvke.store.url";

    private static HttpServer server;
    private static volatile String installed;

    private StoreStandIn() {
    }

    /**
     * Starts the server once per process (publishing installedVersion while "lvke.store.version" is
     * unset) and sets "lvke.store.url" to its page.
     */
    public static synchronized void start(String installedVersion) throws IOException {
        installed = installedVersion;
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String version = System.getProperty(VERSION_PROPERTY, installed);
            byte[] page = ("<html><body><div itemprop=\"softwareVersion\"> " + version + " </div></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort()
                + "/store/apps/details?id=com.melrovel.lvke");
    }
}
