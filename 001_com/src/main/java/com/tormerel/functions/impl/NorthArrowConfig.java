/*
 * Holds the fixed settings of a north arrow: type, pixel position, angle, size and color. The
 * values come either from a type and size plus defaults, or from a NORTHARROW_Config, and are only
 * read afterwards.
 */
package com.tormerel.functions.impl;

import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.core.config.project.NORTHARROW_Config;
import com.tormerel.functions.pixel.ArgbColor;
import com.tormerel.functions.pixel.ColorConverter;

/**
 * Defines the North-Arrow of a project, its position and its looks.
 */
public class NorthArrowConfig {

    private final String type;
    private final ICoordinate<Integer> position;
    private final double angle;
    private final int size;
    private final ArgbColor color;

    /**
     * build a north arrow with the given type and size.
     *
     * @param type
     *            type of the north arrow
     */
    public NorthArrowConfig(final String type, final int size) {
        this.type = type;
        // Defaults: pixel position 0,0, no rotation and a white color.
        this.position = Coordinate.xy(0 , 0 );
        this.angle = 0;
        this.size = size;
        this.color = ArgbColor.WHITE;
    }

    public NorthArrowConfig(final NORTHARROW_Config northarrow) {
        this.type = northarrow.getType();
        // The coordinate text is parsed as a pixel coordinate and the back color by
        // ColorConverter; the size is taken via intValue.
        this.position = Coordinate.parsePixelCoordinate(northarrow.getCoords());
        this.angle = northarrow.getAngle();
        this.size = northarrow.getSize().intValue();
        this.color = ColorConverter.parse(northarrow.getBackcolor());
    }

    public String getType() {
        return this.type;
    }

    public ICoordinate<Integer> getPosition() {
        return this.position;
    }

    public double getAngle() {
        return this.angle;
    }

    public int getSize() {
        return this.size;
    }

   public ArgbColor getColor() {
        return this.color;
    }
}
