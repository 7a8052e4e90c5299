package com.tormerel.core.connectivity.tibco;

import com.tormerel.core.connectivity.TibcoComponent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The XSL parameters of a Tibco GUI object, such as the path a list is sorted by.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Xslparameters
    extends TibcoComponent
{

    /**
     * Has only a setter: the sort path is set from Java and read from the marshalled attribute.
     * Null leaves it out.
     */
    @XmlAttribute(name = "jsxsortpath")
    protected String jsxsortpath;

    public void setJsxsortpath(String value) {
        this.jsxsortpath = value;
    }

}
