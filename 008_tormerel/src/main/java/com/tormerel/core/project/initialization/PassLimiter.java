package com.tormerel.core.project.initialization;

/**
 * Bounds a value to a configured maximum.
 */
public final class PassLimiter {

  private PassLimiter() {
    // Utility class; it never gets instantiated
  }

  /**
   * Returns {@code currentPass} unchanged if {@code pConfiguredValue} is 0;
   * otherwise {@code currentPass} clamped to the interval [1,
   * {@code passes}].
   */
  public static int clamp(final int currentPass, final int passes, final int pConfiguredValue) {
    // A configured value of 0 turns clamping off entirely.
    if (pConfiguredValue == 0) {
      return currentPass;
    }
    // Otherwise the value is held within [1, passes], e.g. clamp(7, 3, 1) gives 3 and clamp(0, 3,
    // 1) gives 1.
    return Math.max(1, Math.min(passes, currentPass));
  }
}
