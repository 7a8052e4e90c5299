package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the LEGEND_DYNAMIC element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"legend_dynamic_layers", "legend_dynamic_settings", "wmts_wms_service_reference_for_dynamic_legends", "content"})
@XmlRootElement(name = "LEGEND_DYNAMIC")
public class LEGEND_DYNAMIC_Config extends LocalizedConfigParameter implements Serializable {

    // Same value as the other config classes. Changing it makes earlier serialized instances fail
    // to deserialize.
    private static final long serialVersionUID = 44441L;

    // LEGEND_DYNAMIC_LAYER elements may repeat and are appended in document order. There is no
    // setter, so edits go through the getter.
    @XmlElement(name = "LEGEND_DYNAMIC_LAYER")
    protected List<LEGEND_DYNAMIC_LAYER_Config> legend_dynamic_layers = new FixedList<LEGEND_DYNAMIC_LAYER_Config>();
    @XmlElement(name = "LEGEND_DYNAMIC_SETTINGS")
    protected LEGEND_DYNAMIC_SETTINGS_Config legend_dynamic_settings;
    // The same holds for repeated WMTS_WMS_SERVICE_REFERENCE_FOR_DYNAMIC_LEGEND elements. The
    // field name adds a trailing s that the element name lacks, and propOrder must use the field
    // name.
    @XmlElement(name = "WMTS_WMS_SERVICE_REFERENCE_FOR_DYNAMIC_LEGEND")
    protected List<WMTS_WMS_SERVICE_REFERENCE_FOR_DYNAMIC_LEGEND_Config> wmts_wms_service_reference_for_dynamic_legends = new FixedList<WMTS_WMS_SERVICE_REFERENCE_FOR_DYNAMIC_LEGEND_Config>();
    @XmlAttribute(name = "include_all_layers")
    protected Boolean include_All_Layers;
    @XmlAttribute(name = "include_all_wms_wmts_layers")
    protected Boolean include_All_Wms_Wmts_Layers;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // Null when the RowID attribute is absent.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Never returns null, and returns the field itself rather than a copy.
    public List<LEGEND_DYNAMIC_LAYER_Config> getLEGEND_DYNAMIC_LAYERS() {
        if (legend_dynamic_layers == null) {
            legend_dynamic_layers = new FixedList<LEGEND_DYNAMIC_LAYER_Config>();
        }
        return this.legend_dynamic_layers;
    }

    public LEGEND_DYNAMIC_SETTINGS_Config getLEGEND_DYNAMIC_SETTINGS() {
        return legend_dynamic_settings;
    }

    public void setLEGEND_DYNAMIC_SETTINGS(LEGEND_DYNAMIC_SETTINGS_Config value) {
        this.legend_dynamic_settings = value;
    }

    // Never returns null, and returns the field itself rather than a copy.
    public List<WMTS_WMS_SERVICE_REFERENCE_FOR_DYNAMIC_LEGEND_Config> getWMTS_WMS_SERVICE_REFERENCE_FOR_DYNAMIC_LEGENDS() {
        if (wmts_wms_service_reference_for_dynamic_legends == null) {
            wmts_wms_service_reference_for_dynamic_legends = new FixedList<WMTS_WMS_SERVICE_REFERENCE_FOR_DYNAMIC_LEGEND_Config>();
        }
        return this.wmts_wms_service_reference_for_dynamic_legends;
    }

    // Absent reads as false. Setting null restores the absent state.
    public boolean isInclude_All_Layers() {
        if (include_All_Layers == null) {
            return false;
        } else {
            return include_All_Layers;
        }
    }

    public void setInclude_All_Layers(Boolean value) {
        this.include_All_Layers = value;
    }

    // Absent reads as false. This getter does not consult include_all_layers.
    public boolean isInclude_All_Wms_Wmts_Layers() {
        if (include_All_Wms_Wmts_Layers == null) {
            return false;
        } else {
            return include_All_Wms_Wmts_Layers;
        }
    }

    public void setInclude_All_Wms_Wmts_Layers(Boolean value) {
        this.include_All_Wms_Wmts_Layers = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
