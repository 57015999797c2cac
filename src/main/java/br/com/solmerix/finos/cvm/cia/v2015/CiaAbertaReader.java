/*
 * Reads ISO-8859-1 text into CiaAberta records, turning each Line into a CiaAbertaPojo.
 */
package br.com.solmerix.finos.cvm.cia.v2015;

import br.com.solmerix.io.core.Encoding;
import br.com.solmerix.io.csv.Line;
import br.com.solmerix.io.csv.RecordReader;
import br.com.solmerix.io.csv.annotation.Separator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.LineNumberReader;

public final class CiaAbertaReader extends RecordReader<CiaAberta> {

  private CiaAbertaReader(LineNumberReader reader) {
    super(reader);
  }

  public static CiaAbertaReader read(File file) throws FileNotFoundException {
    // The inherited read builds the reader through the constructor reference, and its result is
    // cast back to this type.
    return (CiaAbertaReader) read(file, Encoding.ISO_8859_1, CiaAbertaReader::new);
  }

  public static CiaAbertaReader read(InputStream in) {
    return (CiaAbertaReader) read(in, Encoding.ISO_8859_1, CiaAbertaReader::new);
  }

  @Override
  protected CiaAberta readLine(Line line) {
    return new CiaAbertaPojo(line);
  }

  protected Separator separator() {
    return Separator.TAB;
  }

  protected int skip() {
    return 1;
  }

}
