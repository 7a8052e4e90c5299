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
 * Middle level of the mapping, layer and style nesting.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "static_thematic_layer_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class STATIC_THEMATIC_LAYER_Client extends AGui5Bean {

    /**
     * Repeated STATIC_THEMATIC_STYLE children. With no setter, contents are changed through the
     * list from the getter.
     */
    @XmlElement(name = "STATIC_THEMATIC_STYLE")
    protected List<STATIC_THEMATIC_STYLE_Client> STATIC_THEMATIC_STYLES;
    /**
     * This id is an attribute on the element that wraps the styles.
     */
    @XmlAttribute(name = "id")
    protected String id;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<STATIC_THEMATIC_STYLE_Client> getSTATIC_THEMATIC_STYLES() {
        if (STATIC_THEMATIC_STYLES == null) {
            STATIC_THEMATIC_STYLES = new ArrayList<STATIC_THEMATIC_STYLE_Client>();
        }
        return this.STATIC_THEMATIC_STYLES;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }
}
