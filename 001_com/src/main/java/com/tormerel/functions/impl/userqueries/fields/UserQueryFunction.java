package com.tormerel.functions.impl.userqueries.fields;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ValueList;
import com.tormerel.functions.impl.DataField;
import com.tormerel.functions.impl.LookupColumn;
import com.tormerel.functions.impl.SearchFieldDescriptor;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;

import java.math.BigInteger;

/**
 * Field of a user query container for a column of its application layer that is not configured as
 * a search field. Its values are loaded through the container, so the container's own filter always
 * applies; display name and sort order fall back to the defaults of an unconfigured search field.
 */
public class UserQueryFunction extends LookupColumn implements DataField {

    private final UserQueryContainer container;

    public UserQueryFunction(final DataColumn column, final UserQueryContainer container) {
        // The public constructor always passes a descriptor with a null config, which gives the
        // defaults of an unconfigured search field.
        this(column, new SearchFieldDescriptor(null, container), container);
    }

    protected UserQueryFunction(final DataColumn column, final SearchFieldDescriptor descriptor,
            final UserQueryContainer container) {
        super(column, descriptor);
        // The container is kept because every value query goes through it.
        this.container = container;
    }

    public UserQueryContainer getContainer() {
        return this.container;
    }

    /**
     * Loads the possible values of this field.
     *
     * @param filter restricts the rows whose values are loaded; null loads the values of all rows
     * @param limit the maximal number of values, null for the default of the container
     * @param distinct whether every row is fetched to collect the distinct values
     * @param honorHiddenFlags whether a hidden column yields no values
     */
    @Override
    public ValueList executeQuery(final Filter2 filter, final BigInteger limit, final boolean distinct,
            final boolean honorHiddenFlags) {
        if (honorHiddenFlags && this.getWrappedColumn().isHidden()) {
            return ValueList.forColumn(this);
        }
        // A null filter becomes ConditionFilter.EMPTY, so the container always gets a filter
        // object.
        return this.container.queryPossibleValues(this, this.createQuery(limit, distinct),
                filter == null ? ConditionFilter.EMPTY : filter);
    }

    /**
     * The label shown for the field: the configured alias, else the alias of the column, else its
     * name.
     */
    @Override
    public String getDomainName() {
        return this.getDisplayName();
    }

    /**
     * A field of a user query holds one value per row of the layer.
     */
    @Override
    public boolean isMultiValued() {
        return false;
    }

    @Override
    public boolean isSearchable() {
        // Delegates to the column; EmptyUserQueryFunction overrides this to always return false.
        return this.getWrappedColumn().isSearchable();
    }

    @Override
    public boolean isHidden() {
        return this.getWrappedColumn().isHidden();
    }

    @Override
    public boolean isCaseSensitive() {
        // Delegates to the column; SearchFieldFunction narrows this for case-insensitive search
        // fields.
        return this.getWrappedColumn().isCaseSensitive();
    }
}
