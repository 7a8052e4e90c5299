/*
 * Gathers every filter manager available to the current user into one ordered list. The list holds
 * configured filters resolved through FilterResolver; raster catalog, ext and search filters taken
 * from each layer the user may display; and an optional time awareness filter. The constructor
 * loads these in that fixed order. refresh can later add the layers' ext and search filters that
 * are still absent. findById, getTimeAwareness and isTimeDependent all read this single list.
 */
package com.tormerel.functions.impl.filter;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.FILTER_Config;
import com.tormerel.core.config.project.FILTER_FUNCTION_Config;
import com.tormerel.core.config.project.TIME_AWARENESS_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.sessionmanagement.subsession.AttributeStatus;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.data.layer.user.ConfigurableUserLayer;
import com.tormerel.functions.impl.filter.function.FilterFunctionFactory;
import com.tormerel.functions.impl.filter.function.FilterFunctionSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * This class is responsible to create all user filters.<br>
 * That includes extcallids, filterfunctions, filterlayers etc..
 * <br>
 */

public class UserFilters implements AttributeStatus {

    /**
     * getTimeAwareness looks up this identifier and casts whatever filter carries it to
     * TimeAwareness.
     */
    public static final String TIME_AWARENESS_ID = "syn_time_awareness";

    /**
     * The order follows the loading order. getFilters returns this list itself, so changes made by
     * callers affect it.
     */
    private final List<ServiceManagerBase<?>> filters = new ArrayList<>();
    /**
     * Set only in load, from whether the project is initialized. refresh clears it after its
     * single catch-up pass.
     */
    private boolean needsRefresh;
    private FilterFunctionSet filterFunctions;

    /**
     * A null project leaves the list empty, the filter function set null and needsRefresh false.
     */
    protected UserFilters(AuthorizedProject project) {
        if (project != null) {
            load(project);
        }
    }

    private void load(AuthorizedProject project) {
        Project projectInternal = project.getProject();

        // The filter function configuration is read twice, once for the configured filters and
        // once for the function set.
        addConfigFilters(projectInternal.getParameter(FILTER_FUNCTION_Config.class));
        addLayerFilters();
        addExtFilters();
        addFieldFilters();
        // Time awareness comes last, and any earlier instance is removed first, so the list holds
        // at most one.
        addTimeAwareness(projectInternal.getParameter(TIME_AWARENESS_Config.class));
        setFilterFunctions(projectInternal.getParameter(FILTER_FUNCTION_Config.class));

        needsRefresh = project.isInitialized();
    }

    public boolean refresh() {
        // Work happens only when the flag is set, a group project is in the subsession and that
        // project is not yet initialized. Otherwise the flag stays set and a later call tries
        // again. The return value reports only whether any filter exists.
        if (needsRefresh && SubsessionManager.hasAttribute(SessionAttribute.ID.GROUP_PROJECT)) {
            if (!GroupProjectSession.requireGroupProject().isInitialized()) {
                // add the layers' ext and search filters that are still missing
                addExtFilters();
                addFieldFilters();

                needsRefresh = false;
            }
        }
        return !filters.isEmpty();
    }

    /*
     * Returns the list of filters to be applied
     */
    public List<ServiceManagerBase<?>> getFilters() {
        return filters;
    }

    public Optional<ServiceManagerBase<?>> findById(final String id) {
        // This is a linear scan that returns the first filter in list order whose identifier
        // matches.
        return getFilters().stream().filter(f -> f.getIdentifier().equals(id)).findFirst();
    }

    public Optional<TimeAwareness> getTimeAwareness() {
        Optional<ServiceManagerBase<?>> filter = findById(TIME_AWARENESS_ID);
        if (filter.isPresent()) {
            return Optional.of((TimeAwareness) filter.get());
        }
        return Optional.empty();
    }

