package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound through its fields, not its accessors, so XML names come only from the annotations and
 * renaming a field leaves the wire format unchanged.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resources_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class RESOURCES_Client extends AGui5Bean {

    @XmlAttribute(name = "load_time")
    protected String load_Time;
    /**
     * Null until read or unmarshalled. There is no setter, so fill it through the getter.
     */
    @XmlElement(name = "RESOURCE")
    protected List<Resource> RESOURCES;

    public String getLoad_Time() {
        return load_Time;
    }

    public void setLoad_Time(String value) {
        this.load_Time = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Resource> getRESOURCES() {
        if (RESOURCES == null) {
            RESOURCES = new ArrayList<Resource>();
        }
        return this.RESOURCES;
    }

}
