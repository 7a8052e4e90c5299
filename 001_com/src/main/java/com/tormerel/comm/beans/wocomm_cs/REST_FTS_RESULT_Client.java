package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "rest_fts_result_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class REST_FTS_RESULT_Client extends AGui5Bean {

    /**
     * Unmarshalling writes these fields directly, so the Number conversion in the setters applies
     * only to calls from code.
     */
    @XmlAttribute(name = "coord_x")
    protected Double coord_X;
    @XmlAttribute(name = "coord_y")
    protected Double coord_Y;
    @XmlElement(name = "FEATURE_RETURNKEY")
    protected List<FEATURE_RETURNKEY_Client> FEATURE_RETURNKEIES;

    public Double getCoord_X() {
        return coord_X;
    }

    public void setCoord_X(Number value) {
        // Accepts any Number and widens it to double. A long above 2^53 loses precision:
        // 9007199254740993L is stored as 9007199254740992.0. Null clears the coordinate.
        this.coord_X = (value == null) ? null : Double.valueOf(value.doubleValue());
    }

    public Double getCoord_Y() {
        return coord_Y;
    }

    public void setCoord_Y(Number value) {
        this.coord_Y = (value == null) ? null : Double.valueOf(value.doubleValue());
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<FEATURE_RETURNKEY_Client> getFEATURE_RETURNKEIES() {
        if (FEATURE_RETURNKEIES == null) {
            FEATURE_RETURNKEIES = new ArrayList<FEATURE_RETURNKEY_Client>();
        }
        return this.FEATURE_RETURNKEIES;
    }

}
