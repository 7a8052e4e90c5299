/*
 * Wraps one lookup configuration, either the newer definition form or the legacy form, and serves
 * identifier, description field, search field and consistency flag from whichever one it holds.
 * create picks the enabled definition before the legacy one. It then checks, for every locale of
 * the project, that the description field translates, and disables the config for each locale
 * where it does not. findDefinition is a separate helper that finds a definition by its select
 * field.
 */
package com.tormerel.functions.lookup;

import com.tormerel.core.application.Project;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.LOOKUP_Config;
import com.tormerel.core.config.project.LOOKUP_DEF_Config;
import com.tormerel.core.config.project.LOOKUP_LIST_Config;
import com.tormerel.core.config.project.Lookup_Descfield_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.util.Identifiable;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.TextUtil2;

import java.util.Collections;

public class LookupWrapper implements Identifiable {
	private final LOOKUP_DEF_Config definition;
	private final LOOKUP_Config lookup;

	public static LookupWrapper create(final LOOKUP_Config legacy, final LOOKUP_DEF_Config current) {
		LookupWrapper wrapper = null;
		// Choice: a non-null, enabled current definition wins. Otherwise a non-null, enabled
		// legacy config is used. If neither qualifies, null is returned and no language check
		// runs.
		if (current != null && !current.isDisabled()) {
			wrapper = new LookupWrapper(current);
		} else if (legacy != null && !legacy.isDisabled()) {
			wrapper = new LookupWrapper(legacy);
		}

		if (wrapper != null) {
			for (final Language language : Project
					.fromParameter(legacy != null ? (ConfigParameter) legacy : (ConfigParameter) current).getLocaleIds()) {
				// Translation is tried for one language at a time; null means the description has
				// no text for that language.
				if (TextUtil2.translate(wrapper.getDescriptionField(), Collections.singletonList(language)) == null) {
					(legacy != null ? legacy : current).disable("No valid lookup description for the language '" +
							language.toString() + "'. Disable the lookup configuration.", null,
							LOG_ERROR_CODE.NO_LOOKUP_DESCRIPTION_FIELD);
				}
			}
		}

		return wrapper;
	}

	/**
	 * Each private constructor sets exactly one of the two fields, and every getter relies on
	 * this: it uses definition when it is set and lookup otherwise.
	 */
	private LookupWrapper(final LOOKUP_DEF_Config definition) {
		this.definition = definition;
		this.lookup = null;
	}

	private LookupWrapper(final LOOKUP_Config lookup) {
		this.definition = null;
		this.lookup = lookup;
	}

	@Override
	public String getIdentifier() {
		if (this.definition != null) {
			return this.definition.getIdentifier();
		} else {
			return this.lookup.getIdentifier();
		}
	}

	public Lookup_Descfield_Config getDescriptionField() {
		if (this.definition != null) {
			return this.definition.getLookup_Descfield();
		} else {
			return this.lookup.getLookup_Descfield();
		}
	}

	public SEARCHFIELD_Config getSearchField() {
		if (this.definition != null) {
			return (SEARCHFIELD_Config) this.definition.getRef_Searchfield();
		} else {
			return (SEARCHFIELD_Config) this.lookup.getRef_Searchfield();
		}
	}

	public boolean isCheckConsistency() {
		if (this.definition != null) {
			return this.definition.isCheck_Consistency();
		} else {
			return this.lookup.isCheck_Consistency();
		}
	}

	@Override
	public int hashCode() {
		// The usual 31-multiplier combination of both fields, with a null field counting as 0.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.definition == null) ? 0 : this.definition.hashCode());
		result = prime * result + ((this.lookup == null) ? 0 : this.lookup.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		final LookupWrapper other = (LookupWrapper) obj;
		// Each field is compared in a null-safe way: two nulls match, and a null never matches a
		// non-null.
		if (this.definition == null) {
			if (other.definition != null) {
				return false;
			}
		} else if (!this.definition.equals(other.definition)) {
			return false;
		}
		if (this.lookup == null) {
			if (other.lookup != null) {
				return false;
			}
		} else if (!this.lookup.equals(other.lookup)) {
			return false;
		}
		return true;
	}

	public ConfigParameter getConfigParameter() {
		return this.definition != null ? this.definition : this.lookup;
	}

	/**
	 * A linear scan that returns the first definition whose select field equals searchFilter. It
	 * returns null when the list is null or nothing matches. searchFilter must be non-null, since
	 * equals is called on it.
	 */
	public static LOOKUP_DEF_Config findDefinition(final LOOKUP_LIST_Config definitions, final String searchFilter) {
		if (definitions == null) {
			return null;
		}

		for (final LOOKUP_DEF_Config config : definitions.getLOOKUP_DEVES()) {
			if (searchFilter.equals(config.getSelfield())) {
				return config;
			}
		}

		return null;
	}
}
