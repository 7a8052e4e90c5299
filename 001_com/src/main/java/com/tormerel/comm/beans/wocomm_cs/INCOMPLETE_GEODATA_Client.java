package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "incomplete_geodata_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class INCOMPLETE_GEODATA_Client extends AGui5Bean {

    /**
     * The Data element (capitalised) is null when absent, as is layerid.
     */
    @XmlElement(name = "Data")
    protected Data_Client data;
    @XmlAttribute(name = "layerid")
    protected String layerid;
    /**
     * The guessed coordinates are kept as strings, so unmarshalling accepts any text, including
     * empty or non-numeric values. Callers that parse them must handle NumberFormatException.
     */
    @XmlAttribute(name = "x_guess")
    protected String x_Guess;
    @XmlAttribute(name = "y_guess")
    protected String y_Guess;

    public Data_Client getData() {
        return data;
    }

    public void setData(Data_Client value) {
        this.data = value;
    }

    public String getLayerid() {
        return layerid;
    }

    public void setLayerid(String value) {
        this.layerid = value;
    }

    public String getX_Guess() {
        return x_Guess;
    }

    public void setX_Guess(String value) {
        this.x_Guess = value;
    }

    public String getY_Guess() {
        return y_Guess;
    }

    public void setY_Guess(String value) {
        this.y_Guess = value;
    }

}
