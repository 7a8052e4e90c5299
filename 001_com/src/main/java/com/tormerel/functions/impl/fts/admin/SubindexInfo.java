package com.tormerel.functions.impl.fts.admin;

import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.FILTER_FUNCTION_Config;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.sql.SqlWhereParser;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.impl.filter.set.FilterSetCollection;
import com.tormerel.functions.impl.fts.FtsUtil;
import com.tormerel.functions.impl.fts.config.FtsSettings;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of a FTS subindex: one user query container of one project, together
 * with its filter fields and its result and search field expressions, which
 * are computed once in the constructor.
 * 
 * Immutable at all times.
 */
public class SubindexInfo implements Comparable {
	/**
	 * Default concatenator returned by getConcatenator2() when no configured one applies.
	 */
	public static final String SEPARATOR = " ";
	
	private String identifier;

	private UserQueryContainer source;

	/*computed once in the constructor*/
	/**Fields from filter functions and UM filters*/
	private List<String> filterFields;
	/**Expression of the result fields*/
	private String resultFieldsExpression; 
	/**Expression of the search fields*/
	private String searchFieldsExpression;
	
	/**
	 * Main constructor
	 * 
	 * @param currentSession	the project session, whose identifier identifies this part
	 * @param container	the user query container this part is based on
	 */
	public SubindexInfo(ProjectSession currentSession, UserQueryContainer container) {		
		// The part is identified by the session identifier, not by the container. Parts are
		// ordered and compared by this string.
		identifier = String.valueOf(currentSession.getIdentifier());
		source = container;
		// Filter fields are collected before the expressions are built. A filter function error is
		// recorded as a warning and those filter fields are left out.
		filterFields = this.collectFilterFields(currentSession, source);
		// Result fields are formatted against the searchable types, while search fields are
		// formatted against the indexable types.
		this.resultFieldsExpression   = FieldListFormatter.formatWithTypes(this.buildResultFields(true), FieldListType.RESULTFIELD_LIST, FtsUtil.getSearchableTypes());
		this.searchFieldsExpression   = FieldListFormatter.formatWithTypes(this.buildSearchFields(true, true), FieldListType.SEARCHFIELD_LIST, FtsUtil.getIndexableTypes());
	}
	
	/**
	 * Get all field names that are used by filter functions and UM filters
	 * @param currentSession
	 * @param currentSource
	 * @return the filter field names
	 */
	private List<String> collectFilterFields(ProjectSession currentSession, UserQueryContainer currentSource) {
		List<String> filterFields = new ArrayList<String>();
		
		// Filter function fields come first, then UM filter columns. Duplicates between the two
		// lists are kept.
		filterFields.addAll(collectFilterFunctionFields(currentSession, currentSource));
		
		filterFields.addAll(collectUmFilterFields(currentSource));
		
		return filterFields;
	}

	/**
	 * Use the filter function configuration of the project to collect filter fields.
	 */
	private List<String> collectFilterFunctionFields(ProjectSession currentSession, UserQueryContainer currentSource) {
		FILTER_FUNCTION_Config ftsFilterFunctionConfig = currentSession.getProject().getConfig(FILTER_FUNCTION_Config.class);
		if(ftsFilterFunctionConfig != null) {
			try {
				FilterSetCollection fsc = new FilterSetCollection(ftsFilterFunctionConfig);
				// Assumes the container's project is a MapLayer. Any other type ends up in the
				// catch block below.
				return new ArrayList<String>(fsc.columnNamesFor((MapLayer)currentSource.getApplicationLayer()));
			} catch (Exception e) {
				String msg = "Failed to add a filterField of the project '" + identifier
						+ "' to the list of filter fields of the user query container '" + currentSource
						+ "'. It will therefore be neglected for the full-text search.";
				// Only one FTS warning is added per configuration, however many parts fail.
				if(ftsFilterFunctionConfig != null && !ftsFilterFunctionConfig.hasWarning(LOG_ERROR_CODE.FTS_WARNING)) {
					ftsFilterFunctionConfig.addWarning(msg, e, LOG_ERROR_CODE.FTS_WARNING);
				}
				// After recording the warning the filter function fields are neglected.
				return new ArrayList<String>();
			}
		}
		
		return new ArrayList<String>();
	}

