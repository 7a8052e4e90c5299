/*
 * JAXB binding for a label class: a required symbol child element plus attributes for placement,
 * label expression, coded-value use, the scale range and a where clause. Every attribute is a
 * boxed type, so any that is left null is omitted from output. The symbol is the only element and
 * therefore the sole propOrder entry.
 */
package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "type_labelling_info",
        namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
        propOrder = {
                "symbol"
        }
)
public class Type_Labelling_Info extends AJAXBBean {
    // Marked required for schema generation only; the field can still be null in memory, and in
    // that case no symbol element is written.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    protected Type_Symbol_Ts symbol;
    @XmlAttribute(name = "labelPlacement")
    protected Enum_Label_Placement labelPlacement;
    @XmlAttribute(name = "labelExpression")
    protected String labelExpression;
    @XmlAttribute(name = "useCodedValues")
    protected Boolean useCodedValues;
    // minScale and maxScale are independent nullable Doubles, and this class enforces no ordering
    // or sign between them.
    @XmlAttribute(name = "minScale")
    protected Double minScale;
    @XmlAttribute(name = "maxScale")
    protected Double maxScale;
    // Stored verbatim as an attribute string; it is not parsed here.
    @XmlAttribute(name = "where")
    protected String where;

    public Type_Symbol_Ts getSymbol() {
        return symbol;
    }

    public void setSymbol(Type_Symbol_Ts symbol) {
        this.symbol = symbol;
    }

    public Enum_Label_Placement getLabelPlacement() {
        return labelPlacement;
    }

    public void setLabelPlacement(Enum_Label_Placement labelPlacement) {
        this.labelPlacement = labelPlacement;
    }

    public String getLabelExpression() {
        return labelExpression;
    }

    public void setLabelExpression(String labelExpression) {
        this.labelExpression = labelExpression;
    }

    public Boolean isUseCodedValues() {
        return useCodedValues;
    }

    public void setUseCodedValues(Boolean useCodedValues) {
        this.useCodedValues = useCodedValues;
    }

    public Double getMinScale() {
        return minScale;
    }

    public void setMinScale(Double minScale) {
        this.minScale = minScale;
    }

    public Double getMaxScale() {
        return maxScale;
    }

    public void setMaxScale(Double maxScale) {
        this.maxScale = maxScale;
    }

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }
}
