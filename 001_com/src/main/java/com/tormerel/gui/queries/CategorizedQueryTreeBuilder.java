/*
 * Builds the client query tree grouped by search category. As buildQueries walks the user queries,
 * every client made through toQueryClient or toStoredQueryClient is also filed into a node for its
 * search category, created on first use. Afterwards the nodes are added in the project's
 * configured category order, then the node from getAllQueries, and last the node for queries
 * without a category. buildQueryNames then copies the category prefix and suffix settings onto the
 * query name list, so it needs categories loaded by buildQueries first.
 */
package com.tormerel.gui.queries;

import com.tormerel.comm.beans.wocomm_cs.QUERY_NAME_Client;
import com.tormerel.comm.beans.wocomm_cs.QUERY_NODE_Client;
import com.tormerel.comm.beans.wocomm_cs.Query_List;
import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.SEARCHCATEGORIES_Config;
import com.tormerel.core.config.project.SEARCHCATEGORY_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;

import java.util.HashMap;
import java.util.List;

/**
 * Creates the client model to query names grouped by categories.
 */
public class CategorizedQueryTreeBuilder extends AbstractQueryClientBuilder
{
	/**
	 * Message key, translated into the current language, that names the node for queries whose
	 * config has no search category.
	 */
	private static String ungroupedCategoryKey = "QUERIES.CATEGORY.UNGROUPED";

	private SEARCHCATEGORIES_Config categories;
	/**
	 * Category nodes keyed by category config; the null key holds the ungrouped node, which
	 * HashMap permits.
	 */
	private HashMap<SEARCHCATEGORY_Config, QUERY_NODE_Client> nodesByCategory;

	@Override
	protected final void buildQueries(Project project, List<UserQueryContainer> queries)
	{
		categories = project.getConfig(SEARCHCATEGORIES_Config.class);
		// A fresh map on each build, so nodes from an earlier run are not reused.
		nodesByCategory = new HashMap<>();

		// sort queries into the nodesByCategory matrix
		for(UserQueryContainer query : queries)
		{
			UserQuery actualQuery = query.getUserQuery();
			if(actualQuery == null)
			{
				if(Logs.CLIENT.isTraceEnabled())
					Logs.CLIENT.trace("No query on " + query.toString());
			}
			else
				buildClients(actualQuery);
		}

		// add the collected nodes, including the void category for not grouped queries
		for(SEARCHCATEGORY_Config category : categories.getSEARCHCATEGORIES())
			addNode(nodesByCategory.get(category));
		addNode(getAllQueries());
		addNode(nodesByCategory.get(null));
	}
	
	@Override
	protected QUERY_NAME_Client toStoredQueryClient(STOREDQUERY_Config config)
	{
		QUERY_NAME_Client client = super.toStoredQueryClient(config);
		addToCategory((SEARCHCATEGORY_Config)config.getRef_Searchcategory(), client);
		return client;
	}

	@Override
	protected QUERY_NAME_Client toQueryClient(QUERY_Config config)
	{
		QUERY_NAME_Client client = super.toQueryClient(config);
		addToCategory((SEARCHCATEGORY_Config)config.getRef_Searchcategory(), client);
		return client;
	}

	private void addToCategory(SEARCHCATEGORY_Config category, QUERY_NAME_Client client)
	{
		// Creates one node per category lazily: the first query with no category creates the
		// ungrouped node under the null key, any other creates a node named by the translated
		// category alias.
		QUERY_NODE_Client node = nodesByCategory.get(category);
		if(node == null)
		{
			if(category == null)
				node = createUngroupedNode(ungroupedCategoryKey);
			else
				node = createCategoryNode(TextUtil2.translate(category.getSearchcategory_Alias()));
			nodesByCategory.put(category, node);
		}
		node.getQUERY_NAMES().add(client);
	}

	@Override
	protected void buildQueryNames()
	{
		super.buildQueryNames();
		Query_List names = getQueryNames();
		if(names != null)
			applyCategorySettings(names);
	}

	private void applyCategorySettings(Query_List queryNames)
	{
		if(queryNames == null)
			return;
		// The categories' suffix setting is stored as the list's category postfix.
		queryNames.setCategory_Postfix(categories.getCategory_Suffix());
		queryNames.setCategory_Prefix(categories.getCategory_Prefix());
		queryNames.setQuery_Prefix(categories.getQuery_Prefix());
		queryNames.setHas_Categories(Boolean.TRUE);
	}

	private static QUERY_NODE_Client createUngroupedNode(String nameKey)
	{
		return createCategoryNode(Messages.getInstance().getMessage(
				Language.getCurrent(), nameKey, true, new Object[0]));
	}

	private static QUERY_NODE_Client createCategoryNode(String name)
	{
		QUERY_NODE_Client node = new QUERY_NODE_Client();
		node.setHas_Querybuilder(false);
		node.setName(name);
		return node;
	}
}
