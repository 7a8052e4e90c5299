/*
 * Factory registered through @XmlRegistry that JAXB can use to create the request, response, admin
 * access and time beans of this package.
 */
package com.tormerel.comm.beans.soe;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Type_Request_Soe createType_Request_Soe() {
        return new Type_Request_Soe();
    }
    
    public Type_Response_Soe createType_Response_Soe() {
        return new Type_Response_Soe();
    }

    public Type_Admin_Access createType_Admin_Access() {
        return new Type_Admin_Access();
    }
    
    public Type_Time createType_Time() {
        return new Type_Time();
    }

}
