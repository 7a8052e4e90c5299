package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_operational_layer complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="type_operational_layer">
 * &lt;complexContent>
 * &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 * &lt;sequence>
 * &lt;element ref="{http://www.esri.com/schemas/ArcGIS/10.2}popupInfo" minOccurs="0"/>
 * &lt;/sequence>
 * &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;attribute name="title" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;/restriction>
 * &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_operational_layer", namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
		propOrder = {"popupInfo"})
@XmlSeeAlso({Type_Operational_Layer_Mapservice.class, Type_Operational_Layer_Feature.class,
		Type_Operational_Layer_Imageservice.class, Type_Operational_Layer_Wms.class,
		Type_Operational_Layer_ClientSideImage.class,
		Type_Operational_Layer_ClientSideGraphics.class, Type_Operational_Layer_GpResult.class,
		Type_Operational_Layer_Csv.class})
public abstract class Type_Operational_Layer extends AJAXBBean {
	// This is the abstract base. @XmlSeeAlso brings each listed subtype into the JAXB context,
	// which is needed to bind that subtype wherever this base type is declared. A new subtype has
	// to be added there. The base element popupInfo is written before each subtype's own elements,
	// following the schema's extension order.
	@XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
	protected Type_Popupinfo popupInfo;

	// id and title are plain optional attributes. Nothing here checks that id is unique across
	// layers.
	@XmlAttribute(name = "id")
	protected String id;

	@XmlAttribute(name = "title")
	protected String title;

	/**
	 * Gets the value of the popupInfo property.
	 *
	 * @return
	 *         possible object is
	 *         {@link Type_Popupinfo }
	 *
	 */
	public Type_Popupinfo getPopupInfo() {

		return this.popupInfo;

	}

	/**
	 * Sets the value of the popupInfo property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link Type_Popupinfo }
	 *
	 */
	public void setPopupInfo(Type_Popupinfo value) {

		this.popupInfo = value;

	}

	/**
	 * Gets the value of the id property.
	 *
	 * @return
	 *         possible object is
	 *         {@link String }
	 *
	 */
	public String getId() {

		return this.id;

	}

	/**
	 * Sets the value of the id property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *
	 */
	public void setId(String value) {

		this.id = value;

	}

	/**
	 * Gets the value of the title property.
	 *
	 * @return
	 *         possible object is
	 *         {@link String }
	 *
	 */
	public String getTitle() {

		return this.title;

	}

	/**
	 * Sets the value of the title property.
	 *
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *
	 */
	public void setTitle(String value) {

		this.title = value;

	}

}
