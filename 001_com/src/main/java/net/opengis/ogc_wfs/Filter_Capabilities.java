/*
 * Root Filter_Capabilities element grouping three sections, spatial, scalar and id capabilities,
 * which are marshalled in that order.
 */
package net.opengis.ogc_wfs;

import com.tormerel.functions.geoserver.wfs.result.Result;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The anonymous type name ties this class to its root element only; each propOrder entry must
 * match a field name exactly, or building the JAXB context fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "spatial_Capabilities", "scalar_Capabilities",
		"id_Capabilities" })
@XmlRootElement(name = "Filter_Capabilities")
public class Filter_Capabilities extends Result {

	// All three sections are marked required, yet each getter returns null until a value is set or
	// read, so readers should check before descending.
	@XmlElement(name = "Spatial_Capabilities", required = true)
	protected Spatial_CapabilitiesType spatial_Capabilities;

	@XmlElement(name = "Scalar_Capabilities", required = true)
	protected Scalar_CapabilitiesType scalar_Capabilities;

	@XmlElement(name = "Id_Capabilities", required = true)
	protected Id_CapabilitiesType id_Capabilities;

	public Spatial_CapabilitiesType getSpatial_Capabilities() {
		return spatial_Capabilities;
	}

	public void setSpatial_Capabilities(Spatial_CapabilitiesType value) {
		this.spatial_Capabilities = value;
	}

	public Scalar_CapabilitiesType getScalar_Capabilities() {
		return scalar_Capabilities;
	}

	public void setScalar_Capabilities(Scalar_CapabilitiesType value) {
		this.scalar_Capabilities = value;
	}

	public Id_CapabilitiesType getId_Capabilities() {
		return id_Capabilities;
	}

	public void setId_Capabilities(Id_CapabilitiesType value) {
		this.id_Capabilities = value;
	}

}
