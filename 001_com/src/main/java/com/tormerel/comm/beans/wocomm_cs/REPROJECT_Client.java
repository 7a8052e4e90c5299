package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds only a PROJECTION list. A missing list and an empty list both give an empty list from the
 * getter, and neither writes any PROJECTION element on marshal.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reproject_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REPROJECT_Client extends AGui5Bean {

    @XmlElement(name = "PROJECTION")
    protected List<PROJECTION_Client> PROJECTIONS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<PROJECTION_Client> getPROJECTIONS() {
        // JAXB leaves the field null when no PROJECTION element is present. This check makes the
        // getter never return null.
        if (PROJECTIONS == null) {
            PROJECTIONS = new ArrayList<PROJECTION_Client>();
        }
        return this.PROJECTIONS;
    }

}
