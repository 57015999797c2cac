package br.com.solmerix.core.io;

import java.io.File;

/**
 * A folder that files, such as downloads, are saved into.
 */
public final class Directory {

  private final File folder;

  private Directory(File folder) {
    this.folder = folder;
  }

  public static Directory of(File folder) {
    return new Directory(folder);
  }

  /**
   * This only joins the name to the folder; nothing is created or checked on disk.
   */
  public File file(String name) {
    return new File(folder, name);
  }

}
