package br.com.solmerix.wget;

import java.io.File;

/**
 * The outcome of a download: valid only when the server answered 200 and the body was saved.
 */
public final class Download {

  private final boolean valid;

  /**
   * The planned path is kept even when the download is invalid. The file may then be absent or
   * hold a partial body.
   */
  private final File file;

  private Download(boolean valid, File file) {
    this.valid = valid;
    this.file = file;
  }

  static Download valid(File file) {
    return new Download(true, file);
  }

  static Download invalid(File file) {
    return new Download(false, file);
  }

  public boolean valid() {
    return valid;
  }

  public File file() {
    return file;
  }

}
