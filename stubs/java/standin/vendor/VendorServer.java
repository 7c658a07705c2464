// Stand-in for the vendor's device-registration server: on a loopback port, records each JSON body posted to it and answers {"code":"A000"}.
package standin.vendor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * The hosts that standin/hosts.properties maps to "loopback" are answered here: route() turns a
 * request for such a host into one for this server, which it starts on first use.
 */
public final class VendorServer {

    private static final String HOSTS = "standin/hosts.properties";
    private static VendorServer server;

    private final ServerSocket socket;
    private final List<String> posts = new ArrayList<>();

    private VendorServer() throws IOException {
        socket = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "vendor-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    /** The server, started on first use. */
    public static synchronized VendorServer get() {
        if (server == null) {
            try {
                server = new VendorServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** The request sent to this server instead, when its host is served here; else the request. */
    public static Request route(Request request) {
        Properties hosts = new Properties();
        try (InputStream in = VendorServer.class.getClassLoader().getResourceAsStream(HOSTS)) {
            if (in != null) {
                hosts.load(in);
            }
        } catch (IOException e) {
            return request;
        }
        if (!"loopback".equals(hosts.getProperty(request.url().host()))) {
            return request;
        }
        HttpUrl url = request.url().newBuilder().scheme("http").host("127.0.0.1").port(get().socket.getLocalPort()).build();
        return request.newBuilder().url(url).build();
    }

    /** The bodies posted so far, oldest first. */
    public synchronized List<String> posts() {
        return new ArrayList<>(posts);
    }

    private void serve() {
        while (true) {
            try (Socket client = socket.accept()) {
                String body = readBody(client.getInputStream());
                synchronized (this) {
                    posts.add(body);
                }
                byte[] answer = "{\"code\":\"A000\"}".getBytes(StandardCharsets.UTF_8);
                OutputStream out = client.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + answer.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(answer);
                out.flush();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads the headers, then as many body bytes as Content-Length says. */
    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int length = 0;
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != -1; ) {
            if (c == '\n') {
                String header = line.toString().trim();
                if (header.isEmpty()) {
                    break;
                }
                if (header.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(header.substring(15).trim());
                }
                line.setLength(0);
            } else {
                line.append((char) c);
            }
        }
        for (int i = 0; i < length; i++) {
            int c = in.read();
            if (c == -1) {
                break;
            }
            body.write(c);
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }
}
