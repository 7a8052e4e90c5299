package com.tormerel.functions.impl.userqueries.fields;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.data.CodedValueDomain;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.data.ValueFormatter;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.SearchFieldDescriptor;
import com.tormerel.functions.impl.filter.ConditionFilter;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.querying.user.field.values.SynonymGroups;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;

import java.math.BigInteger;
import java.util.List;

/**
 * Field of a user query container configured as a search field (SEARCHFIELD): the column named by
 * the selfield, with the alias, sort order, lookup, case handling and synonyms of its configuration.
 * It is identified by the id of the search field.
 */
public class SearchFieldFunction extends UserQueryFunction {

    private final SEARCHFIELD_Config config;

    public SearchFieldFunction(final SEARCHFIELD_Config config, final UserQueryContainer container) {
        // The column is looked up by the selfield name on the container's application layer. The
        // descriptor built from config supplies alias, sort order and lookup.
        super(container.getApplicationLayer().getColumn(config.getSelfield()), new SearchFieldDescriptor(config, container),
                container);
        this.config = config;
    }

    public SEARCHFIELD_Config getConfig() {
        return this.config;
    }

    /**
     * @return the name of the column the search field selects (selfield)
     */
    public String getColumnName() {
        return this.getName();
    }

    /**
     * @return the type of the values of the field
     */
    public EGenericType getDataType() {
        return this.getType();
    }

    /**
     * @return whether this field was built from exactly the given search field configuration
     */
    public boolean refersTo(final SEARCHFIELD_Config other) {
        // Compares by identity, so a different config object with equal values does not match.
        return this.config == other;
    }

    @Override
    public String getIdentifier() {
        // The search field id, not the column name, so two search fields on the same column stay
        // distinct.
        return String.valueOf(this.config.getId_Searchfield());
    }

    /**
     * Texts compare case sensitive unless the search field asks for case insensitive search and the
     * column itself is not case sensitive; other types always compare exactly.
     */
    @Override
    public boolean isCaseSensitive() {
        // Example: a STRING field with Search_Case_Insensitive set on a column that is not case
        // sensitive gives false; any other combination gives true.
        return this.getType() != EGenericType.STRING || !this.config.isSearch_Case_Insensitive()
                || this.getWrappedColumn().isCaseSensitive();
    }

    /**
     * @return the lookup that turns the stored values of this field into labels, null if it has
     *         none (see {@link #getDomain()})
     */
    public ValueFormatter getLookup() {
        final CodedValueDomain domain = this.getDomain();
        // A domain that is not a ValueFormatter also yields null, even though the field has a
        // domain.
        return domain instanceof ValueFormatter ? (ValueFormatter) domain : null;
    }

    /**
     * @return the groups of words configured as synonyms of each other for this field, lower case
     */
    public List<List<String>> getSynonymGroups() {
        // The groups are built anew from the configuration on each call.
        return new SynonymGroups(this.config).getSynonymGroups();
    }

    /**
     * Loads the distinct values of the rows that match the filter.
     */
    public ValueList filterBy(final Filter2 filter) {
        // distinct is true and honorHiddenFlags false, so even a hidden column yields its values;
        // a null limit leaves the container default.
        return this.executeQuery(filter, null, true, false);
    }

    /**
     * @param rows the maximal number of values, null for the default of the container
     * @param sorted whether the values are sorted in the configured order
     * @return the description of a query for the values of this field
     */
    public ResultDescription createLimit(final BigInteger rows, final boolean sorted) {
        final ResultDescription query = ResultDescription.forColumn(this);
        if (rows != null) {
            // A null rows value leaves the description's row limit as ResultDescription.forColumn
            // set it.
            query.setMaxRows(rows.intValue());
        }
        if (sorted) {
            query.setSort(this.isAscending() ? SortOrder.ascending(this) : SortOrder.descending(this));
        }
        return query;
    }

    /**
     * Loads the values for a big list widget. A source that can not deliver all its rows fails with
     * CLIENT_ERROR_CODE.TOO_BIG_TABLE.
     *
     * @param fetchAll whether every row of the table is read
     * @param query the limits and sort order, see {@link #createLimit(BigInteger, boolean)}
     */
    public ValueList queryBigList(final Filter2 filter, final boolean fetchAll, final ResultDescription query,
            final TimedAction task) {
        if (fetchAll) {
            // Mutates the passed description, so a description reused by the caller keeps
            // fetch-all afterwards.
            query.setFetchAll();
        }
        final ValueList values = this.getContainer().queryPossibleValues(this, query,
                filter == null ? ConditionFilter.EMPTY : filter);
        task.addMessage("Loaded " + values.size2() + " values of " + this.getDisplayName() + " for the big list");
        return values;
    }

    /**
     * Loads the distinct values of this field.
     *
     * @param limit the maximal number of values, null for the default of the container
     * @param sorted whether the values are sorted in the configured order
     * @param honorHiddenFlags whether a hidden column yields no values
     */
    public ValueList queryUniqueValues(final Filter2 filter, final BigInteger limit, final boolean sorted,
            final boolean honorHiddenFlags) {
        // Checked before any query is built, so a hidden column costs no query.
        if (honorHiddenFlags && this.getWrappedColumn().isHidden()) {
            return ValueList.forColumn(this);
        }
        final ResultDescription query = this.createLimit(limit, sorted);
        // Distinct is added after createLimit, so it combines with the row limit and sort order
        // set there.
        query.setDistinct();
        return this.getContainer().queryPossibleValues(this, query, filter == null ? ConditionFilter.EMPTY : filter);
    }
}
