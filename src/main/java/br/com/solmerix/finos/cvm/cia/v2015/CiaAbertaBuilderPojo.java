/*
 * Implements every stage of CiaAbertaBuilder in a single mutable object. Each setter stores its
 * value in a field and returns this under the next stage's type. build passes this object to
 * CiaAbertaPojo, which copies the fields out through the package-private ___get___ methods.
 * Because all stages are the same instance, keeping an earlier stage and calling it again
 * overwrites the stored value and affects any later build.
 */
package br.com.solmerix.finos.cvm.cia.v2015;

import java.time.LocalDate;
import java.util.Optional;

final class CiaAbertaBuilderPojo implements
    CiaAbertaBuilder,
    CiaAbertaBuilder.CiaAbertaBuilderCodigoCvm,
    CiaAbertaBuilder.CiaAbertaBuilderDenominacaoSocial,
    CiaAbertaBuilder.CiaAbertaBuilderCnpj,
    CiaAbertaBuilder.CiaAbertaBuilderDataRegistro,
    CiaAbertaBuilder.CiaAbertaBuilderDataCancelamento,
    CiaAbertaBuilder.CiaAbertaBuilderSituacaoRegistro,
    CiaAbertaBuilder.CiaAbertaBuilderDataInicioSituacaoRegistro,
    CiaAbertaBuilder.CiaAbertaBuilderSituacaoEmissor,
    CiaAbertaBuilder.CiaAbertaBuilderDataInicioSituacaoEmissor {

  /**
   * Fields keep Java defaults (0 or null) until set. build performs no check of its own, so a
   * complete record depends on callers going through the stage interfaces.
   */
  private int codigoCvm;

  private String denominacaoSocial;

  private long cnpj;

  private LocalDate dataRegistro;

  private Optional<LocalDate> dataCancelamento;

  private String situacaoRegistro;

  private LocalDate dataInicioSituacaoRegistro;

  private Optional<String> situacaoEmissor;

  private Optional<LocalDate> dataInicioSituacaoEmissor;

  public CiaAbertaBuilderPojo() {}

  @Override
  public CiaAberta build() {
    // CiaAbertaPojo copies each field, so later calls on this builder do not change an instance
    // that was already built.
    return new CiaAbertaPojo(this);
  }

  @Override
  public CiaAbertaBuilderCodigoCvm codigoCvm(int codigoCvm) {
    this.codigoCvm = codigoCvm;
    return this;
  }

  @Override
  public CiaAbertaBuilderDenominacaoSocial denominacaoSocial(String denominacaoSocial) {
    // Required reference values are checked on entry, so a null surfaces at the setter rather than
    // later in the built record.
    if (denominacaoSocial == null) {
      throw new NullPointerException();
    }
    this.denominacaoSocial = denominacaoSocial;
    return this;
  }

  @Override
  public CiaAbertaBuilderCnpj cnpj(long cnpj) {
    // Primitive values need no null check; any long, including 0 or a negative number, is
    // accepted.
    this.cnpj = cnpj;
    return this;
  }

  @Override
  public CiaAbertaBuilderDataRegistro dataRegistro(LocalDate dataRegistro) {
    if (dataRegistro == null) {
      throw new NullPointerException();
    }
    this.dataRegistro = dataRegistro;
    return this;
  }

  @Override
  public CiaAbertaBuilderDataCancelamento dataCancelamento(Optional<LocalDate> dataCancelamento) {
    // The Optional itself must not be null; an empty Optional is the way to record that there is
    // no date.
    if (dataCancelamento == null) {
      throw new NullPointerException();
    }
    this.dataCancelamento = dataCancelamento;
    return this;
  }

  @Override
  public CiaAbertaBuilderDataCancelamento dataCancelamento() {
    // Same result as passing Optional.empty() or calling dataCancelamentoOfNullable(null).
    this.dataCancelamento = Optional.empty();
    return this;
  }

  @Override
  public CiaAbertaBuilderDataCancelamento dataCancelamentoOf(LocalDate dataCancelamento) {
    // Optional.of throws NullPointerException for a null date, so use the OfNullable form when
    // null means absent.
    this.dataCancelamento = Optional.of(dataCancelamento);
    return this;
  }

  @Override
  public CiaAbertaBuilderDataCancelamento dataCancelamentoOfNullable(LocalDate dataCancelamento) {
    // A null date becomes Optional.empty(), and a non-null date is wrapped.
    this.dataCancelamento = Optional.ofNullable(dataCancelamento);
    return this;
  }

  @Override
  public CiaAbertaBuilderSituacaoRegistro situacaoRegistro(String situacaoRegistro) {
    if (situacaoRegistro == null) {
      throw new NullPointerException();
    }
    this.situacaoRegistro = situacaoRegistro;
    return this;
  }

  @Override
  public CiaAbertaBuilderDataInicioSituacaoRegistro dataInicioSituacaoRegistro(LocalDate data) {
    if (data == null) {
      throw new NullPointerException();
    }
    this.dataInicioSituacaoRegistro = data;
    return this;
  }

  @Override
  public CiaAbertaBuilderSituacaoEmissor situacaoEmissor(Optional<String> situacaoEmissor) {
    if (situacaoEmissor == null) {
      throw new NullPointerException();
    }
    this.situacaoEmissor = situacaoEmissor;
    return this;
  }

  @Override
  public CiaAbertaBuilderSituacaoEmissor situacaoEmissor() {
    this.situacaoEmissor = Optional.empty();
    return this;
  }

  @Override
  public CiaAbertaBuilderSituacaoEmissor situacaoEmissorOf(String situacaoEmissor) {
    // Follows the same rule as dataCancelamentoOf: a null string throws NullPointerException
    // through Optional.of.
    this.situacaoEmissor = Optional.of(situacaoEmissor);
    return this;
  }

  @Override
  public CiaAbertaBuilderSituacaoEmissor situacaoEmissorOfNullable(String situacaoEmissor) {
    this.situacaoEmissor = Optional.ofNullable(situacaoEmissor);
    return this;
  }

  @Override
  public CiaAbertaBuilderDataInicioSituacaoEmissor dataInicioSituacaoEmissor(Optional<LocalDate> data) {
    if (data == null) {
      throw new NullPointerException();
    }
    this.dataInicioSituacaoEmissor = data;
    return this;
  }

  @Override
  public CiaAbertaBuilderDataInicioSituacaoEmissor dataInicioSituacaoEmissor() {
    this.dataInicioSituacaoEmissor = Optional.empty();
    return this;
  }

  @Override
  public CiaAbertaBuilderDataInicioSituacaoEmissor dataInicioSituacaoEmissorOf(LocalDate data) {
    this.dataInicioSituacaoEmissor = Optional.of(data);
    return this;
  }

  @Override
  public CiaAbertaBuilderDataInicioSituacaoEmissor dataInicioSituacaoEmissorOfNullable(LocalDate data) {
    this.dataInicioSituacaoEmissor = Optional.ofNullable(data);
    return this;
  }

  /**
   * Package-private readers for CiaAbertaPojo's builder constructor. They return the stored values
   * as they are, including the defaults for any stage never set.
   */
  int ___get___codigoCvm() {
    return codigoCvm;
  }

  String ___get___denominacaoSocial() {
    return denominacaoSocial;
  }

  long ___get___cnpj() {
    return cnpj;
  }

  LocalDate ___get___dataRegistro() {
    return dataRegistro;
  }

  Optional<LocalDate> ___get___dataCancelamento() {
    return dataCancelamento;
  }

  String ___get___situacaoRegistro() {
    return situacaoRegistro;
  }

  LocalDate ___get___dataInicioSituacaoRegistro() {
    return dataInicioSituacaoRegistro;
  }

  Optional<String> ___get___situacaoEmissor() {
    return situacaoEmissor;
  }

  Optional<LocalDate> ___get___dataInicioSituacaoEmissor() {
    return dataInicioSituacaoEmissor;
  }

}
