/*
 * Maps each key type to the prefix text that forms the first component of a composite key.
 */
package com.tormerel.functions.compositekeys;

public enum KeyType {
    QUERY("QRY"),
    BUFFER("BUF"),
    RELATE("REL");


    private final String prefix;

    KeyType(String prefix) {
        this.prefix = prefix;
    }

    String getPrefix() {
        return prefix;
    }

    static KeyType fromPrefix(String prefix) {
        for (KeyType type : KeyType.values()) {
            if (type.prefix.equals(prefix)) {
                return type;
            }
        }
        // An unmatched or null prefix returns null rather than throwing.
        return null;
    }
}
