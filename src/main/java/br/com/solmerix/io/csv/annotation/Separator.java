package br.com.solmerix.io.csv.annotation;

import java.util.regex.Pattern;

public enum Separator {

  TAB('\t');

  private final Pattern pattern;

  Separator(char separator) {
    this.pattern = Pattern.compile(Pattern.quote(String.valueOf(separator)));
  }

  /**
   * Splits a row into its cells, keeping empty ones, trailing ones included.
   */
  public String[] split(String row) {
    // Limit -1 keeps trailing empty cells: "a\t\t" splits into three cells, not one.
    return pattern.split(row, -1);
  }

}
