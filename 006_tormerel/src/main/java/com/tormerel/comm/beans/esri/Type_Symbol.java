package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * This class is abstract, so XmlSeeAlso must list every concrete subclass, or JAXB will not know
 * about it when building the context. A new symbol type needs an entry here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_symbol", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "colors"
})
@XmlSeeAlso({
    // JAXB picks the subclass from xsi:type, which matches the names given in each subclass's
    // XmlType.
    Type_Symbol_Pfs.class,
    Type_Symbol_Pms.class,
    Type_Symbol_Ts.class,
    Type_Symbol_Sms.class,
    Type_Symbol_Sls.class,
    Type_Symbol_Sfs.class
})
public abstract class Type_Symbol extends AJAXBBean {

    // Element fields
    @XmlElement(name = "color", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Integer.class)
    protected List<Integer> colors;
    // Attribute fields
    @XmlAttribute(name = "type")
    protected Enum_Symbol_Type type;

    /**
     * Gets the value of the colors property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the colors property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getColors().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     *
     *
     * @return the colors
     */
    public List<Integer> getColors() {
        // The list is created on first access. Each repeated color element becomes one Integer,
        // and list order follows document order.
        if (colors == null) {
            colors = new ArrayList<Integer>();
        }
        return this.colors;
    }

    /**
     * @return the type
     */
    public Enum_Symbol_Type getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(Enum_Symbol_Type type) {
        this.type = type;
    }

}
