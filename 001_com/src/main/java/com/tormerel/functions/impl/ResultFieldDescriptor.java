/*
 * Describes a result field for sorting and lookup. Each sort setting comes from the field's own
 * configuration first, then from the matching search field configuration of the same query, and
 * finally from the defaults in SearchFieldDescriptor. The lookup combines the field's own lookup
 * with the query's lookup definition for the same selection field. The name-based constructor sets
 * no parameter, so only its lookup is set and every other setting falls to null or to the
 * defaults.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.RESULTFIELDS_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.config.project.SEARCHFIELDS_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.config.project.Sortalgorithm_List;
import com.tormerel.core.config.project.Sortorder_List;
import com.tormerel.functions.impl.querying.results.ConfiguredResultField;
import com.tormerel.functions.lookup.LookupWrapper;
import com.tormerel.functions.lookup.SortableField;

import java.util.Optional;

public class ResultFieldDescriptor extends SortableField<RESULTFIELD_Config>
{
    public ResultFieldDescriptor(RESULTFIELD_Config parameter)
    {
        super(parameter, createLookup(parameter));
    }
    
    public ResultFieldDescriptor(QUERY_Config config, String fieldName)
    {
        // Without a parameter, the technical name and resource bundle are null and the sort
        // settings come from the defaults.
        super(null, createLookupByName(config, fieldName));
    }
    
    private static LookupWrapper createLookup(RESULTFIELD_Config f)
    {
        if(f == null)
        {
            return null;
        }
        
        final QUERY_Config query = ConfiguredResultField.getQueryConfig(f);
        // The query config is taken from the field's surroundings and must exist; the lookup
        // definition is found by the field's selection name.
        return LookupWrapper.create(f.getLOOKUP(), LookupWrapper.findDefinition(query.getLOOKUP_LIST(), f.getSelfield()));
    }

    private static LookupWrapper createLookupByName(QUERY_Config query, String fieldName)
    {
        if(query == null || fieldName == null)
        {
            return null;
        }
        
        return LookupWrapper.create(null, LookupWrapper.findDefinition(query.getLOOKUP_LIST(), fieldName));
    }
    
    @Override
    protected String getTechnicalFieldname()
    {
        return getParameter().map(RESULTFIELD_Config::getSelfield).orElse(null);
    }

    @Override
    protected Sortalgorithm_List getSortAlgorithm()
    {
        // The field's own sort mode comes first, then the mode of the search field with the same
        // selection name. If both are null, Optional.map turns the null into an empty Optional and
        // SearchFieldDescriptor's default applies.
        return getParameter().map(p -> getOptionalSortMode(p).orElseGet(() -> getFallbackSortMode(p)))
                .orElseGet(SearchFieldDescriptor::getDefaultSortMode);
    }

    @Override
    protected Sortorder_List getSortOrder()
    {
        // Same chain for the order: the parent RESULTFIELDS order first, then the search fields'
        // order, then the default when both are null.
        return getParameter().map(p -> getOptionalSortOrder(p).orElseGet(() -> getFallbackSortOrder(p)))
                .orElseGet(SearchFieldDescriptor::getDefaultSortOrder);
    }

    @Override
    protected RESOURCE_BUNDLE getResourceBundle()
    {
        return getParameter().map(RESULTFIELD_Config::getDispfieldalias).orElse(null);
    }

    private static Optional<Sortalgorithm_List> getOptionalSortMode(RESULTFIELD_Config resultField)
    {
        return Optional.ofNullable(resultField.getSortmode());
    }

    private static Optional<Sortorder_List> getOptionalSortOrder(RESULTFIELD_Config f)
    {
        // The parent must be a RESULTFIELDS_Config, because the sort order is read from the group
        // rather than from the field.
        return Optional.ofNullable(((RESULTFIELDS_Config)f.getParent()).getSortorder());
    }

    private static Sortalgorithm_List getFallbackSortMode(RESULTFIELD_Config resultField)
    {
        return findSearchField(resultField).map(SEARCHFIELD_Config::getSortmode).orElse(null);
    }

    private static Sortorder_List getFallbackSortOrder(RESULTFIELD_Config field)
    {
        return ConfiguredResultField.getSearchFields(field).map(SEARCHFIELDS_Config::getSortorder).orElse(null);
    }

    private static Optional<SEARCHFIELD_Config> findSearchField(RESULTFIELD_Config resultField)
    {
        return ConfiguredResultField.getSearchFields(resultField)
                .flatMap(fields -> findMatchingSearchField(fields, resultField));
    }

    private static Optional<SEARCHFIELD_Config> findMatchingSearchField(SEARCHFIELDS_Config fields,
            RESULTFIELD_Config resultField)
    {
        // The first search field whose selection name equals the result field's wins; the result
        // field's selection name must be non-null.
        return fields.getSEARCHFIELDS().stream()
                .filter(sf -> resultField.getSelfield().equals(sf.getSelfield()))
                .findFirst();
    }

}
