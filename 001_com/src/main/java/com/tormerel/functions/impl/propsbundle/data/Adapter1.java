/*
 * Converts XML text and Java values with String.valueOf in both directions, so unmarshalled values
 * are always strings.
 */
package com.tormerel.functions.impl.propsbundle.data;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Adapter1
        extends XmlAdapter<String, Object> {


    public Object unmarshal(String value) {
        return String.valueOf(value);
    }

    public String marshal(Object value) {
        return String.valueOf(value);
    }

}
