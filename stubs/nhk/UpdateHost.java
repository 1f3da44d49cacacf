// A stand-in for the update host (raw.githubusercontent.com, asked over https by the update check):
// mockwebserver as the JVM's https proxy answers CONNECT by tunnelling into TLS under a certificate
// made here for that host, which HttpsURLConnection is told to trust, then serves the files under
// <data root>/<host>/<path> as NhkServer does (404 for a missing file).
package nhk;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public class UpdateHost {

    private static final HeldCertificate CERTIFICATE = new HeldCertificate.Builder()
            .addSubjectAlternativeName("raw.githubusercontent.com").build();
    private static final SSLSocketFactory TRUSTING = new HandshakeCertificates.Builder()
            .addTrustedCertificate(CERTIFICATE.certificate()).build().sslSocketFactory();
    private static final MockResponse TUNNEL = new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);

    private final MockWebServer server = new MockWebServer();
    private final Path root;

    /** Serves stubs/nhk/data. */
    public UpdateHost() {
        this(NhkServer.DATA);
    }

    public UpdateHost(Path root) {
        this.root = root;
    }

    /** Starts on the loopback address and points the JVM's https at this host. */
    public UpdateHost start() throws IOException {
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(CERTIFICATE).build().sslSocketFactory(), true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getMethod().equals("CONNECT")) return TUNNEL;
                Path file = NhkServer.file(root, request.getHeader("Host"), request.getPath().replaceFirst("\\?.*", ""));
                try {
                    // Content-Type follows the file's extension here, while
                    // raw.githubusercontent.com serves text files such as .json, .js and .html as
                    // text/plain.
                    return file != null ? new MockResponse().setHeader("Content-Type",
                            NhkServer.contentType(file.toString())).setBody(new Buffer().write(Files.readAllBytes(file)))
                            : new MockResponse().setResponseCode(404);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }

            @Override
            public MockResponse peek() {
                return TUNNEL;
            }
        });
        server.start(InetAddress.getLoopbackAddress(), 0);
        use();
        return this;
    }

    /** Points the JVM's https proxy at this host and has HttpsURLConnection trust its certificate. */
    public void use() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(TRUSTING);
    }

    public void stop() throws IOException {
        server.shutdown();
    }
}
