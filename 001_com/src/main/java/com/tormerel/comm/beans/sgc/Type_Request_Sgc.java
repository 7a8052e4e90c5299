package com.tormerel.comm.beans.sgc;

import com.tormerel.comm.beans.comm.Type_Request_Base;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * The subrequests list is polymorphic; the element name chooses which subclass gets created.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_request_sgc", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", propOrder = {"subrequests"})
public class Type_Request_Sgc extends Type_Request_Base {

    // The element name REQUEST_SOE_QUERY binds to Type_Subrequest_Log_Query, so the name and the
    // class differ here. Subclass instances outside these three have no element mapping for
    // marshalling.
    @XmlElements({@XmlElement(name = "REQUEST_LOG_STATUS", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", type = Type_Subrequest_Log_Status.class),
                  @XmlElement(name = "REQUEST_SOE_STATUS", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", type = Type_Subrequest_Soe_Status.class),
                  @XmlElement(name = "REQUEST_SOE_QUERY", namespace = "http://www.tormerel.com/schemas/ags_rest_sgc", type = Type_Subrequest_Log_Query.class)})
    protected List<Type_Subrequest_Sgc> subrequests;

    /**
     * Gets the value of the subrequests property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the Jaxb object.
     * This is why there is not a <CODE>set</CODE> method for the subrequests property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSubrequests().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Type_Subrequest_Log_Status }
     * {@link Type_Subrequest_Soe_Status }
     * {@link Type_Subrequest_Log_Query }
     *
     *
     */
    public List<Type_Subrequest_Sgc> getSubrequests() {
        // Never returns null; the order of additions is the element order on output.
        if (subrequests == null) {
            subrequests = new ArrayList<Type_Subrequest_Sgc>();
        }
        return this.subrequests;
    }

}
