package com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities;

import com.tormerel.functions.geoserver.wms.common.WmsElement;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A dimension (such as time or elevation) of a layer, with its values as text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {  })
@XmlRootElement(name = "Dimension")
public class Dimension extends WmsElement {

    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "units")
    protected String units;
    @XmlAttribute(name = "unitSymbol")
    protected String unitSymbol;
    // The trailing underscore avoids the Java keyword default; the attribute is still named
    // default in the XML.
    @XmlAttribute(name = "default")
    protected String default_;
    // Wrapper Booleans stay null when the attribute is absent, which is distinct from false;
    // unboxing the is... getters without a null check throws NullPointerException.
    @XmlAttribute(name = "multipleValues")
    protected Boolean multipleValues;
    @XmlAttribute(name = "nearestValue")
    protected Boolean nearestValue;
    @XmlAttribute(name = "current")
    protected Boolean current;
    // The allowed values as raw text, such as a list or a start/end/resolution interval; nothing
    // in this class parses it.
    @XmlValue
    protected String value;

    public String getName() {
        return name;
    }

    public void setName(final String value) {
        this.name = value;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(final String value) {
        this.units = value;
    }

    public String getUnitSymbol() {
        return unitSymbol;
    }

    public void setUnitSymbol(final String value) {
        this.unitSymbol = value;
    }

    public String getDefault() {
        return default_;
    }

    public void setDefault(final String value) {
        this.default_ = value;
    }

    public Boolean isMultipleValues() {
        return multipleValues;
    }

    public void setMultipleValues(final Boolean value) {
        this.multipleValues = value;
    }

    public Boolean isNearestValue() {
        return nearestValue;
    }

    public void setNearestValue(final Boolean value) {
        this.nearestValue = value;
    }

    public Boolean isCurrent() {
        return current;
    }

    public void setCurrent(final Boolean value) {
        this.current = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }
}
