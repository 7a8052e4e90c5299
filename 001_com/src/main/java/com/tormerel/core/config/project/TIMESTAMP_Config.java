/*
 * Holds the TIMESTAMP configuration element. It has a required query string and a required
 * ref_dbconnect reference, and JAXB binds both straight into the fields. The reference goes
 * through AnySimpleTypeAdapter into an untyped Object, so callers must convert it themselves,
 * while query and RowID are returned as stored.
 */
package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TIMESTAMP")
public class TIMESTAMP_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlAttribute(name = "query", required = true)
    protected String query;

    /**
     * The anySimpleType schema type and the adapter keep the raw attribute value as an Object
     * rather than a fixed Java type.
     */
    @XmlAttribute(name = "ref_dbconnect", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Dbconnect;
    
    @XmlAttribute(name = "lic")
    public final static String LIC = "WebOffice Basic";
    
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public String getQuery() {
        return query;
    }

    public void setQuery(String value) {
        this.query = value;
    }

    /**
     * This returns whatever the adapter produced, or null if the attribute was absent; it does no
     * cast or lookup.
     */
    public Object getRef_Dbconnect() {
        return ref_Dbconnect;
    }

    public void setRef_Dbconnect(Object ref_Dbconnect) {
    	this.ref_Dbconnect = ref_Dbconnect;
    }
    
    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
      this.rowID = value;
    }

}
