package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_MEASURE_CONCENTRIC element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TOOL_MEASURE_CONCENTRIC")
public class TOOL_MEASURE_CONCENTRIC_Config extends Tool_Base_Basic implements Serializable {

    /**
     * Keep this value fixed; changing it makes instances serialized with the current value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 44441L;

}
