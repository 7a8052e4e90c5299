package com.tormerel.functions.impl.toc.nodes;

/**
 * Named separator strings: the first is a newline, the second a spaced double colon.
 */
public enum Separator {

    CORE( "\n" ),
    TIBCO( " :: " );

    private final String value;

    Separator( String value ) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
