/*
 * Base for record sets that are driven by a dataset parameter wrapper. The constructor checks the
 * configured key-target field against the subclass's source and then hands the field name, or
 * null, to the subclass to build the primary field. That field then serves as the string form and
 * as the application layer. Most other getters forward to the wrapper. Both abstract methods run
 * inside this constructor, before any subclass field initializers, so their implementations must
 * not depend on subclass instance state.
 */
package com.tormerel.functions.lookup;

import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.ADatasetParameterWrapper;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.DelegatingLayer;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;

public abstract class ConfiguredRecordSet<R extends SelectableResource, C extends LocalizedConfigParameter>
		extends UserQueryContainer {

	private final ADatasetParameterWrapper<C> datasetParameters;
	private final DelegatingLayer primaryField;
	private UserQuery userQuery;

	protected ConfiguredRecordSet(final ADatasetParameterWrapper<C> parameterWrapper) {
		super();
		this.datasetParameters = parameterWrapper;

		final SelectableResource source = getSource();
		String fieldName = null;
		// Without a KEY_TARGET, fieldName stays null and createPrimaryField receives null.
		if (getParameterWrapper().getKEY_TARGET() != null) {
			fieldName = ((RESULTFIELD_Config) getParameterWrapper().getKEY_TARGET().getRef_Resultfield()).getSelfield();
			try {
				// The lookup serves only as a probe: any exception turns into a config warning and
				// a null field name, so a bad key target never stops construction.
				source.getColumn(fieldName);
			} catch (final Exception e) {
				ThrowableUtil.logWarning(Logs.CONFIG, "ignoring primary field config of (" + source.toString()
						+ "), because the field (" + fieldName + ") could not be resolved", e);
				fieldName = null;
			}
		}
		this.primaryField = createPrimaryField(fieldName);
	}

	protected abstract R getSource();

	protected abstract DelegatingLayer createPrimaryField(String fieldName);

	private ADatasetParameterWrapper<C> getParameterWrapper() {
		return this.datasetParameters;
	}

	public final C getDatasetConfig() {
		return getParameterWrapper().getConfig();
	}

	@Override
	public boolean hasNullValueDisplay() {
		// A Boolean with three states: an explicit true or false from the config wins, and null
		// (not configured) defers to the superclass default.
		final Boolean show_Null_Values = getParameterWrapper().isShow_Null_Values();
		if (show_Null_Values != null) {
			return show_Null_Values;
		} else {
			return super.hasNullValueDisplay();
		}
	}

	@Override
	public final RESOURCE_BUNDLE getResourceBundle() {
		return getParameterWrapper().getTable_Name();
	}

	@Override
	public QUERY_Config getQueryConfig() {
		return getParameterWrapper().getQUERY();
	}

	public boolean canQueryDataset() {
		return getParameterWrapper().canQuery();
	}

	@Override
	public final UserQuery getUserQuery() {
		return this.userQuery;
	}

	public void setUserQuery(final UserQuery userQuery) {
		this.userQuery = userQuery;
	}

	public DelegatingLayer getPrimaryField() {
		return this.primaryField;
	}

	@Override
	public String toString() {
		return getPrimaryField().toString();
	}

	@Override
	public int hashCode() {
		// The hash comes from the table id while equals compares getIdentifier, so two sets that
		// compare equal must also share a table id for hashed collections to work.
		return getParameterWrapper().getId_Table().hashCode();
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		// An exact runtime class match is required, so instances of two different subclasses are
		// never equal, even when their identifiers match.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		final ConfiguredRecordSet<?, ?> other = (ConfiguredRecordSet<?, ?>) o;
		return getIdentifier().equals(other.getIdentifier());
	}

	@Override
	public ApplicationLayer getApplicationLayer() {
		return getPrimaryField();
	}

}
