/*
 * Turns an iterator of data items or data records into a list of their names. Record names are
 * read through each record's definition.
 */
package com.tormerel.functions.geoserver.agsrest.layer.identifier;

import com.tormerel.comm.util.Objects;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.data.DataRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class IdentifierCollections {

  private IdentifierCollections() {}

  public static List<String> dataItemNames(Iterator<? extends DataItem<?>> ivs) {
    // If the iterator is judged void, an immutable empty list comes back. Otherwise the iterator
    // is drained and cannot be reused.
    if (Objects.isVoid(ivs)) return Collections.emptyList();
    List<String> l = new ArrayList<>();
    while (ivs.hasNext()) l.add(ivs.next().getName());
    return l;
  }

  public static List<String> dataRecordNames(Iterator<DataRecord> ivs) {
    if (Objects.isVoid(ivs)) return Collections.emptyList();
    List<String> l = new ArrayList<>();
    while (ivs.hasNext()) l.add(ivs.next().getDefinition().getName());
    return l;
  }
}
