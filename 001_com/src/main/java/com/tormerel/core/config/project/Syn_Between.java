package com.tormerel.core.config.project;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import java.io.Serializable;

/**
 * Adds no fields; its content comes from Syn_Comparison, and the distinct type name keeps it
 * separate in the schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "syn_between")
public class Syn_Between
    extends Syn_Comparison
    implements Serializable
{

    /**
     * Unmarshalling picks this class when xsi:type is syn_between; all fields come from
     * Syn_Comparison.
     */
    private static final long serialVersionUID = 44441L;

}
