package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Configurationparameter der Komponente MAPCOLLECTION
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "elements"
})
@XmlRootElement(name = "MAPCOLLECTION")
public class MAPCOLLECTION_Config
        extends LocalizedConfigParameter
        implements Serializable {

    // Same serialVersionUID as the other config classes; keep it stable so serialized copies of
    // this class stay readable.
    private final static long serialVersionUID = 44441L;
    // JAXB picks the Java type from the element name, so each service element maps to one concrete
    // Service subclass; an element name not listed here is not bound into the list.
    @XmlElements({
            @XmlElement(name = "AGS_ONPREMISE_SERVICE", type = AGS_ONPREMISE_SERVICE_Config.class),
            @XmlElement(name = "AGS_HOSTED_SERVICE", type = AGS_HOSTED_SERVICE_Config.class),
            @XmlElement(name = "OGC_MAPSERVICE", type = Ogc_Mapservice.class),
            @XmlElement(name = "OGC_MAPSERVICE_WMTS", type = OGC_MAPSERVICE_WMTS_Config.class),
            @XmlElement(name = "BING_MAPSERVICE", type = BING_MAPSERVICE_Config.class),
            @XmlElement(name = "OSM_MAPSERVICE", type = OSM_MAPSERVICE_Config.class),
            @XmlElement(name = "AGS_ONPREMISE_IMAGE_SERVICE", type = AGS_ONPREMISE_IMAGE_SERVICE_Config.class),
            @XmlElement(name = "AGS_FEATURE_SERVICE", type = AGS_FEATURE_SERVICE_Config.class)
    })
    protected List<Service> elements = new FixedList<Service>();
    // Required in the schema, but JAXB does not enforce this on unmarshal unless validation is on,
    // so the getter can still return null.
    @XmlAttribute(name = "ref_mapservice", required = true)
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Mapservice;
    // Boolean wrapper keeps "attribute absent" apart from "false"; the getter turns absent into
    // false.
    @XmlAttribute(name = "use_discrete_scales")
    protected Boolean use_Discrete_Scales;
    @XmlAttribute(name = "map_scales")
    protected String map_Scales;
    @XmlAttribute(name = "reprojection_enabled")
    protected Boolean reprojection_Enabled;
    // A static final field is not bound by field access, so this value is not read from or written
    // to the XML attribute by these annotations.
    @XmlAttribute(name = "lic")
    public final static String LIC = "WebOffice Basic";
    // Null when the XML carries no RowID attribute; no default is applied.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    /**
     * Gets the value of the elements property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the elements property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getElements().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AGS_ONPREMISE_SERVICE_Config }
     * {@link AGS_HOSTED_SERVICE_Config }
     * {@link Ogc_Mapservice }
     * {@link OGC_MAPSERVICE_WMTS_Config }
     * {@link BING_MAPSERVICE_Config }
     * {@link OSM_MAPSERVICE_Config }
     * {@link AGS_ONPREMISE_IMAGE_SERVICE_Config }
     * {@link AGS_FEATURE_SERVICE_Config }
     */
    public List<Service> getElements() {
        // Recreates the list if it was set to null, for example by deserialization, so callers
        // never get null back and can add to it directly.
        if (elements == null) {
            elements = new FixedList<Service>();
        }
        return this.elements;
    }

    /**
     * Ruft den Wert der ref_Mapservice-Eigenschaft ab.
     *
     * @return possible object is
     * {@link Object }
     */
    public Object getRef_Mapservice() {
        return ref_Mapservice;
    }

    /**
     * Legt den Wert der ref_Mapservice-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Object }
     */
    public void setRef_Mapservice(Object value) {
        this.ref_Mapservice = value;
    }

    /**
     * Ruft den Wert der use_Discrete_Scales-Eigenschaft ab.
     *
     * @return possible object is
     * {@code boolean }
     */
    public boolean isUse_Discrete_Scales() {
        // A missing attribute counts as false, so discrete scales are off unless set explicitly.
        if (use_Discrete_Scales == null) {
            return false;
        } else {
            return use_Discrete_Scales;
        }
    }

    /**
     * Legt den Wert der use_Discrete_Scales-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setUse_Discrete_Scales(Boolean value) {
        this.use_Discrete_Scales = value;
    }

    /**
     * Ruft den Wert der map_Scales-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMap_Scales() {
        return map_Scales;
    }

    /**
     * Legt den Wert der map_Scales-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMap_Scales(String value) {
        this.map_Scales = value;
    }

    /**
     * Ruft den Wert der reprojection_Enabled-Eigenschaft ab.
     *
     * @return possible object is
     * {@code boolean }
     */
    public boolean isReprojection_Enabled() {
        // A missing attribute counts as false, so reprojection stays off unless enabled
        // explicitly.
        if (reprojection_Enabled == null) {
            return false;
        } else {
            return reprojection_Enabled;
        }
    }

    /**
     * Legt den Wert der reprojection_Enabled-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setReprojection_Enabled(Boolean value) {
        this.reprojection_Enabled = value;
    }

    /**
     * Liest den Wert der rowID-Eigenschaft.
     * value is
     * {@link Long }
     */
    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }
}
