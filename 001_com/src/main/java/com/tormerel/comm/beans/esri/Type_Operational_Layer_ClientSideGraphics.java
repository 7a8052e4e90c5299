package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_operational_layer_clientSideGraphics complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="type_operational_layer_clientSideGraphics">
 * &lt;complexContent>
 * &lt;extension base="{http://www.esri.com/schemas/ArcGIS/10.2}type_operational_layer">
 * &lt;sequence>
 * &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}featureCollection"/>
 * &lt;/sequence>
 * &lt;/extension>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operational_layer_clientSideGraphics",
		namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
		propOrder = {"featureCollection"})
public class Type_Operational_Layer_ClientSideGraphics extends Type_Operational_Layer {

	// This is the only element the subtype adds, and it follows the inherited popupInfo in the
	// output. The schema makes it mandatory, yet the setter accepts null, and a null value is then
	// omitted.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected Type_Feature_Collection featureCollection;

	/**
	 * Gets the value of the featureCollection property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Type_Feature_Collection }
	 *
	 */
	public Type_Feature_Collection getFeatureCollection() {

		return this.featureCollection;

	}

	/**
	 * Sets the value of the featureCollection property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link Type_Feature_Collection }
	 *
	 */
	public void setFeatureCollection(Type_Feature_Collection value) {

		this.featureCollection = value;

	}

}
