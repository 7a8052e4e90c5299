/*
 * JAXB binding for one Query inside a GetFeature request. The child elements are optional
 * PropertyName entries followed by an OGC Filter, and the attributes are typeName and srsName. The
 * two lists are created lazily and returned live for callers to fill. The filter and srsName are
 * set directly.
 */
package com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities;

import com.tormerel.functions.geoserver.wfs.result.Result;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

import net.opengis.ogc_wfs.Filter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryType", propOrder = { "propertyNames", "filter" })
@XmlRootElement(name = "Query")
public class Query extends Result {
	@XmlElement(name = "PropertyName")
	protected List<QName> propertyNames;
	// Unlike the other members, this element is qualified with the OGC namespace instead of the
	// package default.
	@XmlElement(name = "Filter", namespace = "http://www.opengis.net/ogc")
	protected net.opengis.ogc_wfs.Filter filter;
	// Because a List is bound to an attribute, JAXB writes all type names as one
	// whitespace-separated typeName value.
	@XmlAttribute(name = "typeName", required = true)
	protected List<QName> typeNames;
	// Typed as anyURI in the schema; when null, the srsName attribute is omitted.
	@XmlAttribute(name = "srsName")
	@XmlSchemaType(name = "anyURI")
	protected String srsName;
	
	// Lazily creates the list, so the result is never null and adding to it changes what is
	// marshalled.
	public List<QName> getPropertyNames() {
		if(this.propertyNames == null)
			propertyNames = new ArrayList<QName>();
		return propertyNames;
	}
	
	public Filter getFilter() {
		return this.filter;
	}
	public void setFilter(Filter filter) {
		this.filter = filter;
	}
	
	public List<QName> getTypeNames() {
		if(this.typeNames == null)
			this.typeNames = new ArrayList<QName>();
		return this.typeNames;
	}
	
	public String getSrsName() {
		return this.srsName;
	}
	public void setSrsName(String srsName) {
		this.srsName = srsName;
	}
}
