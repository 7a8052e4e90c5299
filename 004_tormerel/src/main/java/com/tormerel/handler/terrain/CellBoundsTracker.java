/*
 * Tracks the integer grid cells that a series of coordinates fall into, using a
 * SpatialReferenceUtil to map each coordinate to a column and row. Every added coordinate is
 * stored with its cell and widens a bounding box whose minimum is inclusive and maximum exclusive.
 * Once that box covers more than the fixed cell limit, a sticky flag is raised. The constructor
 * calls reset, so the box starts empty; reset also clears the entries and the flag for reuse.
 */
package com.tormerel.handler.terrain;

import com.tormerel.f.transform.SpatialReferenceUtil;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;

import java.util.ArrayList;
import java.util.List;

final class CellBoundsTracker
{
   private int minX;
   private int minY;
   private int maxX;
   private int maxY;
   /**
    * Holds one CoordinatePair per add call, in call order, duplicates included.
    */
   private final List entries;
   private final SpatialReferenceUtil projection;
   private final int maxCells;
   private boolean exceeded;

   public CellBoundsTracker (final SpatialReferenceUtil aProjection, int siffixName)
   {
      this.entries = new ArrayList ();
      this.projection = aProjection;
      // Upper bound on the cell count of the bounding box before the exceeded flag is raised.
      this.maxCells = 262144;
      this.reset ();
   }

   /**
    * getX and getY must yield Doubles, or the casts throw ClassCastException.
    */
   public final void add (final ICoordinate aSource)
   {
      final int lX = this.projection.columnOf (( ( Double ) aSource.getX () ).doubleValue ());
      final int lY = this.projection.rowOf (( ( Double ) aSource.getY () ).doubleValue ());
      final double lSnappedX = this.projection.columnCenterX (lX);
      final double lSnappedY = this.projection.rowCenterY (lY);
      // step back one cell where the coordinate lies before the snapped position
      final int lCellX = (( Double ) aSource.getX () < lSnappedX) ? lX - 1 : lX;
      // Example for X: if columnOf gives 10 and columnCenterX(10) is 10.5, x = 10.2 lies before
      // the center, so the cell is 9; the Y test uses the opposite comparison.
      final int lCellY = (( Double ) aSource.getY () > lSnappedY) ? lY - 1 : lY;

      if (lCellX < this.minX)
      {
         this.minX = lCellX;
      }

      // The maximum is stored one past the cell, so maxX - minX is the column count.
      if (lCellX + 1 > this.maxX)
      {
         this.maxX = lCellX + 1;
      }

      if (lCellY < this.minY)
      {
         this.minY = lCellY;
      }

      if (lCellY + 1 > this.maxY)
      {
         this.maxY = lCellY + 1;
      }

      final ICoordinate lTarget = Coordinate.xy (lCellX, lCellY);

      this.entries.add (new CoordinatePair (aSource, lTarget));

      // The flag only ever turns on here; only reset turns it off.
      if ((this.maxX - this.minX) * (this.maxY - this.minY) > this.maxCells)
      {
         this.exceeded = true;
      }
   }

   /**
    * Returns the internal list itself, so callers see later adds and resets.
    */
   public final List getEntries ()
   {
      return this.entries;
   }

   public final int getMinX ()
   {
      return this.minX;
   }

   public final int getMinY ()
   {
      return this.minY;
   }

   public final int getMaxX ()
   {
      return this.maxX;
   }

   public final int getMaxY ()
   {
      return this.maxY;
   }

   public final boolean isExceeded ()
   {
      return this.exceeded;
   }

   public final void reset ()
   {
      // Extreme start values make the first add set all four bounds to that coordinate's cell.
      this.minX = Integer.MAX_VALUE;
      this.minY = Integer.MAX_VALUE;
      this.maxX = Integer.MIN_VALUE;
      this.maxY = Integer.MIN_VALUE;
      this.entries.clear ();
      this.exceeded = false;
   }
}
