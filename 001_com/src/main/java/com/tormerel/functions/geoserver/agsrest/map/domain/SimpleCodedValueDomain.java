package com.tormerel.functions.geoserver.agsrest.map.domain;

import com.tormerel.comm.beans.esri.Type_Coded_Value;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;

import java.util.List;

/**
 * Package-private subclass of the CodedValueDomain. No functional difference with the base class.
 */
public class SimpleCodedValueDomain extends CodedValueDomain {
    /**
     * Package-private, so instances can be created only from within this package.
     */
    SimpleCodedValueDomain(AbstractRestField field, MapServiceRest layer, String identifier, List<Type_Coded_Value> codedValues) {
        super(field, layer, identifier, codedValues);
    }
}
