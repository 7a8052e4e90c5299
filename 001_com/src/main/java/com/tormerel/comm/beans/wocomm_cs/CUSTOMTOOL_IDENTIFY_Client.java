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
 * One tool id with its CT_LAYER children; each layer in turn holds CT_FEATURE elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "customtool_identify_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class CUSTOMTOOL_IDENTIFY_Client extends AGui5Bean {

    /**
     * Each entry becomes its own CT_LAYER element, and list order is preserved.
     */
    @XmlElement(name = "CT_LAYER")
    protected List<CT_LAYER_Client> CT_LAYERS;
    @XmlAttribute(name = "id_tool")
    protected String id_Tool;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<CT_LAYER_Client> getCT_LAYERS() {
        // This getter never returns null. Unmarshalling leaves the field null when no CT_LAYER
        // arrived.
        if (CT_LAYERS == null) {
            CT_LAYERS = new ArrayList<CT_LAYER_Client>();
        }
        return this.CT_LAYERS;
    }

    public String getId_Tool() {
        return id_Tool;
    }

    public void setId_Tool(String value) {
        this.id_Tool = value;
    }

}
