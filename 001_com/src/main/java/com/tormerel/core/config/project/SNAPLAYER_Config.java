/*
 * Binds one SNAPLAYER element, which adds a required layer-id-mapping reference to what
 * Snaplayer_Base provides. It has no child elements of its own. Its named type, snaplayer_, is the
 * element type held in the SNAPLAYER lists of SNAPLAYERPROFILE_Config and SNAPLAYERS_Config.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "snaplayer_")
@XmlRootElement(name = "SNAPLAYER")
public class SNAPLAYER_Config extends Snaplayer_Base implements Serializable {

    private static final long serialVersionUID = 44441L;

    /**
     * Typed as Object through AnySimpleTypeAdapter. It stays null until it is set or read from the
     * XML.
     */
    @XmlAttribute(name = "ref_layerid_mapping", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Layerid_Mapping;

    public Object getRef_Layerid_Mapping() {
        return ref_Layerid_Mapping;
    }

    public void setRef_Layerid_Mapping(final Object value) {
        this.ref_Layerid_Mapping = value;
    }

}
