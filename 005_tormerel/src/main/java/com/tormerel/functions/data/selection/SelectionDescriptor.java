/*
 * Pairs a selection key with its display label and the ResultOptions used as its symbol. All three
 * fields are final, set once in the constructor and only read back through getters.
 */
package com.tormerel.functions.data.selection;

import com.tormerel.functions.impl.results.ResultOptions;

public class SelectionDescriptor {

    private final String key;
    private final String label;
    private final ResultOptions symbol;


    public SelectionDescriptor(String key, String label, ResultOptions symbol) {
        this.key = key;
        this.label = label;
        this.symbol = symbol;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public ResultOptions getSymbol() {
        return symbol;
    }

}
