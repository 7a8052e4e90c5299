/*
 * Wraps one subindex configuration together with a message language, a creation mode, a limit and
 * an insertion-ordered set of languages for subindex administration. The static factories either
 * build a fresh configuration from a name without any lookup, or fetch an existing one from the
 * admin thread and throw a not-found error when it is absent. Most getters delegate to the
 * configuration and fall back to empty lists or fixed defaults when it is null. getFields resolves
 * the configured field names to columns of the configuration's layer.
 */
package com.tormerel.functions.impl.fts.admin;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.core.data.Column;
import com.tormerel.core.reference.StatusResource;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.i18n.FtsErrorLocale;
import com.tormerel.functions.impl.fts.settings.IndexSettings;
import com.tormerel.functions.impl.lookup2.FunctionField;
import com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Helper for retrieving related configuration data for a subindex configuration.
 *
 */
public class SubindexHandle implements StatusResource {

	/**
	 * Limit set by the two-argument constructor, so handles from ofName and ofExistingName carry
	 * -1 here.
	 */
	public static final int NOT_SET = -1;

	private final SubindexConfig subindex;
	private final FtsErrorLocale language;
	/**
	 * Insertion-ordered, so getLanguageKeys appends keys in the order addLanguages supplied them;
	 * a language added twice appears only once.
	 */
	private Set<FtsErrorLocale> languages;
	private CreationMode creationMode;
	private int limit;

	/**
	 * Used by ofName and ofExistingName: the mode is a full subindex creation and the limit stays
	 * at NOT_SET.
	 */
	private SubindexHandle(SubindexConfig subindex, FtsErrorLocale language) {
		this(subindex, language, CreationMode.FULL_SUBINDEX_CREATION, NOT_SET);
	}

	private SubindexHandle(SubindexConfig subindex, FtsErrorLocale language, CreationMode creationMode,
			int limit) {
		this.subindex = subindex;
		// Only EN and DE are kept; any other locale, including null, falls back to EN.
		if (language == FtsErrorLocale.EN || language == FtsErrorLocale.DE) {
			this.language = language;
		}
		else {
			this.language = FtsErrorLocale.EN;
		}
		this.languages = new LinkedHashSet<>();
		this.creationMode = creationMode;
		this.limit = limit;
	}

	/**
	 * Returns a new subindex handle with the given name without validating that a subindex with this name is configured. This is useful if a new subindex
	 * should be created.
	 *
	 * @param subindexName
	 * @return
	 */
	public static SubindexHandle ofName(String subindexName) {
		// The name is not checked against the configured subindices here, unlike in ofExistingName
		// and forCreation.
		SubindexConfig subindex = SubindexConfig.create(subindexName);
		return new SubindexHandle(subindex, FtsErrorLocale.getCurrent());
	}

	/**
	 * Returns a new subindex handle with the given name after validating the existance of the found subindex configuration.
	 *
	 * @param subindexName
	 * @return
	 */
	public static SubindexHandle ofExistingName(String subindexName) {
		SubindexConfig subindex = FtsAdminThread.getInstance().getSubindex(subindexName);
		if (subindex != null) {
			return new SubindexHandle(subindex, FtsErrorLocale.getCurrent());
		}
		// The subindex name is passed as an extra argument alongside the not-found error code.
		throw ThrowableUtil.create(
				"There is currently no subindex configured with the name '" + subindexName
						+ "'. Creating, updating or deleting this subindex is therefore not possible.",
				null, CLIENT_ERROR_CODE.FTS_SUBINDEX_NOT_FOUND, subindexName);
	}

	/**
	 * Returns a new subindex handle with the given name, creation mode and limit after validating the existance of the found subindex configuration.
	 *
	 * @param subindexName
	 * @param mode
	 * @param limit
	 * @return
	 */
	public static SubindexHandle forCreation(String subindexName, CreationMode mode, int limit) {
		SubindexConfig subindex = FtsAdminThread.getInstance().getSubindex(subindexName);
		if (subindex != null) {
			return new SubindexHandle(subindex, FtsErrorLocale.getCurrent(), mode, limit);
		}
		throw ThrowableUtil.create(
				"There is currently no subindex configured with the name '" + subindexName
						+ "'. Creating, updating or deleting this subindex is therefore not possible.",
				null, CLIENT_ERROR_CODE.FTS_SUBINDEX_NOT_FOUND, subindexName);
	}

	/**
	 * Returns the columns of the layer that are required for the search fields, the lookup fields and the required field names of the subindex, together
	 * with the primary column.
	 *
	 * @return
	 */
	public Column[] getFields() {
		// A hash set merges a column named by several sources, e.g. a field that is both a search
		// and a lookup field, so the returned array has no set order.
		Set<Column> fields = new HashSet<>();
		if (getLayer() != null) {
			for (SubindexField field : getSearchFields()) {
				fields.add(findField(field.getName()));
			}
			for (SubindexField field : getLookupFields()) {
				fields.add(findField(field.getName()));
			}
			for (String fieldName : getSubindex().getRequiredFieldNames()) {
				fields.add(findField(fieldName));
			}
			// The primary column is added whenever the layer exists, even if no configured field
			// names it.
			fields.add(getLayer().getPrimaryColumn());
		}
		else {
			// Without a layer, only a warning is logged and an empty array is returned.
			ThrowableUtil.create("Subindex '" + getSubindex().getId()
					+ "': The required fields could not be found on the layer because the userLayerQuery is null. This inconsisteny must be invesigated.",
					null, LOG_ERROR_CODE.FTS_WARNING).log();
		}
		return fields.toArray(new Column[fields.size()]);
	}

