/*
 * Wraps a stored query configuration and exposes its flags, name, colours, project and related
 * stored queries; most getters pass straight through to it. Equality and hash code depend only on
 * the wrapped config, so two wrappers around equal configs act the same in collections.
 * getSiblings builds a new wrapper for each entry, so comparing those entries relies on this.
 */
package com.tormerel.functions.impl.querying.storedquery;

import com.tormerel.core.config.DisableInfo;
import com.tormerel.core.config.ConditionConfig;
import com.tormerel.core.config.project.PARAM_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.RESOURCE_Config;
import com.tormerel.core.config.project.STOREDQUERIES_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.config.project.Syn_Comparison;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.project.instance.ProjectResolver;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class StoredQueryWrapper {

	/**
	 * May be null; hashCode and equals both handle that case.
	 */
	private final STOREDQUERY_Config storedQuery;

	public StoredQueryWrapper(STOREDQUERY_Config storedQuery) {
		this.storedQuery = storedQuery;
	}

	/**
	 * Package-private so StoredQueryAncestors can read the config without exposing it publicly.
	 */
	STOREDQUERY_Config getStoredQuery() {
		return storedQuery;
	}

	public String getIdString() {
		return String.valueOf(getStoredQuery().getId_Storedquery());
	}

	public List<ConditionConfig> getConditions2() {
		return getStoredQuery().getConditions();
	}

	public Project getProject() {
		return ProjectResolver.resolve(getStoredQuery());
	}

	/**
	 * Empty list when there is no enclosing query config or it has no stored queries container. No
	 * entry is filtered out, so the list includes a wrapper equal to this one when its config sits
	 * in that container.
	 */
	public List<StoredQueryWrapper> getSiblings() {
		STOREDQUERIES_Config ancestor = Optional.ofNullable(getStoredQuery().getAncestor(QUERY_Config.class)).map(QUERY_Config::getSTOREDQUERIES).orElse(null);
		if (ancestor == null) {
			return Collections.emptyList();
		}
		return ancestor.getSTOREDQUERIES().stream().map(StoredQueryWrapper::new).collect(Collectors.toList());
	}


	/**
	 * Uses only the first resource's value and returns an empty string when there are none; it
	 * expects the name bundle itself to be present.
	 */
	public String getName() {
		List<RESOURCE_Config> resources = getStoredQuery().getStoredquery_Name().getRESOURCES();
		if (resources.isEmpty()) {
			return "";
		}
		return resources.get(0).getValue();
	}

	public RESOURCE_BUNDLE getNameBundle() {
		return getStoredQuery().getStoredquery_Name();
	}

	public boolean isUseSearchAsFilter() {
		return getStoredQuery().isUse_Search_As_Filter();
	}

	public boolean isAutoSubmit() {
		return getStoredQuery().isAuto_Submit();
	}

	public boolean isConcatenated2() {
		return getStoredQuery().isConcatenated();
	}

	public boolean isCurrentTextFilterDefault() {
		return getStoredQuery().isCurrentext_Filter_Default();
	}

	public boolean isCurrentTextFilterEnable() {
		return getStoredQuery().isCurrentext_Filter_Enable();
	}

	public boolean isUseInClientsWithoutSearchform() {
		return getStoredQuery().isUse_In_Clients_Without_Searchform();
	}

	public boolean isCacheSearchResultsInClient() {
		return storedQuery.isCache_Search_Results_In_Client();
	}

	/**
	 * Collects, in parameter order and without duplicates, the parent comparisons of hidden
	 * project parameters that belong to this stored query. Any UncheckedException while resolving
	 * the project or reading its parameters is logged and gives an empty list, never a partial
	 * one.
	 */
	public List<Syn_Comparison> getHiddenParameterParents() {
		List<Syn_Comparison> parents = new ArrayList<>();
		try {

			PARAM_Config[] projectParams = getProject().getParameters(PARAM_Config.class);
			if (projectParams != null) {
				for (PARAM_Config parameter : projectParams) {
					STOREDQUERY_Config ancestorQuery = parameter.getAncestor(STOREDQUERY_Config.class);
					if (getStoredQuery().equals(ancestorQuery) && parameter.isHide()) {
						// The cast assumes each hidden parameter's parent is a comparison.
						Syn_Comparison parent = (Syn_Comparison) parameter.getParent();
						// contains uses equals, so two parameters under the same comparison add it
						// only once.
						if (!parents.contains(parent)) {
							parents.add(parent);
						}
					}
				}
			}
		} catch (UncheckedException e) {
			Logs.CONFIG.warn(e);
			return Collections.emptyList();
		}
		return parents;
	}

	public String getSearchIcon() {
		return getStoredQuery().getSearch_Icon();
	}

	public String getSearchHeaderBgcolorFrom() {
		return getStoredQuery().getSearch_Header_Bgcolor_From();
	}

	public String getSearchHeaderBgcolorTo() {
		return getStoredQuery().getSearch_Header_Bgcolor_To();
	}

	public String getSearchHeaderColor() {
		return getStoredQuery().getSearch_Header_Color();
	}

	public String getSearchHeaderHovercolor() {
		return getStoredQuery().getSearch_Header_Hovercolor();
	}

	public DisableInfo disable(String comment, LOG_ERROR_CODE errorCode) {
		// Passes null as the middle argument, so only the comment and error code are recorded
		// through this wrapper.
		return storedQuery.disable(comment, null, errorCode);
	}

	public boolean isDisabled() {
		return storedQuery.isDisabled();
	}

	@Override
	public int hashCode() {
		// With a non-null config the result is 31 + config.hashCode(), and with null it is 31,
		// which keeps it consistent with equals.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getStoredQuery() == null) ? 0 : getStoredQuery().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class comparison, so a subclass instance never equals a plain wrapper even around
		// the same config.
		if (getClass() != obj.getClass()) {
			return false;
		}
		return sameConfig((StoredQueryWrapper) obj);
	}

	private boolean sameConfig(StoredQueryWrapper other) {
		if (getStoredQuery() == null) {
			if (other.getStoredQuery() != null) {
				return false;
			}
		} else if (!getStoredQuery().equals(other.getStoredQuery())) {
			return false;
		}
		return true;
	}
}
