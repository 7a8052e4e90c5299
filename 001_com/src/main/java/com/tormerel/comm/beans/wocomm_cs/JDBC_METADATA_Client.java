package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jdbc_metadata_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class JDBC_METADATA_Client extends AGui5Bean {

    /**
     * Stored as raw text and null when the attribute is absent.
     */
    @XmlAttribute(name = "separator")
    protected String separator;
    /**
     * Each TABLE child maps straight into this list with no wrapper element. There is no setter,
     * so callers add entries through the getter.
     */
    @XmlElement(name = "TABLE")
    protected List<TABLE_Client> TABLES;

    public String getSeparator() {
        return separator;
    }

    public void setSeparator(String value) {
        this.separator = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<TABLE_Client> getTABLES() {
        if (TABLES == null) {
            TABLES = new ArrayList<TABLE_Client>();
        }
        return this.TABLES;
    }

}
