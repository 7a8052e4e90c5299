package com.tormerel.core.config.project;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Binds the attributes of the schema type anySimpleType (the id_* and ref_* attributes of the
 * project configuration). Unmarshalling keeps the text as it is: ReferenceResolver later replaces
 * the text of a ref_* field with the configuration element it names. Marshalling writes the
 * value's text.
 */
public class AnySimpleTypeAdapter extends XmlAdapter<String, Object> {

    @Override
    public Object unmarshal(String value) {
        // The text is returned unchanged, so a ref_* field holds a String until ReferenceResolver
        // replaces it.
        return value;
    }

    @Override
    public String marshal(Object value) {
        // A null field writes no attribute.
        if (value == null) {
            return null;
        }
        return value.toString();
    }

}