	/**
	 * Tries to find a single field by the given name within the columns of the configured layer.
	 *
	 * @param searchField
	 * @return
	 */
	private Column findField(String searchField) {
		if (getLayer() == null) {
			ThrowableUtil.create("Subindex '" + getSubindex().getId() + "': The required field '" + searchField
					+ "' could not be found on the layer because the userLayerQuery is null. This inconsisteny must be invesigated.",
					null, LOG_ERROR_CODE.FTS_WARNING).log();
		}
		Column column = getLayer().getColumn(searchField);
		// A missing column is logged as a warning and null is returned instead of an exception
		// being thrown.
		if (column == null) {
			ThrowableUtil.create("Subindex '" + getSubindex().getId() + "': The required field '" + searchField
					+ "' could not be found on the layer. This inconsisteny must be invesigated.", null,
					LOG_ERROR_CODE.FTS_WARNING).log();
		}
		return column;
	}

	@Override
	public boolean canReload() {
		throw UncheckedException.ni();
	}

	@Override
	public void initialize() {
		throw UncheckedException.ni();
	}

	@Override
	public UncheckedException createErrorException() {
		throw UncheckedException.ni();
	}

	@Override
	public UncheckedException createStateException() {
		throw UncheckedException.ni();
	}

	@Override
	public Resource_Status getStatus() {
		throw UncheckedException.ni();
	}

	@Override
	public void reload() {
		throw UncheckedException.ni();
	}

	@Override
	public String getIdentifier() {
		// Built from getName, so a handle without a configuration still yields an identifier
		// containing the placeholder text.
		return "FTS subindex '" + getName() + "'";
	}

	public FtsErrorLocale getLanguage() {
		return language;
	}

	public SubindexConfig getSubindex() {
		return subindex;
	}

	public String getName() {
		if (subindex == null) {
			return "<subindex name is empty>";
		}
		return subindex.getId();
	}

	public String getKey() {
		return subindex.getKey();
	}

	public String getPrimaryColumnName() {
		return getLayer().getPrimaryColumn().getName();
	}

	public AbstractQueryLayer getLayer() {
		if (subindex != null) {
			return subindex.getLayer();
		}
		return null;
	}

	public List<SubindexField> getLookupFields() {
		if (subindex == null) {
			return new ArrayList<>();
		}
		return subindex.getLookupFields();
	}

	public List<SubindexField> getSearchFields() {
		if (subindex == null) {
			return new ArrayList<>();
		}
		return subindex.getSearchFields();
	}

	public List<FunctionField> getTranslationConfigs() {
		if (subindex == null) {
			return new ArrayList<>();
		}
		return subindex.getTranslationConfigs();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.subindex == null) ? 0 : this.subindex.hashCode());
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
		if (getClass() != obj.getClass()) {
			return false;
		}
		// Handles are equal when both lack a configuration or both configurations have equal ids,
		// with two null ids counting as equal; language, mode, limit and languages are not
		// compared.
		SubindexHandle other = (SubindexHandle) obj;
		if (this.subindex == null) {
			if (other.subindex != null) {
				return false;
			}
		}
		else if (other.subindex == null) {
			return false;
		}
		else if (this.subindex.getId() == null) {
			if (other.subindex.getId() != null) {
				return false;
			}
		}
		else if (!this.subindex.getId().equals(other.subindex.getId())) {
			return false;
		}
		return true;
	}

	public String getWeighting() {
		if (subindex == null) {
			return "0.0";
		}
		return subindex.getWeighting();
	}

	public String getConcatenator() {
		if (subindex == null) {
			return " ";
		}
		return subindex.getConcatenator();
	}

	public String getLanguageKeys() {
		// The phonetic locale from the index settings always comes first, and every other
		// collected language follows after a semicolon. With languages {DE, FR} and DE as the
		// phonetic locale, the result is DE's key, then ';', then FR's key.
		FtsErrorLocale defaultLocale = IndexSettings.getPhoneticLocale();
		StringBuilder myLanguageKeys = new StringBuilder();
		myLanguageKeys.append(defaultLocale.getKey());
		for (FtsErrorLocale myLanguage : languages) {
			if (myLanguage != defaultLocale) {
				myLanguageKeys.append(";");
				myLanguageKeys.append(myLanguage.getKey());
			}
		}
		return String.valueOf(myLanguageKeys);
	}

	public void addLanguages(Set<FtsErrorLocale> foundLanguages) {
		languages.addAll(foundLanguages);
	}

	public CreationMode getCreationMode() {
		return creationMode;
	}

	/**
	 * True only for the edit and delete delta modes; FULL_SUBINDEX_CREATION gives false.
	 */
	public boolean isDeltaChange() {
		return getCreationMode() == CreationMode.DELTA_CHANGE_EDIT
				|| getCreationMode() == CreationMode.DELTA_CHANGE_DELETE;
	}

	public int getLimit() {
		return limit;
	}
}
