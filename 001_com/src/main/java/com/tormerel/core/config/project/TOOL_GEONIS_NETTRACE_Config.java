package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_GEONIS_NETTRACE element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TOOL_GEONIS_NETTRACE")
public class TOOL_GEONIS_NETTRACE_Config extends Tool_Base_Standard implements Serializable {

    /**
     * Carries no settings of its own; everything comes from Tool_Base_Standard. The UID must stay
     * fixed for previously serialized instances.
     */
    private static final long serialVersionUID = 44441L;

}
