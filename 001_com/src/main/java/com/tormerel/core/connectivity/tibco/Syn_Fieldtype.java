package com.tormerel.core.connectivity.tibco;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The type of the values of a search field, as the Tibco GUI's scripts read it from the
 * syn_fieldtype property to validate and format the input.
 */
@XmlType(name = "syn_fieldtype")
@XmlEnum
public enum Syn_Fieldtype {

    /**
     * Constant names are the XML values. Renaming one breaks files that use the old name.
     */
    STRING,
    NUMERIC,
    DATE,
    BOOLEAN,
    BINARY

}
