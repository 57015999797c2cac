/*
 * Starts stubs/CvmServer.java as a child JVM on a free loopback port and points the http proxy
 * properties at it, so CiaAberta.wget and Wget reach it instead of the network. One test checks
 * that the download is saved under a date-time name and reads as the register; the other checks
 * that a 404 and a refused connection both give nothing.
 */
package br.com.solmerix.finos.cvm.cia.v2015;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.solmerix.core.io.Directory;
import br.com.solmerix.wget.Wget;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Downloads through the stand-in of stubs/, started as the README starts it, which the JVM's proxy
 * settings point CiaAberta's unchanged URL at.
 */
public final class CiaAbertaWgetTest {

  private static Process standIn;

  private static String port;

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @BeforeClass
  public static void startStandIn() throws Exception {
    // Port argument 0 lets the server take a free port; the line it prints ends with a colon and
    // that port.
    standIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
        "stubs/CvmServer.java", "0", CiaAbertaTest.register().getPath())
        .redirectErrorStream(true)
        .start();
    String started = new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine();
    // Blocks until the child has printed its first line, so the server is up before any test runs.
    port = started.substring(started.lastIndexOf(':') + 1);
    // The proxy port is set in each test instead, because failedDownloadGivesNothing moves it to a
    // closed port partway through.
    System.setProperty("http.proxyHost", "127.0.0.1");
  }

  @AfterClass
  public static void stopStandIn() {
    standIn.destroy();
    // Both properties are cleared so later tests in the same JVM connect directly.
    System.clearProperty("http.proxyHost");
    System.clearProperty("http.proxyPort");
  }

  @Test
  public void downloadsAndReadsRegister() throws Exception {
    System.setProperty("http.proxyPort", port);
    CiaAbertaTest.assertRegister(CiaAberta.wget(Directory.of(folder.getRoot())).collect(toList()));
    String[] saved = folder.getRoot().list();
    assertEquals(1, saved.length);
    // The name follows Wget's yyyyMMdd-HHmmss pattern plus the zip extension; the message shows
    // the actual name if it does not match.
    assertTrue(saved[0], saved[0].matches("\\d{8}-\\d{6}\\.zip"));
  }

  @Test
  public void failedDownloadGivesNothing() throws Exception {
    System.setProperty("http.proxyPort", port);
    // The server answers 404 for this path, so the download is invalid.
    Wget missing = Wget.url("http://sistemas.cvm.gov.br/cadastro/MISSING.ZIP")
        .timeoutAfterThreeMinutes()
        .dateTimeNaming("zip")
        .build();
    assertFalse(missing.downloadTo(Directory.of(folder.getRoot())).valid());
    // The socket is closed on leaving the block, so its port now has no listener and connecting
    // through it fails.
    try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
    }
    assertEquals(0, CiaAberta.wget(Directory.of(folder.getRoot())).count());
  }

}
