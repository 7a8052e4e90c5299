/*
 * Turns a configured list of search conditions into a tree of search nodes and hands them out one
 * by one under a single AND/OR operator. Nested condition groups become nested ConditionIterator
 * instances, built recursively with their own operator. Each comparison becomes a criterion built
 * from its matching SearchField in the supplied map. Numeric hierarchy positions on the
 * comparisons decide whether a criterion depends on earlier ones and whether it counts as
 * advanced, and criteria on neighbouring positions are linked as parent and child. All nodes are
 * built eagerly in the constructor; iteration only replays the finished list.
 */
package com.tormerel.gui5.criteria;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.Boolean_Operator_List;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.config.project.SYN_CONDITION_Config;
import com.tormerel.core.config.project.Syn_Comparison;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.userqueries.UserStoredQuery;
import com.tormerel.gui5.selection.SearchField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ConditionIterator implements SearchIterator {
    /**
     * Operator that joins the nodes of this level, as reported by getLogicalOperator.
     */
    private final SynOperator operator;
    /**
     * Single-pass iterator over the nodes built in the constructor; once hasNext turns false, this
     * level cannot be walked again.
     */
    private final Iterator<SearchNode> iterator;

    ConditionIterator(final SynOperator operator, final List<? extends ConfigParameter> list, final Map<SEARCHFIELD_Config, SearchField> searchfields, final Filter2 userQueryFilter) {
        this.operator = operator;
        this.iterator = buildConditionNodes(list, searchfields, userQueryFilter);
    }

    private static Iterator<SearchNode> buildConditionNodes(List<? extends ConfigParameter> list,
                                                            Map<SEARCHFIELD_Config, SearchField> searchfields,
                                                            Filter2 userQueryFilter) {
        SEARCHFIELD_Config searchfieldConfig;
        SearchField field;
        List<SearchNode> nodes = new ArrayList<>();
        Iterator<? extends ConfigParameter> it = list.iterator();
        // The lowest-positioned comparison of the whole list, nested groups included, decides
        // below whether the user query filter or the empty filter applies to every criterion of
        // this level.
        Syn_Comparison top = findTopComparison(list);

        while (it.hasNext()) {
            ConfigParameter condition;
            SearchNode node = null;
            condition = it.next();
            if (condition instanceof SYN_CONDITION_Config) {
                SYN_CONDITION_Config con = (SYN_CONDITION_Config) condition;
                // A nested group recurses with its own operator and the same field map and filter,
                // so its top comparison and its level links are computed over the group's own
                // entries only.
                node = new ConditionIterator(toSynOperator(con.getBool()), con.getConditions(), searchfields, userQueryFilter);
            } else {
                // Every entry that is not a condition group is cast to Syn_Comparison; any other
                // type fails here with a ClassCastException, outside the try block.
                final Syn_Comparison comparison = (Syn_Comparison) condition;
                searchfieldConfig = (SEARCHFIELD_Config) comparison.getRef_Searchfield();

                // check runs before the try, so its failures reach the caller directly instead of
                // disabling the field.
                searchfieldConfig.check();
                try {
                    field = searchfields.get(searchfieldConfig);

                    if (field != null) {
                        // If the top comparison is hidden, the user query filter restricts the
                        // value list; otherwise the empty filter is used.
                        Filter2 listFilter = UserStoredQuery.isHidden(top) ? userQueryFilter : ConditionFilter.EMPTY;

                        // A comparison depends on the client when a visible comparison in this
                        // list has a smaller position; it is then advanced only if none of those
                        // smaller positions requires a value.
                        final boolean dependsOnClient = hasPrecedingComparison(list, comparison);
                        final boolean advanced = hasNoLaterMandatory(list, comparison, dependsOnClient);

                        node = new SearchCriterionBuilder()
                                .withSearchField(field)
                                .withComparison(comparison)
                                .withDependsOnClient(dependsOnClient)
                                .withAdvanced(advanced).withListFilter(listFilter)
                                .build();

                        // Dependent criteria get the value list of their field's service column up
                        // front.
                        if (dependsOnClient && node instanceof SearchCriterion) {
                            ((SearchCriterion) node).setPossibleValues(ValueList.forColumn(field.getService()));
                        }
                    } else if (!UserStoredQuery.isHidden(comparison)) {
                        // Only a comparison that is not hidden fails when its field is missing; a
                        // hidden one leaves node null. The error thrown here is caught just below
                        // and turned into a disabled field.
                        throw ThrowableUtil.create("failed to get field (" + searchfieldConfig.getSelfield() + ") from available fields", null);
                    }

                } catch (Throwable t) {
                    // Any failure inside the try, including one from the builder, is reported
                    // under the localized field alias, falling back to the raw field name when the
                    // alias is void.
                    String name = TextUtil2.localize(searchfieldConfig.getSelfieldalias());
                    if (Objects.isVoid(name))
                        name = searchfieldConfig.getSelfield();

                    // disable returns the throwable that is thrown here, so building stops at the
                    // first failing comparison.
                    throw searchfieldConfig.disable(null, t, CLIENT_ERROR_CODE.MISSING_FIELD, name);
                }
            }
            // node may be null here; linkAdjacentLevels skips it, but the iterator still returns
            // it, and ConditionResults.collect ignores null nodes.
            nodes.add(node);
        }

        // Linking happens only among this level's direct criteria; criteria inside nested groups
        // are linked by their own recursive call.
        linkAdjacentLevels(nodes);

        return nodes.iterator();
    }

    /**
     * Ein Suchattribut kann als abhängig markiert sein, wenn vor dem aktuellen
     * ein "hierarchisch höheres" Attribut definiert ist. Allerdings werden die
     * Restriktionen des User-Query ausgeklammert.
     *
     * @return true, wenn ein solches Attribut existiert.
     */
    private static boolean hasPrecedingComparison(final List<? extends ConfigParameter> list, final Syn_Comparison syn) {
        // A missing or blank position never depends on another comparison.
        if (syn == null || StringUtils.isBlank(syn.getHierarchical_Pos())) {
            return false;
        } else if (isTopLevel(syn)) {
            return false;
        } else {
            // Positions must parse as integers; a non-numeric value throws NumberFormatException
            // here or in the loop.
            final int pos = Integer.parseInt(syn.getHierarchical_Pos());
            // Only direct comparisons of this list are checked; nested condition groups are
            // skipped. Example: for position 3 and a visible comparison at position 1, the result
            // is true; if that one is hidden and nothing else sits at 1 or 2, it is false.
            for (final ConfigParameter config : list) {
                if (!(config instanceof Syn_Comparison)) continue;

                final Syn_Comparison s = (Syn_Comparison) config;
                final String pos_s = s.getHierarchical_Pos();
                // Equal or higher positions are skipped, which also skips the comparison itself.
                if (StringUtils.isBlank(pos_s) || Integer.parseInt(pos_s) >= pos) {
                    continue;
                } else if (!UserStoredQuery.isHidden(s)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Prüft, ob keiner der hierarchisch höheren Vergleiche einen Wert
     * erfordert.
     *
     * @param list         enthält die Vergleiche der Ebene
     * @param comparison   Zu betrachtender Vergleich
     * @param hasPreceding war die vorherige Methode erfolgreich
     * @return true, wenn kein hierarchisch höherer Vergleich einen Wert erfordert.
     * @see #hasPrecedingComparison(java.util.List, com.tormerel.core.config.project.Syn_Comparison)
     */
    private static boolean hasNoLaterMandatory(final List<? extends ConfigParameter> list,
                                               final Syn_Comparison comparison,
                                               final boolean hasPreceding) {
        String pos_s;
        final String pos_this = comparison.getHierarchical_Pos();
        // Without a preceding comparison or without a position of its own, the criterion is always
        // advanced.
        if (!hasPreceding || StringUtils.isBlank(pos_this)) {
            return true;
        } else {
            final int pos = Integer.parseInt(pos_this);
            // Unlike hasPrecedingComparison, hidden comparisons count here. Example: position 3
            // with a comparison at position 2 whose isValmustbe is true returns false.
            for (final ConfigParameter config : list) {
                if (!(config instanceof Syn_Comparison)) continue;

                final Syn_Comparison s = (Syn_Comparison) config;
                pos_s = s.getHierarchical_Pos();
                if (StringUtils.isBlank(pos_s) || Integer.parseInt(pos_s) >= pos) {
                    continue;
                } else if (s.isValmustbe()) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Vererbe die Kinder aus vorherigen in alle Knoten der nachfolgenden
     * Ebene.
     *
     * @param nodes Knoten der Ebene
     */
    private static void linkAdjacentLevels(final List<SearchNode> nodes) {
        // Groups this level's criteria by hierarchy position; criteria without a position and
        // non-criterion nodes (nested groups or null) stay unlinked.
        final Hashtable<Integer, List<SearchCriterion>> levels = new Hashtable<>();

        Integer position;
        for (final SearchNode n : nodes) {
            if (!(n instanceof SearchCriterion)) continue;

            position = ((SearchCriterion) n).getHierarchyPositionOrNull();
            if (position == null) continue;

            List<SearchCriterion> level = levels.get(position);
            if (level == null) {
                level = new ArrayList<>();
                levels.put(position, level);
            }

            level.add((SearchCriterion) n);
        }

        /*
         * Vererbe Kinder
         */
        final Object[] sorted = levels.keySet().toArray();
        // The keys are Integer, so the sort is numeric and ascending.
        Arrays.sort(sorted);

        // Each criterion on one present level becomes parent of every criterion on the next
        // present level, and gaps are skipped. Example: positions 1, 2, 2 and 5 give the
        // position-1 criterion two children, and each position-2 criterion the position-5 one as
        // child. With fewer than two levels, nothing is linked.
        for (int i = 0; i < sorted.length - 1; i++)
            for (final SearchCriterion parent : levels.get(sorted[i]))
                for (final SearchCriterion child : levels.get(sorted[i + 1]))
                    parent.addChild(child);
    }

    /**
     * Returns the comparison with the smallest hierarchy position in the list and all nested
     * groups, or null if none has a position.
     */
    private static Syn_Comparison findTopComparison(final List<? extends ConfigParameter> listOfConditions) {
        Syn_Comparison bestMatch = null;
        for (final ConfigParameter pChild : listOfConditions) {
            Syn_Comparison listMatch = null;
            if (pChild instanceof SYN_CONDITION_Config) {
                listMatch = findTopComparison(((SYN_CONDITION_Config) pChild).getConditions());
            } else if (((Syn_Comparison) pChild).getHierarchical_Pos() != null) {
                listMatch = (Syn_Comparison) pChild;
            }

            // Positions are compared as text with compareTo; while bestMatch is still null it
            // takes whatever listMatch is, possibly null.
            if (bestMatch == null || (listMatch != null && listMatch.getHierarchical_Pos().compareTo(bestMatch.getHierarchical_Pos()) < 0)) {
                bestMatch = listMatch;
            }

            if (isTopLevel(bestMatch)) { // no better match possible
                break;
            }
        }
        return bestMatch;
    }

    private static boolean isTopLevel(final Syn_Comparison comparison) {
        return comparison != null
                && "1".equals(comparison.getHierarchical_Pos());
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    /**
     * Throws NoSuchElementException once the built list is exhausted.
     */
    public SearchNode nextNode() {
        return iterator.next();
    }

    /**
     * Only OR maps to SYN___OR; every other value, null included, yields SYN___AND, and the assert
     * flags a non-AND value only when assertions are enabled.
     */
    static SynOperator toSynOperator(final Boolean_Operator_List op) {
        if (Boolean_Operator_List.OR.equals(op))
            return SynOperator.SYN___OR;
        else {
            assert Boolean_Operator_List.AND.equals(op);
            return SynOperator.SYN___AND;
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public SynOperator getLogicalOperator() {
        return operator;
    }

    @Override
    public boolean isVisualizable() {
        throw UncheckedException.ni();
    }

    @Override
    public boolean isVisibleOnly() {
        // false makes ConditionResults walk this level node by node instead of merging it into one
        // concatenated field.
        return false;
    }

    @Override
    public SearchNode next() {
        return nextNode();
    }
}
