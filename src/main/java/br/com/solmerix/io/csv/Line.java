package br.com.solmerix.io.csv;

import br.com.solmerix.io.csv.annotation.LocalDatePattern;

import java.time.LocalDate;
import java.util.Optional;
import java.util.function.Function;

/**
 * One row, split into cells. A column past the end of the row reads as an empty cell.
 */
public final class Line {

  private final String[] cells;

  Line(String[] cells) {
    this.cells = cells;
  }

  public Cell at(int index, String name) {
    // A short row gives an empty cell instead of an exception: with 3 cells, index 5 reads as "".
    // Only the Value methods then fail on it.
    return new Cell(index, name, index < cells.length ? cells[index] : "");
  }

  /**
   * The Value methods fail on an empty or unreadable cell with a message naming the column; the
   * IfPresent methods give Optional.empty() for an empty cell and fail only on an unreadable one.
   */
  public static final class Cell {

    private final int index;

    private final String name;

    private final String text;

    private Cell(int index, String name, String text) {
      this.index = index;
      this.name = name;
      this.text = text;
    }

    public int intValue() {
      return value(Integer::parseInt);
    }

    public long longValue() {
      return value(Long::parseLong);
    }

    public String stringValue() {
      return value(Function.identity());
    }

    public LocalDate localDateValue(LocalDatePattern pattern) {
      return value(text -> LocalDate.parse(text, pattern.formatter()));
    }

    public Optional<String> stringIfPresent() {
      return ifPresent(Function.identity());
    }

    public Optional<LocalDate> localDateIfPresent(LocalDatePattern pattern) {
      return ifPresent(text -> LocalDate.parse(text, pattern.formatter()));
    }

    private <V> Optional<V> ifPresent(Function<String, V> parser) {
      // An empty cell returns empty without parsing. Any other cell goes through value, so a parse
      // failure still throws.
      return text.isEmpty() ? Optional.empty() : Optional.of(value(parser));
    }

    private <V> V value(Function<String, V> parser) {
      // Checked before parsing so that an empty cell gets its own message, not a parser error.
      if (text.isEmpty()) {
        throw new IllegalArgumentException("column " + index + " (" + name + ") is empty");
      }
      try {
        return parser.apply(text);
      } catch (RuntimeException e) {
        throw new IllegalArgumentException(
            "column " + index + " (" + name + ") cannot be read from '" + text + "'", e);
      }
    }

  }

}
