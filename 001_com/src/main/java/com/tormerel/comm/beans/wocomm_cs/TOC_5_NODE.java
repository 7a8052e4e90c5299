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
 * One node of a tree. Child nodes nest as TOC_5_NODE elements of this same type, to any depth. A
 * node must never be added under itself or its descendants, or walking the tree has no end.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "toc_5_node", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOC_5_NODE extends AGui5Bean {

    @XmlAttribute(name = "icon_height")
    protected Integer icon_Height;
    @XmlAttribute(name = "icon_src")
    protected String icon_Src;
    @XmlAttribute(name = "icon_width")
    protected Integer icon_Width;
    /**
     * id is a plain string attribute, not an XmlID, so JAXB does not require it to be unique
     * across the tree.
     */
    @XmlAttribute(name = "id")
    protected String id;
    /**
     * The Boolean flags are null when absent. No default is applied here, so callers decide what
     * null means.
     */
    @XmlAttribute(name = "is_expanded")
    protected Boolean is_Expanded;
    @XmlAttribute(name = "is_inscale")
    protected Boolean is_Inscale;
    @XmlAttribute(name = "is_mixed")
    protected Boolean is_Mixed;
    @XmlAttribute(name = "is_readonly")
    protected Boolean is_Readonly;
    @XmlAttribute(name = "is_tiled")
    protected Boolean is_Tiled;
    @XmlAttribute(name = "is_visible")
    protected Boolean is_Visible;
    @XmlAttribute(name = "label")
    protected String label;
    @XmlAttribute(name = "layer_thematic_mapping_id")
    protected String layer_Thematic_Mapping_Id;
    /**
     * No range is enforced for service_Timeout or service_Transparency. Any int parsed from the
     * attribute is kept.
     */
    @XmlAttribute(name = "service_timeout")
    protected Integer service_Timeout;
    @XmlAttribute(name = "service_transparency")
    protected Integer service_Transparency;
    @XmlAttribute(name = "syn_type")
    protected String syn_Type;
    @XmlAttribute(name = "syn_wms_legend")
    protected Boolean syn_Wms_Legend;
    /**
     * Children are written in list order. An empty list writes no child elements.
     */
    @XmlElement(name = "TOC_5_NODE")
    protected List<TOC_5_NODE> TOC_5_NODES;
    @XmlAttribute(name = "tooltip")
    protected String tooltip;
    @XmlAttribute(name = "warning")
    protected String warning;
    /**
     * This field has the same name as its type. Inside this class, the simple name TOC_5_META in
     * an expression refers to the field, not the class.
     */
    @XmlElement(name = "TOC_5_META")
    protected TOC_5_META TOC_5_META;

    public Integer getIcon_Height() {
        return icon_Height;
    }

    public void setIcon_Height(Integer value) {
        this.icon_Height = value;
    }

    public String getIcon_Src() {
        return icon_Src;
    }

    public void setIcon_Src(String value) {
        this.icon_Src = value;
    }

    public Integer getIcon_Width() {
        return icon_Width;
    }

    public void setIcon_Width(Integer value) {
        this.icon_Width = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public Boolean getIs_Expanded() {
        return is_Expanded;
    }

    public void setIs_Expanded(Boolean value) {
        this.is_Expanded = value;
    }

    public Boolean getIs_Inscale() {
        return is_Inscale;
    }

    public void setIs_Inscale(Boolean value) {
        this.is_Inscale = value;
    }

    public Boolean getIs_Mixed() {
        return is_Mixed;
    }

    public void setIs_Mixed(Boolean value) {
        this.is_Mixed = value;
    }

    public Boolean getIs_Readonly() {
        return is_Readonly;
    }

    public void setIs_Readonly(Boolean value) {
        this.is_Readonly = value;
    }

    public Boolean getIs_Tiled() {
        return is_Tiled;
    }

    public void setIs_Tiled(Boolean value) {
        this.is_Tiled = value;
    }

    public Boolean getIs_Visible() {
        return is_Visible;
    }

    public void setIs_Visible(Boolean value) {
        this.is_Visible = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public String getLayer_Thematic_Mapping_Id() {
        return layer_Thematic_Mapping_Id;
    }

    public void setLayer_Thematic_Mapping_Id(String value) {
        this.layer_Thematic_Mapping_Id = value;
    }

    public Integer getService_Timeout() {
        return service_Timeout;
    }

    public void setService_Timeout(Integer value) {
        this.service_Timeout = value;
    }

    public Integer getService_Transparency() {
        return service_Transparency;
    }

    public void setService_Transparency(Integer value) {
        this.service_Transparency = value;
    }

    public String getSyn_Type() {
        return syn_Type;
    }

    public void setSyn_Type(String value) {
        this.syn_Type = value;
    }

    public Boolean getSyn_Wms_Legend() {
        return syn_Wms_Legend;
    }

    public void setSyn_Wms_Legend(Boolean value) {
        this.syn_Wms_Legend = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<TOC_5_NODE> getTOC_5_NODES() {
        // There is no setter. JAXB sets the field directly when reading, and callers change
        // children only through the returned list.
        if (TOC_5_NODES == null) {
            TOC_5_NODES = new ArrayList<TOC_5_NODE>();
        }
        return this.TOC_5_NODES;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String value) {
        this.tooltip = value;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarning(String value) {
        this.warning = value;
    }

    public TOC_5_META getTOC_5_META() {
        return TOC_5_META;
    }

    public void setTOC_5_META(TOC_5_META value) {
        this.TOC_5_META = value;
    }
}
