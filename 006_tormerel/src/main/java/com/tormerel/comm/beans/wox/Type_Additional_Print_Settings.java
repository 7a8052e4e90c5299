package com.tormerel.comm.beans.wox;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for type_additional_print_settings complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_additional_print_settings", namespace = "http://www.vendor.example/schemas/ags_rest_wox", propOrder = {
        "authentication",
        "dynamicElements",
        "selection",
        "attributeTables",
        "pageCover",
        "pageLegend"
})
@XmlSeeAlso( {
        // Listing the subclasses lets JAXB bind them from a context built on the base type alone;
        // a new settings subclass must be added here or it will not be known.
        Type_Single_Page_Additional_Print_Settings.class, Type_Multi_Page_Additional_Print_Settings.class, Type_Seamless_Additional_Print_Settings.class
})
public class Type_Additional_Print_Settings extends AJAXBBean {
    // The element order in propOrder sets the order in the written XML, so any field added here
    // must also be added there.
    @XmlElement(namespace = "http://www.vendor.example/schemas/ags_rest_wox")
    protected Type_Print_Authentication authentication;
    // The list has no setter; callers fill it through the live list from the getter.
    @XmlElement(namespace = "http://www.vendor.example/schemas/ags_rest_wox")
    protected List<Type_Dynamic_Element> dynamicElements;
    @XmlElement(namespace = "http://www.vendor.example/schemas/ags_rest_wox")
    protected Type_Selection selection;
    @XmlElement(namespace = "http://www.vendor.example/schemas/ags_rest_wox")
    protected List<Type_Attribute_Table> attributeTables;
    @XmlElement(namespace = "http://www.vendor.example/schemas/ags_rest_wox")
    protected Type_Page_Cover pageCover;
    @XmlElement(namespace = "http://www.vendor.example/schemas/ags_rest_wox")
    protected Type_Page_Legend pageLegend;


    // GETTER AND SETTERS

    /**
     * Gets the value of the authentication property.
     *
     * @return possible object is {@link Type_Print_Authentication }
     */
    public Type_Print_Authentication getAuthentication() {
        return authentication;
    }

    /**
     * Sets the value of the authentication property.
     *
     * @param value
     *         allowed object is {@link Type_Print_Authentication }
     */
    public void setAuthentication(Type_Print_Authentication value) {
        authentication = value;
    }

    /**
     * Gets the value of the dynamicElements property.
     *
     * @return possible object is {@link Type_Dynamic_Element }
     */
    public List<Type_Dynamic_Element> getDynamicElements() {
        // The list is made on first access, so callers never get null, but an unset list and an
        // empty one both read back as empty.
        if (dynamicElements == null) {
            dynamicElements = new ArrayList<Type_Dynamic_Element>();
        }

        return dynamicElements;
    }

    /**
     * Gets the value of the selection property.
     *
     * @return possible object is {@link Type_Selection }
     */
    public Type_Selection getSelection() {
        return selection;
    }

    /**
     * Sets the value of the selection property.
     *
     * @param value
     *         allowed object is {@link Type_Selection }
     */
    public void setSelection(Type_Selection value) {
        selection = value;
    }

    /**
     * Gets the value of the attributeTables property.
     *
     * @return possible object is {@link Type_Attribute_Table }
     */
    public List<Type_Attribute_Table> getAttributeTables() {
        // A list made here on read becomes part of the bean, and changes to the returned list
        // change the bean's state directly.
        if (attributeTables == null) {
            attributeTables = new ArrayList<Type_Attribute_Table>();
        }

        return attributeTables;
    }

    /**
     * Gets the value of the pageCover property.
     *
     * @return possible object is {@link Type_Page_Cover }
     */
    public Type_Page_Cover getPageCover() {
        return pageCover;
    }

    /**
     * Sets the value of the pageCover property.
     *
     * @param value
     *         allowed object is {@link Type_Page_Cover }
     */
    public void setPageCover(Type_Page_Cover value) {
        pageCover = value;
    }

    /**
     * Gets the value of the pageLegend property.
     *
     * @return possible object is {@link Type_Page_Legend }
     */
    public Type_Page_Legend getPageLegend() {
        return pageLegend;
    }

    /**
     * Sets the value of the pageLegend property.
     *
     * @param value
     *         allowed object is {@link Type_Page_Legend }
     */
    public void setPageLegend(Type_Page_Legend value) {
        pageLegend = value;
    }

}
