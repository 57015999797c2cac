// Stand-in for CVM's web server, which cannot be reached from here: it serves, on 127.0.0.1 only,
// a zip of the register text file it is given at the path of CiaAberta's URL, zipped anew at each
// request, and 404 for anything else. The library reaches it through the JVM's proxy settings:
// -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
// Run: java stubs/CvmServer.java PORT REGISTER.txt (PORT 0 takes a free one; the line printed names it).

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class CvmServer {

  private static final String PATH = "/cadastro/SPW_CIA_ABERTA.ZIP";

  public static void main(String[] args) throws IOException {
    Path register = Paths.get(args[1]);
    HttpServer server = HttpServer.create(
        new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
    server.createContext("/", exchange -> {
      byte[] body = PATH.equals(exchange.getRequestURI().getPath()) ? zip(register) : null;
      exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
      if (body != null) {
        exchange.getResponseBody().write(body);
      }
      exchange.close();
    });
    server.start();
    System.out.println("CVM stand-in on http://127.0.0.1:" + server.getAddress().getPort());
  }

  private static byte[] zip(Path register) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
      zip.putNextEntry(new ZipEntry(register.getFileName().toString()));
      zip.write(Files.readAllBytes(register));
    }
    return bytes.toByteArray();
  }

}
