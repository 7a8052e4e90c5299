/*
 * Builds a GET_VALUES_Client from parameters read by position, not by name. The first two
 * parameters are skipped, and an optional "subaction" parameter at index 2 shifts everything else
 * by one. Next come the stored query and then the ";"-separated ref attributes named "get_values".
 * The rest are read as pairs: a parameter named after an operator that carries the ref attribute,
 * then a "p" parameter that carries the search value. Each pair becomes an equals, starts-with,
 * contains or phonetic comparison.
 */
package com.tormerel.core.connectivity.getvalues;

import com.tormerel.comm.beans.wocomm_cs.GET_VALUES_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CONTAINS_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_EQUALS_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_PHONETIC_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_STARTSWITH_Client;
import com.tormerel.comm.beans.wocomm_cs.Syn_Comparison;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.query.ComparisonFactory;
import com.tormerel.core.connectivity.request.ClientRequestParser;
import com.tormerel.core.connectivity.request.ResultsParser;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.gui5.selection.SearchOperator;

/**
 * Build {@link GET_VALUES_Client} requests.
 */
public class GetValuesRequestBuilder {
    /**
     * A starts-with value that begins with this character is sent as a contains comparison
     * instead.
     */
    private static final String WILDCARD = "*";
    /**
     * Minimum number of parameters for a subaction parameter to be looked up.
     */
    private static final int MIN_SUBACTION_ARG_COUNT = 3;

    private GetValuesRequestBuilder() {
    }

    /**
     * Build the {@link GET_VALUES_Client} request.
     * 
     * @param parameters
     *            the parameters to transform into a request bean
     * @return a populated {@link GET_VALUES_Client} object
     */
    public static GET_VALUES_Client build(final ParameterList parameters) {
        // skip over the first two parameters
        int index = 2;
        // With a subaction, the stored query is at 3, the ref attributes at 4 and the comparisons
        // start at 5. Without one, these are at 2, 3 and 4.
        if ((parameters.size() >= MIN_SUBACTION_ARG_COUNT)
                && parameters.get(index).getName().equals("subaction")) {
            index++;
        }
        GET_VALUES_Client getValues = new GET_VALUES_Client();
        // Post-increments place the stored query at index, the ref attributes at index+1, and the
        // comparisons from index+2.
        setStoredQuery(parameters, index++, getValues);
        addRefAttrs(parameters, index++, getValues);
        addComparisons(parameters, index, getValues);
        return getValues;
    }

    private static void addComparisons(final ParameterList parameters, final int startIndex,
            final GET_VALUES_Client getValues) {
        int index = startIndex;

        ResultsParser.removeBetweenParams(parameters);

        // Each pass consumes two parameters, the operator/ref-attribute parameter and then its "p"
        // value, so the remaining parameters are expected to come in pairs.
        while (index < parameters.size()) {
            Parameter2 refAttrParam = parameters.get(index++);
            com.tormerel.gui5.selection.SearchOperator operator = toOperator(refAttrParam);
            Syn_Comparison comparison = ComparisonFactory.create(operator);
            Parameter2 valueParam = parameters.get(index++);
            ClientRequestParser.checkParamName(valueParam, "p");
            // A pair with an empty value is skipped; the comparison created for it is not added to
            // the request.
            if ("".equals(valueParam.getValue())) {
                // skip
                continue;
            }
            String value = valueParam.getValue();

            // Depending on the operator we need to change the comparison and its value
            switch (operator) {
                // Example: "*abc" becomes SYN_CONTAINS with "abc". "abc*" stays SYN_STARTSWITH
                // with "abc*" unchanged, because only a leading wildcard is handled.
                case SYN___STARTS___WITH:
                    // for any value starting with a wildcard we have to replace
                    // syn_startswith with syn_contains
                    if (value.startsWith(WILDCARD)) {
                        // we'll replace the creaated SYN_STARTSWITH with a SYN_CONTAINS
                        // and remove the leading wildcard
                        comparison = new SYN_CONTAINS_Client();
                        // The cast holds because the comparison was just created as a contains;
                        // the starts-with comparison from the factory is discarded.
                        getValues.getSYN_CONTAINS().add((SYN_CONTAINS_Client) comparison);
                        value = value.substring(1);
                    } else {
                        getValues.getSYN_STARTSWITHS().add((SYN_STARTSWITH_Client) comparison);
                    }
                    break;
                case SYN___EQUALS:
                    getValues.getSYN_EQUALS().add((SYN_EQUALS_Client) comparison);
                    break;
                case SYN___PHONETIC:
                    getValues.getSYN_PHONETICS().add((SYN_PHONETIC_Client) comparison);
                    break;
                default:
                    // Not reached in practice, because toOperator throws for any operator other
                    // than the three cases above.
                    assert false : "Operator not supported: " + operator;
                    break;
            }
            // finally update ref_attr value, add the value
            comparison.setRef_Attr(refAttrParam.getValue());
            comparison.getPS().add(value);
        }
    }

    /**
     * The operator is read from the parameter's name, not its value. Any operator other than
     * equals, starts-with or phonetic makes the whole build fail.
     */
    private static com.tormerel.gui5.selection.SearchOperator toOperator(final Parameter2 refAttrParam) {
        com.tormerel.gui5.selection.SearchOperator operator =
                com.tormerel.gui5.selection.SearchOperator.fromValue(refAttrParam.getName());
        if ((operator != com.tormerel.gui5.selection.SearchOperator.SYN___EQUALS)
                && (operator != com.tormerel.gui5.selection.SearchOperator.SYN___STARTS___WITH)
                && (operator != com.tormerel.gui5.selection.SearchOperator.SYN___PHONETIC)) {
            throw ThrowableUtil.create(
                    "Comparison operator " + operator + " is not supported in the GET_VALUES request!");
        }
        return operator;
    }

    /**
     * The name check enforces the positional layout. Splitting "a;b" adds two attributes; an empty
     * value adds one empty string.
     */
    private static void addRefAttrs(final ParameterList parameters, final int index, final GET_VALUES_Client getValues) {
        ClientRequestParser.checkParamName(parameters.get(index), "get_values");
        String groupRefAttrs = parameters.get(index).getValue();
        for (String refAttr : groupRefAttrs.split(";")) {
            getValues.getREF_ATTRS().add(refAttr);
        }
    }

    /**
     * The name of this parameter is not checked; whatever sits at this position is used as the
     * stored query.
     */
    private static void setStoredQuery(final ParameterList parameters, final int index, final GET_VALUES_Client getValues) {
        getValues.setREF_STOREDQUERY(parameters.get(index).getValue());
    }
}
