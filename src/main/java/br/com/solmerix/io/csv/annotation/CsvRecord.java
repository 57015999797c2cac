package br.com.solmerix.io.csv.annotation;

import br.com.solmerix.io.core.Encoding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describes the file a record is read from: the separator, the header rows to skip and the
 * encoding.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CsvRecord {

  Separator separator();

  /**
   * Counted in lines: 1 drops only the first line.
   */
  int skip();

  Encoding encoding();

}
