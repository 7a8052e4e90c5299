package com.tormerel.core.config.project;

import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The tool configuration holds only its list of LANGUAGE child elements, in document order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_language_", propOrder = {
    "languages"
})
@XmlRootElement(name = "TOOL_LANGUAGE")
public class TOOL_LANGUAGE_Config extends Tool_Base_Basic implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlElement(name = "LANGUAGE")
    protected List<LANGUAGE_Config> languages = new FixedList<>();

    /**
     * Gets the value of the languages property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the languages property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getLANGUAGES().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link LANGUAGE_Config }
     * 
     */
    public List<LANGUAGE_Config> getLANGUAGES() {
        // This re-creates an empty list if the field was nulled, so callers can add to the result
        // without a null check.
        if (languages == null) {
            languages = new com.tormerel.core.util.FixedList<>();
        }
        return this.languages;
    }

}
