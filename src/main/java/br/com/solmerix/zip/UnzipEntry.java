package br.com.solmerix.zip;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class UnzipEntry {

  /**
   * The stream open() returns reads through this zip, so it is only usable while the zip stays
   * open.
   */
  private final ZipFile zip;

  private final ZipEntry entry;

  UnzipEntry(ZipFile zip, ZipEntry entry) {
    this.zip = zip;
    this.entry = entry;
  }

  /**
   * False for a directory, which holds no bytes to read.
   */
  public boolean valid() {
    return !entry.isDirectory();
  }

  /**
   * The entry's bytes; an I/O error is thrown as UncheckedIOException.
   */
  public InputStream open() {
    try {
      // The caller must close the returned stream.
      return zip.getInputStream(entry);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

}
