package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Binds RESOURCE_BUNDLE content to the snaplayerprofile_name root element and declares nothing
 * else.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "snaplayerprofile_name")
public class Snaplayerprofile_Name_Config
    extends RESOURCE_BUNDLE
    implements Serializable
{

    /**
     * Explicit UID. Without it the JVM computes one from the class shape, and any change to the
     * class would then reject older streams.
     */
    private static final long serialVersionUID = 44441L;

}
