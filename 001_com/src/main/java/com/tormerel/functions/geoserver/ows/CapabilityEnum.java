package com.tormerel.functions.geoserver.ows;

import com.tormerel.comm.util.ValuedEnum;

/**
* Capabilities of services defined by OGC OWS 
 */
public interface CapabilityEnum<E extends Enum<E>> extends ValuedEnum<E> {

}
