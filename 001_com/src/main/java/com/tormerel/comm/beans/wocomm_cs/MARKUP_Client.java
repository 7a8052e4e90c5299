package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape;
import com.tormerel.comm.gui5.AGui5Bean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Each markup kind is held in its own list, so a round trip groups the elements by kind; the
 * relative order between, say, a MARKUP_TEXT and a SHAPE is lost.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "markup_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MARKUP_Client extends AGui5Bean {

    /**
     * No setters exist for the lists; JAXB fills the fields directly and callers add through the
     * getters.
     */
    @XmlElement(name = "MARKUP_ELEMENT")
    protected List<MARKUP_ELEMENT_Client> MARKUP_ELEMENTS;
    @XmlElement(name = "MARKUP_IMAGE")
    protected List<MARKUP_IMAGE_Client> MARKUP_IMAGES;
    @XmlElement(name = "MARKUP_LABEL")
    protected List<MARKUP_LABEL_Client> MARKUP_LABELS;
    @XmlElement(name = "MARKUP_TEXT")
    protected List<MARKUP_TEXT_Client> MARKUP_TEXTS;
    /**
     * SHAPE entries use Type_Gui5_Shape from the wogui_5 package, while the other lists hold
     * wocomm_cs types.
     */
    @XmlElement(name = "SHAPE")
    protected List<Type_Gui5_Shape> SHAPES;
    /**
     * Units travel as free strings and unitfactor as a Double; none of the three is checked or
     * defaulted here, so absent attributes read as null.
     */
    @XmlAttribute(name = "unit_area")
    protected String unit_Area;
    @XmlAttribute(name = "unit_length")
    protected String unit_Length;
    @XmlAttribute(name = "unitfactor")
    protected Double unitfactor;

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<MARKUP_ELEMENT_Client> getMARKUP_ELEMENTS() {
        if (MARKUP_ELEMENTS == null) {
            MARKUP_ELEMENTS = new ArrayList<MARKUP_ELEMENT_Client>();
        }
        return this.MARKUP_ELEMENTS;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<MARKUP_IMAGE_Client> getMARKUP_IMAGES() {
        if (MARKUP_IMAGES == null) {
            MARKUP_IMAGES = new ArrayList<MARKUP_IMAGE_Client>();
        }
        return this.MARKUP_IMAGES;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<MARKUP_LABEL_Client> getMARKUP_LABELS() {
        if (MARKUP_LABELS == null) {
            MARKUP_LABELS = new ArrayList<MARKUP_LABEL_Client>();
        }
        return this.MARKUP_LABELS;
    }

    /**
     * Live list: created on first access, changes to it change this bean.
     */
    public List<MARKUP_TEXT_Client> getMARKUP_TEXTS() {
        if (MARKUP_TEXTS == null) {
            MARKUP_TEXTS = new ArrayList<MARKUP_TEXT_Client>();
        }
        return this.MARKUP_TEXTS;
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

    public String getUnit_Area() {
        return unit_Area;
    }

    public void setUnit_Area(String value) {
        this.unit_Area = value;
    }

    public String getUnit_Length() {
        return unit_Length;
    }

    public void setUnit_Length(String value) {
        this.unit_Length = value;
    }

    public Double getUnitfactor() {
        return unitfactor;
    }

    public void setUnitfactor(Double value) {
        this.unitfactor = value;
    }

}
