package br.com.solmerix.io.csv;

/**
 * The outcome of one row: the record read from it, or why it could not be read. Both carry the
 * row's line number in the file.
 */
public final class Result<T> {

  /**
   * As RecordReader sets it, this is 1-based and counts the skipped header lines.
   */
  private final int line;

  private final T value;

  private final String failure;

  private Result(int line, T value, String failure) {
    this.line = line;
    this.value = value;
    this.failure = failure;
  }

  /**
   * A null value still counts as a success, since isSuccess looks only at failure.
   */
  public static <T> Result<T> success(int line, T value) {
    return new Result<>(line, value, null);
  }

  public static <T> Result<T> failure(int line, String failure) {
    return new Result<>(line, null, failure);
  }

  public boolean isSuccess() {
    return failure == null;
  }

  public int line() {
    return line;
  }

  /**
   * Throws IllegalStateException, telling the line and why, when the row failed.
   */
  public T value() {
    if (!isSuccess()) {
      throw new IllegalStateException("line " + line + ": " + failure);
    }
    return value;
  }

  /**
   * Why the row failed, or null for a success.
   */
  public String failure() {
    return failure;
  }

}
