package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "metainfos_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class METAINFOS_Client extends AGui5Bean {

    /**
     * Each METAINFO element becomes one entry, in document order. Only the annotation ties the
     * element name to this differently named field. There is no setter, so callers change the list
     * returned by the getter.
     */
    @XmlElement(name = "METAINFO")
    protected List<METAINFO_Client> METAINFOS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<METAINFO_Client> getMETAINFOS() {
        if (METAINFOS == null) {
            METAINFOS = new ArrayList<METAINFO_Client>();
        }
        return this.METAINFOS;
    }

}
