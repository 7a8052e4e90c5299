package com.tormerel.comm.beans.esri;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_operational_layer_mapservice complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="type_operational_layer_mapservice">
 * &lt;complexContent>
 * &lt;extension base="{http://www.esri.com/schemas/ArcGIS/10.2}type_operational_layer">
 * &lt;sequence>
 * &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}visibleLayers" maxOccurs="unbounded" minOccurs="0"/>
 * &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}layers" maxOccurs="unbounded" minOccurs="0"/>
 * &lt;/sequence>
 * &lt;attribute name="url" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;attribute name="token" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;attribute name="opacity" type="{http://www.w3.org/2001/XMLSchema}double" />
 * &lt;attribute name="visibility" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 * &lt;attribute name="minScale" type="{http://www.w3.org/2001/XMLSchema}double" />
 * &lt;attribute name="maxScale" type="{http://www.w3.org/2001/XMLSchema}double" />
 * &lt;attribute name="gdbVersion" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;/extension>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operational_layer_mapservice", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
		propOrder = {"visibleLayers", "layers"})
public class Type_Operational_Layer_Mapservice extends Type_Operational_Layer {

	// propOrder writes visibleLayers before layers. visibleLayers holds plain strings, whereas
	// layers holds Type_Layer objects.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<String> visibleLayers;

	// Each Type_Layer entry becomes one layers element in list order. Zero entries are allowed.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<Type_Layer> layers;

	// url is optional on this subtype, and null omits the attribute.
	@XmlAttribute(name = "url")
	protected String url;

	@XmlAttribute(name = "token")
	protected String token;

	// Opacity is boxed so that null means the attribute was absent. No range is checked here.
	@XmlAttribute(name = "opacity")
	protected Double opacity;

	// The value is boxed, so null means not stated. Unboxing the result of isVisibility throws
	// NullPointerException when it is null.
	@XmlAttribute(name = "visibility")
	protected Boolean visibility;

	// minScale and maxScale are stored separately. Nothing checks any ordering between them.
	@XmlAttribute(name = "minScale")
	protected Double minScale;

	@XmlAttribute(name = "maxScale")
	protected Double maxScale;

	// gdbVersion appears only on this subtype and is stored as an opaque string.
	@XmlAttribute(name = "gdbVersion")
	protected String gdbVersion;

	/**
	 * Gets the value of the visibleLayers property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object. This is
	 * why there is not a <CODE>set</CODE> method for the visibleLayers property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getVisibleLayers().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 *
	 *
	 * @return
	 *         The value of the visibleLayers property.
	 */
	public List<String> getVisibleLayers() {
		// The list is created on first access, so callers can add to the live list. An empty list
		// writes no visibleLayers elements.
		if (this.visibleLayers == null) {
			this.visibleLayers = new ArrayList<String>();
		}
		return this.visibleLayers;
	}

	/**
	 * Gets the value of the layers property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object. This is
	 * why there is not a <CODE>set</CODE> method for the layers property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getLayers().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Type_Layer }
	 *
	 *
	 * @return
	 *         The value of the layers property.
	 */
	public List<Type_Layer> getLayers() {
		// The list is created on demand, so getLayers() never returns null. An empty list marshals
		// nothing.
		if (this.layers == null) {
			this.layers = new ArrayList<Type_Layer>();
		}
		return this.layers;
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
	 * Gets the value of the gdbVersion property.
	 *
	 * @return
	 *         possible object is
	 *         {@link String }
	 *
	 */
	public String getGdbVersion() {

		return this.gdbVersion;

	}

	/**
	 * Sets the value of the gdbVersion property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *
	 */
	public void setGdbVersion(String value) {

		this.gdbVersion = value;

	}

}
