package com.tormerel.functions.geoserver.ows;

import com.tormerel.comm.util.ValuedEnum;

/**
 ** OGC OWS Vendor specific Capabilities
 */
public interface VendorCapabilityEnum<E extends Enum<E>> extends ValuedEnum<E> {

}
