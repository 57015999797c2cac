package br.com.solmerix.zip;

/**
 * Thrown when a file cannot be opened as a zip.
 */
public final class UnzipException extends Exception {

  /**
   * From Unzip.file, the cause is the IOException raised while opening the zip.
   */
  public UnzipException(String message, Throwable cause) {
    super(message, cause);
  }

}
