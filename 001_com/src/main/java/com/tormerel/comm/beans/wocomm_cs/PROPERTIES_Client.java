package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Each PROPERTY element becomes one list entry in document order. Entries with the same name are
 * kept side by side.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "properties_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class PROPERTIES_Client extends AGui5Bean {

    @XmlElement(name = "PROPERTY")
    protected List<PROPERTY_Client> PROPERTIES;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<PROPERTY_Client> getPROPERTIES() {
        // The field stays null until this runs, so code that reads the field directly must handle
        // null.
        if (PROPERTIES == null) {
            PROPERTIES = new ArrayList<PROPERTY_Client>();
        }
        return this.PROPERTIES;
    }

}
