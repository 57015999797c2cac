package br.com.solmerix.core.testing;

import java.util.Objects;

public final class Testables {

  private Testables() {}

  public static IsEqualHelper isEqualHelper() {
    return new IsEqualHelper();
  }

  /**
   * Collects pairs with equal(a, b); result() is true only when every pair was equal.
   */
  public static final class IsEqualHelper {

    private boolean result = true;

    private IsEqualHelper() {}

    public IsEqualHelper equal(Object a, Object b) {
      // Once a pair differs, result stays false. Objects.equals counts two nulls as equal.
      result = result && Objects.equals(a, b);
      return this;
    }

    public boolean result() {
      return result;
    }

  }

}
