package com.tormerel.comm.beans.wocomm_cs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Most members are optional. A null attribute or element field is left out when marshalling, so
 * callers set only what a given print needs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_print_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_PRINT", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_PRINT_Client extends Request {

    /**
     * Repeated CENTERPOINT_SCALE elements map to one list, while CENTERPOINT_SCALE_MULTI is a
     * single element. Nothing here stops both from being set.
     */
    @XmlElement(name = "CENTERPOINT_SCALE")
    protected List<CENTERPOINT_SCALE_Client> CENTERPOINT_SCALES;
    @XmlElement(name = "CENTERPOINT_SCALE_MULTI")
    protected CENTERPOINT_SCALE_MULTI_Client CENTERPOINT_SCALE_MULTI;
    @XmlElement(name = "DYNFIELDS")
    protected DYNFIELDS_Client DYNFIELDS;
    /**
     * The flag attributes are nullable Boolean, so each can be true, false or absent. Absent is
     * written as nothing, not as false.
     */
    @XmlAttribute(name = "document_display")
    protected Boolean document_Display;
    @XmlAttribute(name = "dynamic_legend_option_checked")
    protected Boolean dynamic_Legend_Option_Checked;
    /**
     * EXTENT, CENTERPOINT_SCALE and INDEX_GEOMETRY are independent optional elements; this bean
     * does not pick which one applies.
     */
    @XmlElement(name = "EXTENT")
    protected Extent EXTENT;
    @XmlElement(name = "EXT_PRINTFIELDS")
    protected EXT_PRINTFIELDS_Client EXT_PRINTFIELDS;
    @XmlAttribute(name = "hires_option_checked")
    protected Boolean hires_Option_Checked;
    @XmlElement(name = "INDEX_GEOMETRY")
    protected INDEX_GEOMETRY_Client INDEX_GEOMETRY;
    @XmlAttribute(name = "id_projection")
    protected String id_Projection;
    @XmlAttribute(name = "id_repmodel")
    protected String id_Repmodel;
    @XmlAttribute(name = "index_seamless")
    protected Boolean index_Seamless;
    @XmlElement(name = "MARKUP")
    protected MARKUP_Client MARKUP;
    @XmlAttribute(name = "minimal_legend_option_checked")
    protected Boolean minimal_Legend_Option_Checked;
    /**
     * The colour is carried as raw text, and its format is not checked here.
     */
    @XmlAttribute(name = "overview_border_color")
    protected String overview_Border_Color;
    /**
     * Rotation is a nullable Double with no range check here; an absent value stays null.
     */
    @XmlAttribute(name = "plot_rotation")
    protected Double plot_Rotation;
    @XmlAttribute(name = "printdocument_name")
    protected String printdocument_Name;
    @XmlAttribute(name = "printoutput")
    protected Print_Output_Filetype_List printoutput;
    @XmlAttribute(name = "printpage_id")
    protected String printpage_Id;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<CENTERPOINT_SCALE_Client> getCENTERPOINT_SCALES() {
        // There is no setter, so callers fill the list through this getter, and JAXB writes the
        // field directly when unmarshalling. An empty list produces no CENTERPOINT_SCALE elements.
        if (CENTERPOINT_SCALES == null) {
            CENTERPOINT_SCALES = new ArrayList<CENTERPOINT_SCALE_Client>();
        }
        return this.CENTERPOINT_SCALES;
    }

    public CENTERPOINT_SCALE_MULTI_Client getCENTERPOINT_SCALE_MULTI() {
        return CENTERPOINT_SCALE_MULTI;
    }

    public void setCENTERPOINT_SCALE_MULTI(CENTERPOINT_SCALE_MULTI_Client value) {
        this.CENTERPOINT_SCALE_MULTI = value;
    }

    public DYNFIELDS_Client getDYNFIELDS() {
        return DYNFIELDS;
    }

    public void setDYNFIELDS(DYNFIELDS_Client value) {
        this.DYNFIELDS = value;
    }

    /**
     * Returns the wrapper, not a primitive. Null means the attribute was absent, so unboxing it
     * without a check throws NullPointerException.
     */
    public Boolean isDocument_Display() {
        return document_Display;
    }

    public void setDocument_Display(Boolean value) {
        this.document_Display = value;
    }

    public Boolean isDynamic_Legend_Option_Checked() {
        return dynamic_Legend_Option_Checked;
    }

    public void setDynamic_Legend_Option_Checked(Boolean value) {
        this.dynamic_Legend_Option_Checked = value;
    }

    public Extent getEXTENT() {
        return EXTENT;
    }

    public void setEXTENT(Extent value) {
        this.EXTENT = value;
    }

    public EXT_PRINTFIELDS_Client getEXT_PRINTFIELDS() {
        return EXT_PRINTFIELDS;
    }

    public void setEXT_PRINTFIELDS(EXT_PRINTFIELDS_Client value) {
        this.EXT_PRINTFIELDS = value;
    }

    public Boolean isHires_Option_Checked() {
        return hires_Option_Checked;
    }

    public void setHires_Option_Checked(Boolean value) {
        this.hires_Option_Checked = value;
    }

    public INDEX_GEOMETRY_Client getINDEX_GEOMETRY() {
        return INDEX_GEOMETRY;
    }

    public void setINDEX_GEOMETRY(INDEX_GEOMETRY_Client value) {
        this.INDEX_GEOMETRY = value;
    }

    public String getId_Projection() {
        return id_Projection;
    }

    public void setId_Projection(String value) {
        this.id_Projection = value;
    }

    public String getId_Repmodel() {
        return id_Repmodel;
    }

    public void setId_Repmodel(String value) {
        this.id_Repmodel = value;
    }

    public Boolean isIndex_Seamless() {
        return index_Seamless;
    }

    public void setIndex_Seamless(Boolean value) {
        this.index_Seamless = value;
    }

    public MARKUP_Client getMARKUP() {
        return MARKUP;
    }

    public void setMARKUP(MARKUP_Client value) {
        this.MARKUP = value;
    }

    public Boolean isMinimal_Legend_Option_Checked() {
        return minimal_Legend_Option_Checked;
    }

    public void setMinimal_Legend_Option_Checked(Boolean value) {
        this.minimal_Legend_Option_Checked = value;
    }

    public String getOverview_Border_Color() {
        return overview_Border_Color;
    }

    public void setOverview_Border_Color(String value) {
        this.overview_Border_Color = value;
    }

    public Double getPlot_Rotation() {
        return plot_Rotation;
    }

    public void setPlot_Rotation(Double value) {
        this.plot_Rotation = value;
    }

    public String getPrintdocument_Name() {
        return printdocument_Name;
    }

    public void setPrintdocument_Name(String value) {
        this.printdocument_Name = value;
    }

    public Print_Output_Filetype_List getPrintoutput() {
        return printoutput;
    }

    public void setPrintoutput(Print_Output_Filetype_List value) {
        this.printoutput = value;
    }

    public String getPrintpage_Id() {
        return printpage_Id;
    }

    public void setPrintpage_Id(String value) {
        this.printpage_Id = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

}
