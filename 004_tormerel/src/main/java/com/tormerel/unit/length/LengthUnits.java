package com.tormerel.unit.length;

import com.tormerel.comm.beans.esri.Enum_Length_Unit;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.unit.ILengthUnit;

/**
 * Creates {@link ILengthUnit} values; the known units are those of {@link LengthUnit}.
 */
public final class LengthUnits {

  /**
   * The centimeter.
   */
  public static final ILengthUnit CENTIMETER = of(LengthUnit.CENTIMETER);

  /**
   * The decimal degree, measured at the equator.
   */
  public static final ILengthUnit DECIMAL_DEGREE = of(LengthUnit.DECIMAL_DEGREE);

  private LengthUnits() {
  }

  /**
   * Returns a unit that is not one of the known ones, e.g. the linear unit of a projected coordinate system.
   *
   * @param meters
   *          the meters one unit measures
   * @param name
   *          the name of the unit
   * @param unitLabel
   *          the label written after a value
   * @param srUnit
   *          the code of the unit in spatial references, 0 if it has none
   * @param decimals
   *          the decimal places to show of a value, -1 if not given
   * @param restUnit
   *          the unit as the REST API names it
   */
  public static ILengthUnit create(final double meters, final String name, final String unitLabel, final int srUnit,
      final int decimals, final Enum_Length_Unit restUnit) {
    // The constructor rejects meters that are zero, negative, NaN or infinite with an
    // IllegalArgumentException.
    return new Unit(meters, name, unitLabel, srUnit, decimals, restUnit);
  }

  /**
   * Returns the known unit the REST API names so; unknown names give the unknown unit (1 meter).
   */
  public static ILengthUnit fromRestUnit(final Enum_Length_Unit restUnit) {
    return of(LengthUnit.fromRestUnit(restUnit));
  }

  private static ILengthUnit of(final LengthUnit unit) {
    // A unit without a spatial reference code gets 0, and -1 means no decimals are given, as
    // create documents.
    final Integer srUnit = unit.getEsriSrUnit();
    return create(unit.getMeters(), unit.getName(), unit.getUnitLabel(), srUnit == null ? 0 : srUnit.intValue(), -1,
        unit.getRestUnit());
  }

  /**
   * A unit given by its meters; two units of the same meters and name are equal.
   */
  private static final class Unit implements ILengthUnit {

    private final double meters;
    private final String name;
    private final String unitLabel;
    private final int srUnit;
    private final int decimals;
    private final Enum_Length_Unit restUnit;

    Unit(final double meters, final String name, final String unitLabel, final int srUnit, final int decimals,
        final Enum_Length_Unit restUnit) {
      // The negated comparison also rejects NaN. getMeters() is a divisor in UnitUtil, so zero,
      // NaN or infinity would spread through every conversion.
      if (!(meters > 0) || Double.isInfinite(meters)) {
        throw new IllegalArgumentException("a length unit must measure a positive number of meters: " + meters);
      }
      this.meters = meters;
      this.name = name;
      this.unitLabel = unitLabel;
      this.srUnit = srUnit;
      this.decimals = decimals;
      this.restUnit = restUnit;
    }

    @Override
    public String getName() {
      return name;
    }

    @Override
    public String getUnitLabel() {
      return unitLabel;
    }

    @Override
    public double getMeters() {
      return meters;
    }

    @Override
    public Enum_Length_Unit getRestUnit() {
      return restUnit;
    }

    @Override
    public boolean equals(final Object obj) {
      if (!(obj instanceof Unit)) {
        return false;
      }
      final Unit other = (Unit) obj;
      // Only meters and name decide equality. Label, sr unit, decimals and REST unit are ignored,
      // and two null names compare equal.
      return Double.compare(meters, other.meters) == 0 && String.valueOf(name).equals(String.valueOf(other.name));
    }

    @Override
    public int hashCode() {
      // This uses the same two fields as equals, so equal units hash alike in sets and maps.
      return 31 * Double.valueOf(meters).hashCode() + String.valueOf(name).hashCode();
    }

    @Override
    public String toString() {
      return String.format("%s (%s m, sr unit %s, decimals %s)", name, meters, srUnit, decimals);
    }
  }
}
