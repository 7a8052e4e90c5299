package com.tormerel.functions.geoserver.csw.config;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"query"})
@XmlRootElement(name = "GetRecords")
public class GetRecords extends RequestBaseType {

    // Required: one Query element per GetRecords request.
    @XmlElement(name = "Query", required = true)
    protected Query query;
    // Null leaves the attribute out; getOutputFormat then reports the schema default.
    @XmlAttribute(name = "outputFormat")
    protected String outputFormat;
    @XmlAttribute(name = "outputSchema")
    @XmlSchemaType(name = "anyURI")
    protected String outputSchema;
    // One-based, so 1 is the first record. It is reported as 1 when unset.
    @XmlAttribute(name = "startPosition")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger startPosition;
    // Zero is allowed by its schema type. It is reported as 10 when unset.
    @XmlAttribute(name = "maxRecords")
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger maxRecords;
    // Reported as HITS when unset.
    @XmlAttribute(name = "resultType")
    protected Type_Result resultType;

    public Query getQuery() {
        return query;
    }

    public void setQuery(Query value) {
        this.query = value;
    }

    public String getOutputFormat() {
        if (outputFormat == null) {
            return "application/xml";
        } else {
            return outputFormat;
        }
    }

    public void setOutputFormat(String value) {
        this.outputFormat = value;
    }

    public String getOutputSchema() {
        return outputSchema;
    }

    public void setOutputSchema(String value) {
        this.outputSchema = value;
    }

    // The getters report defaults without storing them. A request with only a query marshals
    // without these attributes, yet reports 1, 10 and HITS.
    public BigInteger getStartPosition() {
        if (startPosition == null) {
            return BigInteger.ONE;
        } else {
            return startPosition;
        }
    }

    public void setStartPosition(BigInteger value) {
        this.startPosition = value;
    }

    public BigInteger getMaxRecords() {
        if (maxRecords == null) {
            return BigInteger.TEN;
        } else {
            return maxRecords;
        }
    }

    public void setMaxRecords(BigInteger value) {
        this.maxRecords = value;
    }

    public Type_Result getResultType() {
        if (resultType == null) {
            return Type_Result.HITS;
        } else {
            return resultType;
        }
    }

    public void setResultType(Type_Result value) {
        this.resultType = value;
    }

}
