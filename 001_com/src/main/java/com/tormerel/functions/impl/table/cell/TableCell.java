/*
 * Base for cells placed in a grid by a line key and a column key that subclasses supply, carrying
 * a typed value and an optional Grouping. initGrouping replaces the grouping with a single-cell
 * grouping of this cell, and hasGrouping tells whether one is set. equals and compareTo both go
 * through compareCell, so cells of the same class with matching keys count as the same cell.
 */
package com.tormerel.functions.impl.table.cell;

import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.impl.table.grid.grouping.Grouping;
import com.tormerel.functions.impl.table.grid.grouping.SingleCellGrouping;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Generic representation of a cell in a table structure with a line (row) and a column.
 */
public abstract class TableCell<T> implements Comparable {
   private T value;
   private Grouping grouping;

   public final void setValue(T value) {
      this.value = value;
   }

   public final T getValue() {
      return value;
   }

   public final void setGrouping(Grouping grouping) {
      this.grouping = grouping;
   }

   public boolean hasGrouping() {
      return this.grouping != null;
   }

   public void initGrouping() {
      grouping = new SingleCellGrouping(this);
   }

   public Grouping getGrouping() {
      return grouping;
   }

   @Override
   public int hashCode() {
      HashCodeBuilder builder = new HashCodeBuilder();
      // Only the line key: equals ignores the column when the other cell has none.
      builder.append(getLineKey());
      return builder.hashCode();
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == null || !obj.getClass().equals(getClass())) {
         return false;
      }

      // Reached only for objects of the same class, so the class check in compareCell cannot throw
      // here.
      return compareCell((TableCell<T>) obj) == 0;
   }

   @SuppressWarnings("unchecked")
   public int compareCell(TableCell<T> other) {
      // A null other cell sorts before this one.
      if (other == null) {
         return 1;
      }

      // Cells of different classes have no common order; comparing them throws an
      // UncheckedException naming the other class.
      if (!other.getClass().equals(getClass())) {
         throw UncheckedException.newMessageBuilder(other.getClass().getName());
      }

      // Lines decide first; this cell must have a non-null line key.
      int result = this.getLineKey().compareTo(other.getLineKey());

      if (result == 0) {
         Comparable otherColumn = other.getColumnKey();
         // When the other cell has no column key, equal line keys give 0, so a ReferenceCell
         // matches any same-class cell of its line.
         if (otherColumn != null) {
            result = otherColumn.compareTo(this.getColumnKey());
         }
      }

      return result;
   }


   /**
    * Compares line keys by equals and ignores columns; other must not be null.
    */
   public final boolean sameLine(TableCell<T> other) {
      return getLineKey().equals(other.getLineKey());
   }


   /**
    * @return an object representing the line the cell is part of
    */
   public abstract Comparable getLineKey();

   /**
    * @return an object representing the column the cell is part of
    */
   public abstract Comparable getColumnKey();

   @Override
   public String toString() {
      ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);

      builder.append("lineTitle", getLineKey());
      builder.append("columnTitle", getColumnKey());

      builder.append("value", getValue());

      return builder.toString();
   }

   @Override
   public int compareTo(Object obj) {
      // An object that is not a TableCell makes the cast throw ClassCastException.
      return compareCell((TableCell<T>) obj);
   }
}
