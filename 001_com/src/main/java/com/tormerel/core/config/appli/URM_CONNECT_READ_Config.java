package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="NamedParameter">
 *       &lt;attribute name="urm_rest_url" use="required">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "URM_CONNECT_READ")
public class URM_CONNECT_READ_Config extends NamedParameter implements Serializable {

	private static final long serialVersionUID = 44442L;
	/**
	 * Marked required for JAXB binding; the URL text is stored as given and not validated here.
	 */
	@XmlAttribute(name = "urm_rest_url", required = true)
	protected String urm_Rest_Url;
	/**
	 * RowID is mapped as an attribute even though the schema fragment above does not list it.
	 */
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the urm_Rest_Url property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getUrm_Rest_Url() {
		return urm_Rest_Url;
	}

	/**
	 * Sets the value of the urm_Rest_Url property.
	 *
	 * @param value allowed object is {@link String }
	 *
	 */
	public void setUrm_Rest_Url(String value) {
		this.urm_Rest_Url = value;
	}

	/**
	 * Gets the value of the rowID property.
	 *
	 * @return possible object is {@link Long }
	 *
	 */
	public Long getRowID() {
		return rowID;
	}

	/**
	 * Sets the value of the rowID property.
	 *
	 * @param value allowed object is {@link Long }
	 *
	 */
	public void setRowID(Long value) {
		this.rowID = value;
	}

}
