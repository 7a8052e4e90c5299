package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Every attribute is optional and null when absent, including the Boolean and numeric wrappers.
 * Unboxing such a null throws NullPointerException.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "service_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class SERVICE_Client extends AGui5Bean {

    @XmlAttribute(name = "alias")
    protected String alias;
    @XmlAttribute(name = "basemap")
    protected Boolean basemap;
    @XmlAttribute(name = "category")
    protected String category;
    @XmlAttribute(name = "copyright")
    protected String copyright;
    @XmlAttribute(name = "dynamic")
    protected Boolean dynamic;
    @XmlAttribute(name = "endpoint")
    protected String endpoint;
    @XmlAttribute(name = "endpoint_location")
    protected String endpoint_Location;
    /**
     * Endpoint_Subdomains is a child element, unlike the endpoint and endpoint_location attributes
     * beside it, and it is null when absent.
     */
    @XmlElement(name = "Endpoint_Subdomains")
    protected Subdomains endpoint_Subdomains;
    @XmlAttribute(name = "id")
    protected String id;
    /**
     * minscale and maxscale are independent doubles; nothing here checks their order or their
     * sign.
     */
    @XmlAttribute(name = "maxscale")
    protected Double maxscale;
    @XmlAttribute(name = "minscale")
    protected Double minscale;
    /**
     * BigInteger maps xs:integer, which has no size limit. intValue() silently keeps only the low
     * 32 bits of a larger value, while intValueExact() throws ArithmeticException.
     */
    @XmlAttribute(name = "order")
    protected BigInteger order;
    @XmlAttribute(name = "timeout")
    protected BigInteger timeout;
    @XmlAttribute(name = "transparency")
    protected BigInteger transparency;
    @XmlAttribute(name = "type")
    protected Service_Collection_Type_List type;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String value) {
        this.alias = value;
    }

    public Boolean getBasemap() {
        return basemap;
    }

    public void setBasemap(Boolean value) {
        this.basemap = value;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String value) {
        this.category = value;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String value) {
        this.copyright = value;
    }

    public Boolean isDynamic() {
        return dynamic;
    }

    public void setDynamic(Boolean value) {
        this.dynamic = value;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String value) {
        this.endpoint = value;
    }

    public String getEndpoint_Location() {
        return endpoint_Location;
    }

    public void setEndpoint_Location(String value) {
        this.endpoint_Location = value;
    }

    public Subdomains getEndpoint_Subdomains() {
        return endpoint_Subdomains;
    }

    public void setEndpoint_Subdomains(Subdomains value) {
        this.endpoint_Subdomains = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public Double getMaxscale() {
        return maxscale;
    }

    public void setMaxscale(Double value) {
        this.maxscale = value;
    }

    public Double getMinscale() {
        return minscale;
    }

    public void setMinscale(Double value) {
        this.minscale = value;
    }

    /**
     * order is kept as given. This service's position in SERVICE_COLLECTION_Client's list comes
     * from document order, not from this value.
     */
    public BigInteger getOrder() {
        return order;
    }

    public void setOrder(BigInteger value) {
        this.order = value;
    }

    public BigInteger getTimeout() {
        return timeout;
    }

    public void setTimeout(BigInteger value) {
        this.timeout = value;
    }

    public BigInteger getTransparency() {
        return transparency;
    }

    public void setTransparency(BigInteger value) {
        this.transparency = value;
    }

    public Service_Collection_Type_List getType() {
        return type;
    }

    public void setType(Service_Collection_Type_List value) {
        this.type = value;
    }

}
