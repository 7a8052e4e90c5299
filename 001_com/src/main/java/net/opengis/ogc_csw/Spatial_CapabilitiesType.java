package net.opengis.ogc_csw;

import com.tormerel.functions.geoserver.cache.CacheBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Spatial_CapabilitiesType complex type. The spatial operator list is kept as
 * read, without a fixed structure.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Spatial_CapabilitiesType", propOrder = {
    "geometryOperands",
    "spatialOperators"
})
public class Spatial_CapabilitiesType
    extends CacheBase
{

    @XmlElement(name = "GeometryOperands", required = true)
    protected GeometryOperandsType geometryOperands;
    // Required by the schema, yet bound to Object, so the content is not mapped to a class.
    // Without schema validation a missing element reads as null. Check the runtime type before
    // casting.
    @XmlElement(name = "SpatialOperators", required = true)
    protected Object spatialOperators;

    public GeometryOperandsType getGeometryOperands() {
        return geometryOperands;
    }

    public void setGeometryOperands(GeometryOperandsType value) {
        this.geometryOperands = value;
    }

    public Object getSpatialOperators() {
        return spatialOperators;
    }

    public void setSpatialOperators(Object value) {
        this.spatialOperators = value;
    }

}
