package com.tormerel.layer;

/**
 * Hinting parameters that influence behavior during layer cloning.
 */
public enum CloneHint {

  /**
   * Clone the layer by object copy; set for network analyst layers.
   */
  USE_OBJECT_COPY_FOR_CLONE(0);

  /**
   * The value is accepted but not stored.
   */
  CloneHint(final int value) {
  }
}
