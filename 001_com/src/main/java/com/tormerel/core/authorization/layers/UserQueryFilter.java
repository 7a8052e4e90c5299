/*
 * Selects subsets of a fixed copy of configured query layers according to which of their labeling
 * result lists are non-empty. Each getter builds a new list, so calls are independent of each
 * other and the stored copy never changes.
 */
package com.tormerel.core.authorization.layers;

import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public class UserQueryFilter
{
    private final List<ConfiguredQueryLayer<?>> queries;

    public UserQueryFilter(List<ConfiguredQueryLayer<?>> queries)
    {
        // The list is copied so that later changes to the caller's list do not affect the results.
        this.queries = new ArrayList<>(queries);
    }

    /**
     * @return all queries that have free labeling results.
     */
    public List<ConfiguredQueryLayer<?>> getQueriesWithJoins()
    {
        return filterQueries(layer -> !layer.getFreeLabelingResults().isEmpty());
    }

    /**
     * @return all queries that have multifeature free labeling results.
     */
    public List<ConfiguredQueryLayer<?>> getQueriesWithRestrictions()
    {
        return filterQueries(layer -> !layer.getMultifeatureFreeLabelingResults().isEmpty());
    }

    /**
     * @return all queries that have K5 labeling results.
     */
    public List<ConfiguredQueryLayer<?>> getQueriesWithFilters()
    {
        return filterQueries(layer -> !layer.getK5LabelingResults().isEmpty());
    }

    private List<ConfiguredQueryLayer<?>> filterQueries(Predicate<ConfiguredQueryLayer<?>> predicate)
    {
        // Filtering a fresh copy keeps the stored list intact for the next predicate and preserves
        // the input order of the survivors.
        List<ConfiguredQueryLayer<?>> result = new ArrayList<>(queries);
        Iterator<ConfiguredQueryLayer<?>> iterator = result.iterator();
        while (iterator.hasNext())
        {
            if (!predicate.test(iterator.next()))
            {
                iterator.remove();
            }
        }
        return result;
    }
}
