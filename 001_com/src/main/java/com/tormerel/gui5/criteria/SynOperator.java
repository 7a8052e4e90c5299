/*
 * Logical connective between search nodes, each constant carrying a lowercase text value.
 */
package com.tormerel.gui5.criteria;

public enum SynOperator {

    SYN___AND("syn_and"),
    SYN___OR("syn_or");

    private final String value;

    private SynOperator(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
