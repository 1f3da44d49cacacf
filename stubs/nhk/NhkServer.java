// A stand-in for NHK's servers (www3.nhk.or.jp, www.nhk.or.jp): a small HTTP server that answers
// requests sent to it as an HTTP proxy (absolute URL in the request line) or directly (Host header)
// from the files under stubs/nhk/data/<host>/<path>. A missing file is a 404.
// Run: java stubs/nhk/NhkServer.java <port>   (from the project root; port 0 = a free port)
package nhk;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class NhkServer {

    static final Path DATA = Paths.get("stubs", "nhk", "data").toAbsolutePath();
    private static HttpServer server;

    /** Starts the server on the loopback address and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            Path file = file(DATA, uri.getHost() != null ? uri.getHost()
                    : exchange.getRequestHeaders().getFirst("Host"), uri.getPath());
            if (file != null) {
                byte[] body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type", contentType(file.toString()));
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    /** The file under root for the host (less any port) and the path, or null when there is none. */
    static Path file(Path root, String host, String path) {
        Path file = root.resolve(host.replaceFirst(":\\d+$", "") + path);
        return Files.isRegularFile(file) ? file : null;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "json": return "application/json; charset=UTF-8";
            case "js": return "application/javascript; charset=UTF-8";
            case "html": return "text/html; charset=UTF-8";
            case "png": return "image/png";
            case "jpg": return "image/jpeg";
            default: return "application/octet-stream";
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("NhkServer listening on 127.0.0.1:" + start(Integer.parseInt(args[0])));
    }
}
