package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Concrete smaller-than comparison; it adds nothing to the fields inherited from Syn_Comparison.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_smaller")
public class Syn_Smaller
    extends Syn_Comparison
    implements Serializable
{

    /**
     * Chosen when xsi:type is syn_smaller; its whole content is inherited from Syn_Comparison.
     */
    private final static long serialVersionUID = 44441L;

}
