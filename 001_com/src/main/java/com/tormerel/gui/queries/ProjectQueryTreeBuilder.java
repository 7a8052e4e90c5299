/*
 * Turns each user query container into a node of query clients, named by its display name and
 * keyed by the parent of its query config. The nodes are then added in project order: layers
 * first, then tables, then locators.
 */
package com.tormerel.gui.queries;

import com.tormerel.comm.beans.wocomm_cs.QUERY_NODE_Client;
import com.tormerel.core.application.Project;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;

import java.util.HashMap;
import java.util.List;

/**
 * Converts user queries to be search queries and puts them into a client
 * model, one node per parent config, ordered as in the project.
 */
public class ProjectQueryTreeBuilder extends AbstractQueryClientBuilder
{
	private HashMap<ConfigParameter, QUERY_NODE_Client> nodesByParent;

	public ProjectQueryTreeBuilder()
	{
		nodesByParent = new HashMap<ConfigParameter, QUERY_NODE_Client>();
	}

	@Override
	protected final void buildQueries(Project project, List<UserQueryContainer> queries)
	{
		for(UserQueryContainer query : queries)
		{
			QUERY_NODE_Client node = new QUERY_NODE_Client();
			node.setName(query.getDisplayName());
			UserQuery actualQuery = query.getUserQuery();
			if(actualQuery != null)
			{
				boolean visible = actualQuery.isUserVisible();
				// The node offers a query builder when the user query is visible to the user.
				node.setHas_Querybuilder(node.isHas_Querybuilder() || visible);
				node.getQUERY_NAMES().addAll(buildClients(actualQuery));
			}
			// Containers without clients get no node; a later container with the same parent
			// replaces the earlier node.
			if(!node.getQUERY_NAMES().isEmpty())
				nodesByParent.put(query.getQueryConfig().getParent(), node);
		}
		
		sortStoredQueries(project.getLayerConfigs());
		sortStoredQueries(project.getTables());
		sortStoredQueries(project.getLocatorConfigs());
	}
	
	private void sortStoredQueries(List<? extends ConfigParameter> folders)
	{
		for(ConfigParameter folder : folders)
		{
			// Removing the entry means a node is added at most once, even if its parent appears in
			// several lists.
			QUERY_NODE_Client node = nodesByParent.remove(folder);
			if(node != null)
				addNode(node);
		}
	}
}
