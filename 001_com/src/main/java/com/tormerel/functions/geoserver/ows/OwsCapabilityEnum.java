/*
 * Memberless extension of ValuedEnum, parameterised by its own enum type.
 */
package com.tormerel.functions.geoserver.ows;

import com.tormerel.comm.util.ValuedEnum;

public interface OwsCapabilityEnum<E extends Enum<E>> extends ValuedEnum<E> {

}
