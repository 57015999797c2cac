/*
 * Describes one tab-separated record of a zipped registry file and streams parsed records from it.
 * read unzips a local archive and feeds each valid entry to CiaAbertaReader, while wget downloads
 * the archive into a directory through one shared Wget and hands the file to read. The accessor
 * column indices match those that CiaAbertaPojo reads from each Line.
 */
package br.com.solmerix.finos.cvm.cia.v2015;

import br.com.solmerix.core.io.Directory;
import br.com.solmerix.core.testing.Testable;
import br.com.solmerix.io.core.Encoding;
import br.com.solmerix.io.csv.RecordReader;
import br.com.solmerix.io.csv.Result;
import br.com.solmerix.io.csv.annotation.At;
import br.com.solmerix.io.csv.annotation.CsvRecord;
import br.com.solmerix.io.csv.annotation.LocalDateFormat;
import br.com.solmerix.io.csv.annotation.LocalDatePattern;
import br.com.solmerix.io.csv.annotation.Separator;
import br.com.solmerix.wget.Download;
import br.com.solmerix.wget.Wget;
import br.com.solmerix.zip.Unzip;
import br.com.solmerix.zip.UnzipEntry;
import br.com.solmerix.zip.UnzipException;

import java.io.File;
import java.time.LocalDate;
import java.util.Optional;
import java.util.stream.Stream;

@CsvRecord(
    separator = Separator.TAB,
    skip = 1,
    encoding = Encoding.ISO_8859_1
)
public abstract class CiaAberta implements Testable<CiaAberta> {

  /**
   * Built once and shared by every wget call, so the download timeout and file naming are fixed
   * here for all callers.
   */
  private static final Wget WGET = Wget
      .url("http://sistemas.cvm.gov.br/cadastro/SPW_CIA_ABERTA.ZIP")
      .timeoutAfterThreeMinutes()
      .dateTimeNaming("zip")
      .build();

  @At(0)
  public abstract int codigoCvm();

  @At(1)
  public abstract String denominacaoSocial();

  @At(5)
  public abstract long cnpj();

  @At(6)
  @LocalDateFormat(LocalDatePattern.DD_MM_YYYY)
  public abstract LocalDate dataRegistro();

  @At(8)
  @LocalDateFormat(LocalDatePattern.DD_MM_YYYY)
  public abstract Optional<LocalDate> dataCancelamento();

  @At(10)
  public abstract String situacaoRegistro();

  @At(11)
  @LocalDateFormat(LocalDatePattern.DD_MM_YYYY)
  public abstract LocalDate dataInicioSituacaoRegistro();

  @At(12)
  public abstract Optional<String> situacaoEmissor();

  @At(13)
  @LocalDateFormat(LocalDatePattern.DD_MM_YYYY)
  public abstract Optional<LocalDate> dataInicioSituacaoEmissor();

  /**
   * Package-private, so only classes in this package, such as CiaAbertaPojo, can extend it.
   */
  CiaAberta() {}

  public static CiaAbertaBuilder builder() {
    return new CiaAbertaBuilderPojo();
  }

  /**
   * The results of all valid entries are joined into one stream, in the order the entries are
   * listed.
   */
  public static Stream<Result<CiaAberta>> read(File file) throws UnzipException {
    return Unzip
        .file(file)
        .orderedEntryStream()
        .filter(UnzipEntry::valid)
        .map(UnzipEntry::open)
        .map(CiaAbertaReader::read)
        .flatMap(RecordReader::resultStream);
  }

  public static Stream<Result<CiaAberta>> wget(Directory directory) throws UnzipException {
    Download download = WGET.downloadTo(directory);
    // A download that is not valid yields an empty stream, the same as an archive with no records,
    // so callers cannot tell the two apart from the result alone.
    return download.valid() ? read(download.file()) : Stream.of();
  }

}
