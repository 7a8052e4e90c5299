/*
 * Abstract JAXB binding shared by the point, multipoint, polyline, polygon and envelope types
 * listed below. The spatial reference is its one child element, and the M and Z flags are
 * attributes; every subclass inherits all three. Fields are bound directly, so the accessors are
 * plain reads and writes that JAXB does not call.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "type_geometry",
        namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
        propOrder = {
                "spatialReference"
        }
)
@XmlSeeAlso({
        // Registers these subclasses with any JAXB context built from this class, so an element
        // typed as this abstract base can be unmarshalled into a concrete geometry.
        Type_Point.class,
        Type_Multipoint.class,
        Type_Polyline.class,
        Type_Polygon.class,
        Type_Envelope.class
})
public abstract class Type_Geometry extends AJAXBBean {
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Spatial_Reference spatialReference;
    @XmlAttribute(name = "hasM")
    protected Boolean hasM;//: indicates that the geometry has M values.
    @XmlAttribute(name = "hasZ")
    protected Boolean hasZ;//: indicates that the geometry has z values.

    public Type_Spatial_Reference getSpatialReference() {
        return spatialReference;
    }

    public void setSpatialReference(Type_Spatial_Reference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public Boolean isHasM() {
        return hasM;
    }

    public void setHasM(Boolean hasM) {
        this.hasM = hasM;
    }

    public Boolean isHasZ() {
        return hasZ;
    }

    public void setHasZ(Boolean hasZ) {
        this.hasZ = hasZ;
    }
}
