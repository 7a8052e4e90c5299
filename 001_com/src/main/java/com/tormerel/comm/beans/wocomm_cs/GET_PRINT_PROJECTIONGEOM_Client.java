package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_print_projectiongeom_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_PRINT_PROJECTIONGEOM", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_PRINT_PROJECTIONGEOM_Client extends Request {

    /**
     * Holds a single CENTERPOINT_SCALE element, whereas GET_PRINT maps the same element name to a
     * list.
     */
    @XmlElement(name = "CENTERPOINT_SCALE")
    protected CENTERPOINT_SCALE_Client CENTERPOINT_SCALE;
    /**
     * id_projection, plot_rotation and printpage_id match GET_PRINT in XML name and Java type, so
     * values from a print request carry over unchanged.
     */
    @XmlAttribute(name = "id_projection")
    protected String id_Projection;
    @XmlAttribute(name = "plot_rotation")
    protected Double plot_Rotation;
    @XmlAttribute(name = "printpage_id")
    protected String printpage_Id;

    public CENTERPOINT_SCALE_Client getCENTERPOINT_SCALE() {
        return CENTERPOINT_SCALE;
    }

    public void setCENTERPOINT_SCALE(CENTERPOINT_SCALE_Client value) {
        this.CENTERPOINT_SCALE = value;
    }

    public String getId_Projection() {
        return id_Projection;
    }

    public void setId_Projection(String value) {
        this.id_Projection = value;
    }

    public Double getPlot_Rotation() {
        return plot_Rotation;
    }

    public void setPlot_Rotation(Double value) {
        this.plot_Rotation = value;
    }

    public String getPrintpage_Id() {
        return printpage_Id;
    }

    public void setPrintpage_Id(String value) {
        this.printpage_Id = value;
    }

}
