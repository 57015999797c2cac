import br.com.solmerix.core.io.Directory;
import br.com.solmerix.finos.cvm.cia.v2015.CiaAberta;
import br.com.solmerix.io.csv.Result;
import br.com.solmerix.zip.UnzipException;

import java.io.File;
import java.util.stream.Stream;

/**
 * Given a zip file, reads it; given a folder, downloads the register into it and reads that. Prints
 * one line a company and one line a row that failed.
 * Run: java -cp target/classes example/CiaAbertaExample.java ZIP_OR_FOLDER
 */
public final class CiaAbertaExample {

  /**
   * With no argument, args[0] throws ArrayIndexOutOfBoundsException before anything is read.
   */
  public static void main(String[] args) throws UnzipException {
    File arg = new File(args[0]);
    // try-with-resources closes the stream even when forEach throws, so whatever the stream holds
    // open is released.
    try (Stream<Result<CiaAberta>> results =
        arg.isDirectory() ? CiaAberta.wget(Directory.of(arg)) : CiaAberta.read(arg)) {
      results.forEach(result -> {
        // A failed row is printed and skipped, because value() would throw IllegalStateException
        // on it.
        if (!result.isSuccess()) {
          System.out.println("line " + result.line() + " failed: " + result.failure());
          return;
        }
        CiaAberta cia = result.value();
        System.out.println(cia.codigoCvm() + " | " + cia.denominacaoSocial() + " | " + cia.cnpj()
            + " | " + cia.dataRegistro() + " | " + cia.situacaoRegistro()
            + cia.dataCancelamento().map(date -> " | cancelled " + date).orElse(""));
      });
    }
  }

}
