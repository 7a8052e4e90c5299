package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape_Markers;
import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Styling attributes are all boxed and optional: an absent attribute reads as null, and with field
 * access the stored null is what gets written back.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "markup_element_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MARKUP_ELEMENT_Client extends AGui5Bean {

    @XmlAttribute(name = "dimension_mode")
    protected String dimension_Mode;
    @XmlAttribute(name = "fill_color")
    protected String fill_Color;
    /**
     * Opacities are Integer and stroke width a Double; no range is enforced here.
     */
    @XmlAttribute(name = "fill_opacity")
    protected Integer fill_Opacity;
    /**
     * The field shares its name with the type GEOMETRY; in an expression inside this class the
     * simple name means the field, so a static member of the class needs a qualified name.
     */
    @XmlElement(name = "GEOMETRY")
    protected GEOMETRY GEOMETRY;
    @XmlElement(name = "MARKERS")
    protected Type_Gui5_Shape_Markers MARKERS;
    @XmlAttribute(name = "marker_symbol")
    protected String marker_Symbol;
    @XmlAttribute(name = "measure_bg_color")
    protected String measure_Bg_Color;
    @XmlAttribute(name = "measure_border_color")
    protected String measure_Border_Color;
    /**
     * isX getters with a Boolean return are not read as properties by java.beans.Introspector,
     * which accepts the is prefix only for primitive boolean.
     */
    @XmlAttribute(name = "show_dimension")
    protected Boolean show_Dimension;
    @XmlAttribute(name = "show_dimension_partial")
    protected Boolean show_Dimension_Partial;
    @XmlAttribute(name = "show_subtotals")
    protected Boolean show_Subtotals;
    @XmlAttribute(name = "show_vertices")
    protected Boolean show_Vertices;
    @XmlAttribute(name = "stroke_color")
    protected String stroke_Color;
    @XmlAttribute(name = "stroke_opacity")
    protected Integer stroke_Opacity;
    @XmlAttribute(name = "stroke_style")
    protected String stroke_Style;
    @XmlAttribute(name = "stroke_width")
    protected Double stroke_Width;
    @XmlAttribute(name = "text_dimension")
    protected String text_Dimension;

    public String getDimension_Mode() {
        return dimension_Mode;
    }

    public void setDimension_Mode(String value) {
        this.dimension_Mode = value;
    }

    public String getFill_Color() {
        return fill_Color;
    }

    public void setFill_Color(String value) {
        this.fill_Color = value;
    }

    public Integer getFill_Opacity() {
        return fill_Opacity;
    }

    public void setFill_Opacity(Integer value) {
        this.fill_Opacity = value;
    }

    public GEOMETRY getGEOMETRY() {
        return GEOMETRY;
    }

    public void setGEOMETRY(GEOMETRY value) {
        this.GEOMETRY = value;
    }

    public Type_Gui5_Shape_Markers getMARKERS() {
        return MARKERS;
    }

    public void setMARKERS(Type_Gui5_Shape_Markers value) {
        this.MARKERS = value;
    }

    public String getMarker_Symbol() {
        return marker_Symbol;
    }

    public void setMarker_Symbol(String value) {
        this.marker_Symbol = value;
    }

    public String getMeasure_Bg_Color() {
        return measure_Bg_Color;
    }

    public void setMeasure_Bg_Color(String value) {
        this.measure_Bg_Color = value;
    }

    public String getMeasure_Border_Color() {
        return measure_Border_Color;
    }

    public void setMeasure_Border_Color(String value) {
        this.measure_Border_Color = value;
    }

    /** A markup element without the attribute shows no dimensions (the client sends it only to label the element). */
    public Boolean isShow_Dimension() {
        // Unlike the other Boolean getters this one never returns null; the field itself stays
        // null, so the attribute is still omitted on output.
        return show_Dimension != null && show_Dimension;
    }

    public void setShow_Dimension(Boolean value) {
        this.show_Dimension = value;
    }

    /**
     * Returns the raw field, so null is possible and unboxing it in a condition throws
     * NullPointerException.
     */
    public Boolean isShow_Dimension_Partial() {
        return show_Dimension_Partial;
    }

    public void setShow_Dimension_Partial(Boolean value) {
        this.show_Dimension_Partial = value;
    }

    public Boolean isShow_Subtotals() {
        return show_Subtotals;
    }

    public void setShow_Subtotals(Boolean value) {
        this.show_Subtotals = value;
    }

    public Boolean isShow_Vertices() {
        return show_Vertices;
    }

    public void setShow_Vertices(Boolean value) {
        this.show_Vertices = value;
    }

    public String getStroke_Color() {
        return stroke_Color;
    }

    public void setStroke_Color(String value) {
        this.stroke_Color = value;
    }

    public Integer getStroke_Opacity() {
        return stroke_Opacity;
    }

    public void setStroke_Opacity(Integer value) {
        this.stroke_Opacity = value;
    }

    public String getStroke_Style() {
        return stroke_Style;
    }

    public void setStroke_Style(String value) {
        this.stroke_Style = value;
    }

    public Double getStroke_Width() {
        return stroke_Width;
    }

    public void setStroke_Width(Double value) {
        this.stroke_Width = value;
    }

    public String getText_Dimension() {
        return text_Dimension;
    }

    public void setText_Dimension(String value) {
        this.text_Dimension = value;
    }

}
