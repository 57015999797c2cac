package br.com.solmerix.zip;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

/**
 * An open zip file. Its entries are read while the zip stays open; closing the entry stream closes
 * it.
 */
public final class Unzip {

  private final ZipFile zip;

  private Unzip(ZipFile zip) {
    this.zip = zip;
  }

  public static Unzip file(File file) throws UnzipException {
    try {
      return new Unzip(new ZipFile(file));
    } catch (IOException e) {
      // Any IOException while opening becomes this checked exception, a file that is not a zip
      // included. The test feeds it a text file.
      throw new UnzipException("not a readable zip: " + file, e);
    }
  }

  /**
   * The entries in the order the archive lists them.
   */
  public Stream<UnzipEntry> orderedEntryStream() {
    // Entries share this ZipFile, so reading an entry after the stream is closed fails.
    return zip.stream().map(entry -> new UnzipEntry(zip, entry)).onClose(this::close);
  }

  private void close() {
    try {
      zip.close();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

}
