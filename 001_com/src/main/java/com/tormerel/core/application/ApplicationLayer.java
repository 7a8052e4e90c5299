/*
 * Describes a layer that serves both as a data set and as a query data source, and adds layer
 * properties and attachment details. Implementations must supply isMap, canVisualize, getName and
 * the precision flag. The other methods default to SQL-92 syntax, a null native identifier, no
 * attachments and empty Optionals unless overridden.
 */
package com.tormerel.core.application;

import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.functions.impl.query2.QueryDataSource;

import java.util.Optional;

/** Layer of the application, usable as a data set and query data source. */
public interface ApplicationLayer extends DataSet, QueryDataSource {

	// ----------------------------------------------------------------------
	// SQL
	// ----------------------------------------------------------------------
	
	default SqlDialect getSqlSyntax() {
		return SqlDialect.SQL92;
	}

	// ----------------------------------------------------------------------
	// Layer properties
	// ----------------------------------------------------------------------

	boolean isMap();

	boolean canVisualize();

	String getName();

	boolean isSupportsEsriPrecision();

	default String getNativeIdentifier() {
		return null;
	}

	// ----------------------------------------------------------------------
	// Layer attachments
	// ----------------------------------------------------------------------

	default Boolean hasAttachments() {
		// Returns a boxed Boolean, so callers of this default get false and never null.
		return false;
	}

	default Optional<String> getAttachmentContainerNativeId() {
		return Optional.empty();
	}

	default Optional<String> getAlias() {
		return Optional.empty();
	}

}
