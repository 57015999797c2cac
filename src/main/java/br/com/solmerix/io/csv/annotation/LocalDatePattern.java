/*
 * Date layouts that Line.Cell parses date columns with; each formatter is built once and reused.
 */
package br.com.solmerix.io.csv.annotation;

import java.time.format.DateTimeFormatter;

public enum LocalDatePattern {

  DD_MM_YYYY("dd/MM/yyyy");

  private final DateTimeFormatter formatter;

  LocalDatePattern(String pattern) {
    // For DD_MM_YYYY, "15/03/1995" parses to 1995-03-15.
    this.formatter = DateTimeFormatter.ofPattern(pattern);
  }

  public DateTimeFormatter formatter() {
    return formatter;
  }

}
