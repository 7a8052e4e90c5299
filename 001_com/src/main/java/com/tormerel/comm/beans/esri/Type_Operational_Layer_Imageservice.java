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
 * Java class for type_operational_layer_imageservice complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="type_operational_layer_imageservice">
 * &lt;complexContent>
 * &lt;extension base="{http://www.esri.com/schemas/ArcGIS/10.2}type_operational_layer">
 * &lt;sequence>
 * &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}bandIds" maxOccurs="unbounded" minOccurs="0"/>
 * &lt;/sequence>
 * &lt;attribute name="url" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;attribute name="token" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;attribute name="opacity" type="{http://www.w3.org/2001/XMLSchema}double" />
 * &lt;attribute name="visibility" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 * &lt;attribute name="minScale" type="{http://www.w3.org/2001/XMLSchema}double" />
 * &lt;attribute name="maxScale" type="{http://www.w3.org/2001/XMLSchema}double" />
 * &lt;attribute name="noData" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;attribute name="format" type="{http://www.esri.com/schemas/ArcGIS/10.2}enum_Image_Formats" />
 * &lt;attribute name="interpolation" type="{http://www.esri.com/schemas/ArcGIS/10.2}enum_Image_Interpolation" />
 * &lt;attribute name="compressionQuality" type="{http://www.w3.org/2001/XMLSchema}double" />
 * &lt;attribute name="mosaicRule" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;attribute name="renderingRule" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;/extension>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operational_layer_imageservice", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
		propOrder = {"bandIds"})
public class Type_Operational_Layer_Imageservice extends Type_Operational_Layer {

	// Band ids are kept as strings, and each entry becomes its own bandIds element in list order.
	// Zero entries are allowed.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<String> bandIds;

	// url is optional on this subtype, and null omits the attribute.
	@XmlAttribute(name = "url")
	protected String url;

	@XmlAttribute(name = "token")
	protected String token;

	// Opacity is boxed so that null means not stated. No range is checked here.
	@XmlAttribute(name = "opacity")
	protected Double opacity;

	// The value is boxed, so null means not stated. Unboxing the result of isVisibility throws
	// NullPointerException when it is null.
	@XmlAttribute(name = "visibility")
	protected Boolean visibility;

	// minScale and maxScale are kept as given. No ordering between them is checked.
	@XmlAttribute(name = "minScale")
	protected Double minScale;

	@XmlAttribute(name = "maxScale")
	protected Double maxScale;

	// noData is held as a string, so this class does no numeric parsing of it.
	@XmlAttribute(name = "noData")
	protected String noData;

	// format and interpolation are enum-typed attributes that hold only the declared constants.
	// Null omits the attribute.
	@XmlAttribute(name = "format")
	protected Enum_Image_Formats format;

	@XmlAttribute(name = "interpolation")
	protected Enum_Image_Interpolation interpolation;

	// This is boxed so that null means not stated. No range is checked here.
	@XmlAttribute(name = "compressionQuality")
	protected Double compressionQuality;

	// mosaicRule and renderingRule are stored as opaque strings. This class does not parse or
	// check their content.
	@XmlAttribute(name = "mosaicRule")
	protected String mosaicRule;

	@XmlAttribute(name = "renderingRule")
	protected String renderingRule;

	/**
	 * Gets the value of the bandIds property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object. This is
	 * why there is not a <CODE>set</CODE> method for the bandIds property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getBandIds().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 *
	 *
	 * @return
	 *         The value of the bandIds property.
	 */
	public List<String> getBandIds() {
		// The list is created on demand, so the getter never returns null. Entries are added
		// through the returned live list.
		if (this.bandIds == null) {
			this.bandIds = new ArrayList<String>();
		}
		return this.bandIds;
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
	 * Gets the value of the noData property.
	 *
	 * @return
	 *         possible object is
	 *         {@link String }
	 *
	 */
	public String getNoData() {

		return this.noData;

	}

	/**
	 * Sets the value of the noData property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *
	 */
	public void setNoData(String value) {

		this.noData = value;

	}

	/**
	 * Gets the value of the format property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Enum_Image_Formats }
	 *
	 */
	public Enum_Image_Formats getFormat() {

		return this.format;

	}

	/**
	 * Sets the value of the format property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link Enum_Image_Formats }
	 *
	 */
	public void setFormat(Enum_Image_Formats value) {

		this.format = value;

	}

	/**
	 * Gets the value of the interpolation property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Enum_Image_Interpolation }
	 *
	 */
	public Enum_Image_Interpolation getInterpolation() {

		return this.interpolation;

	}

	/**
	 * Sets the value of the interpolation property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link Enum_Image_Interpolation }
	 *
	 */
	public void setInterpolation(Enum_Image_Interpolation value) {

		this.interpolation = value;

	}

	/**
	 * Gets the value of the compressionQuality property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Double }
	 *
	 */
	public Double getCompressionQuality() {

		return this.compressionQuality;

	}

	/**
	 * Sets the value of the compressionQuality property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link Double }
	 *
	 */
	public void setCompressionQuality(Double value) {

		this.compressionQuality = value;

	}

	/**
	 * Gets the value of the mosaicRule property.
	 *
	 * @return
	 *         possible object is
	 *         {@link String }
	 *
	 */
	public String getMosaicRule() {

		return this.mosaicRule;

	}

	/**
	 * Sets the value of the mosaicRule property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *
	 */
	public void setMosaicRule(String value) {

		this.mosaicRule = value;

	}

	/**
	 * Gets the value of the renderingRule property.
	 *
	 * @return
	 *         possible object is
	 *         {@link String }
	 *
	 */
	public String getRenderingRule() {

		return this.renderingRule;

	}

	/**
	 * Sets the value of the renderingRule property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *
	 */
	public void setRenderingRule(String value) {

		this.renderingRule = value;

	}

}
