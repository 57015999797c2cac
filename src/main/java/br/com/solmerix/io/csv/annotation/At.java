package br.com.solmerix.io.csv.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The zero-based column a field is read from.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface At {

  /**
   * In Line.at, an index past a row's last cell reads as empty.
   */
  int value();

}
