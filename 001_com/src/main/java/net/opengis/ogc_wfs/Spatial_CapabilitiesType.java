package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The spatial part of the filter capabilities: the geometry operands and the spatial operators a
 * service accepts.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Spatial_CapabilitiesType", propOrder = { "geometryOperands", "spatialOperators" })
public class Spatial_CapabilitiesType extends Result {

	// Both members are required by the schema, but without validation on unmarshal either can
	// still read as null, so callers check before use.
	@XmlElement(name = "GeometryOperands", required = true)
	protected GeometryOperandsType geometryOperands;

	@XmlElement(name = "SpatialOperators", required = true)
	protected SpatialOperatorsType spatialOperators;

	public GeometryOperandsType getGeometryOperands() {
		return geometryOperands;
	}

	public void setGeometryOperands(GeometryOperandsType value) {
		this.geometryOperands = value;
	}

	public SpatialOperatorsType getSpatialOperators() {
		return spatialOperators;
	}

	public void setSpatialOperators(SpatialOperatorsType value) {
		this.spatialOperators = value;
	}

}
