package br.com.solmerix.core.testing;

/**
 * A value that can be compared field by field with another of its type.
 */
public interface Testable<T> {

  boolean isEqual(T that);

}
