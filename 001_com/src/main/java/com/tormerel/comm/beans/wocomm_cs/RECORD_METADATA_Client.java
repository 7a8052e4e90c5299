package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Combines the ATTR elements with several sort and display attributes. Every absent attribute
 * stays null, including the two Boolean flags.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "record_metadata_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class RECORD_METADATA_Client extends AGui5Bean {

    @XmlElement(name = "ATTR")
    protected List<ATTR_Client> ATTRS;
    /**
     * BigInteger cannot overflow. Nothing here checks fieldcount against the number of ATTR
     * entries.
     */
    @XmlAttribute(name = "fieldcount")
    protected BigInteger fieldcount;
    @XmlAttribute(name = "integrator_query")
    protected String integrator_Query;
    /**
     * Boolean wrapper: null means the attribute was absent, which is not the same as false.
     */
    @XmlAttribute(name = "is_asc")
    protected Boolean is_Asc;
    @XmlAttribute(name = "maptip_showfieldnames")
    protected Boolean maptip_Showfieldnames;
    @XmlAttribute(name = "sort_column")
    protected String sort_Column;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<ATTR_Client> getATTRS() {
        // JAXB leaves the field null when no ATTR element is present. This check makes the getter
        // never return null.
        if (ATTRS == null) {
            ATTRS = new ArrayList<ATTR_Client>();
        }
        return this.ATTRS;
    }

    public BigInteger getFieldcount() {
        return fieldcount;
    }

    public void setFieldcount(BigInteger value) {
        this.fieldcount = value;
    }

    public String getIntegrator_Query() {
        return integrator_Query;
    }

    public void setIntegrator_Query(String value) {
        this.integrator_Query = value;
    }

    /**
     * Unboxing a null result into boolean throws NullPointerException. The same applies to
     * getMaptip_Showfieldnames.
     */
    public Boolean getIs_Asc() {
        return is_Asc;
    }

    public void setIs_Asc(Boolean value) {
        this.is_Asc = value;
    }

    public Boolean getMaptip_Showfieldnames() {
        return maptip_Showfieldnames;
    }

    public void setMaptip_Showfieldnames(Boolean value) {
        this.maptip_Showfieldnames = value;
    }

    public String getSort_Column() {
        return sort_Column;
    }

    public void setSort_Column(String value) {
        this.sort_Column = value;
    }

}
