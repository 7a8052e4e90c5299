package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dynfields_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class DYNFIELDS_Client extends AGui5Bean {

    /**
     * Each DYNFIELD child becomes one entry, in document order. Entries that repeat the same
     * dynfield_id are all kept, because nothing here removes duplicates.
     */
    @XmlElement(name = "DYNFIELD")
    protected List<DYNFIELD_Client> DYNFIELDS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<DYNFIELD_Client> getDYNFIELDS() {
        if (DYNFIELDS == null) {
            DYNFIELDS = new ArrayList<DYNFIELD_Client>();
        }
        return this.DYNFIELDS;
    }

}
