package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This class mixes repeated child elements with attributes. No propOrder is given, so the order of
 * the child elements on output is not fixed by this class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "display_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class DISPLAY_Client extends AGui5Bean {

    /**
     * Each ANGLE_UNIT child becomes one list entry, in document order. The list has no setter, so
     * JAXB fills the field directly and callers add entries through the getter.
     */
    @XmlElement(name = "ANGLE_UNIT")
    protected List<Angle_Unit> ANGLE_UNITS;
    @XmlElement(name = "AREA_UNIT")
    protected List<Area_Unit> AREA_UNITS;
    @XmlAttribute(name = "auto_update_timeout")
    protected Integer auto_Update_Timeout;
    @XmlElement(name = "CACHE_INFO")
    protected List<Cache_Info> CACHE_INFOS;
    @XmlAttribute(name = "coordinate_system_name")
    protected String coordinate_System_Name;
    /**
     * The wkid, the WKT string and the name are separate attributes. Nothing here keeps them
     * consistent with each other.
     */
    @XmlAttribute(name = "coordinate_system_wkid")
    protected BigInteger coordinate_System_Wkid;
    @XmlAttribute(name = "coordinate_system_wkt_string")
    protected String coordinate_System_Wkt_String;
    @XmlAttribute(name = "display_type_initial")
    protected Display_Type_List display_Type_Initial;
    /**
     * Double attributes accept any xs:double text, including NaN and INF. None of them is
     * range-checked here.
     */
    @XmlAttribute(name = "displaymargin_factor")
    protected Double displaymargin_Factor;
    /**
     * A Long holds values up to 2^63-1. It is null when the attribute is absent.
     */
    @XmlAttribute(name = "extent_history_length")
    protected Long extent_History_Length;
    @XmlElement(name = "LENGTH_UNIT")
    protected List<Length_Unit> LENGTH_UNITS;
    @XmlAttribute(name = "layout")
    protected Gui_View layout;
    @XmlAttribute(name = "lod_list")
    protected String lod_List;
    @XmlAttribute(name = "map_units")
    protected String map_Units;
    @XmlAttribute(name = "mapupdate_seamless")
    protected Boolean mapupdate_Seamless;
    @XmlAttribute(name = "mapupdate_showonpan")
    protected Boolean mapupdate_Showonpan;
    /**
     * BigInteger has no upper bound. Zero and negative values pass through unchecked.
     */
    @XmlAttribute(name = "maxscale")
    protected BigInteger maxscale;
    @XmlAttribute(name = "measure_type")
    protected Measure_Type_List measure_Type;
    @XmlAttribute(name = "panfactor")
    protected Double panfactor;
    @XmlAttribute(name = "reference_scale")
    protected BigInteger reference_Scale;
    /**
     * The value is stored exactly as given and is not normalised to any angle range.
     */
    @XmlAttribute(name = "rotation")
    protected Double rotation;
    @XmlAttribute(name = "show_lodlist")
    protected Boolean show_Lodlist;
    @XmlAttribute(name = "show_zoominfos")
    protected Boolean show_Zoominfos;
    @XmlAttribute(name = "toc_rowheight_dynamic")
    protected Boolean toc_Rowheight_Dynamic;
    @XmlAttribute(name = "tocmode_show")
    protected String tocmode_Show;
    @XmlAttribute(name = "units_per_dot")
    protected Double units_Per_Dot;
    @XmlAttribute(name = "zoomfactor")
    protected Double zoomfactor;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Angle_Unit> getANGLE_UNITS() {
        // Until this getter runs, the field may still be null. Code that reads the field directly
        // must not assume a list is there. A null or empty list marshals to no ANGLE_UNIT
        // elements.
        if (ANGLE_UNITS == null) {
            ANGLE_UNITS = new ArrayList<Angle_Unit>();
        }
        return this.ANGLE_UNITS;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Area_Unit> getAREA_UNITS() {
        if (AREA_UNITS == null) {
            AREA_UNITS = new ArrayList<Area_Unit>();
        }
        return this.AREA_UNITS;
    }

    public Integer getAuto_Update_Timeout() {
        return auto_Update_Timeout;
    }

    public void setAuto_Update_Timeout(Integer value) {
        this.auto_Update_Timeout = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Cache_Info> getCACHE_INFOS() {
        // Duplicate CACHE_INFO children are all kept. Nothing here merges or removes entries.
        if (CACHE_INFOS == null) {
            CACHE_INFOS = new ArrayList<Cache_Info>();
        }
        return this.CACHE_INFOS;
    }

    public String getCoordinate_System_Name() {
        return coordinate_System_Name;
    }

    public void setCoordinate_System_Name(String value) {
        this.coordinate_System_Name = value;
    }

    public BigInteger getCoordinate_System_Wkid() {
        return coordinate_System_Wkid;
    }

    public void setCoordinate_System_Wkid(BigInteger value) {
        this.coordinate_System_Wkid = value;
    }

    public String getCoordinate_System_Wkt_String() {
        return coordinate_System_Wkt_String;
    }

    public void setCoordinate_System_Wkt_String(String value) {
        this.coordinate_System_Wkt_String = value;
    }

    public Display_Type_List getDisplay_Type_Initial() {
        return display_Type_Initial;
    }

    public void setDisplay_Type_Initial(Display_Type_List value) {
        this.display_Type_Initial = value;
    }

    public Double getDisplaymargin_Factor() {
        return displaymargin_Factor;
    }

    public void setDisplaymargin_Factor(Double value) {
        this.displaymargin_Factor = value;
    }

    public Long getExtent_History_Length() {
        return extent_History_Length;
    }

    public void setExtent_History_Length(Long value) {
        this.extent_History_Length = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Length_Unit> getLENGTH_UNITS() {
        if (LENGTH_UNITS == null) {
            LENGTH_UNITS = new ArrayList<Length_Unit>();
        }
        return this.LENGTH_UNITS;
    }

    public Gui_View getLayout() {
        return layout;
    }

    public void setLayout(Gui_View value) {
        this.layout = value;
    }

    public String getLod_List() {
        return lod_List;
    }

    public void setLod_List(String value) {
        this.lod_List = value;
    }

    public String getMap_Units() {
        return map_Units;
    }

    public void setMap_Units(String value) {
        this.map_Units = value;
    }

    public Boolean getMapupdate_Seamless() {
        return mapupdate_Seamless;
    }

    public void setMapupdate_Seamless(Boolean value) {
        this.mapupdate_Seamless = value;
    }

    public Boolean getMapupdate_Showonpan() {
        return mapupdate_Showonpan;
    }

    public void setMapupdate_Showonpan(Boolean value) {
        this.mapupdate_Showonpan = value;
    }

    public BigInteger getMaxscale() {
        return maxscale;
    }

    public void setMaxscale(BigInteger value) {
        this.maxscale = value;
    }

    public Measure_Type_List getMeasure_Type() {
        return measure_Type;
    }

    public void setMeasure_Type(Measure_Type_List value) {
        this.measure_Type = value;
    }

    public Double getPanfactor() {
        return panfactor;
    }

    public void setPanfactor(Double value) {
        this.panfactor = value;
    }

    public BigInteger getReference_Scale() {
        return reference_Scale;
    }

    public void setReference_Scale(BigInteger value) {
        this.reference_Scale = value;
    }

    public Double getRotation() {
        return rotation;
    }

    public void setRotation(Double value) {
        this.rotation = value;
    }

    public Boolean getShow_Lodlist() {
        return show_Lodlist;
    }

    public void setShow_Lodlist(Boolean value) {
        this.show_Lodlist = value;
    }

    public Boolean getShow_Zoominfos() {
        return show_Zoominfos;
    }

    public void setShow_Zoominfos(Boolean value) {
        this.show_Zoominfos = value;
    }

    public Boolean getToc_Rowheight_Dynamic() {
        return toc_Rowheight_Dynamic;
    }

    public void setToc_Rowheight_Dynamic(Boolean value) {
        this.toc_Rowheight_Dynamic = value;
    }

    public String getTocmode_Show() {
        return tocmode_Show;
    }

    public void setTocmode_Show(String value) {
        this.tocmode_Show = value;
    }

    public Double getUnits_Per_Dot() {
        return units_Per_Dot;
    }

    public void setUnits_Per_Dot(Double value) {
        this.units_Per_Dot = value;
    }

    public Double getZoomfactor() {
        return zoomfactor;
    }

    public void setZoomfactor(Double value) {
        this.zoomfactor = value;
    }

}
