package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Each entry is written as a repeated TILEINFO element, and list order is the order on the wire.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tileinfos", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Tileinfos extends AGui5Bean {

    /**
     * Stays null until the getter runs. Null and empty both write no TILEINFO elements.
     */
    @XmlElement(name = "TILEINFO")
    protected List<Tileinfo> TILEINFOS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Tileinfo> getTILEINFOS() {
        if (TILEINFOS == null) {
            TILEINFOS = new ArrayList<Tileinfo>();
        }
        return this.TILEINFOS;
    }

}