	/**
	 * Use the UserManager filters, if any are registered, for the service and layer of the query layer.
	 * UM filters that fail to be parsed are logged and skipped.
	 * 
	 * @param currentSubindex non null
	 * @return the columns used by the UM filters
	 */
	private static List<String> collectUmFilterFields(UserQueryContainer currentSubindex) {
		UserManager um = UserManager.getInstance();
		
		if (um == null) {
			return new ArrayList<String>();
		}
		
		List<String> filterFields = new ArrayList<String>();
		// Assumes every container is a ConfiguredQueryLayer. Any other type throws
		// ClassCastException here.
		ConfiguredQueryLayer queryLayer = (ConfiguredQueryLayer) currentSubindex;
		String serviceName = queryLayer.getSource().getServiceName();
		String layerFeatureType = queryLayer.getIdentifier();
		
		List<String> umFilterColumns = new ArrayList<String>();
		// Each clause is parsed on its own, so one bad clause is skipped without losing the
		// columns of the others.
		for (String clause : um.getWhereClauses(serviceName, layerFeatureType)) {
			try {
				filterFields.addAll(parseFilterColumns(clause, queryLayer.getFeatureLayer()));
			} catch (Exception e) {
				(ThrowableUtil.create("Parsing of UM-filter failed. This should be investigated further. " +
						"Skipping the UM filter '" + clause + "' for indexing the layer '" + layerFeatureType + 
						"' from '" + serviceName + "' for now.", e, CLIENT_ERROR_CODE.FTS_ERROR)).log();
			}
		} 
		// Nothing is ever added to umFilterColumns, so this trace never fires.
		if ( !umFilterColumns.isEmpty() && Logs.FTS_INDEX.isTraceEnabled() ) {
			Logs.FTS_INDEX.trace("UM Filter fields for the layer '" + layerFeatureType + 
					"' from the service '" + serviceName + "': " + umFilterColumns.toString());
		}
		return filterFields;
	}
	
	
	/**
	 * @return Return the columns of the layer that are used in the where filter.
	 * If the filter evaluates to a constant, no columns are returned.
	 */
	private static List<String> parseFilterColumns(String where, MapLayer<?> layer) {
		Condition condition = SqlWhereParser.parse(
				new String(where).replaceAll("<%user%>", ""), layer);
		
		//a constant condition does not depend on any column
		if (condition.evaluateConstant() != null) {
			return new ArrayList<String>();
		}
		
		
		List<String> filterColumns = new ArrayList<String>();
		
		for (DataColumn column : layer.getColumns()) {
			// Only indexable columns are kept, each one once, in the order the layer lists them.
			if (column.isIndexable() && !filterColumns.contains( column.getColumnName()) && condition.usesField(column)) {
				filterColumns.add(column.getColumnName());
			}
		}
		
		return filterColumns;
	}

	@Override
	public int hashCode() {
		// Parts must not be used in hash-based collections or compared with equals(). Use
		// compareTo() or compareByIdentifier() instead.
		throw new AssertionError("Calling hashCode() on this object is not supported at the moment.");
	}

	@Override
	public boolean equals(Object other) {
		throw new AssertionError("Calling equals() on this object is not supported at the moment.");
	}

	/**
	 * @param other
	 * @return the comparison of the identifiers
	 */
	public int compareByIdentifier(SubindexInfo other) {
		// Lexicographic string order, so for example "10" sorts before "9".
		return identifier.compareTo(other.identifier);
	}

	public String getIdentifier() {
		return identifier;
	}

	/**
	 * @return the user query container this part is based on
	 */
	public UserQueryContainer getSource() {
		return source;
	}

	public String getSourceName () {
		return source.getApplicationLayer().getName();
	}
	
	public String getDefinitionExpression2() {
		return getDataSource().getDefinitionExpression();
	}

	private MapLayer<?> getDataSource() {
		return (MapLayer<?>) source.getApplicationLayer();
	}
	
	private UserQuery getUserQuery() {
		return source.getUserQuery();
	}

	/**
	 * @return the source as user query layer; tables are not supported
	 */
	public UserQueryLayer asFeatureSource() {
		if (source instanceof UserQueryLayer) {
			return (UserQueryLayer) source;
		}
		// Tables are rejected on purpose. Only UserQueryLayer sources can be indexed.
		throw UncheckedException.ni("Creating a FTS subindex based on a table is not yet " +
				"supported. Please use feature classes only.");
	}

	private QUERY_Config getQueryConfig() {
			return source.getUserQuery().getQueryConfig();
	}

