package br.com.solmerix.wget;

import br.com.solmerix.core.io.Directory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

/**
 * Fetches one URL over HTTP with java.net, so the JVM's proxy settings apply, and saves the body in
 * a directory. A failure gives an invalid Download, never an exception.
 */
public final class Wget {

  /**
   * The name has one-second resolution. The Wget test expects exactly this shape followed by the
   * extension.
   */
  private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss");

  private final String url;

  private final int timeoutMillis;

  private final String extension;

  private Wget(WgetBuilder builder) {
    this.url = builder.url;
    this.timeoutMillis = builder.timeoutMillis;
    this.extension = builder.extension;
  }

  public static WgetBuilder url(String url) {
    return new WgetBuilder(url);
  }

  /**
   * Saves the body under a name made of the current date and time and the extension.
   */
  public Download downloadTo(Directory directory) {
    // The name is fixed before connecting, so even an invalid Download names a file.
    File file = directory.file(LocalDateTime.now().format(DATE_TIME) + "." + extension);
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      // If timeoutAfterThreeMinutes was never called, this stays 0, which java.net treats as no
      // limit.
      connection.setConnectTimeout(timeoutMillis);
      connection.setReadTimeout(timeoutMillis);
      try {
        // Any status but 200, 404 included, returns before anything is written.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
          return Download.invalid(file);
        }
        try (InputStream in = connection.getInputStream()) {
          Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return Download.valid(file);
      } finally {
        // This runs on every path, including the early return and a failed copy.
        connection.disconnect();
      }
    } catch (IOException e) {
      // This also covers a malformed URL, since MalformedURLException is an IOException.
      return Download.invalid(file);
    }
  }

  public static final class WgetBuilder {

    private final String url;

    private int timeoutMillis;

    private String extension;

    private WgetBuilder(String url) {
      this.url = url;
    }

    /**
     * Connecting and reading are each cut off after three minutes.
     */
    public WgetBuilder timeoutAfterThreeMinutes() {
      // 3 min × 60 s × 1000 = 180000 ms, which fits in an int.
      this.timeoutMillis = (int) TimeUnit.MINUTES.toMillis(3);
      return this;
    }

    public WgetBuilder dateTimeNaming(String extension) {
      this.extension = extension;
      return this;
    }

    public Wget build() {
      return new Wget(this);
    }

  }

}
