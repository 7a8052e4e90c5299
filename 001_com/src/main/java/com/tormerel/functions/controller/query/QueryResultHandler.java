package com.tormerel.functions.controller.query;

import com.tormerel.comm.beans.wocomm_cs.GET_QUERYRESULT_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.data.DataSet;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.query.action.RelateFidsetResults;
import com.tormerel.functions.controller.query.action.ResultAction;
import com.tormerel.functions.controller.render.Renderer;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.querying.join.JoinBase;
import com.tormerel.functions.impl.querying.descriptions.LayerQuery;
import com.tormerel.functions.impl.querying.results.QueryResultView;
import com.tormerel.functions.impl.wfs.WfsFeatureTypeLayer;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.lookup.SelectableResource;
import com.tormerel.functions.selection.LayerSelection;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handler for GET_QUERYRESULT requests: queries the destination result of a source recordset
 * and relates the joined data to the results.
 **/

public class QueryResultHandler
	extends AbstractQueryController
{
	private static final long serialVersionUID = -3810574171761416104L;

	private static final String RELOAD = "reload";


	@Override
    protected SELECTION_Client buildSelection(final Request request)
    {
	    return buildSelection((GET_QUERYRESULT_Client) request);
	}


	/**
	 * Determines if the request requires to apply a selection
	 * @param request The client request
	 * @return true if the request requires to apply selections
	 */
	@Override
	protected boolean hasSelection(final Request request)
    {
	    return isFts((GET_QUERYRESULT_Client) request);
	}


	@Override
    protected List setCurrentActionFromRequest(final Request request)
    {
		return findResultQueryDescs((GET_QUERYRESULT_Client) request);
	}


	/**
	 * Creates a {@link ResultFieldsQueryConfig} from the client request parameters
	 * @param getQueryReq The (GET_QUERYRESULT) client request
	 * @return A list of 1 {@link ResultFieldsQueryConfig} or null if none could be created
	 */
	protected List<ResultFieldsQueryConfig> findResultQueryDescs(final GET_QUERYRESULT_Client getQueryReq)
	{
		//get the source selection
		final LayerSelection recordSet;
		// The record set is used without a null check, so an unknown source id fails on the first
		// call on it below.
		recordSet = RecordSetManager.getRecordSetList().getRecordSet(getQueryReq.getId_Queryresult_Src());
		
		//determine the destination result and create the relevant queryDesc
		final ResultFieldsQueryConfig queryDesc;
		// The literal "reload" as destination id re-runs the result the source record set already
		// shows instead of switching to another result.
		if (getQueryReq.getId_Queryresult_Dst().equals(RELOAD))
		{
			queryDesc = ResultFieldsQueryConfig.create(recordSet, recordSet.getResultId());
		}
		else
		{
			queryDesc = ResultFieldsQueryConfig.create(recordSet, getQueryReq.getId_Queryresult_Dst());
		}

		// A null return instead of an empty list tells the caller that no query could be built for
		// this source and destination.
		if (queryDesc != null)
		{
			return Collections.singletonList(queryDesc);
		}
		else
		{
			return null;
		}
	}


	@Override
	protected Map fetchResultData(final Request request, final List queryDescs)
	{
		return fetchResultData((GET_QUERYRESULT_Client) request, queryDescs);
	}


	protected Map<ResultFieldsQueryConfig, Cursor> fetchResultData(final GET_QUERYRESULT_Client request, final List<ResultFieldsQueryConfig> queryDescs)
	{
		// Only the first query description is handled here; findResultQueryDescs always supplies a
		// list of one.
		final ResultFieldsQueryConfig queryDesc = queryDescs.get(0);
		Map resultMap = new HashMap();

		final ApplicationLayer result = queryDesc.getColumn2();
		if (result.isMap())
		{
			//WFS layers are selected directly
			if (result instanceof WfsFeatureTypeLayer)
			{
				final Cursor selection = ((SelectableResource) result).select(queryDesc);
				resultMap.put(queryDesc, relateResults(queryDesc, selection));
			}
			else
			{
				//query the layers through the service of the geometry group
				final ServiceSource geometryService = queryDesc.getGeometryGroup();
				final ServiceQueries geometryServiceHandler = (ServiceQueries) ServiceDispatcher.INSTANCE.getService(geometryService);
				final Map queryLayerResultMap = geometryServiceHandler.queryFeatures(LayerQuery.ofList(queryDescs));
				if (queryLayerResultMap != null)
				{
					for (final Iterator j = queryLayerResultMap.keySet().iterator(); j.hasNext();)
					{
						final ResultFieldsQueryConfig layerDesc = (ResultFieldsQueryConfig) j.next();
						// Every service result is stored under the main query description, so with
						// several keys the last one processed wins; replacing the value of an
						// existing key during iteration keeps the iterator valid.
						queryLayerResultMap.put(queryDesc, relateResults(queryDesc, (Cursor) queryLayerResultMap.get(layerDesc)));
					}
					resultMap.putAll(queryLayerResultMap);
				}
				//get the extent over all result geometries
				if (queryDesc.getResultFields().getColumn(ParameterColumn.IDENTITY_FIELD.getName()) != null)
				{
					final MapLayer layer = (MapLayer) queryDesc.getColumn2();
					final ResultFieldsQueryConfig desc = new ResultFieldsQueryConfig(layer, geometryService, queryDesc.getFieldNames(), true);
					// The returned extent is not used here; the call is made for its effect on the
					// service handler.
					geometryServiceHandler.getCombinedExtent(Collections.singletonList(desc));
				}
			}
		}
		else
		{
			final Cursor selection = ((SelectableResource) result).select(queryDesc);
			resultMap.put(queryDesc, relateResults(queryDesc, selection));
		}
		// The response always holds exactly one entry, keyed by the main query description, even
		// if the service returned more; the value is null if nothing was stored under that key.
		resultMap = Collections.singletonMap(queryDesc, resultMap.get(queryDesc));
		return resultMap;
	}


	/**
	 * Applies the joins of a query result view to the search results.
	 * A failing join is logged and reported to the user; the remaining joins are still applied.
	 *
	 * @param queryDesc the query description of the results
	 * @param results the search results
	 * @return the joined search results
	 */
	private Cursor relateResults(final ResultFieldsQueryConfig queryDesc, final Cursor results)
	{
		final DataSet table = results.getTable();
		// Only results backed by a QueryResultView have joins; any other table is returned
		// unchanged.
		if (table instanceof QueryResultView)
		{
			final Collection<JoinBase> shapeFields = ((QueryResultView) table).findShapeField();
			Cursor finalResults = results;
			for (final JoinBase shapeField : shapeFields)
			{
				try
				{
					// Each join works on the output of the previous one, so the order of the joins
					// matters; after a failure the next join works on the last successful result.
					finalResults = shapeField.join(finalResults, queryDesc, DisplayTarget.RESULTS);
				}
				catch (final Exception e)
				{
					// The user message is set for each failing join, and the loop continues
					// instead of aborting the request.
					setUserMessage(CLIENT_ERROR_CODE.JOIN_RELATE_FAILED);
					ThrowableUtil.logWarning(Logs.JDBC, "Failed to get the data related to " + table.toString(), e);
				}
			}
			return finalResults;
		}
		return results;
	}


	protected Renderer buildResponse(final GET_QUERYRESULT_Client request, final Map<ResultFieldsQueryConfig, Cursor> results)
	{
		return createQueryDescriptor(request).buildResponse(results);
	}


	protected ResultAction<ResultFieldsQueryConfig> createQueryDescriptor(final GET_QUERYRESULT_Client request)
	{
		return new RelateFidsetResults(request.getSubaction(), buildSelection(request), request.getId_Queryresult_Src());
	}


	/**
	 * Method that derived classes may override for returning a SELECTION_Client
	 * @param request the client request
	 * @return the SELECTION_Client
	 */
	protected SELECTION_Client buildSelection(final GET_QUERYRESULT_Client request)
	{
		return request.getSELECTION();
	}


	/**
	 * Method that derived classes may override for checking for functionality (IsFts)
	 * @param request the client request
	 * @return true if it is full text search (FTS)
	 */
	protected boolean isFts(final GET_QUERYRESULT_Client request)
	{
		// Full text search is never reported here, so hasSelection is always false unless a
		// subclass overrides this.
		return false;
	}


	@Override
	protected ResultAction createQueryDescriptor(final Request request)
	{
		return createQueryDescriptor((GET_QUERYRESULT_Client) request);
	}


	@Override
	protected Renderer createOutput(final Request request, final Map results)
	{
		return buildResponse((GET_QUERYRESULT_Client) request, results);
	}


}
