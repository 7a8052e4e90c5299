package com.tormerel.functions.impl.geooffice.agda.soap;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A sequence of long elements, such as the object numbers of MarkierteObjekteRes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfLong", propOrder = {
    "_long"
})
public class ArrayOfLong {

    // The underscore is needed because long is a Java keyword. The element itself is still named
    // long.
    @XmlElement(name = "long")
    protected List<Long> _long;

    /**
     * Gets the value of the long property: the live list, not a snapshot.
     */
    public List<Long> getLong() {
        // Created on first access. There is no setter, so callers add to the returned list.
        if (_long == null) {
            _long = new ArrayList<Long>();
        }
        return this._long;
    }

}
