/*
 * Identifies joined data by two source ids, a key column and its key values.
 */
package com.tormerel.functions.impl.querying.join;

import com.tormerel.core.data.DataColumn;

import java.util.Set;

/**
 * Join info.
 */
public interface JoinKey {

  public String getLayerId();

  public String getTableId();

  public DataColumn getFieldColumn();

  public Set<String> getFieldValues();
}
