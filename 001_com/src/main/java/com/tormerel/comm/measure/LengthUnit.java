package com.tormerel.comm.measure;

import com.tormerel.comm.beans.esri.Enum_Length_Unit;

/**
 * Length units of the map and of measurements, each with its size in meters, the label shown to the
 * client, the ESRI spatial reference unit code (esriSRUnitType) and the ESRI REST unit name.
 */
public enum LengthUnit
{
    METER("Meter", "m", 1.0d, 9001, Enum_Length_Unit.ESRI_METERS),
    CENTIMETER("Centimeter", "cm", 0.01d, 1033, Enum_Length_Unit.ESRI_CENTIMETERS),
    KILOMETER("Kilometer", "km", 1000.0d, 9036, Enum_Length_Unit.ESRI_KILOMETERS),
    INCH_I18("Inch", "in", 0.0254d, 109008, Enum_Length_Unit.ESRI_INCHES),
    /**
     * For example, 1200 / 3937 / 12 ≈ 0.0254000508 m, a little more than the international inch.
     */
    INCH_US_SURVEY("Inch (US survey)", "in", 1200.0d / 3937.0d / 12.0d, 109009, null),
    FOOT_I18("Foot", "ft", 0.3048d, 9002, Enum_Length_Unit.ESRI_FEET),
    FOOT_US_SURVEY("Foot (US survey)", "ft", 1200.0d / 3937.0d, 9003, null),
    MILE_I18("Mile", "mi", 1609.344d, 9093, Enum_Length_Unit.ESRI_MILES),
    /**
     * For example, 5280 × 1200 / 3937 ≈ 1609.347 m. The US survey units have no REST unit, so
     * fromRestUnit(Enum_Length_Unit) never returns them.
     */
    MILE_US_SURVEY("Mile (US survey)", "mi", 5280.0d * 1200.0d / 3937.0d, 9035, null),
    /** One degree of longitude on the equator of the WGS84 ellipsoid (2 * PI * 6378137 / 360 m). */
    DECIMAL_DEGREE("Decimal degree", "°", Math.PI * 6378137.0d / 180.0d, 9102, Enum_Length_Unit.ESRI_DECIMAL_DEGREES),
    /** Unit of an unknown coordinate system that is taken to measure in meters. */
    UNKNOWN_METER("Unknown (meter)", "m", 1.0d, 9001, Enum_Length_Unit.ESRI_METERS),
    /** Unit of an unknown coordinate system; sized like a meter so that conversions stay neutral. */
    UNKNOWN("Unknown", "", 1.0d, 0, Enum_Length_Unit.ESRI_UNKNOWN_UNITS);

    private final String name;
    private final String unitLabel;
    private final double meters;
    private final int esriSrUnit;
    private final Enum_Length_Unit restUnit;

    LengthUnit(final String name, final String unitLabel, final double meters, final int esriSrUnit, final Enum_Length_Unit restUnit)
    {
        this.name = name;
        this.unitLabel = unitLabel;
        this.meters = meters;
        this.esriSrUnit = esriSrUnit;
        this.restUnit = restUnit;
    }

    /** @return the name of the unit as the client shows it */
    public String getName()
    {
        return name;
    }

    /** @return the short label written after a value of this unit */
    public String getUnitLabel()
    {
        return unitLabel;
    }

    /** @return the length of one unit in meters */
    public double getMeters()
    {
        return meters;
    }

    /** @return the length of one unit in millimeters */
    public double getMillimeters()
    {
        return meters * 1000.0d;
    }

    /** @return the ESRI spatial reference unit code (esriSRUnitType), null for an unknown unit */
    public Integer getEsriSrUnit()
    {
        // Code 0 marks the unit UNKNOWN as having no ESRI code.
        return esriSrUnit == 0 ? null : Integer.valueOf(esriSrUnit);
    }

    /** @return the ESRI REST unit of this unit, null where REST has none */
    public Enum_Length_Unit getRestUnit()
    {
        return restUnit;
    }

    /** @return true for a unit that measures angles on the sphere (degrees) */
    public boolean isAngular()
    {
        return this == DECIMAL_DEGREE;
    }

    /** @return true for the units of an unknown coordinate system */
    public boolean isUnknown()
    {
        return this == UNKNOWN || this == UNKNOWN_METER;
    }

    /**
     * @param restUnit a unit of the ESRI REST API
     * @return the matching length unit, UNKNOWN for none
     */
    public static LengthUnit fromRestUnit(final Enum_Length_Unit restUnit)
    {
        if (restUnit == null)
        {
            // Without this check, a switch on a null enum would throw a NullPointerException.
            return UNKNOWN;
        }
        switch (restUnit)
        {
            case ESRI_METERS:
                return METER;
            case ESRI_CENTIMETERS:
                return CENTIMETER;
            case ESRI_KILOMETERS:
                return KILOMETER;
            case ESRI_INCHES:
                return INCH_I18;
            case ESRI_FEET:
                return FOOT_I18;
            case ESRI_MILES:
                return MILE_I18;
            case ESRI_DECIMAL_DEGREES:
                return DECIMAL_DEGREE;
            // REST units without a case here map to UNKNOWN rather than failing.
            default:
                return UNKNOWN;
        }
    }

    /**
     * @param restUnit an ESRI unit as REST writes it: the unit factory code (e.g. "9001") or the unit
     *            name (e.g. "esriMeters")
     * @return the matching length unit, UNKNOWN for none
     */
    public static LengthUnit fromRestUnit(final String restUnit)
    {
        if (restUnit == null || restUnit.trim().isEmpty())
        {
            return UNKNOWN;
        }
        final String value = restUnit.trim();
        try
        {
            // Surrounding blanks are already trimmed, so " 9001 " parses as a code.
            final int code = Integer.parseInt(value);
            for (final LengthUnit unit : values())
            {
                // Skipping the unknown units makes 9001 give METER and never UNKNOWN_METER. An
                // unlisted code gives UNKNOWN.
                if (unit.esriSrUnit == code && !unit.isUnknown())
                {
                    return unit;
                }
            }
            return UNKNOWN;
        }
        catch (final NumberFormatException e)
        {
            for (final Enum_Length_Unit rest : Enum_Length_Unit.values())
            {
                // Names are compared without case and then mapped through the enum overload, so a
                // known REST name without a length unit here still gives UNKNOWN.
                if (rest.value().equalsIgnoreCase(value))
                {
                    return fromRestUnit(rest);
                }
            }
            return UNKNOWN;
        }
    }
}
