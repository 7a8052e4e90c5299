package com.tormerel.functions.impl.filter2;

import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.FILTER_Config;
import com.tormerel.core.config.project.FILTER_FUNCTION_Config;
import com.tormerel.core.config.project.TIME_AWARENESS_Config;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.functions.impl.filter.set.OperatorSettings;
import com.tormerel.functions.impl.filter.set.OperatorSettingsFactory;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Implements the register of available filters
 */
public class FilterRegistry implements SessionValue {

    /**
     * Reserved identifier under which the time-awareness filter is registered and looked up.
     */
    public static final String TIME_AWARENESS_KEY = "syn_time_awareness";
    private final List<UserFilter<?>> filters = new ArrayList<>();

    private boolean needsRefresh;
    private OperatorSettings functionSettings;

	/**
	 * Instantiates a new filter registry state.
	 *
	 * @param session The session. May be NULL to create an empty state object.
	 */
    protected FilterRegistry(ProjectSession session) {
        if (null != session) {
            // A null session leaves the registry empty.
            loadFilters(session);
        }
    }

	/**
	 * Initializes all filters
	 * @param session The session to load the filters from.
	 */
    private void loadFilters(ProjectSession session) {
		// Add all types of filters to the state object
        Project project = session.getProject();
        // Configured filters come first; the later condition and domain passes skip identifiers
        // already registered.
        addConfiguredFilters(project.getConfig(FILTER_FUNCTION_Config.class));
        addLayerFilters();
        addConditionFilters();
        addDomainFilters();
        setTimeAwareness(project.getConfig(TIME_AWARENESS_Config.class));
        setFunctionSettings(project.getConfig(FILTER_FUNCTION_Config.class));

        // While the session is still initializing, the layer-derived filters may be incomplete, so
        // hasFilters fills them in again later.
        needsRefresh = session.isInitializing();
    }

    /**
     * Determines whether at least one filter is registered.<br/>
     * <br/>
     * This method checks for uninitialized conditions and tries to lazily fill the
     * filter registry.
     * 
     * @return <code>TRUE</code> when this session has at least one filter, else
     *         <code>FALSE</code>
     */
    public boolean hasFilters() {
        // Check for uninitialized conditions
        if (needsRefresh && Subsessions.hasAttribute(SessionAttribute.ID.PROJECT)
                && !ProjectSession.getCurrent().isInitializing()) {

			// Look for layers that can be filtered
            addConditionFilters();
            addDomainFilters();
            needsRefresh = false;
        }
        return !filters.isEmpty();
    }

    /**
     * @return the filters
     */
    public List<UserFilter<?>> getFilters() {
        // This is the live list, not a copy; callers that change it change the registry.
        return filters;
    }

	/**
	 * Gets a filter by its identifier
	 * @param identifier Identifier of the filter
	 * @return Filter matching the identifier, or an empty {@link Optional} if no such filter exists.
	 */
    public Optional<UserFilter<?>> findFilter(String identifier) {
        // The first match wins if identifiers repeat.
        return getFilters().stream() //
        		.filter(filter -> filter.getIdentifier().equals(identifier)) //
        		.findFirst();
    }

	/**
	 * Gets the time-awareness filter
	 * @return The time awareness filter, or an empty {@link Optional} if there is no such filter.
	 */
    public Optional<TimeAwareness> getTimeAwarenessFilter() {
        Optional<UserFilter<?>> uf = findFilter(TIME_AWARENESS_KEY);
        if (uf.isPresent()) {
        	// Cast the filter
            return Optional.of((TimeAwareness) uf.get());
        }

        // Otherwise return an empty Optional
        return Optional.empty();
    }

    /**
     * Returns true if at least one AttributeFilter has its group enabled; other filter types are
     * ignored.
     */
    public boolean anyGroupEnabled() {
        boolean checked = false;

        for (UserFilter<?> filter : getFilters()) {
            if (filter instanceof AttributeFilter) {
                checked |= ((AttributeFilter)filter).isActive();
            }
        }

        return checked;
    }

    /**
     * @return the operator settings of the filter function
     */
	public OperatorSettings getFunctionSettings() {
        return functionSettings;
    }

	// -------------------------------------------------------------------------
	// Initialization
	// -------------------------------------------------------------------------

	/**
	 * Adds the attribute filters of all displayable layers
	 */
	private void addLayerFilters() {
		for (UserQueryLayer queryLayer : ProjectSession.getCurrent().getLayers(EAuthorizableAction.DISPLAY)) {
			AttributeFilter fieldFilter = queryLayer.getCollector().getService();
			if (fieldFilter != null) {
				// Attribute filters are added without a duplicate check, so calling this twice
				// would register them twice.
				filters.add(fieldFilter.copy());
			}
		}
	}

	/**
	 * Adds QueryFilters from a layer definition
	 */
	private void addConditionFilters() {
		for (UserQueryLayer queryLayer : ProjectSession.getCurrent().getLayers(EAuthorizableAction.DISPLAY)) {
			QueryFilter queryConfigFilter = queryLayer.getCollector().getProfile();
			if (queryConfigFilter != null && !findFilter(queryConfigFilter.getIdentifier()).isPresent()) {
				filters.add(queryConfigFilter.copy());
			}
		}
	}

	/**
	 * Adds the stored query filters of all displayable layers that are not
	 * registered yet.
	 */
	private void addDomainFilters() {
		for (UserQueryLayer queryLayer : ProjectSession.getCurrent().getLayers(EAuthorizableAction.DISPLAY)) {
			StoredQueryFilter queryFilter = queryLayer.getCollector().getFilter();
			if (queryFilter != null && !findFilter(queryFilter.getIdentifier()).isPresent()) {
				filters.add(queryFilter.copy());
			}
		}
	}

	/**
	 * Adds a stored query filter to the collection.
	 *
	 * @param filterEntry The new filter to add.
	 */
	public void addFilterEntry(StoredQueryFilter filterEntry) {
        // No duplicate check here: adding the same filter twice registers it twice.
        filters.add(filterEntry.copy());
    }

    /**
     * Prepares filters that have been configured directly in the project
     * configuration
     */
    private void addConfiguredFilters(FILTER_FUNCTION_Config config) {
        if (config == null) {
            return;
        }
        for (FILTER_Config fconfig : config.getFILTERS()) {
            if (!fconfig.isDisabled()) {
                FilterBuilder.buildFilter(fconfig).ifPresent(filters::add);
            }
        }
    }

    private void setTimeAwareness(TIME_AWARENESS_Config tconfig) {
        if (tconfig == null) {
            return;
        }
        if (tconfig.isDisabled()) {
            return;
        }
        // Replaces any earlier time-awareness filter so only one stays registered.
        Optional<UserFilter<?>> time = findFilter(TIME_AWARENESS_KEY);
        if (time.isPresent()) {
            filters.remove(time.get());
        }
        TimeAwareness tm = new TimeAwareness(tconfig);
        filters.add(tm);
    }

	private void setFunctionSettings(FILTER_FUNCTION_Config fconfig) {
		functionSettings = OperatorSettingsFactory.fromConfig(fconfig);
	}

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("userFilters", filters);
        return builder.toString();
    }

}
