/*
 * Holds one record as immutable final fields. It fills them either from a finished
 * CiaAbertaBuilderPojo or directly from a parsed Line, which is how CiaAbertaReader turns each
 * input row into a CiaAberta. isEqual compares all nine values against another CiaAberta through
 * its accessors.
 */
package br.com.solmerix.finos.cvm.cia.v2015;

import br.com.solmerix.core.testing.Testables;
import br.com.solmerix.io.csv.Line;
import br.com.solmerix.io.csv.annotation.LocalDatePattern;

import java.time.LocalDate;
import java.util.Optional;

final class CiaAbertaPojo extends CiaAberta {

  private final int codigoCvm;

  private final String denominacaoSocial;

  private final long cnpj;

  private final LocalDate dataRegistro;

  private final Optional<LocalDate> dataCancelamento;

  private final String situacaoRegistro;

  private final LocalDate dataInicioSituacaoRegistro;

  private final Optional<String> situacaoEmissor;

  private final Optional<LocalDate> dataInicioSituacaoEmissor;

  /**
   * Copies whatever the builder holds without checks, so the null rules apply only through the
   * builder's setters.
   */
  public CiaAbertaPojo(CiaAbertaBuilderPojo builder) {
    this.codigoCvm = builder.___get___codigoCvm();
    this.denominacaoSocial = builder.___get___denominacaoSocial();
    this.cnpj = builder.___get___cnpj();
    this.dataRegistro = builder.___get___dataRegistro();
    this.dataCancelamento = builder.___get___dataCancelamento();
    this.situacaoRegistro = builder.___get___situacaoRegistro();
    this.dataInicioSituacaoRegistro = builder.___get___dataInicioSituacaoRegistro();
    this.situacaoEmissor = builder.___get___situacaoEmissor();
    this.dataInicioSituacaoEmissor = builder.___get___dataInicioSituacaoEmissor();
  }

  CiaAbertaPojo(Line line) {
    this.codigoCvm = line.at(0, "codigoCvm").intValue();
    this.denominacaoSocial = line.at(1, "denominacaoSocial").stringValue();
    this.cnpj = line.at(5, "cnpj").longValue();
    this.dataRegistro = line.at(6, "dataRegistro").localDateValue(LocalDatePattern.DD_MM_YYYY);
    this.dataCancelamento = line.at(8, "dataCancelamento").localDateIfPresent(LocalDatePattern.DD_MM_YYYY);
    this.situacaoRegistro = line.at(10, "situacaoRegistro").stringValue();
    this.dataInicioSituacaoRegistro = line.at(11, "dataInicioSituacaoRegistro").localDateValue(LocalDatePattern.DD_MM_YYYY);
    this.situacaoEmissor = line.at(12, "situacaoEmissor").stringIfPresent();
    this.dataInicioSituacaoEmissor = line.at(13, "dataInicioSituacaoEmissor").localDateIfPresent(LocalDatePattern.DD_MM_YYYY);
  }

  @Override
  public boolean isEqual(CiaAberta that) {
    // Compares field by field through the other object's accessors, so it works against any
    // CiaAberta subclass and not only another CiaAbertaPojo.
    return Testables.isEqualHelper()
        .equal(codigoCvm, that.codigoCvm())
        .equal(denominacaoSocial, that.denominacaoSocial())
        .equal(cnpj, that.cnpj())
        .equal(dataRegistro, that.dataRegistro())
        .equal(dataCancelamento, that.dataCancelamento())
        .equal(situacaoRegistro, that.situacaoRegistro())
        .equal(dataInicioSituacaoRegistro, that.dataInicioSituacaoRegistro())
        .equal(situacaoEmissor, that.situacaoEmissor())
        .equal(dataInicioSituacaoEmissor, that.dataInicioSituacaoEmissor())
        .result();
  }

  @Override
  public int codigoCvm() {
    return codigoCvm;
  }

  @Override
  public String denominacaoSocial() {
    return denominacaoSocial;
  }

  @Override
  public long cnpj() {
    return cnpj;
  }

  @Override
  public LocalDate dataRegistro() {
    return dataRegistro;
  }

  @Override
  public Optional<LocalDate> dataCancelamento() {
    return dataCancelamento;
  }

  @Override
  public String situacaoRegistro() {
    return situacaoRegistro;
  }

  @Override
  public LocalDate dataInicioSituacaoRegistro() {
    return dataInicioSituacaoRegistro;
  }

  @Override
  public Optional<String> situacaoEmissor() {
    return situacaoEmissor;
  }

  @Override
  public Optional<LocalDate> dataInicioSituacaoEmissor() {
    return dataInicioSituacaoEmissor;
  }

}
