package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "defaults_webgis_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class DEFAULTS_WEBGIS_Client extends AGui5Bean {

    /**
     * Every attribute in this class maps to a wrapper type. An attribute missing from the XML
     * leaves its field null, and unboxing a null field throws NullPointerException. A null field
     * is left out of the element when marshalling.
     */
    @XmlAttribute(name = "active_gui_module")
    protected String active_Gui_Module;
    @XmlAttribute(name = "coords_label")
    protected Coord_Display_List coords_Label;
    @XmlAttribute(name = "dynamicoverview")
    protected Boolean dynamicoverview;
    @XmlAttribute(name = "layerchoice_visible_only")
    protected Boolean layerchoice_Visible_Only;
    @XmlAttribute(name = "maximizemap")
    protected Boolean maximizemap;
    @XmlAttribute(name = "overview_height")
    protected Integer overview_Height;
    @XmlAttribute(name = "overview_width")
    protected Integer overview_Width;
    @XmlAttribute(name = "provide_lodlist")
    protected Boolean provide_Lodlist;
    @XmlAttribute(name = "provide_navipanel")
    protected Boolean provide_Navipanel;
    /**
     * This is kept as text, so the attribute is not converted to a number when the XML is read.
     * Whatever text arrives is kept as is.
     */
    @XmlAttribute(name = "searchresult_rowcount")
    protected String searchresult_Rowcount;
    @XmlAttribute(name = "show_coord_scale_control")
    protected Boolean show_Coord_Scale_Control;
    @XmlAttribute(name = "show_navipanel")
    protected Boolean show_Navipanel;
    @XmlAttribute(name = "show_rotatecontrol")
    protected Boolean show_Rotatecontrol;
    @XmlAttribute(name = "showoverview")
    protected Boolean showoverview;
    @XmlAttribute(name = "showxys")
    protected Boolean showxys;
    @XmlAttribute(name = "std_mousewheel_direction")
    protected Boolean std_Mousewheel_Direction;
    @XmlAttribute(name = "use_all_layers")
    protected Boolean use_All_Layers;
    @XmlAttribute(name = "use_layer_categories")
    protected Boolean use_Layer_Categories;
    /**
     * BigInteger has no overflow limit when reading. Callers that need an int must convert the
     * value and handle anything outside the int range.
     */
    @XmlAttribute(name = "vertex_snap_tolerance")
    protected BigInteger vertex_Snap_Tolerance;
    @XmlAttribute(name = "visualsearch")
    protected String visualsearch;

    public String getActive_Gui_Module() {
        return active_Gui_Module;
    }

    public void setActive_Gui_Module(String value) {
        this.active_Gui_Module = value;
    }

    public Coord_Display_List getCoords_Label() {
        return coords_Label;
    }

    public void setCoords_Label(Coord_Display_List value) {
        this.coords_Label = value;
    }

    public Boolean getDynamicoverview() {
        return dynamicoverview;
    }

    public void setDynamicoverview(Boolean value) {
        this.dynamicoverview = value;
    }

    public Boolean getLayerchoice_Visible_Only() {
        return layerchoice_Visible_Only;
    }

    public void setLayerchoice_Visible_Only(Boolean value) {
        this.layerchoice_Visible_Only = value;
    }

    public Boolean getMaximizemap() {
        return maximizemap;
    }

    public void setMaximizemap(Boolean value) {
        this.maximizemap = value;
    }

    public Integer getOverview_Height() {
        return overview_Height;
    }

    public void setOverview_Height(Integer value) {
        this.overview_Height = value;
    }

    public Integer getOverview_Width() {
        return overview_Width;
    }

    public void setOverview_Width(Integer value) {
        this.overview_Width = value;
    }

    public Boolean getProvide_Lodlist() {
        return provide_Lodlist;
    }

    public void setProvide_Lodlist(Boolean value) {
        this.provide_Lodlist = value;
    }

    public Boolean getProvide_Navipanel() {
        return provide_Navipanel;
    }

    public void setProvide_Navipanel(Boolean value) {
        this.provide_Navipanel = value;
    }

    public String getSearchresult_Rowcount() {
        return searchresult_Rowcount;
    }

    public void setSearchresult_Rowcount(String value) {
        this.searchresult_Rowcount = value;
    }

    public Boolean getShow_Coord_Scale_Control() {
        return show_Coord_Scale_Control;
    }

    public void setShow_Coord_Scale_Control(Boolean value) {
        this.show_Coord_Scale_Control = value;
    }

    public Boolean getShow_Navipanel() {
        return show_Navipanel;
    }

    public void setShow_Navipanel(Boolean value) {
        this.show_Navipanel = value;
    }

    public Boolean getShow_Rotatecontrol() {
        return show_Rotatecontrol;
    }

    public void setShow_Rotatecontrol(Boolean value) {
        this.show_Rotatecontrol = value;
    }

    public Boolean getShowoverview() {
        return showoverview;
    }

    public void setShowoverview(Boolean value) {
        this.showoverview = value;
    }

    public Boolean getShowxys() {
        return showxys;
    }

    public void setShowxys(Boolean value) {
        this.showxys = value;
    }

    public Boolean getStd_Mousewheel_Direction() {
        return std_Mousewheel_Direction;
    }

    public void setStd_Mousewheel_Direction(Boolean value) {
        this.std_Mousewheel_Direction = value;
    }

    public Boolean getUse_All_Layers() {
        return use_All_Layers;
    }

    public void setUse_All_Layers(Boolean value) {
        this.use_All_Layers = value;
    }

    public Boolean getUse_Layer_Categories() {
        return use_Layer_Categories;
    }

    public void setUse_Layer_Categories(Boolean value) {
        this.use_Layer_Categories = value;
    }

    public BigInteger getVertex_Snap_Tolerance() {
        return vertex_Snap_Tolerance;
    }

    public void setVertex_Snap_Tolerance(BigInteger value) {
        this.vertex_Snap_Tolerance = value;
    }

    public String getVisualsearch() {
        return visualsearch;
    }

    public void setVisualsearch(String value) {
        this.visualsearch = value;
    }

}
