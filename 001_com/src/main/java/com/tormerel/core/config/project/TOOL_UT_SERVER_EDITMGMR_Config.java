package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_UT_SERVER_EDITMGMR element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TOOL_UT_SERVER_EDITMGMR")
public class TOOL_UT_SERVER_EDITMGMR_Config extends Tool_Baral_ implements Serializable {

    /**
     * Keep this value fixed; changing it breaks deserialization of instances serialized with it.
     */
    private static final long serialVersionUID = 44441L;

}
