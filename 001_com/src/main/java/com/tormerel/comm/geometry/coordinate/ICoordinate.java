package com.tormerel.comm.geometry.coordinate;

import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.pointcoll.ICoordFormat;

/**
 * A coordinate: x and y of type T (Double for map coordinates, Integer for pixels and tile
 * indices), optional z and m values and an optional identifier that travels with it.
 *
 * @param <T> the type of x and y
 */
public interface ICoordinate<T extends Number> extends IAxisAware
{
    /**
     * May be null for coordinates built without x; isSet reports it.
     */
    T getX();

    T getY();

    /** @return the z value, null when there is none */
    Double getZ();

    /** @return the m value, null when there is none */
    Double getM();

    /**
     * @return the value of the given axis (null for a missing z or m)
     */
    Number getValue(EAxis axis);

    /**
     * In Coordinate, a NaN z still counts here, while getZStatus treats it as none.
     */
    boolean hasAxisZ();

    boolean hasAxisM();

    /** @return true when x and y hold numbers */
    boolean isSet();

    /** @return true when x and y hold finite numbers */
    boolean isValid();

    /** @return the identifier given to the coordinate when built, null for none */
    Object getIdentifier();

    /**
     * @param order the axis order to write
     * @param format the format of each value
     * @return the coordinate as text: the two values in the given order, separated by a blank (as in the client's geometry string)
     */
    String toCoordString(ECoordRefSystem order, ICoordFormat format);
}
