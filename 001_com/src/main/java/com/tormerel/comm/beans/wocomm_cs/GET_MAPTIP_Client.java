package com.tormerel.comm.beans.wocomm_cs;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request for GET_MAPTIP. Every member is a boxed or object type, so absent input leaves it null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_maptip_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
@XmlRootElement(name = "GET_MAPTIP", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class GET_MAPTIP_Client extends Request {

    @XmlElement(name = "CENTERPOINT_SCALE")
    protected CENTERPOINT_SCALE_Client CENTERPOINT_SCALE;
    /**
     * BigInteger matches an unbounded XML integer. BigInteger.intValue keeps only the low 32 bits,
     * so a very large value becomes a wrong int.
     */
    @XmlAttribute(name = "height_px")
    protected BigInteger height_Px;
    @XmlAttribute(name = "layerid")
    protected String layerid;
    /**
     * Long, not long, so it is null when the attribute is absent.
     */
    @XmlAttribute(name = "maptip_index")
    protected Long maptip_Index;
    @XmlAttribute(name = "multilayer_select")
    protected Boolean multilayer_Select;
    @XmlElement(name = "SELECTION")
    protected SELECTION_Client SELECTION;
    @XmlAttribute(name = "width_px")
    protected BigInteger width_Px;

    public CENTERPOINT_SCALE_Client getCENTERPOINT_SCALE() {
        return CENTERPOINT_SCALE;
    }

    public void setCENTERPOINT_SCALE(CENTERPOINT_SCALE_Client value) {
        this.CENTERPOINT_SCALE = value;
    }

    public BigInteger getHeight_Px() {
        return height_Px;
    }

    public void setHeight_Px(BigInteger value) {
        this.height_Px = value;
    }

    public String getLayerid() {
        return layerid;
    }

    public void setLayerid(String value) {
        this.layerid = value;
    }

    public Long getMaptip_Index() {
        return maptip_Index;
    }

    public void setMaptip_Index(Long value) {
        this.maptip_Index = value;
    }

    /**
     * Returns Boolean, null when absent; unboxing it unchecked throws NullPointerException.
     */
    public Boolean isMultilayer_Select() {
        return multilayer_Select;
    }

    public void setMultilayer_Select(Boolean value) {
        this.multilayer_Select = value;
    }

    public SELECTION_Client getSELECTION() {
        return SELECTION;
    }

    public void setSELECTION(SELECTION_Client value) {
        this.SELECTION = value;
    }

    public BigInteger getWidth_Px() {
        return width_Px;
    }

    public void setWidth_Px(BigInteger value) {
        this.width_Px = value;
    }

}
