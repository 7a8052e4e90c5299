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
 * Java class for type_operational_layer_feature complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="type_operational_layer_feature">
 * &lt;complexContent>
 * &lt;extension base="{http://www.esri.com/schemas/ArcGIS/10.2}type_operational_layer">
 * &lt;sequence>
 * &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}layerDefinition"/>
 * &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}selectionObjectIds" maxOccurs="unbounded" minOccurs="0"/>
 * &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}selectionSymbol" minOccurs="0"/>
 * &lt;/sequence>
 * &lt;attribute name="url" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;attribute name="token" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;attribute name="opacity" type="{http://www.w3.org/2001/XMLSchema}double" />
 * &lt;attribute name="visibility" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 * &lt;attribute name="minScale" type="{http://www.w3.org/2001/XMLSchema}double" />
 * &lt;attribute name="maxScale" type="{http://www.w3.org/2001/XMLSchema}double" />
 * &lt;/extension>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operational_layer_feature", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
		propOrder = {"layerDefinition", "selectionObjectIds", "selectionSymbol"})
public class Type_Operational_Layer_Feature extends Type_Operational_Layer {

	// The schema makes this mandatory here, whereas the csv layer makes it optional. The setter
	// still takes null, and a null value is then omitted on output.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
	protected Type_Layer_Definition layerDefinition;

	// Object ids are kept as strings, exactly as they appear in the XML. Each entry is written as
	// a separate selectionObjectIds element, and duplicates are not removed.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected List<String> selectionObjectIds;

	// This is optional and written after selectionObjectIds, as propOrder requires. Null omits the
	// element.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Symbol selectionSymbol;

	// This is the only layer subtype here whose url attribute is marked required. The field can
	// still be null, and on marshalling the attribute is then left out rather than rejected by
	// this class.
	@XmlAttribute(name = "url", required = true)
	protected String url;

	@XmlAttribute(name = "token")
	protected String token;

	// Opacity is boxed so that null means the attribute was absent. No range is checked here.
	@XmlAttribute(name = "opacity")
	protected Double opacity;

	// The value is boxed, and isVisibility returns null when the attribute was absent. Unboxing
	// that null throws NullPointerException.
	@XmlAttribute(name = "visibility")
	protected Boolean visibility;

	// minScale and maxScale are independent values. Nothing here checks that one is below the
	// other.
	@XmlAttribute(name = "minScale")
	protected Double minScale;

	@XmlAttribute(name = "maxScale")
	protected Double maxScale;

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
	 * Gets the value of the selectionObjectIds property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object. This is
	 * why there is not a <CODE>set</CODE> method for the selectionObjectIds property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getSelectionObjectIds().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 *
	 *
	 * @return
	 *         The value of the selectionObjectIds property.
	 */
	public List<String> getSelectionObjectIds() {
		// The list is created on first use so that callers can add ids straight to it. An empty
		// list marshals nothing.
		if (this.selectionObjectIds == null) {
			this.selectionObjectIds = new ArrayList<String>();
		}
		return this.selectionObjectIds;
	}

	/**
	 * Gets the value of the selectionSymbol property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Type_Symbol }
	 *
	 */
	public Type_Symbol getSelectionSymbol() {

		return this.selectionSymbol;

	}

	/**
	 * Sets the value of the selectionSymbol property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link Type_Symbol }
	 *
	 */
	public void setSelectionSymbol(Type_Symbol value) {

		this.selectionSymbol = value;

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

}
