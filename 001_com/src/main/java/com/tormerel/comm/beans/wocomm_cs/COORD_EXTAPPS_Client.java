package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "coord_extapps_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class COORD_EXTAPPS_Client extends AGui5Bean {

    /**
     * Each COORD_EXTAPP_Client is written as its own COORD_EXTAPP element; an empty list produces
     * none.
     */
    @XmlElement(name = "COORD_EXTAPP")
    protected List<COORD_EXTAPP_Client> COORD_EXTAPPS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<COORD_EXTAPP_Client> getCOORD_EXTAPPS() {
        // The list is created lazily, so this getter never returns null, even when no element
        // arrived.
        if (COORD_EXTAPPS == null) {
            COORD_EXTAPPS = new ArrayList<COORD_EXTAPP_Client>();
        }
        return this.COORD_EXTAPPS;
    }

}
