package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.comm.Type_Response_Base;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The subresponses list is polymorphic; each element name maps to exactly one subresponse class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_response_sgc", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", propOrder = {"subresponses"})
public class Type_Response_Sgc extends Type_Response_Base {

    // The mapping works in both directions: marshalling picks the element name from the runtime
    // class, so every list item must be one of these three classes.
    @XmlElements({
                     @XmlElement(name = "RESPONSE_LOG_STATUS", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", type = Type_Subresponse_Log_Status.class),
                     @XmlElement(name = "RESPONSE_SOE_STATUS", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", type = Type_Subresponse_Soe_Status.class),
                     @XmlElement(name = "RESPONSE_LOG_QUERY", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", type = Type_Subresponse_Log_Query.class)})
    protected List<Type_Subresponse_Sgc> subresponses;

    /**
     * Gets the value of the subresponses property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jaxb object.
     * This is why there is not a <CODE>set</CODE> method for the subresponses property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSubresponses().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Type_Subresponse_Log_Status }
     * {@link Type_Subresponse_Log_Query }
     * {@link Type_Subresponse_Soe_Status }
     *
     *
     */
    public List<Type_Subresponse_Sgc> getSubresponses() {
        // Lazy creation means the getter never returns null; it returns the live list.
        if (subresponses == null) {
            subresponses = new ArrayList<Type_Subresponse_Sgc>();
        }
        return this.subresponses;
    }

}
