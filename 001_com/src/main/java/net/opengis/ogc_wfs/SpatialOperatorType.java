package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Name is marshalled as an attribute and GeometryOperands as an optional child, so either may be
 * null and is then omitted from output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SpatialOperatorType", propOrder =
{
		"geometryOperands"
})
public class SpatialOperatorType
		extends Result
{
	@XmlElement(name = "GeometryOperands")
	protected GeometryOperandsType geometryOperands;

	// The attribute value is limited to the constants of SpatialOperatorNameType; a null leaves
	// the attribute out.
	@XmlAttribute(name = "name")
	protected SpatialOperatorNameType name;

	/**
	 * Gets the value of the geometryOperands property.
	 * 
	 */
	public GeometryOperandsType getGeometryOperands()
	{
		return this.geometryOperands;
	}

	/**
	 * Sets the value of the geometryOperands property.
	 * 
	 */
	public void setGeometryOperands(GeometryOperandsType value)
	{
		this.geometryOperands = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 */
	public SpatialOperatorNameType getName()
	{
		return this.name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 */
	public void setName(SpatialOperatorNameType value)
	{
		this.name = value;
	}
}
