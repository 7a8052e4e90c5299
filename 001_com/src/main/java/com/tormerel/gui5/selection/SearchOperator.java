/*
 * Search operators, each tied to a fixed lowercase string value. getValue gives that string, and
 * fromValue turns it back into a constant.
 */
package com.tormerel.gui5.selection;

public enum SearchOperator {

    SYN___IN("syn_in"),

    SYN___BETWEEN("syn_between"),

    SYN___CONTAINS("syn_contains"),

    SYN___STARTS___WITH("syn_starts_with"),

    SYN___PHONETIC("syn_phonetic"),

    SYN___EQUALS("syn_equals"),

    SYN___DIFFERS("syn_differs"),

    SYN___GREATER("syn_greater"),

    SYN___GREATER___EQ("syn_greater_eq"),

    SYN___SMALLER("syn_smaller"),

    SYN___SMALLER___EQ("syn_smaller_eq"),

    SYN___IS___NULL("syn_is_null"),

    SYN___IS___NOT___NULL("syn_is_not_null");

    private final String value;

    private SearchOperator(String value) {

        this.value = value;
    }

    public String getValue() {

        return value;
    }

    /**
     * Exact, case-sensitive match: "syn_equals" gives SYN___EQUALS, while "SYN_EQUALS", null or an
     * unknown value throws IllegalArgumentException.
     */
    public static SearchOperator fromValue(String v) {

        for (SearchOperator s : values()) {

            if (s.value.equals(v)) return s;
        }

        throw new IllegalArgumentException(v);
    }

}
