/*
 * Combines row building, row writing and locking in one type.
 */
package com.tormerel.e.table;

public interface RowTable extends RowBuilder, RowWriter, Lockable {

}
