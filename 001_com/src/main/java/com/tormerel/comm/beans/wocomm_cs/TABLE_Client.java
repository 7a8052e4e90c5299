package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only COLUMNS is a child element; catalog, name and schema are attributes, each left out when
 * null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "table_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TABLE_Client extends AGui5Bean {

    @XmlElement(name = "COLUMNS")
    protected COLUMNS_Client COLUMNS;
    @XmlAttribute(name = "catalog")
    protected String catalog;
    /**
     * Kept as text, not a number. Parse it where a count is needed and expect failure on
     * non-numeric input.
     */
    @XmlAttribute(name = "initialcount")
    protected String initialCount;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "schema")
    protected String schema;

    public COLUMNS_Client getCOLUMNS() {
        return COLUMNS;
    }

    public void setCOLUMNS(COLUMNS_Client value) {
        this.COLUMNS = value;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String value) {
        this.catalog = value;
    }

    public String getInitialCount() {
        return initialCount;
    }

    public void setInitialCount(String value) {
        this.initialCount = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String value) {
        this.schema = value;
    }

}
