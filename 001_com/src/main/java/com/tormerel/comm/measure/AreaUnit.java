package com.tormerel.comm.measure;

/**
 * Area units with their size in square meters and the name the client shows.
 */
public enum AreaUnit
{
    SQUARE_METER("Square meter", "m²", 1.0d),
    SQUARE_AR("Ar", "a", 100.0d),
    SQUARE_HECTARE("Hectare", "ha", 10000.0d),
    SQUARE_KILOMETER("Square kilometer", "km²", 1000000.0d),
    /**
     * Both foot units share the label "ft²", so the label alone does not tell them apart.
     */
    SQUARE_FOOT_I18("Square foot", "ft²", 0.3048d * 0.3048d),
    SQUARE_FOOT_US_SURVEY("Square foot (US survey)", "ft²", (1200.0d / 3937.0d) * (1200.0d / 3937.0d)),
    /**
     * For example, 43560 ft² × 0.09290304 m² per ft² gives exactly 4046.8564224 m².
     */
    SQUARE_ACRE("Acre", "ac", 4046.8564224d),
    SQUARE_MILE_I18("Square mile", "mi²", 1609.344d * 1609.344d);

    private final String name;
    private final String unitLabel;
    private final double squareMeters;

    AreaUnit(final String name, final String unitLabel, final double squareMeters)
    {
        this.name = name;
        this.unitLabel = unitLabel;
        this.squareMeters = squareMeters;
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

    /** @return the area of one unit in square meters */
    public double getSquareMeters()
    {
        return squareMeters;
    }
}
