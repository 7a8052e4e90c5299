/*
 * Gives JAXB one no-argument factory method for each listed bean type of the sgc package, so that
 * a context bound to this package can create those beans while unmarshalling. The factory holds no
 * state, and each call returns a new instance built by that type's no-argument constructor. List
 * properties on the returned beans stay null until their getters are first called, and each getter
 * then creates an empty ArrayList.
 */
package com.tormerel.comm.beans.sgc;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * JAXB needs this public no-argument constructor to instantiate the registry itself.
     */
    public ObjectFactory() {}

    public SYN_SGC createSYN_SGC() {
        return new SYN_SGC();
    }

    public SYN_STATE createSYN_STATE() {
        return new SYN_STATE();
    }

    public Type_Subresponse_Log_Status createType_Subresponse_Log_Status() {
        return new Type_Subresponse_Log_Status();
    }

    public SYN_CONFIG createSYN_CONFIG() {
        return new SYN_CONFIG();
    }

    public Type_Handler createType_Handler() {
        return new Type_Handler();
    }

    public Syn_State_Config createSyn_State_Config() {
        return new Syn_State_Config();
    }

    public Syn_Debug_Config createSyn_Debug_Config() {
        return new Syn_Debug_Config();
    }

    /**
     * The new request's subrequests list is null until getSubrequests first runs and creates it.
     */
    public Type_Request_Sgc createType_Request_Sgc() {
        return new Type_Request_Sgc();
    }

    public Type_Response_Sgc createType_Response_Sgc() {
        return new Type_Response_Sgc();
    }

    /**
     * The base type adds no fields; the concrete subrequests come from the log status, soe status
     * and log query factory methods.
     */
    public Type_Subrequest_Sgc createType_Subrequest_Sgc() {
        return new Type_Subrequest_Sgc();
    }

    public Type_Subresponse_Sgc createType_Subresponse_Sgc() {
        return new Type_Subresponse_Sgc();
    }

    public Type_Subrequest_Log_Status createType_Subrequest_Log_Status() {
        return new Type_Subrequest_Log_Status();
    }

    /**
     * The schema marks admin_access and id_transaction as required, and this factory sets neither,
     * so callers must fill both before marshalling.
     */
    public Type_Subrequest_Log_Query createType_Subrequest_Log_Query() {
        return new Type_Subrequest_Log_Query();
    }

    public Type_Subresponse_Log_Query createType_Subresponse_Log_Query() {
        return new Type_Subresponse_Log_Query();
    }

    public Type_Logger createType_Logger() {
        return new Type_Logger();
    }

    public Type_Log_Message createType_Log_Message() {
        return new Type_Log_Message();
    }

    public Type_Subrequest_Soe_Status createType_Subrequest_Soe_Status() {
        return new Type_Subrequest_Soe_Status();
    }

    public Type_Subresponse_Soe_Status createType_Subresponse_Soe_Status() {
        return new Type_Subresponse_Soe_Status();
    }

    public Type_Properties createType_Properties() {
        return new Type_Properties();
    }

    public Type_Call_Statistics_Class createType_Call_Statistics_Class() {
        return new Type_Call_Statistics_Class();
    }

    public Type_Call_Statistics_Method createType_Call_Statistics_Method() {
        return new Type_Call_Statistics_Method();
    }

    public Type_Runtime createType_Runtime() {
        return new Type_Runtime();
    }

    public Type_Memory_Pool createType_Memory_Pool() {
        return new Type_Memory_Pool();
    }

    public Type_Binder createType_Binder() {
        return new Type_Binder();
    }

    public Type_Property createType_Property() {
        return new Type_Property();
    }

    public Type_Status createType_Status() {
        return new Type_Status();
    }

    public Type_Class_Path createType_Class_Path() {
        return new Type_Class_Path();
    }

}
