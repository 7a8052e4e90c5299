package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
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
 *       &lt;sequence>
 *         &lt;element ref="TIMEOUT_PRINT" minOccurs="0"/>
 *         &lt;element ref="TIMEOUT_EPAPER" minOccurs="0"/>
 *         &lt;element ref="TIMEOUT_EXTRACT" minOccurs="0"/>
 *         &lt;element ref="TIMEOUT_QUERY" minOccurs="0"/>
 *         &lt;element ref="TIMEOUT_GEOPROCESSING" minOccurs="0"/>
 *         &lt;element ref="TIMEOUT_ROUTE" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"timeout_PRINT", "timeout_EPAPER", "timeout_EXTRACT", "timeout_QUERY", "timeout_GEOPROCESSING", "timeout_ROUTE"})
@XmlRootElement(name = "TIMEOUTS")
public class TIMEOUTS_Config extends NamedParameter implements Serializable {

	// Each child element is optional, so every getter here may return null; the children apply
	// their own defaults only once they exist.
	private static final long serialVersionUID = 44442L;
	// The propOrder in the type annotation fixes the XML order of these elements; keep it in step
	// when fields are added or renamed.
	@XmlElement(name = "TIMEOUT_PRINT")
	protected TIMEOUT_PRINT_Config timeout_PRINT;
	@XmlElement(name = "TIMEOUT_EPAPER")
	protected TIMEOUT_EPAPER_Config timeout_EPAPER;
	@XmlElement(name = "TIMEOUT_EXTRACT")
	protected TIMEOUT_EXTRACT_Config timeout_EXTRACT;
	@XmlElement(name = "TIMEOUT_QUERY")
	protected TIMEOUT_QUERY_Config timeout_QUERY;
	@XmlElement(name = "TIMEOUT_GEOPROCESSING")
	protected TIMEOUT_GEOPROCESSING_Config timeout_GEOPROCESSING;
	@XmlElement(name = "TIMEOUT_ROUTE")
	protected TIMEOUT_ROUTE_Config timeout_ROUTE;
	// RowID is mapped as an attribute even though the schema fragment above does not list it.
	@XmlAttribute(name = "RowID")
	protected Long rowID;

	/**
	 * Gets the value of the timeout_PRINT property.
	 *
	 * @return possible object is {@link TIMEOUT_PRINT_Config }
	 *
	 */
	public TIMEOUT_PRINT_Config getTIMEOUT_PRINT() {
		return timeout_PRINT;
	}

	/**
	 * Sets the value of the timeout_PRINT property.
	 *
	 * @param value allowed object is {@link TIMEOUT_PRINT_Config }
	 *
	 */
	public void setTIMEOUT_PRINT(TIMEOUT_PRINT_Config value) {
		this.timeout_PRINT = value;
	}

	/**
	 * Gets the value of the timeout_EPAPER property.
	 *
	 * @return possible object is {@link TIMEOUT_EPAPER_Config }
	 *
	 */
	public TIMEOUT_EPAPER_Config getTIMEOUT_EPAPER() {
		return timeout_EPAPER;
	}

	/**
	 * Sets the value of the timeout_EPAPER property.
	 *
	 * @param value allowed object is {@link TIMEOUT_EPAPER_Config }
	 *
	 */
	public void setTIMEOUT_EPAPER(TIMEOUT_EPAPER_Config value) {
		this.timeout_EPAPER = value;
	}

	/**
	 * Gets the value of the timeout_EXTRACT property.
	 *
	 * @return possible object is {@link TIMEOUT_EXTRACT_Config }
	 *
	 */
	public TIMEOUT_EXTRACT_Config getTIMEOUT_EXTRACT() {
		return timeout_EXTRACT;
	}

	/**
	 * Sets the value of the timeout_EXTRACT property.
	 *
	 * @param value allowed object is {@link TIMEOUT_EXTRACT_Config }
	 *
	 */
	public void setTIMEOUT_EXTRACT(TIMEOUT_EXTRACT_Config value) {
		this.timeout_EXTRACT = value;
	}

	/**
	 * Gets the value of the timeout_QUERY property.
	 *
	 * @return possible object is {@link TIMEOUT_QUERY_Config }
	 *
	 */
	public TIMEOUT_QUERY_Config getTIMEOUT_QUERY() {
		return timeout_QUERY;
	}

	/**
	 * Sets the value of the timeout_QUERY property.
	 *
	 * @param value allowed object is {@link TIMEOUT_QUERY_Config }
	 *
	 */
	public void setTIMEOUT_QUERY(TIMEOUT_QUERY_Config value) {
		this.timeout_QUERY = value;
	}

	/**
	 * Gets the value of the timeout_GEOPROCESSING property.
	 *
	 * @return possible object is {@link TIMEOUT_GEOPROCESSING_Config }
	 *
	 */
	public TIMEOUT_GEOPROCESSING_Config getTIMEOUT_GEOPROCESSING() {
		return timeout_GEOPROCESSING;
	}

	/**
	 * Sets the value of the timeout_GEOPROCESSING property.
	 *
	 * @param value allowed object is {@link TIMEOUT_GEOPROCESSING_Config }
	 *
	 */
	public void setTIMEOUT_GEOPROCESSING(TIMEOUT_GEOPROCESSING_Config value) {
		this.timeout_GEOPROCESSING = value;
	}

	/**
	 * Gets the value of the timeout_ROUTE property.
	 *
	 * @return possible object is {@link TIMEOUT_ROUTE_Config }
	 *
	 */
	public TIMEOUT_ROUTE_Config getTIMEOUT_ROUTE() {
		return timeout_ROUTE;
	}

	/**
	 * Sets the value of the timeout_ROUTE property.
	 *
	 * @param value allowed object is {@link TIMEOUT_ROUTE_Config }
	 *
	 */
	public void setTIMEOUT_ROUTE(TIMEOUT_ROUTE_Config value) {
		this.timeout_ROUTE = value;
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
