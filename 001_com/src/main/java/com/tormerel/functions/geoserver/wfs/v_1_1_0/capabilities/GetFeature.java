/*
 * JAXB binding for a WFS GetFeature request. It holds a repeated Query element and a maxFeatures
 * attribute on top of the request fields inherited from BaseRequestType. Two constant strings hold
 * the resultType and outputFormat values. Queries are added through the live list from getQueries,
 * which is created on demand.
 */
package com.tormerel.functions.geoserver.wfs.v_1_1_0.capabilities;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetFeatureType", propOrder = { "queries" })
@XmlRootElement(name = "GetFeature")
public class GetFeature extends BaseRequestType {
	@XmlElement(name = "Query", required = true)
	protected List<Query> queries;
	@XmlAttribute(name = "resultType")
	public static final String RESULT_TYPE = "results";
	@XmlAttribute(name = "outputFormat")
	public static final String OUTPUT_FORMAT = "text/xml; subtype=gml/3.1.1";
	// Declared as the schema type positiveInteger, so a valid value is 1 or more; a null value is
	// left out of the marshalled XML.
	@XmlAttribute(name = "maxFeatures")
	@XmlSchemaType(name = "positiveInteger")
	protected BigInteger maxFeatures;
	
	// Lazily creates the list, so callers always get a non-null list they can add Query objects
	// to.
	public List<Query> getQueries() {
		if(queries == null)
			queries = new ArrayList<>();
		return queries;
	}
	
	public BigInteger getMaxFeatures() {
		return this.maxFeatures;
	}
	public void setMaxFeatures(BigInteger maxFeatures) {
		this.maxFeatures = maxFeatures;
	}
}
