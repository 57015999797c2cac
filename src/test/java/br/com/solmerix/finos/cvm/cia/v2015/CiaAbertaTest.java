/*
 * Tests reading the register of companies from a zip through CiaAberta.read and from plain text
 * through CiaAbertaReader, rejecting a file that is not a zip, the builder's null checks and
 * isEqual. Every reading test compares its results with the same test resource through
 * assertRegister, which holds the expected companies and failures, and which CiaAbertaWgetTest
 * also calls for downloaded files.
 */
package br.com.solmerix.finos.cvm.cia.v2015;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import br.com.solmerix.io.csv.Result;
import br.com.solmerix.zip.UnzipException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;
import java.util.Optional;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public final class CiaAbertaTest {

  /**
   * Built through acucareira() so the isEqual test can build a copy that differs only in the CNPJ.
   */
  private static final CiaAberta ACUCAREIRA = acucareira(12345678000190L);

  /**
   * Between them, the three expected companies set optional fields through no-argument, Of,
   * OfNullable and Optional forms of the builder.
   */
  private static final CiaAberta ENERGETICA = CiaAberta.builder()
      .codigoCvm(1002)
      .denominacaoSocial("ENERGÉTICA PARANÁ S.A.")
      .cnpj(98765432000110L)
      .dataRegistro(LocalDate.of(1990, 6, 10))
      .dataCancelamentoOf(LocalDate.of(2010, 12, 31))
      .situacaoRegistro("CANCELADA")
      .dataInicioSituacaoRegistro(LocalDate.of(2010, 12, 31))
      .situacaoEmissor()
      .dataInicioSituacaoEmissor()
      .build();

  private static final CiaAberta COMERCIO = CiaAberta.builder()
      .codigoCvm(1005)
      .denominacaoSocial("COMÉRCIO IGUAÇU S.A.")
      .cnpj(55666777000188L)
      .dataRegistro(LocalDate.of(2002, 2, 2))
      .dataCancelamentoOfNullable(null)
      .situacaoRegistro("ATIVO")
      .dataInicioSituacaoRegistro(LocalDate.of(2002, 2, 2))
      .situacaoEmissorOfNullable("FASE PRÉ-OPERACIONAL")
      .dataInicioSituacaoEmissor(Optional.of(LocalDate.of(2002, 2, 2)))
      .build();

  private static CiaAberta acucareira(long cnpj) {
    return CiaAberta.builder()
        .codigoCvm(1001)
        .denominacaoSocial("CIA AÇUCAREIRA SÃO JOÃO S.A.")
        .cnpj(cnpj)
        .dataRegistro(LocalDate.of(1995, 3, 15))
        .dataCancelamento()
        .situacaoRegistro("ATIVO")
        .dataInicioSituacaoRegistro(LocalDate.of(1995, 3, 15))
        .situacaoEmissorOf("FASE OPERACIONAL")
        .dataInicioSituacaoEmissorOf(LocalDate.of(1995, 3, 15))
        .build();
  }

  /**
   * JUnit gives each test a new empty folder and deletes it afterwards.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  static File register() throws Exception {
    // new File(URI) needs a file: URI, so the resource must sit on disk, not inside a jar.
    return new File(CiaAbertaTest.class.getResource("/SPW_CIA_ABERTA.txt").toURI());
  }

  /**
   * The register holds three good rows and, at lines 4 and 5, a row with an unreadable CNPJ and one
   * with an empty registration date.
   */
  static void assertRegister(List<Result<CiaAberta>> results) {
    // A failed row stays in the stream as a failed Result at its own place, so all five rows are
    // counted and the order matches the file.
    assertEquals(5, results.size());
    assertTrue(ACUCAREIRA.isEqual(results.get(0).value()));
    assertTrue(ENERGETICA.isEqual(results.get(1).value()));
    // The parse error is wrapped by Line.Cell.value, which names the zero-based column index, its
    // name and the raw text.
    assertFailure(results.get(2), 4, "column 5 (cnpj) cannot be read from '12.ABC'");
    // An empty required cell fails before any parsing, with the "is empty" message.
    assertFailure(results.get(3), 5, "column 6 (dataRegistro) is empty");
    // The line number is checked to show reading went on after the two failures.
    assertEquals(6, results.get(4).line());
    assertTrue(COMERCIO.isEqual(results.get(4).value()));
  }

  private static void assertFailure(Result<CiaAberta> result, int line, String failure) {
    assertFalse(result.isSuccess());
    assertEquals(line, result.line());
    assertEquals(failure, result.failure());
  }

  @Test
  public void readsRegisterZipSkippingDirectories() throws Exception {
    // The directory entry comes first, so read must pass over it to reach the text entry.
    File zip = folder.newFile("SPW_CIA_ABERTA.ZIP");
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
      out.putNextEntry(new ZipEntry("dados/"));
      out.putNextEntry(new ZipEntry("dados/SPW_CIA_ABERTA.txt"));
      // putNextEntry closes the previous entry, and closing the stream finishes the archive before
      // read opens it.
      Files.copy(register().toPath(), out);
    }
    assertRegister(CiaAberta.read(zip).collect(toList()));
  }

  @Test
  public void fileThatIsNotZipThrows() throws Exception {
    File text = register();
    // The exception comes from the read call itself, before any row is consumed.
    assertThrows(UnzipException.class, () -> CiaAberta.read(text));
  }

  @Test
  public void readsRegisterTextFromFileAndStream() throws Exception {
    // The File and InputStream overloads must give the same results.
    assertRegister(CiaAbertaReader.read(register()).resultStream().collect(toList()));
    assertRegister(CiaAbertaReader.read(new FileInputStream(register())).resultStream().collect(toList()));
    // A missing file fails at once with the checked FileNotFoundException from opening it.
    assertThrows(FileNotFoundException.class, () -> CiaAbertaReader.read(new File("missing.txt")));
  }

  @Test
  public void builderRejectsNullRequiredFields() {
    // Each builder step returns the next stage, so named is shared as a prefix and each assertion
    // passes null at a different required step.
    CiaAbertaBuilder.CiaAbertaBuilderDenominacaoSocial named =
        CiaAberta.builder().codigoCvm(1).denominacaoSocial("A");
    assertThrows(NullPointerException.class, () -> CiaAberta.builder().codigoCvm(1).denominacaoSocial(null));
    assertThrows(NullPointerException.class, () -> named.cnpj(1).dataRegistro(null));
    CiaAbertaBuilder.CiaAbertaBuilderDataCancelamento cancelled =
        named.cnpj(1).dataRegistro(LocalDate.of(2000, 1, 1)).dataCancelamento();
    assertThrows(NullPointerException.class, () -> cancelled.situacaoRegistro(null));
    assertThrows(NullPointerException.class,
        () -> cancelled.situacaoRegistro("ATIVO").dataInicioSituacaoRegistro(null));
  }

  @Test
  public void isEqualFailsWhenOneFieldDiffers() {
    // The CNPJs differ only in the last digit, 12345678000190 against 12345678000191, so isEqual
    // must compare cnpj.
    assertFalse(ACUCAREIRA.isEqual(acucareira(12345678000191L)));
  }

}
