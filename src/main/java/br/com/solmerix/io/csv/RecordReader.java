package br.com.solmerix.io.csv;

import br.com.solmerix.io.core.Encoding;
import br.com.solmerix.io.csv.annotation.Separator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UncheckedIOException;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Reads a separated text file row by row, skipping the first skip() rows. Each row becomes a Result:
 * a row that readLine fails on becomes a failed Result with its line number, and the rows after it
 * are still read.
 */
public abstract class RecordReader<T> {

  /**
   * LineNumberReader counts the lines read, which gives each Result the file's 1-based line
   * number.
   */
  private final LineNumberReader reader;

  protected RecordReader(LineNumberReader reader) {
    this.reader = reader;
  }

  public static <T> RecordReader<T> read(
      File file, Encoding encoding, Function<LineNumberReader, ? extends RecordReader<T>> factory)
      throws FileNotFoundException {
    // FileNotFoundException comes from opening the file, before the factory runs.
    return read(new FileInputStream(file), encoding, factory);
  }

  public static <T> RecordReader<T> read(
      InputStream in, Encoding encoding, Function<LineNumberReader, ? extends RecordReader<T>> factory) {
    return factory.apply(new LineNumberReader(new InputStreamReader(in, encoding.charset())));
  }

  protected abstract T readLine(Line line);

  protected abstract Separator separator();

  protected abstract int skip();

  /**
   * One Result per row after the skipped ones. The reader is closed when the rows run out, or when
   * the stream is closed.
   */
  public Stream<Result<T>> resultStream() {
    Spliterator<Result<T>> rows = new Spliterators.AbstractSpliterator<Result<T>>(
        Long.MAX_VALUE, Spliterator.ORDERED | Spliterator.NONNULL) {
      @Override
      public boolean tryAdvance(Consumer<? super Result<T>> action) {
        String row = readRow();
        if (row == null) {
          // Closing at end of input frees the file even if the caller never closes the stream.
          // onClose closes it again later.
          close();
          return false;
        }
        action.accept(result(row));
        return true;
      }
    };
    // The stream is sequential, because rows share one reader and its line counter.
    return StreamSupport.stream(rows, false).onClose(this::close);
  }

  private String readRow() {
    try {
      String row;
      do {
        row = reader.readLine();
      } while (row != null && reader.getLineNumber() <= skip());
      return row;
    } catch (IOException e) {
      // A read error ends the stream with UncheckedIOException instead of becoming a failed
      // Result. The reader is closed first.
      close();
      throw new UncheckedIOException(e);
    }
  }

  private Result<T> result(String row) {
    // This is the number of the row just read, taken before parsing.
    int number = reader.getLineNumber();
    try {
      return Result.success(number, readLine(new Line(separator().split(row))));
    } catch (RuntimeException e) {
      return Result.failure(number, e.getMessage());
    }
  }

  private void close() {
    try {
      reader.close();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

}
