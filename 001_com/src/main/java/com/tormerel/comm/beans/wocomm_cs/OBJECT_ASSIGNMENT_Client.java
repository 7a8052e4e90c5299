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
@XmlType(name = "object_assignment_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class OBJECT_ASSIGNMENT_Client extends AGui5Bean {

    /**
     * Repeated ASSIGNMENT_LAYER elements bind to this list in document order, and marshalling
     * writes them back in list order.
     */
    @XmlElement(name = "ASSIGNMENT_LAYER")
    protected List<ASSIGNMENT_LAYER_Client> ASSIGNMENT_LAYERS;
    @XmlAttribute(name = "target_layerid")
    protected String target_Layerid;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<ASSIGNMENT_LAYER_Client> getASSIGNMENT_LAYERS() {
        // There is no setter, so modify the returned list in place. Null and empty lists both
        // write no ASSIGNMENT_LAYER elements.
        if (ASSIGNMENT_LAYERS == null) {
            ASSIGNMENT_LAYERS = new ArrayList<ASSIGNMENT_LAYER_Client>();
        }
        return this.ASSIGNMENT_LAYERS;
    }

    public String getTarget_Layerid() {
        return target_Layerid;
    }

    public void setTarget_Layerid(String value) {
        this.target_Layerid = value;
    }

}
