package br.com.solmerix.io.csv.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The pattern a date column is written in.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface LocalDateFormat {

  /**
   * DD_MM_YYYY reads a cell such as 15/03/1995.
   */
  LocalDatePattern value();

}
