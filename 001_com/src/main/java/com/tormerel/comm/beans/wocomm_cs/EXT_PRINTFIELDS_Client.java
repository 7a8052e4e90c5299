package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds repeated EXT_PRINTFIELD elements, one list entry each, in document order. An empty list
 * marshals to no elements, the same as a null field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ext_printfields_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class EXT_PRINTFIELDS_Client extends AGui5Bean {

    @XmlElement(name = "EXT_PRINTFIELD")
    protected List<EXT_PRINTFIELD_Client> EXT_PRINTFIELDS;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<EXT_PRINTFIELD_Client> getEXT_PRINTFIELDS() {
        if (EXT_PRINTFIELDS == null) {
            EXT_PRINTFIELDS = new ArrayList<EXT_PRINTFIELD_Client>();
        }
        return this.EXT_PRINTFIELDS;
    }

}
