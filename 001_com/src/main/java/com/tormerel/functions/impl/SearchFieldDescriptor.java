/*
 * Describes a search field for sorting and lookup. The sort mode, name and resource bundle come
 * from the field configuration, and the sort order comes from its parent group. Freshly created
 * default configs are used when no field is given, and their sort mode and order also serve as the
 * final defaults for ResultFieldDescriptor.
 */
package com.tormerel.functions.impl;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.ObjectFactory;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.SEARCHFIELDS_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.config.project.Sortalgorithm_List;
import com.tormerel.core.config.project.Sortorder_List;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.lookup.LookupWrapper;
import com.tormerel.functions.lookup.SortableField;

public class SearchFieldDescriptor extends SortableField<SEARCHFIELD_Config>
{

    private static final SEARCHFIELD_Config DEFAULT_SEARCHFIELD;
    private static final SEARCHFIELDS_Config DEFAULT_SEARCHFIELDS;

    /**
     * The default instances come from the config ObjectFactory, so their sort values are whatever
     * a newly created config object holds.
     */
    static
    {
        ObjectFactory factory = new ObjectFactory();
        DEFAULT_SEARCHFIELD = factory.createSEARCHFIELD_Config();
        DEFAULT_SEARCHFIELDS = factory.createSEARCHFIELDS_Config();
    }

    public SearchFieldDescriptor(SEARCHFIELD_Config config, UserQueryContainer c)
    {
        super(config, lookupOf(config, c));
    }

    static Sortalgorithm_List getDefaultSortMode()
    {
        return sortModeOf(DEFAULT_SEARCHFIELD);
    }
    
    static Sortorder_List getDefaultSortOrder()
    {
        return sortOrderOf(DEFAULT_SEARCHFIELDS);
    }

    private static Sortalgorithm_List sortModeOf(SEARCHFIELD_Config s)
    {
        return s.getSortmode();
    }

    private static Sortorder_List sortOrderOf(SEARCHFIELDS_Config s)
    {
        return s.getSortorder();
    }

    @Override
    protected String getTechnicalFieldname()
    {
        return getParameter().map(SEARCHFIELD_Config::getSelfield).orElse(null);
    }

    private static LookupWrapper lookupOf(SEARCHFIELD_Config field, UserQueryContainer c)
    {
        // Without a field, a container or its query config, there is no lookup.
        if(field == null || c == null || c.getQueryConfig() == null)
        {
            return null;
        }
        
        return LookupWrapper.create(null, LookupWrapper.findDefinition(c.getQueryConfig().getLOOKUP_LIST(), field.getSelfield()));
    }

    @Override
    protected Sortalgorithm_List getSortAlgorithm()
    {
        return sortModeOf(getParameter().orElse(DEFAULT_SEARCHFIELD));
    }

    @Override
    protected Sortorder_List getSortOrder()
    {
        // The field's parent must be a SEARCHFIELDS_Config; without a parameter, the default group
        // supplies the order.
        return sortOrderOf(getParameter()
                .map(ConfigParameter::getParent)
                .map(SEARCHFIELDS_Config.class::cast)
                .orElse(DEFAULT_SEARCHFIELDS));
    }

    @Override
    protected RESOURCE_BUNDLE getResourceBundle()
    {
        return getParameter().map(SEARCHFIELD_Config::getSelfieldalias).orElse(null);
    }

}
