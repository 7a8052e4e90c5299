package com.tormerel.functions.impl.portal.model;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A labeled value is a class to have labels as well as values.
 */
public class LabeledValue {

    private String value;
    private String label;

    /**
     * Factory Method.
     *
     * @return a empty object
     */
    public static LabeledValue empty() {
        // The empty instance has a null value and an empty label.
        return new LabeledValue(null);
    }

    /**
     * Constructor.
     *
     * @param value the value
     */
    public LabeledValue(String value) {
        // The label starts empty so it is never null.
        this.label = "";
        this.value = value;
    }

    /**
     * Getter.
     *
     * @return the value
     */
    public String getValue() {
        return this.value;
    }

    /**
     * Getter.
     *
     * @return the label text
     */
    public String getLabel() {
        return this.label;
    }

    /**
     * Setter.
     *
     * @param newLabel the new value for label
     */
    public void setLabel(String newLabel) {
        // A null label is stored as empty, keeping the label non-null.
        this.label = newLabel == null ? "" : newLabel;
    }

    /**
     * toString.
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Reflection prints every field, currently value and label.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
