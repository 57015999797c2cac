/*
 * Declares a staged builder. Each nested interface offers only the setter for the next value and
 * returns the interface for the one after it. The compiler therefore enforces the order codigoCvm,
 * denominacaoSocial, cnpj, dataRegistro, dataCancelamento, situacaoRegistro,
 * dataInicioSituacaoRegistro, situacaoEmissor, dataInicioSituacaoEmissor, and only then allows
 * build.
 */
package br.com.solmerix.finos.cvm.cia.v2015;

import java.time.LocalDate;
import java.util.Optional;

public interface CiaAbertaBuilder {

  interface CiaAbertaBuilderCodigoCvm {

    CiaAbertaBuilderDenominacaoSocial denominacaoSocial(String denominacaoSocial);

  }

  interface CiaAbertaBuilderDenominacaoSocial {

    CiaAbertaBuilderCnpj cnpj(long cnpj);

  }

  interface CiaAbertaBuilderCnpj {

    CiaAbertaBuilderDataRegistro dataRegistro(LocalDate dataRegistro);

  }

  /**
   * Each optional value has four forms, and all of them lead to the same next stage: no argument
   * for empty, OfNullable for a value that may be null, Of for a plain value, and an Optional
   * passed as is. In CiaAbertaBuilderPojo, Of with null throws NullPointerException through
   * Optional.of.
   */
  interface CiaAbertaBuilderDataRegistro {

    CiaAbertaBuilderDataCancelamento dataCancelamento();

    CiaAbertaBuilderDataCancelamento dataCancelamentoOfNullable(LocalDate dataCancelamento);

    CiaAbertaBuilderDataCancelamento dataCancelamentoOf(LocalDate dataCancelamento);

    CiaAbertaBuilderDataCancelamento dataCancelamento(Optional<LocalDate> dataCancelamento);

  }

  interface CiaAbertaBuilderDataCancelamento {

    CiaAbertaBuilderSituacaoRegistro situacaoRegistro(String situacaoRegistro);

  }

  interface CiaAbertaBuilderSituacaoRegistro {

    CiaAbertaBuilderDataInicioSituacaoRegistro dataInicioSituacaoRegistro(LocalDate data);

  }

  interface CiaAbertaBuilderDataInicioSituacaoRegistro {

    CiaAbertaBuilderSituacaoEmissor situacaoEmissor();

    CiaAbertaBuilderSituacaoEmissor situacaoEmissorOfNullable(String situacaoEmissor);

    CiaAbertaBuilderSituacaoEmissor situacaoEmissorOf(String situacaoEmissor);

    CiaAbertaBuilderSituacaoEmissor situacaoEmissor(Optional<String> situacaoEmissor);

  }

  interface CiaAbertaBuilderSituacaoEmissor {

    CiaAbertaBuilderDataInicioSituacaoEmissor dataInicioSituacaoEmissor();

    CiaAbertaBuilderDataInicioSituacaoEmissor dataInicioSituacaoEmissorOfNullable(LocalDate data);

    CiaAbertaBuilderDataInicioSituacaoEmissor dataInicioSituacaoEmissorOf(LocalDate data);

    CiaAbertaBuilderDataInicioSituacaoEmissor dataInicioSituacaoEmissor(Optional<LocalDate> data);

  }

  interface CiaAbertaBuilderDataInicioSituacaoEmissor {

    CiaAberta build();

  }

  /**
   * Entry point of the chain, reached from CiaAberta.builder().
   */
  CiaAbertaBuilderCodigoCvm codigoCvm(int codigoCvm);

}
