package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Carries a single file attribute as a plain string, null when absent. No path check is made here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wfs_schema_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class WFS_SCHEMA_Client extends AGui5Bean {

    @XmlAttribute(name = "file")
    protected String file;

    public String getFile() {
        return file;
    }

    public void setFile(String value) {
        this.file = value;
    }

}
