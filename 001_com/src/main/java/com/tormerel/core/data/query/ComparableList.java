/*
 * Wraps a private copy of a list of comparable elements so it can be iterated, and the static
 * factory of is the only way to build one.
 */
package com.tormerel.core.data.query;

import com.tormerel.core.util.UncheckedException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ComparableList<T extends Comparable<T>>
    implements
      Iterable<T> {

  private final List<T> items;

  public static <T extends Comparable<T>> ComparableList<T> of(List<T> col) {
    return new ComparableList<T>(col);
  }

  private ComparableList(List<T> col) {
    // Copying means later changes to the caller's list do not show through this instance.
    this.items = new ArrayList<>(col);
  }

  @Override
  public Iterator<T> iterator() {
    return items.iterator();
  }

  @Override
  public String toString() {
    // Any string conversion of an instance, including concatenation or logging, throws instead of
    // returning text.
    throw UncheckedException.thisShouldNeverHappen();
  }
}
