// Stand-in for the update server, which can't be had here. Listens on 127.0.0.1:8080 and answers
// GET /update?pn=PACKAGE with the file in FOLDER/PACKAGE/ (200, its name in Content-Disposition),
// or 404 when that folder holds none. Start: java stubs/server/updateserver/UpdateServer.java FOLDER
package updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class UpdateServer {

    public static HttpServer start(final File folder) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/update", exchange -> {
            final String query = exchange.getRequestURI().getQuery();
            final File[] files = query == null || !query.startsWith("pn=") ? null
                    : new File(folder, query.substring(3)).listFiles(File::isFile);
            if (files == null || files.length == 0) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                final byte[] body = Files.readAllBytes(files[0].toPath());
                exchange.getResponseHeaders().add("Content-Disposition",
                        "attachment; filename=\"" + files[0].getName() + "\"");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(final String[] args) throws IOException {
        start(new File(args[0]));
        System.out.println("Update server on http://127.0.0.1:8080/update?pn=PACKAGE, serving " + args[0]);
    }
}