    /**
     * Indicate if any of the filters is time dependent.
     *
     * @return true if a filter is time dependent.
     */
    public boolean isTimeDependent() {
        // The flags of all raster catalog filters are ORed together, so one time-dependent filter
        // is enough. With none present, the result is false.
        boolean result = false;
        for (ServiceManagerBase<?> filter : getFilters()) {
            if (filter instanceof RasterCatalogFilter) {
                result |= ((RasterCatalogFilter) filter).isTimeDependent();
            }
        }
        return result;
    }

    public FilterFunctionSet getFilterFunctions() {
        return filterFunctions;
    }

    private void addLayerFilters() {
        for (ConfigurableUserLayer layer : GroupProjectSession.requireGroupProject().getLayers().getAuthorizedLayers(EAuthorizableAction.DISPLAY)) {
            // Unlike ext and search filters, these are added without a duplicate check. load runs
            // this method only once.
            final RasterCatalogFilter lookupFilter = layer.getFilterSources().getRasterCatalogFilter();
            if (lookupFilter != null) {
                filters.add(lookupFilter.toManager());
            }
        }
    }

    private void addExtFilters() {
        for (ConfigurableUserLayer layer : GroupProjectSession.requireGroupProject().getLayers().getAuthorizedLayers(EAuthorizableAction.DISPLAY)) {
            final ExtCallIds extFilter = layer.getFilterSources().getExtFilter();
            // Skipping identifiers already in the list keeps refresh from adding a second copy of
            // filters that load already added.
            if (extFilter != null && !findById(extFilter.getIdentifier()).isPresent()) {
                filters.add(extFilter.toManager());
            }
        }
    }

    private void addFieldFilters() {
        for (ConfigurableUserLayer layer : GroupProjectSession.requireGroupProject().getLayers().getAuthorizedLayers(EAuthorizableAction.DISPLAY)) {
            final SearchFilter searchFilter = layer.getFilterSources().getSearchFilter();
            if (searchFilter != null && !findById(searchFilter.getIdentifier()).isPresent()) {
                filters.add(searchFilter.toManager());
            }
        }
    }

    public void addFilter(SearchFilter filter) {
        // The filter is added with no check for an existing identifier.
        filters.add(filter.toManager());
    }

    /*
     * Adds configured filters that were available to the user
     */
    private void addConfigFilters(final FILTER_FUNCTION_Config filterFunction) {
        if (filterFunction == null) {
            return;
        }
        for (final FILTER_Config filterConfig : filterFunction.getFILTERS()) {
            // Disabled configurations are skipped. When resolve is empty, because there are no
            // layers or none qualified, nothing is added.
            if (!filterConfig.isDisabled()) {
                final FilterResolver factory = new FilterResolver(filterConfig);
                factory.resolve().ifPresent(filters::add);
            }
        }
    }

    private void addTimeAwareness(final TIME_AWARENESS_Config timeAwarenessConfig) {
        final Optional<ServiceManagerBase<?>> oldTimeAwareness = findById(TIME_AWARENESS_ID);
        if (oldTimeAwareness.isPresent()) {
            filters.remove(oldTimeAwareness.get());
        }
        if (isTimeAwarenessEnabled(timeAwarenessConfig)) {
            final TimeAwareness timeAwareness = new TimeAwareness(timeAwarenessConfig);
            filters.add(timeAwareness);
        }
    }

    private static boolean isTimeAwarenessEnabled(final TIME_AWARENESS_Config timeAwarenessConfig) {
        if (timeAwarenessConfig == null || timeAwarenessConfig.isDisabled()) {
            return false;
        } else if (!timeAwarenessConfig.isUse()) {
            // A disabled configuration is rejected silently, while use="false" is rejected with
            // this warning.
            ThrowableUtil.logWarning(Logs.CONFIG, "The functionality 'Time Awareness' is disabled, because of the setting use=\"false\" on the element TIME_AWARENESS.", null);
            return false;
        }
        return true;
    }

    private void setFilterFunctions(FILTER_FUNCTION_Config filterFunction) {
        filterFunctions = FilterFunctionFactory.create(filterFunction);
    }

    @Override
    public String toString() {
        final ToStringBuilder tsb = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        tsb.append("userFilters", this.filters);
        return tsb.toString();
    }

}
