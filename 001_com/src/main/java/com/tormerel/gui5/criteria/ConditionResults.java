/*
 * Flattens a tree of search nodes into the data fields it touches and into a list pairing each
 * searchable field with the operator that follows it. collect takes criteria directly and descends
 * into iterators, merging visible-only iterators into one concatenated field; both lists are
 * shared and grow with every call.
 */
package com.tormerel.gui5.criteria;

import com.tormerel.functions.impl.DataField;
import com.tormerel.gui5.selection.SearchField;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

public class ConditionResults {
    private final ArrayList<DataField> components = new ArrayList<>();
    private final ArrayList<Pair<com.tormerel.gui5.criteria.SearchField, SynOperator>> pairs = new ArrayList<>();

    public ConditionResults() {
    }

    public List<DataField> getComponents() {
        return components;
    }

    public List<Pair<com.tormerel.gui5.criteria.SearchField, SynOperator>> getPairs() {
        return pairs;
    }

    public final void collect(SearchNode node, SynOperator boolAfter) {
        if (node == null) {
            return;
        }
        SearchField field;
        if (node instanceof SearchCriterion) {
            SearchCriterion crit = (SearchCriterion) node;
            field = crit.getSearchField();
            components.add(field.getService());
            pairs.add(Pair.of(crit, boolAfter));
        } else {
            SearchIterator iter = (SearchIterator) node;
            if (iter.isVisibleOnly()) {
                ConcatenatedSearchField concat = new ConcatenatedSearchField();
                collectInto(concat, iter);
                pairs.add(Pair.of(concat, boolAfter));
            } else {
                while (iter.hasNext()) {
                    // Between children the iterator's own operator applies; the last child
                    // inherits boolAfter. Example: an OR iterator over a and b with boolAfter AND
                    // yields (a, OR) and (b, AND).
                    collect(iter.next(), iter.hasNext() ? iter.getLogicalOperator() : boolAfter);
                }
            }
        }
    }

    /**
     * Nested iterators are flattened whatever their operator, so only one pair is added for the
     * whole subtree.
     */
    private final void collectInto(ConcatenatedSearchField concat, SearchIterator iter) {
        SearchNode node;
        while (iter.hasNext()) {
            node = iter.next();
            if (node instanceof SearchIterator) {
                collectInto(concat, (SearchIterator) node);
            } else {
                SearchCriterion crit = (SearchCriterion) node;
                components.add(crit.getSearchField().getService());
                concat.addField(crit);
            }
        }
    }
}
