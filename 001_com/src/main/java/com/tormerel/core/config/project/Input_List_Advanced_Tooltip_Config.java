/*
 * Maps the input_list_advanced_tooltip XML element, which the advanced input-list configs hold as
 * their tooltip, and declares no properties beyond those inherited from RESOURCE_BUNDLE.
 */
package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "input_list_advanced_tooltip")
public class Input_List_Advanced_Tooltip_Config extends RESOURCE_BUNDLE implements Serializable
{

    /**
     * Same serial version as the other config classes here.
     */
    private static final long serialVersionUID = 44441L;
}
