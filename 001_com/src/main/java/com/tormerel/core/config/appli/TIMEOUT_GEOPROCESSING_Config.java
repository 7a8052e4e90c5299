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
 *       &lt;attribute name="timeout">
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
@XmlRootElement(name = "TIMEOUT_GEOPROCESSING")
public class TIMEOUT_GEOPROCESSING_Config extends NamedParameter implements Serializable {

	private static final long serialVersionUID = 44442L;
	/**
	 * Kept as Integer so a missing attribute stays null and the getter can apply its default.
	 */
	@XmlAttribute(name = "timeout")
	protected Integer timeout;
	/**
	 * RowID is mapped as an attribute even though the schema fragment above does not list it.
	 */
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the timeout property.
	 *
	 * @return the timeout, 10 if not set
	 *
	 */
	public int getTimeout() {
		// A missing attribute gives 10. A set value, including zero or a negative number, is
		// returned unchanged.
		if (timeout == null) {
			return 10;
		}
		return timeout;
	}

	/**
	 * Sets the value of the timeout property.
	 *
	 * @param value allowed object is {@link Integer }
	 *
	 */
	public void setTimeout(Integer value) {
		this.timeout = value;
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
