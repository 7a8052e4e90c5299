package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_operational_layer_csv complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="type_operational_layer_csv">
 * &lt;complexContent>
 * &lt;extension base="{http://www.esri.com/schemas/ArcGIS/10.2}type_operational_layer">
 * &lt;sequence>
 * &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}layerDefinition" minOccurs="0"/>
 * &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}locationInfo"/>
 * &lt;/sequence>
 * &lt;attribute name="url" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;attribute name="token" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;attribute name="opacity" type="{http://www.w3.org/2001/XMLSchema}double" />
 * &lt;attribute name="visibility" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 * &lt;attribute name="minScale" type="{http://www.w3.org/2001/XMLSchema}double" />
 * &lt;attribute name="maxScale" type="{http://www.w3.org/2001/XMLSchema}double" />
 * &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;/extension>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operational_layer_csv", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
		propOrder = {"layerDefinition", "locationInfo"})
public class Type_Operational_Layer_Csv extends Type_Operational_Layer {

	// This is optional here, whereas the feature layer subtype makes its layerDefinition required.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Layer_Definition layerDefinition;

	// The schema makes locationInfo mandatory, and it follows layerDefinition in propOrder. The
	// setter still accepts null, and a null value is then omitted.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected Type_Location_Info locationInfo;

	// url is optional on this subtype, unlike the feature layer, where it is marked required.
	@XmlAttribute(name = "url")
	protected String url;

	// The token is stored and returned as given. This class neither checks nor transforms it.
	@XmlAttribute(name = "token")
	protected String token;

	// Opacity is boxed so that null means not stated. No range is checked here.
	@XmlAttribute(name = "opacity")
	protected Double opacity;

	// The value is boxed, so null means not stated. isVisibility returns the object, and using it
	// directly in a condition throws NullPointerException when it is null.
	@XmlAttribute(name = "visibility")
	protected Boolean visibility;

	// minScale and maxScale are kept exactly as given. Nothing checks any ordering between them.
	@XmlAttribute(name = "minScale")
	protected Double minScale;

	@XmlAttribute(name = "maxScale")
	protected Double maxScale;

	@XmlAttribute(name = "type")
	protected String type;

	/**
	 * Gets the value of the layerDefinition property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Type_Layer_Definition }
	 *
	 */
	public Type_Layer_Definition getLayerDefinition() {

		return this.layerDefinition;

	}

	/**
	 * Sets the value of the layerDefinition property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link Type_Layer_Definition }
	 *
	 */
	public void setLayerDefinition(Type_Layer_Definition value) {

		this.layerDefinition = value;

	}

	/**
	 * Gets the value of the locationInfo property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Type_Location_Info }
	 *
	 */
	public Type_Location_Info getLocationInfo() {

		return this.locationInfo;

	}

	/**
	 * Sets the value of the locationInfo property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link Type_Location_Info }
	 *
	 */
	public void setLocationInfo(Type_Location_Info value) {

		this.locationInfo = value;

	}

	/**
	 * Gets the value of the url property.
	 *
	 * @return
	 *         possible object is
	 *         {@link String }
	 *
	 */
	public String getUrl() {

		return this.url;

	}

	/**
	 * Sets the value of the url property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *
	 */
	public void setUrl(String value) {

		this.url = value;

	}

	/**
	 * Gets the value of the token property.
	 *
	 * @return
	 *         possible object is
	 *         {@link String }
	 *
	 */
	public String getToken() {

		return this.token;

	}

	/**
	 * Sets the value of the token property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *
	 */
	public void setToken(String value) {

		this.token = value;

	}

	/**
	 * Gets the value of the opacity property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Double }
	 *
	 */
	public Double getOpacity() {

		return this.opacity;

	}

	/**
	 * Sets the value of the opacity property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link Double }
	 *
	 */
	public void setOpacity(Double value) {

		this.opacity = value;

	}

	/**
	 * Gets the value of the visibility property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Boolean }
	 *
	 */
	public Boolean isVisibility() {

		return this.visibility;

	}

	/**
	 * Sets the value of the visibility property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link Boolean }
	 *
	 */
	public void setVisibility(Boolean value) {

		this.visibility = value;

	}

	/**
	 * Gets the value of the minScale property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Double }
	 *
	 */
	public Double getMinScale() {

		return this.minScale;

	}

	/**
	 * Sets the value of the minScale property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link Double }
	 *
	 */
	public void setMinScale(Double value) {

		this.minScale = value;

	}

	/**
	 * Gets the value of the maxScale property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Double }
	 *
	 */
	public Double getMaxScale() {

		return this.maxScale;

	}

	/**
	 * Sets the value of the maxScale property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link Double }
	 *
	 */
	public void setMaxScale(Double value) {

		this.maxScale = value;

	}

	/**
	 * Gets the value of the type property.
	 *
	 * @return
	 *         possible object is
	 *         {@link String }
	 *
	 */
	public String getType() {
		// JAXB reads the field, not this getter, because access is by field. The "csv" default
		// therefore exists only for Java callers, and a null field still marshals with no type
		// attribute. Calling setType(null) brings the default back for callers.
		if (this.type == null) {
			return "csv";
		} else {
			return this.type;
		}
	}

	/**
	 * Sets the value of the type property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *
	 */
	public void setType(String value) {

		this.type = value;

	}

}
