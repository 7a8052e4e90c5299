/*
 * Resolves which records an e-paper request refers to. It feeds the request's record type,
 * selection and subaction to the inherited query-output logic and names the field set as the
 * output target. For the EXTERNAL subaction it looks for the first displayable user query layer of
 * the current project whose feature layer the field set supports. It then queries that layer's
 * records into a new record set, writes the matching ids back into the request's selection as a
 * fidset and builds the selection container from that. Any other subaction falls back to the
 * inherited buildQuery.
 */
package com.tormerel.functions.controller.epaper;

import com.tormerel.comm.beans.wocomm_cs.GET_EPAPER_Client;
import com.tormerel.comm.beans.wocomm_cs.Record_Type;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.cursor.DataIterators;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.output.QueryOutputController;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.output.OutputTemplate;
import com.tormerel.functions.impl.epaper.EpaperFieldSet;
import com.tormerel.functions.impl.querying.descriptions.LayerQuery;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.selection2.SelectionContainer;
import com.tormerel.functions.selection2.SelectionContainerBuilder;

import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

class EpaperSelectionResolver extends QueryOutputController
{
	private final GET_EPAPER_Client epaperRequest;
	private final EpaperFieldSet source;

	EpaperSelectionResolver(GET_EPAPER_Client epaperRequest, EpaperFieldSet source)
	{
		this.epaperRequest = epaperRequest;
		this.source = source;
	}

	@Override
	public SelectionContainer<RecordSetView<AbstractQueryResult>> getQuery()
	{
		if (getSubaction() == Subaction_List.EXTERNAL)
		{
			return resolveUserQuery();
		}
		else
		{
			return buildQuery();
		}
	}

	protected EpaperFieldSet getSource()
	{
		return source;
	}

	@Override
	protected Record_Type getRecordType()
	{
		return this.epaperRequest.getRecord_Type();
	}

	@Override
	protected SELECTION_Client getSelection()
	{
		return this.epaperRequest.getSELECTION();
	}

	@Override
	protected Subaction_List getSubaction()
	{
		return this.epaperRequest.getSubaction();
	}

	/**
	 * Resolves a selection into results,
	 * if a matching user query can be found.
	 *
	 * @return the currently selected records
	 */
	protected SelectionContainer<RecordSetView<AbstractQueryResult>> resolveUserQuery()
	{
		// Without requested field names there is nothing to query, so no user query layer is
		// searched.
		if (ArrayUtils.isEmpty(getFieldNames()))
		{
			return emptyQuery();
		}
		else
		{
			for (UserQueryLayer userQuery : User.getAllowedResourcesOfProject(
				ProjectSession.getCurrent(),
				UserQueryLayer.class,
				EAuthorizableAction.DISPLAY))
			{
				// The first matching layer wins, and later layers are not tried even if their
				// query would return records.
				if (matchesLayer(userQuery))
				{
					return resolveQuery(userQuery);
				}
			}
			return emptyQuery();
		}
	}

	private boolean matchesLayer(UserQueryLayer userQuery)
	{
		// Only REST feature layers qualify, and any other map layer is rejected before the field
		// set is consulted.
		if (!(userQuery.getMapLayer() instanceof FeatureLayerRest))
		{
			return false;
		}
		return source.isSupported(userQuery.getMapLayer().getName());
	}

	protected SelectionContainer<RecordSetView<AbstractQueryResult>> resolveQuery(UserQueryLayer userQuery)
	{
		MapLayer layer = userQuery.getMapLayer();
		ResultFieldsQueryConfig queryConfig =
			new ResultFieldsQueryConfig(layer, userQuery.getServiceSource(), Arrays.asList(getFieldNames()));
		ServiceQueries queries = (ServiceQueries) ServiceDispatcher.INSTANCE.getService(userQuery.getServiceSource());
		RecordSetManager recordSetManager = new RecordSetManager();
		// Starts a NEW selection on the record set, built from the configured result fields,
		// parameters and the filter cursor.
		recordSetManager.queryRecordSet(
			Selection_Type_List.NEW,
			queryConfig.getGeometryGroup(),
			queryConfig.getResultFields(),
			queryConfig.getParameter(),
			resolveFilter(queries, queryConfig),
			null,
			null,
			queryConfig.findEsriOptions());
		// This must run before the container is built, because the fidset written here sits on the
		// same selection object that is passed to loadFromClient below.
		applyFidset(layer, queryConfig);
		try
		{
			return new SelectionContainerBuilder<RecordSetView<AbstractQueryResult>>()
				.loadFromClient(getSelection(), recordSetManager)
				.build();
		}
		catch (UncheckedException e)
		{
			// A failed load is logged and answered with an empty selection instead of failing the
			// whole request.
			ThrowableUtil.logWarning(Logs.CLIENT, "selection not successfully resolved. empty one returned.", e);
			return emptyQuery();
		}
	}

	protected Cursor resolveFilter(ServiceQueries<?> queries, ResultFieldsQueryConfig queryConfig)
	{
		// When isAllFields accepts the requested names, no feature query is sent and an empty
		// cursor serves as the filter.
		if (isAllFields(getFieldNames()))
		{
			return DataIterators.empty();
		}
		else
		{
			return queries.queryFeatures(LayerQuery.ofSingle(queryConfig)).get(queryConfig);
		}
	}

	protected void applyFidset(MapLayer<?> layer, ResultFieldsQueryConfig queryConfig)
	{
		// The query strings from buildQueries are joined with semicolons, so two queries a and b
		// become the fidset a;b, and no queries give an empty fidset.
		getSelection().setFidset(String.join(";", buildQueries(
			getFieldNames(),
			getRecordId(queryConfig),
			ViewId.of(layer.getIdentifier()),
			queryConfig.getResultFields().getLayerName())));
	}

	@Override
	protected OutputTemplate getTarget()
	{
		return getSource();
	}
}
