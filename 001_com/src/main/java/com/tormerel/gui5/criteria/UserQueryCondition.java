/*
 * Exposes the visible search fields of one stored user query as equality criteria joined by AND.
 * The query is resolved once, in the constructor, from those the current session user may query
 * attributively under the given id.
 */
package com.tormerel.gui5.criteria;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.gui5.selection.SearchField;
import com.tormerel.gui5.selection.SearchFieldIterator;

public class UserQueryCondition implements SearchIterator {
    private final SearchFieldIterator resultIterator;
    private final RESOURCE_BUNDLE resourceBundle;
    private final UserQuery userQuery;

    public UserQueryCondition(final String id) {
        // Takes the first entry of the allowed results for this id.
        userQuery = SessionUserResolver.getCurrentUserOrThrow()
                .getAllowed(UserQuery.class, EAuthorizableAction.QUERY_ATTRIBUTIVE, id).get(0);

        resourceBundle = userQuery.getQueryName();
        resultIterator = new SearchFieldIterator(userQuery.getVisibleSearchFields(), userQuery);
    }

    @Override
    public boolean hasNext() {
        return resultIterator.hasNext();
    }

    public SearchNode nextNode() {
        SearchField field = resultIterator.nextField();

        // A null field from the iterator becomes a null node, which ConditionResults.collect
        // ignores.
        return field == null ? null : SearchCriterionFactory.createEqualsCriterion(field);
    }

    public String getLocalizedName() {
        return TextUtil2.localize(resourceBundle);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public SynOperator getLogicalOperator() {
        // Every field of the query must match, so the operator is fixed to AND.
        return SynOperator.SYN___AND;
    }

    @Override
    public boolean isVisualizable() {
        // Visualization is possible only when the base query's application layer allows it.
        return userQuery.getBaseQuery().getApplicationLayer().canVisualize();
    }

    @Override
    public boolean isVisibleOnly() {
        return false;
    }

    @Override
    public SearchNode next() {
        return nextNode();
    }
}
