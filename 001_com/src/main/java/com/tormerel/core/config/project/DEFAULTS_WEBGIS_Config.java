package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the DEFAULTS_WEBGIS element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "DEFAULTS_WEBGIS")
public class DEFAULTS_WEBGIS_Config extends LocalizedConfigParameter implements Serializable {

    // Changing this value makes instances serialized with the old value fail to deserialize.
    private static final long serialVersionUID = 44441L;

    // The Boolean attributes here are nullable, so absence stays visible in the field. Each
    // is-getter below maps absent to false.
    @XmlAttribute(name = "show_null_values")
    protected Boolean show_Null_Values;
    @XmlAttribute(name = "disp_multi_ly_sel")
    protected Boolean disp_Multi_Ly_Sel;
    @XmlAttribute(name = "layerchoice_visible_only")
    protected Boolean layerchoice_Visible_Only;
    // No bounds check. A zero or negative pixel tolerance is stored as given.
    @XmlAttribute(name = "pixeltolerance")
    protected BigInteger pixeltolerance;
    // Typed as Object. The held type comes from AnySimpleTypeAdapter, so check it before casting.
    @XmlAttribute(name = "ref_repmodel")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Repmodel;
    // Enum-typed attribute, null when absent. No default constant is substituted here.
    @XmlAttribute(name = "visualsearch")
    protected Search_Mapmode_List visualsearch;
    @XmlAttribute(name = "maximizemap")
    protected Boolean maximizemap;
    @XmlAttribute(name = "use_all_layers")
    protected Boolean use_All_Layers;
    @XmlAttribute(name = "std_mousewheel_direction")
    protected Boolean std_Mousewheel_Direction;
    // Kept as a String, not a number. Nothing here parses it or checks that it is numeric.
    @XmlAttribute(name = "searchresult_rowcount")
    protected String searchresult_Rowcount;
    @XmlAttribute(name = "provide_navipanel")
    protected Boolean provide_Navipanel;
    @XmlAttribute(name = "show_navipanel")
    protected Boolean show_Navipanel;
    @XmlAttribute(name = "showxys")
    protected Boolean showxys;
    @XmlAttribute(name = "show_coord_scale_control")
    protected Boolean show_Coord_Scale_Control;
    // Enum-typed, null when absent.
    @XmlAttribute(name = "coords_label")
    protected Coords_Display_List coords_Label;
    @XmlAttribute(name = "showoverview")
    protected Boolean showoverview;
    @XmlAttribute(name = "provide_lodlist")
    protected Boolean provide_Lodlist;
    // Enum-typed, null when absent. Callers choose their own fallback module.
    @XmlAttribute(name = "active_gui_module")
    protected Gui_Module_List active_Gui_Module;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // An absent attribute reads as false, the same as an explicit false.
    public boolean isShow_Null_Values() {
        if (show_Null_Values == null) {
            return false;
        } else {
            return show_Null_Values;
        }
    }

    // Passing null drops the attribute on the next marshal, rather than writing false.
    public void setShow_Null_Values(Boolean value) {
        this.show_Null_Values = value;
    }

    public boolean isDisp_Multi_Ly_Sel() {
        if (disp_Multi_Ly_Sel == null) {
            return false;
        } else {
            return disp_Multi_Ly_Sel;
        }
    }

    public void setDisp_Multi_Ly_Sel(Boolean value) {
        this.disp_Multi_Ly_Sel = value;
    }

    public boolean isLayerchoice_Visible_Only() {
        if (layerchoice_Visible_Only == null) {
            return false;
        } else {
            return layerchoice_Visible_Only;
        }
    }

    public void setLayerchoice_Visible_Only(Boolean value) {
        this.layerchoice_Visible_Only = value;
    }

    public BigInteger getPixeltolerance() {
        return pixeltolerance;
    }

    public void setPixeltolerance(BigInteger value) {
        this.pixeltolerance = value;
    }

    // May be null. Its runtime type depends on AnySimpleTypeAdapter.
    public Object getRef_Repmodel() {
        return ref_Repmodel;
    }

    public void setRef_Repmodel(Object value) {
        this.ref_Repmodel = value;
    }

    public Search_Mapmode_List getVisualsearch() {
        return visualsearch;
    }

    public void setVisualsearch(Search_Mapmode_List value) {
        this.visualsearch = value;
    }

    public boolean isMaximizemap() {
        if (maximizemap == null) {
            return false;
        } else {
            return maximizemap;
        }
    }

    public void setMaximizemap(Boolean value) {
        this.maximizemap = value;
    }

    public boolean isUse_All_Layers() {
        if (use_All_Layers == null) {
            return false;
        } else {
            return use_All_Layers;
        }
    }

    public void setUse_All_Layers(Boolean value) {
        this.use_All_Layers = value;
    }

    public boolean isStd_Mousewheel_Direction() {
        if (std_Mousewheel_Direction == null) {
            return false;
        } else {
            return std_Mousewheel_Direction;
        }
    }

    public void setStd_Mousewheel_Direction(Boolean value) {
        this.std_Mousewheel_Direction = value;
    }

    // Returned as raw text, possibly null. Callers must parse it and handle bad input themselves.
    public String getSearchresult_Rowcount() {
        return searchresult_Rowcount;
    }

    public void setSearchresult_Rowcount(String value) {
        this.searchresult_Rowcount = value;
    }

    public boolean isProvide_Navipanel() {
        if (provide_Navipanel == null) {
            return false;
        } else {
            return provide_Navipanel;
        }
    }

    public void setProvide_Navipanel(Boolean value) {
        this.provide_Navipanel = value;
    }

    public boolean isShow_Navipanel() {
        if (show_Navipanel == null) {
            return false;
        } else {
            return show_Navipanel;
        }
    }

    public void setShow_Navipanel(Boolean value) {
        this.show_Navipanel = value;
    }

    public boolean isShowxys() {
        if (showxys == null) {
            return false;
        } else {
            return showxys;
        }
    }

    public void setShowxys(Boolean value) {
        this.showxys = value;
    }

    public boolean isShow_Coord_Scale_Control() {
        if (show_Coord_Scale_Control == null) {
            return false;
        } else {
            return show_Coord_Scale_Control;
        }
    }

    public void setShow_Coord_Scale_Control(Boolean value) {
        this.show_Coord_Scale_Control = value;
    }

    public Coords_Display_List getCoords_Label() {
        return coords_Label;
    }

    public void setCoords_Label(Coords_Display_List value) {
        this.coords_Label = value;
    }

    public boolean isShowoverview() {
        if (showoverview == null) {
            return false;
        } else {
            return showoverview;
        }
    }

    public void setShowoverview(Boolean value) {
        this.showoverview = value;
    }

    public boolean isProvide_Lodlist() {
        if (provide_Lodlist == null) {
            return false;
        } else {
            return provide_Lodlist;
        }
    }

    public void setProvide_Lodlist(Boolean value) {
        this.provide_Lodlist = value;
    }

    // Returns null when active_gui_module is absent.
    public Gui_Module_List getActive_Gui_Module() {
        return active_Gui_Module;
    }

    public void setActive_Gui_Module(Gui_Module_List value) {
        this.active_Gui_Module = value;
    }

    // Null unless RowID was present or set.
    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}
