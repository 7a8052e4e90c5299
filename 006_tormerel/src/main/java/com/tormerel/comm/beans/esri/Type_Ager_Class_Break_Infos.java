package com.tormerel.comm.beans.esri;

import com.tormerel.comm.beans.AJAXBBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The colors list is the only child element. oldestAge, alpha and size are attributes and so have
 * no place in propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_ager_class_break_infos", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "colors"
})
public class Type_Ager_Class_Break_Infos extends AJAXBBean {

    // Each list entry is written as its own color element, in list order. An empty or null list
    // writes none.
    @XmlElement(name = "color", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", type = Integer.class)
    protected List<Integer> colors;
    // Wrapper types throughout, so null means the attribute is absent. No range is checked on any
    // of them here.
    @XmlAttribute(name = "oldestAge")
    protected Long oldestAge;
    @XmlAttribute(name = "alpha")
    protected Double alpha;
    @XmlAttribute(name = "size")
    protected Double size;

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
  <pre>
   getColors().add(newItem);
  </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     * 
     * 
     */
    public List<Integer> getColors() {
        // Created on first access so callers can add entries without a setter. The getter
        // therefore never returns null, and calling it alone adds no element to the output.
        if (colors == null) {
            colors = new ArrayList<Integer>();
        }
        return this.colors;
    }

    /**
     * Gets the value of the oldestAge property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getOldestAge() {
        return oldestAge;
    }

    /**
     * Sets the value of the oldestAge property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setOldestAge(Long value) {
        this.oldestAge = value;
    }

    /**
     * Gets the value of the alpha property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getAlpha() {
        return alpha;
    }

    /**
     * Sets the value of the alpha property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setAlpha(Double value) {
        this.alpha = value;
    }

    /**
     * Gets the value of the size property.
     * 
     * @return
     *     possible object is
     *     {@link Double }
     *     
     */
    public Double getSize() {
        return size;
    }

    /**
     * Sets the value of the size property.
     * 
     * @param value
     *     allowed object is
     *     {@link Double }
     *     
     */
    public void setSize(Double value) {
        this.size = value;
    }

}
