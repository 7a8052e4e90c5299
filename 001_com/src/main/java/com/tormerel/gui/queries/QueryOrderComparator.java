package com.tormerel.gui.queries;

import com.tormerel.core.application.Project;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.FULLTEXT_SEARCH_Config;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;

import java.util.Comparator;

/**
 * Comparator of {@link UserQueryContainer}s.
 */
public class QueryOrderComparator implements Comparator
{
	public int compareQueries(UserQueryContainer a, UserQueryContainer b)
	{
		// queries without a config are sorted last
		QUERY_Config confA = a.getQueryConfig();
		QUERY_Config confB = b.getQueryConfig();
		// Queries without a config sort after all others; two such queries compare as equal.
		if(confA == null)
		{
			if(confB == null)
				return 0;
			else
				return 1;
		}
		if(confB == null)
			return -1;
		
		// order by the type of the config the query belongs to
		QueryLayerType typeA = QueryLayerType.fromConfig(confA);
		QueryLayerType typeB = QueryLayerType.fromConfig(confB);
		// Types order by enum declaration: LAYER, TABLE, WFS, LOCATOR, FTS.
		int order = typeA.compareTo(typeB);
		if(order != 0)
			return order;
		
		// if both queries are of the same type, compare them by
		// the position of their owning configs in the project
		LocalizedConfigParameter locatorA = typeA.findAncestor(confA);
		LocalizedConfigParameter locatorB = typeB.findAncestor(confB);
		Project prj = Project.fromParameter(confA);
		// Whichever owning config comes first in the project's configs of that type sorts first.
		// Two queries under the same owner compare as equal.
		if(locatorA == locatorB)
			return 0;
		for(LocalizedConfigParameter locator : (LocalizedConfigParameter[])prj.getAllParameters(typeA.configClass))
		{
			if(locatorA == locator)
				return -1;
			else if(locatorB == locator)
				return 1;
		}
		
		if(Logs.UTIL.isTraceEnabled())
			Logs.UTIL.trace("Failed to compare " + a.toString() + " and " + b.toString());
		
		// Reached when neither owner is found among the project's configs.
		return 0;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareQueries((UserQueryContainer)o1, (UserQueryContainer)o2);
	}
	
	/**
	 * Tool to detect the type of a query from its config.
	 */
	private static enum QueryLayerType
	{
		LAYER(LAYER_Config.class), TABLE(TABLE_Config.class), WFS(FEATURE_TYPE_Config.class), LOCATOR(
				GEOLOCATOR_Config.class), FTS(FULLTEXT_SEARCH_Config.class);

		private final Class<? extends LocalizedConfigParameter> configClass;

		QueryLayerType(Class<? extends LocalizedConfigParameter> configClass)
		{
			this.configClass = configClass;
		}
		
		LocalizedConfigParameter findAncestor(QUERY_Config query)
		{
			return query.getAncestor(configClass);
		}

		/**
		 * The first type with a matching ancestor wins. A query with none of these ancestors
		 * throws.
		 */
		static QueryLayerType fromConfig(QUERY_Config query)
		{
			for(QueryLayerType type : values())
			{
				if(type.findAncestor(query) != null)
					return type;
			}
			throw UncheckedException.ni();
		}
	}
}
