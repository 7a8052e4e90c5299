package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape;
import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "init_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class INIT_Client extends AGui5Bean {

    @XmlElement(name = "EXTCALL")
    protected EXTCALL_Client EXTCALL;
    @XmlElement(name = "EXTEDIT")
    protected ExtEdit EXTEDIT;
    @XmlElement(name = "MARKUP")
    protected MARKUP_Client MARKUP;
    @XmlElement(name = "QUERY_LIST")
    protected Query_List QUERY_LIST;
    @XmlElement(name = "SHAPE")
    protected List<Type_Gui5_Shape> SHAPES;
    @XmlElement(name = "UPLOAD_QUERY_LIST")
    protected Query_List UPLOAD_QUERY_LIST;
    @XmlElement(name = "USER_QUERY_LIST")
    protected Query_List USER_QUERY_LIST;
    @XmlElement(name = "WEBGIS_PROJECTCONFIG")
    protected WEBGIS_PROJECTCONFIG_Client WEBGIS_PROJECTCONFIG;

    public EXTCALL_Client getEXTCALL() {
        return EXTCALL;
    }

    public void setEXTCALL(EXTCALL_Client value) {
        this.EXTCALL = value;
    }

    public ExtEdit getEXTEDIT() {
        return EXTEDIT;
    }

    public void setEXTEDIT(ExtEdit value) {
        this.EXTEDIT = value;
    }

    public MARKUP_Client getMARKUP() {
        return MARKUP;
    }

    public void setMARKUP(MARKUP_Client value) {
        this.MARKUP = value;
    }

    public Query_List getQUERY_LIST() {
        return QUERY_LIST;
    }

    public void setQUERY_LIST(Query_List value) {
        this.QUERY_LIST = value;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<Type_Gui5_Shape> getSHAPES() {
        if (SHAPES == null) {
            SHAPES = new ArrayList<Type_Gui5_Shape>();
        }
        return this.SHAPES;
    }

    public Query_List getUPLOAD_QUERY_LIST() {
        return UPLOAD_QUERY_LIST;
    }

    public void setUPLOAD_QUERY_LIST(Query_List value) {
        this.UPLOAD_QUERY_LIST = value;
    }

    public Query_List getUSER_QUERY_LIST() {
        return USER_QUERY_LIST;
    }

    public void setUSER_QUERY_LIST(Query_List value) {
        this.USER_QUERY_LIST = value;
    }

    public WEBGIS_PROJECTCONFIG_Client getWEBGIS_PROJECTCONFIG() {
        return WEBGIS_PROJECTCONFIG;
    }

    public void setWEBGIS_PROJECTCONFIG(WEBGIS_PROJECTCONFIG_Client value) {
        this.WEBGIS_PROJECTCONFIG = value;
    }

}
