/*
 * Wraps a list of geographic transformations, written as repeated geoTransforms child elements for
 * JAXB.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_datum_transformation", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "geoTransforms"
})
public class Type_Datum_Transformation
    extends AJAXBBean
{

    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected List<Type_Geo_Transformation> geoTransforms;

    // Creates the list on the first call and returns the live instance, so callers add or remove
    // entries on the returned list; there is no setter, and an empty list marshals to no elements.
    public List<Type_Geo_Transformation> getGeoTransforms() {
        if (geoTransforms == null) {
            geoTransforms = new ArrayList<Type_Geo_Transformation>();
        }
        return this.geoTransforms;
    }

}
