/*
 * Maps each supported file encoding to the Charset that RecordReader decodes text files with.
 */
package br.com.solmerix.io.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public enum Encoding {

  ISO_8859_1(StandardCharsets.ISO_8859_1);

  private final Charset charset;

  Encoding(Charset charset) {
    this.charset = charset;
  }

  public Charset charset() {
    return charset;
  }

}