	/**
	 * Collects the distinct result fields of all unrestricted query results.
	 * If there are none, the columns of the source are used instead.
	 * 
	 * @param insistOnDotNetTypeName passed on when creating the fields
	 * @return the result fields
	 */
	public final List<FtsSubindexField> buildResultFields(boolean insistOnDotNetTypeName) {
		// A linked set drops duplicate fields across query results but keeps their first-seen
		// order.
		Set<FtsSubindexField> subindexFields = new LinkedHashSet<FtsSubindexField>();
		
		if (getQueryConfig() != null && getQueryConfig().getQUERYRESULTS() != null 
												   && getQueryConfig().getQUERYRESULTS().getQUERYRESULTS() != null) {
			for (QUERYRESULT_Config queryResult : getQueryConfig().getQUERYRESULTS().getQUERYRESULTS() ) {
				// Query results restricted to some audience are left out, so the index holds only
				// generally visible fields.
				if (queryResult .getRestricted_For() == null) {
						if (queryResult.getRESULTFIELDS() != null) {
						
							subindexFields.addAll(FtsSubindexField.createFields(queryResult.getRESULTFIELDS().getRESULTFIELDS(), source, insistOnDotNetTypeName));
						}
				}
			}
		}
		
		// Falls back to all source columns when no unrestricted result defines fields.
		if (subindexFields.isEmpty()) {
			subindexFields.addAll( FtsSubindexField.createFields(source.getColumns(), source, insistOnDotNetTypeName));
		}
		
		return new ArrayList<FtsSubindexField>(subindexFields); 
	}
	
	
	/**
	 * Collects the search fields of the user query.
	 * 
	 * @param includeDisabled if true, disabled search fields are included as well
	 * @param includeExternalOnly if true, search fields for external calls only are included as well
	 * @return the search fields
	 */
	public final List<FtsSubindexField> buildSearchFields(boolean includeDisabled, boolean includeExternalOnly) {
		List<SEARCHFIELD_Config> searchFields = new ArrayList<SEARCHFIELD_Config>();
		if( getUserQuery().getQueryConfig() != null && getUserQuery().getQueryConfig().getSEARCHFIELDS() != null ) {
			 for(SEARCHFIELD_Config searchField : getUserQuery().getQueryConfig().getSEARCHFIELDS().getSEARCHFIELDS() ) {
				 	// A field is dropped only when the flag for it is false and the field has that
				 	// property.
				 	boolean fieldNotDisabled = ! ( !includeDisabled && searchField .isDisabled() );
				 	boolean internalOnly = ! (!includeExternalOnly && searchField.isExternalcall_Only() );
				 	
			 		if (fieldNotDisabled && internalOnly) {
			 			searchFields.add( searchField);
			 		}
			}			 
		}
		// includeDisabled is passed on as the type name flag of createFields().
		return FtsSubindexField.createFields(searchFields, source, includeDisabled);
	}

	public String getResultFieldsExpression() {
		return resultFieldsExpression;
	}

	public String getSearchFieldsExpression() {
		return searchFieldsExpression;
	}

	public double getScoreWeight() {
		return com.tormerel.functions.impl.fts.config.project.FtsSettings.getFtsWeightingOrDefault (getQueryConfig()); 
	}

	/**
	 * @return the field names used by filters
	 */
	public List<String> getFilterFields() {
		return filterFields;
	}
	
	/**
	 * Returns the concatenator of the first unrestricted query result with
	 * result fields, if the option "use_separator_for_suggestions" is turned on.
	 * Otherwise the empty space is returned.
	 */
	public String getConcatenator2() {
		// Only the presence of query results is checked here. Whether a concatenator is used still
		// depends on the setting and on an unrestricted result with fields.
		boolean concatRequired =     getQueryConfig() != null 
									&& getQueryConfig().getQUERYRESULTS()  != null 
									&& getQueryConfig().getQUERYRESULTS().getQUERYRESULTS() != null; 
		
		if(FtsSettings.isUseSeparatorForSuggestions() && concatRequired) {
			for (QUERYRESULT_Config resultField : getQueryConfig().getQUERYRESULTS().getQUERYRESULTS()) {
				if (resultField.getRestricted_For() == null && resultField.getRESULTFIELDS() != null) {
					
					// The first matching result wins, even if its concatenator is null.
					return resultField.getRESULTFIELDS().getConcatenator(); 
				}
			}
		}
		return SEPARATOR;
	}
 
	@Override
	public int compareTo(Object o) {
		// Throws ClassCastException for anything that is not a SubindexInfo.
		return compareByIdentifier( (SubindexInfo) o);
	}
	
}
