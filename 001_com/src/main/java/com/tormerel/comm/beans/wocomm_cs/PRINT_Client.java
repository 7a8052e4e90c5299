package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "print_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class PRINT_Client extends AGui5Bean {

    /**
     * A null for either flag means the attribute was absent. Test with Boolean.TRUE.equals rather
     * than unboxing.
     */
    @XmlAttribute(name = "displayable")
    protected Boolean displayable;
    @XmlAttribute(name = "document_display")
    protected Boolean document_Display;
    /**
     * Enum-typed, so only values declared in Export_Imageformat_List can be written. A null omits
     * the attribute.
     */
    @XmlAttribute(name = "imagefile_output_type")
    protected Export_Imageformat_List imagefile_Output_Type;
    /**
     * The field is outputName, but the wire attribute is lowercase outputname. The annotation sets
     * the name, not the field.
     */
    @XmlAttribute(name = "outputname")
    protected String outputName;
    @XmlAttribute(name = "url")
    protected String url;

    public Boolean getDisplayable() {
        return displayable;
    }

    public void setDisplayable(Boolean value) {
        this.displayable = value;
    }

    public Boolean getDocument_Display() {
        return document_Display;
    }

    public void setDocument_Display(Boolean value) {
        this.document_Display = value;
    }

    public Export_Imageformat_List getImagefile_Output_Type() {
        return imagefile_Output_Type;
    }

    public void setImagefile_Output_Type(Export_Imageformat_List value) {
        this.imagefile_Output_Type = value;
    }

    public String getOutputName() {
        return outputName;
    }

    public void setOutputName(String value) {
        this.outputName = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

}
