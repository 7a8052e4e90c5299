/*
 * Converts GET_RESULTS request parameters into a GET_RESULTS_Client, dispatching on the subaction
 * found at position 2 of the list. Filter-based requests read positional ids and a flat list of
 * comparisons. Query-builder requests parse bracketed and/or clauses into a TreeNode tree, which
 * toSynFilter turns into nested conditions. Spatial requests read named settings in any order. The
 * ParameterList is mutated along the way: findBooleanParam removes the parameters it reads and
 * removeBetweenParams deletes entries, so positional reads made after those calls see the
 * shortened list.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.Boolean_Operator;
import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CONDITION_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_EQUALS_Client;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.beans.wocomm_cs.Syn_Comparison;
import com.tormerel.comm.beans.wocomm_cs.Syn_Filter;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.query.ComparisonFactory;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.TreeNode;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.pixel.ColorConverter;

import java.util.Iterator;

import org.apache.poi.ss.formula.eval.NotImplementedException;

public class ResultsParser {
    private ResultsParser() {
    }

    // note: parsing of the GET_RESULTS subactions is split into multiple methods for
    // better readability.
    static GET_RESULTS_Client parseResults(final ParameterList parameters) {
        // Position matters: the subaction must be the third parameter, and its name is checked
        // against "subaction" before the value is used.
        ClientRequestParser.checkParamName(parameters.get(2), "subaction");
        String subactionString = parameters.get(2).getValue();

        //depending on the subaction we call an extra method to map the request items
        if (Subaction_List.GET___RESULTS___GP.value().equals(subactionString)) {
            // The GP subaction carries nothing beyond the subaction itself; every other parameter
            // is ignored.
            GET_RESULTS_Client action = new GET_RESULTS_Client();
            action.setSubaction(Subaction_List.GET___RESULTS___GP);
            return action;
        } else if (Subaction_List.GET___RESULTS___ATTRIBUTIVE.value().equals(subactionString)
                   || Subaction_List.GET___RESULTS___FILTER.value().equals(subactionString)
                   || Subaction_List.GET___RESULTS___SUGGESTION.value().equals(subactionString)) {
            // actions with filter
            return buildResultsWithFilters(parameters, Subaction_List.fromValue(subactionString));
        } else if (Subaction_List.GET___RESULTS___QUERYBUILDER.value().equals(subactionString)) {
            // Both query-builder subactions share one parser and differ only in the subaction
            // stored on the action.
            return buildQueryResults(parameters, Subaction_List.GET___RESULTS___QUERYBUILDER);
        } else if (Subaction_List.GET___RESULTS___QUERYBUILDER___FILTER.value().equals(subactionString)) {
            return buildQueryResults(parameters, Subaction_List.GET___RESULTS___QUERYBUILDER___FILTER);
        } else if (Subaction_List.GET___RESULTS___SPATIAL.value().equals(subactionString)
                   || Subaction_List.GET___RESULTS___IDENTIFY.value().equals(subactionString)
                   || Subaction_List.GET___RESULTS___RELATE.value().equals(subactionString)
                   || Subaction_List.GET___RESULTS___RELATEBROWSER.value().equals(subactionString)
                   || Subaction_List.GET___RESULTS___RELATENAMES.value().equals(subactionString)
                   || Subaction_List.GET___RESULTS___FROM___MAPTIP.value().equals(subactionString)
                   || Subaction_List.GET___RESULTS___REDUCE.value().equals(subactionString)
                   || Subaction_List.GET___RESULTS___SUGGESTED.value().equals(subactionString)
                   || Subaction_List.MULTI___ADD.value().equals(subactionString)
                   || Subaction_List.MULTI___PAN.value().equals(subactionString)
                   || Subaction_List.MULTI___ZOOM.value().equals(subactionString)) {
            // Spatial actions
            return buildSpatialResults(parameters, Subaction_List.fromValue(subactionString));
        } else {
            // An unknown subaction trips the assertion when assertions are enabled; otherwise null
            // is returned to the caller.
            assert false : "Unexpected Subaction Parameter " + subactionString;
            return null;
        }
    }

    /**
     * Expects the query id at position 3 and the first filter clause at position 4, counted after
     * currentextent has been removed from the list.
     */
    private static GET_RESULTS_Client buildQueryResults(final ParameterList parameters,
                                                        final Subaction_List requestedAction) {
        GET_RESULTS_Client action = new GET_RESULTS_Client();
        // Runs first, because it deletes the currentextent parameter; the positional reads below
        // then index the list without it. Yields null when the parameter is absent.
        action.setCurrentextent(findBooleanParam(parameters, "currentextent", Boolean.class));

        // set the attributes
        action.setSubaction(requestedAction);
        action.setQuery_Id(parameters.get(3).getValue());

        // The whole tail of the list from position 4 onward is parsed as one filter expression and
        // becomes the action's only filter.
        action.getFilters().add(parseFilter(parameters, 4));

        return action;
    }

    /**
     * Parse the filter expression
     *
     * Reads the query builder parameters (opening brackets, attribute, operator, values,
     * closing brackets, boolean operator) and builds the filter expression.
     *
     * @param params     request parameters
     * @param startIndex index of the first filter parameter
     * @return parsed filter expression
     */
    static Syn_Filter parseFilter(final ParameterList params, final int startIndex) {
        // Each clause occupies, in order: opening brackets, attribute, operator, zero or more "p"
        // values, closing brackets and a boolean operator. The index walks through them, and the
        // loop repeats until the list is used up.
        int index = startIndex;

        // Represents the whole query logic as a tree
        // - Nodes are either and or or
        // - Leaf items are Syn_Comparison
        TreeNode query = new TreeNode();
        // Running count of brackets opened minus brackets closed; it may never go negative.
        int unclosedBraces = 0;
        while (index < params.size()) {
            Parameter2 param;
            param = params.get(index++);

            // Each character of the trimmed bracket text counts as one opening bracket. For
            // example, "((" descends two new levels, so the comparison lands two nodes below the
            // current one.
            if (!Objects.isVoid(param.getValue())) {
                for (int j = 0; j < param.getValue().trim().length(); j++) {
                    query = query.addNewChild();
                    unclosedBraces++;
                }
            }

            param = params.get(index++);
            // The operator is read without advancing the index; the pre-increment below then skips
            // past it to the first value.
            Parameter2 paramOp = params.get(index);
            Syn_Comparison syn_operator;
            try {
                // An unknown operator surfaces as IllegalArgumentException and is rethrown with
                // context through ThrowableUtil.
                syn_operator = ComparisonFactory.create(com.tormerel.gui5.selection.SearchOperator.fromValue(paramOp.getValue()));
            } catch (IllegalArgumentException e) {
                throw ThrowableUtil.create("Unexpected comparison operator in the GET_RESULTS query: " + paramOp.getName(), e);
            }

            syn_operator.setRef_Attr(param.getValue());

            param = params.get(++index);
            // Values are collected while names are "p". When the last element is a value, the
            // index reaches the size, param is left unchanged, and the size test ends the loop.
            while (param.getName().equals("p") && index < params.size()) {
                syn_operator.getPS().add(param.getValue());
                if (++index < params.size()) {
                    param = params.get(index);
                }
            }
            // The comparison becomes a leaf child of the current node, so it sits at the bracket
            // depth reached above.
            query.addNewChild().setValue(syn_operator);

            param = params.get(index++);
            // Each closing character moves one level up. More closings than openings so far raise
            // QB_INVALIDBRACKETS.
            if (!Objects.isVoid(param.getValue())) {
                for (int j = 0; j < param.getValue().trim().length(); j++) {
                    unclosedBraces--;
                    if (unclosedBraces < 0) {
                        throw new UncheckedException("Malformed query builder request " + params.toString(), null, CLIENT_ERROR_CODE.QB_INVALIDBRACKETS);
                    }

                    // At the root, a closing bracket cannot climb; instead it wraps the current
                    // tree in a new empty root and moves to it.
                    if (query.getParent() == null) {
                        TreeNode parentNode;
                        parentNode = query;
                        query = new TreeNode();
                        query.addChild(parentNode);
                    } else {
                        query = query.getParent();
                    }
                }
            }

            // Boolean operator joining this clause to the next; it may be empty for the last
            // clause.
            param = params.get(index++);

            TreeNode parent;
            Object querySymbol = query.getValue();
            // Only a change of operator inside one node triggers restructuring. The same operator
            // again, or an empty one, leaves the node as it is.
            if (!Objects.isVoid(param.getValue()) && !Objects.isVoid(querySymbol) && !querySymbol.equals(param.getValue())) {

                // unclear query logic found (e.g. an and followed by 'or' after closing braces):
                // bracketize the query logic so it is unmistakable

                if ("or".equals(querySymbol)) {
                    // Case 1: current node is 'or', the last operand moves
                    // into a new 'and' child
                    parent = query.removeLastChild();
                    // Example "a or b and c": after b the node is "or", so b is pulled into a new
                    // "and" child and c later joins it. The result is or(a, and(b, c)), so "and"
                    // binds tighter.
                    query = query.addNewChild();
                    query.setValue("and");
                    query.addChild(parent);
                } else {
                    // Case 2: current node is 'and', it becomes
                    // the child of an 'or' node
                    parent = query;
                    // Example "a and b or c": the root "and" has no parent, so a new "or" root
                    // takes and(a, b) as its child and c joins it. The result is or(and(a, b), c).
                    if (query.getParent() == null) {
                        query = new TreeNode();
                    } else {
                        query = query.getParent();
                        // The current "and" node is detached from its parent. It is then
                        // reattached either to the parent itself, when that is already "or", or to
                        // a fresh child of the parent.
                        query.removeLastChild();
                        if (!"or".equals(query.getValue())) {
                            query = query.addNewChild();
                        }
                    }
                    query.setValue("or");
                    query.addChild(parent);
                }
            } else if (Objects.isVoid(querySymbol)) {
                // A node without an operator yet takes the clause's operator. This is how the
                // initial root and the nodes created by brackets get their and/or.
                query.setValue(param.getValue());
            }
        }

        // make sure query is on root
        while (query.getParent() != null) {
            // Brackets and restructuring can leave query pointing at an inner node or create new
            // roots, so it climbs to the topmost node before conversion.
            query = query.getParent();
        }

        return toSynFilter(query);
    }

    /**
     * Transform a query tree to SynFilter filter expression
     *
     * 提供されたクエリツリーを解析して、シンプルフィルタを生成します。
     *
     * @param query tree proceeded from the request parameters
     * @return filter expression
     */
    private static Syn_Filter toSynFilter(final TreeNode query) {
        Syn_Filter ret;
        Iterator<TreeNode> it = query.iterator();
        // A node without children is a leaf and must hold a Syn_Comparison; the cast fails for any
        // other value.
        if (!it.hasNext()) {
            ret = (Syn_Comparison) query.getValue();
            return ret;
        }

        SYN_CONDITION_Client cond = new SYN_CONDITION_Client();
        if (!Objects.isVoid(query.getValue())) {
            // The stored text is upper-cased and looked up by constant name, so "or" needs a
            // constant named OR. A node with no operator produces a condition with its bool unset.
            cond.setBool(Boolean_Operator.valueOf(query.getValue().toString().toUpperCase()));
        }
        while (it.hasNext()) {
            // Children are converted recursively in iteration order, so the filter keeps the
            // clause order of the request.
            cond.getFilters().add(toSynFilter(it.next()));
        }

        ret = cond;
        return ret;
    }


    /**
     * Builds attributive, filter and suggestion requests. It reads fixed ids at positions 3 and 4
     * and an optional selection. It then reads either an auto_submit flag or a flat list of
     * comparisons gathered in one condition.
     */
    private static GET_RESULTS_Client buildResultsWithFilters(final ParameterList parameters,
                                                              final Subaction_List requestedAction) {
        GET_RESULTS_Client action = new GET_RESULTS_Client();
        action.setSubaction(requestedAction);

        // Both flags are removed from the list before any positional read, so positions 3 to 6 are
        // counted without them.
        action.setForceSynCentroid(findBooleanParam(parameters, "force_syncentroid", Boolean.class));
        action.setCurrentextent(findBooleanParam(parameters, "currentextent", Boolean.class));

        // Values are taken from positions 3 and 4 only after both parameter names have been
        // checked.
        ClientRequestParser.checkParamName(parameters.get(3), "query_id");
        ClientRequestParser.checkParamName(parameters.get(4), "target_queryresult_id");
        action.setStored_Query_Id(parameters.get(3).getValue());
        action.setTarget_Queryresult_Id(parameters.get(4).getValue());

        // One condition, with no boolean operator set, holds every comparison that carries a
        // value.
        SYN_CONDITION_Client filter = new SYN_CONDITION_Client();
        action.getFilters().add(filter);

        // fill the selection (may be null)
        action.setSELECTION(SelectionBuilder.buildSelection(parameters, SelectionMode.MODE_ALL));

        Syn_Comparison syn_operator;
        // When a selection was built, the comparison list starts one slot later, at position 6,
        // after the selection parameter; otherwise it starts at 5.
        int i = (action.getSELECTION() != null) ? 6 : 5;
        // auto_submit is detected only at position 6; when it is present, no comparisons are
        // parsed at all.
        if (parameters.size() >= 7 && parameters.get(6).getName().equals("auto_submit")) {
            action.setAuto_Submit(true);
        } else {
            action.setAuto_Submit(false);
            // Between parameters are pruned before the loop so the index walk below sees the
            // shortened list.
            removeBetweenParams(parameters);
            while (i < parameters.size()) {
                // Each comparison starts with a parameter whose name is the operator and whose
                // value is the attribute. An optional syn_negate follows, then the "p" values.
                Parameter2 param = parameters.get(i);
                boolean hasValue = Boolean.FALSE;
                try {
                    syn_operator = ComparisonFactory.create(com.tormerel.gui5.selection.SearchOperator.fromValue(param.getName()));
                } catch (IllegalArgumentException e) {
                    throw ThrowableUtil.create("Unexpected comparison operator in the GET_RESULTS query: " + param.getName(), e);
                }
                // conversion needed for the suggestion function
                if (requestedAction == Subaction_List.GET___RESULTS___SUGGESTION) {
                    // The operator still has to parse above, but for suggestions it is replaced by
                    // a fresh equality comparison.
                    syn_operator = new SYN_EQUALS_Client();
                }
                syn_operator.setRef_Attr(param.getValue());
                param = parameters.get(++i);

                if (param.getName().equals("syn_negate")) {
                    // Only the exact text "true" negates; any other value, including "TRUE",
                    // leaves the comparison un-negated.
                    syn_operator.setNegate("true".equals(param.getValue()));
                    param = parameters.get(++i);
                }
                while (param.getName().equals("p") && i < parameters.size()) {
                    syn_operator.getPS().add(param.getValue());
                    // Empty values are still added to the list; they just do not count toward
                    // hasValue.
                    if (!Objects.isVoid(param.getValue())) {
                        hasValue = Boolean.TRUE;
                    }
                    if (++i < parameters.size()) {
                        param = parameters.get(i);
                    }
                }
                //if there is no value for the comparison, we do not add the comparison to th expression
                if (hasValue) {
                    filter.getFilters().add(syn_operator);
                }
            }
        }
        return action;
    }

    /**
     * Returns the first parameter named name as a Boolean and removes it from the list, or null
     * when there is none. Any other requested type raises NotImplementedException.
     */
    private static <ParamType> ParamType findBooleanParam(final ParameterList parameters, final String name, final Class<ParamType> clazz) {
        for (Parameter2 param : parameters) {
            if (!name.equals(param.getName())) {
                continue;
            }

            // the parameter is consumed, only Boolean parameters are supported
            if (clazz == Boolean.class) {
                // The removal is followed at once by return, so the iteration never continues
                // after the list has changed.
                parameters.remove(param);
                // Boolean.valueOf treats only "true", in any case, as true; any other value gives
                // false.
                return clazz.cast(Boolean.valueOf(param.getValue()));
            } else {
                throw new NotImplementedException("feel free to implement new functionality!");
            }
        }

        return null;
    }

    //for ignored between parameters in syn filters
    public static void removeBetweenParams(ParameterList para) {
        // For each syn_between entry, the iterator steps two further entries, or three when
        // syn_negate follows, and removes the last one reached. Example: syn_between, p=1, p=5
        // loses p=5; syn_between, syn_negate, p=1, p=5 also loses p=5.
        Iterator<Parameter2> iter = para.iterator();
        while (iter.hasNext()) {
            Parameter2 param = iter.next();
            if ("syn_between".equals(param.getName())) {
                param = iter.next();
                if ("syn_negate".equals(param.getName())) {
                    iter.next();
                    iter.next();
                    iter.remove();
                } else {
                    iter.next();
                    iter.remove();
                }
            }
        }
    }

    // processes spatial results requests such as spatial, identify, relate and reduce
    private static GET_RESULTS_Client buildSpatialResults(final ParameterList parameters, final Subaction_List requestedAction) {
        // Reads spatial, identify, relate, maptip, reduce, suggested and multi subactions from
        // named parameters in any order. Unknown names are ignored, and a repeated name keeps its
        // last value.
        GET_RESULTS_Client action = new GET_RESULTS_Client();
        action.setSubaction(requestedAction);

        // fill the selection (may be null)
        action.setSELECTION(SelectionBuilder.buildSelection(parameters, SelectionMode.MODE_ALL));

        for (Parameter2 param : parameters) {
            if ("scale".equals(param.getName())) {
                // The scale is parsed and turned back into text, so "5000" is stored as "5000.0";
                // a non-numeric value throws NumberFormatException.
                action.setScale(String.valueOf(Double.parseDouble(param.getValue())));
            } else if ("spatial_rel".equals(param.getName())) {
                action.setSpatial_Rel(Spatial_Rel_List.fromValue(param.getValue()));
            } else if ("show_buffer".equals(param.getName())) {
                // Boolean.parseBoolean yields false for any text other than "true" in any case.
                action.setShow_Buffer(Boolean.parseBoolean(param.getValue()));
            } else if ("bufferdistance".equals(param.getName())) {
                action.setBufferdistance(Double.parseDouble(param.getValue()));
            } else if ("stroke_color".equals(param.getName())) {
                action.setStroke_Color(ColorConverter.toCsvFromString(param.getValue()));
            } else if ("stroke_width".equals(param.getName())) {
                action.setStroke_Width(Double.valueOf(param.getValue()));
            } else if ("ismultilayer".equals(param.getName())) {
                // Both ismultilayer (inverted) and is_fts write the same Fts flag, so whichever
                // comes later in the list decides it.
                action.setFts(!Boolean.valueOf(param.getValue()));
            } else if ("is_fts".equals(param.getName())) {
                action.setFts(Boolean.valueOf(param.getValue()));
            } else if ("relate_id".equals(param.getName())) {
                // The literal text "null" is treated like a missing value and clears the relate
                // id.
                if (param.getValue() == null || param.getValue().equals("null")) {
                    action.setRelate_Id(null);
                } else {
                    action.setRelate_Id(param.getValue());
                }
            } else if ("force_syncentroid".equals(param.getName())) {
                action.setForceSynCentroid(Boolean.parseBoolean(param.getValue()));
            } else if ("isUseRelateFidsetAsResult".equals(param.getName())) {
                action.setIsUseRelateFidsetAsResult(Boolean.parseBoolean(param.getValue()));
            }

        }

        return action;
    }
}
