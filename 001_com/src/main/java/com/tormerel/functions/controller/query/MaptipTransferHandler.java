package com.tormerel.functions.controller.query;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.query.action.ResultAction;
import com.tormerel.functions.controller.query.action.SingleQueryResults;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.QueryDescTransfer;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.querying.descriptions.LayerQuery;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.RecordSetCollection;
import com.tormerel.functions.selection2.SelectionContainerBuilder;
import com.tormerel.functions.selection.AbstractRecordset;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This Handler handles transfer type results requests. For requests from a maptip whose
 * results are to be transferred to the map, the query is redirected to the map layer
 * and a new selection is created.
 *
 */
public class MaptipTransferHandler extends QueryResultController
{
	private static final long serialVersionUID = 7966311667504666977L;
	private SELECTION_Client selection;


	/**
	 * Creates a List with one query description from the client request parameters
	 * @param request The (GET_RESULTS) client request
	 * @return A list with one {@link QueryDescTransfer} or, for a maptip transfer, one {@link ResultFieldsQueryConfig}
	 * @see QueryDescTransfer
	 */
	protected List<AbstractQueryFunction<AbstractQueryResult>> getTransferQueryDescs(final GET_RESULTS_Client request)
	{
		final List<AbstractQueryFunction<AbstractQueryResult>> list = new ArrayList<AbstractQueryFunction<AbstractQueryResult>>();
		AbstractQueryFunction<AbstractQueryResult> qd = new QueryDescTransfer(request);
		if (request.getSubaction() == Subaction_List.GET___RESULTS___FROM___MAPTIP)
		{
			final AbstractQueryResult aqr = qd.getTarget();
			if (isMaptipTransfer(aqr))
			{
				// The new selection is kept as handler state and exposed by getSelection(), so it
				// belongs to the last processed maptip request only.
				this.selection = new SELECTION_Client();
				this.selection.setLayerid(request.getSELECTION().getLayerid());
				final String layerName4 = qd.getTarget().getLayerName();

				final MapLayer layer = (MapLayer) aqr.getConfigDataset();
				final ConfigParameter source = qd.getParameter();
				final RecordSetCollection linked = ((QueryDescTransfer) qd).getResultSource();
				// The records of the client selection are resolved against the linked layer, and
				// their ids become the fidset of the map layer query.
				final Set records = new SelectionContainerBuilder<>().loadFromClient(request.getSELECTION(), linked).build().getAllRecords();
				// The transfer description is replaced by a query on the map layer itself, so its
				// results come from the map rather than the maptip tab.
				qd = new ResultFieldsQueryConfig(layer, source, null, AbstractRecordset.collectIds(records.iterator()), false);
				qd.getTarget().addShapeColumn();

				// the fidset of the new selection refers to the layer name of the new query
				final String newLayerName = qd.getTarget().getLayerName();
				// Example: a fidset naming the maptip layer "A" is rewritten to name the map layer
				// "B"; replaceAll reads the old name as a regular expression.
				this.selection.setFidset(request.getSELECTION().getFidset().replaceAll(layerName4, newLayerName));
			}
		}
		list.add(qd);
		return list;
	}


	/**
	 * That this is a maptip transfer is concluded, if the result is a multi select
	 * or the tab is configured appropriately (displayed in maptip = true and
	 * displayed in common results = false).
	 * @param aqr The description of the results that should be transferred
	 * @return True if the object is to be transferred to the map
	 */
	protected static boolean isMaptipTransfer(final AbstractQueryResult aqr)
	{
		// A multi select result is always moved to the map, whatever the tab configuration says.
		if (aqr.isMultiSelect())
		{
			return true;
		}
		final QUERYRESULT_Config resultConfig = aqr.getQueryResultConfig();
		if (resultConfig != null)
		{
			// The tab must be shown in the maptip and hidden in the common results; results
			// without a config are never transferred.
			return DisplayTarget.MAPTIP.isDisplayedFor(resultConfig) && !DisplayTarget.RESULTS.isDisplayedFor(resultConfig);
		}
		else
		{
			return false;
		}
	}


	public SELECTION_Client getSelection()
	{
		return this.selection;
	}


	protected SELECTION_Client buildSelection(final GET_RESULTS_Client request)
	{
		return request.getSELECTION();
	}


	protected boolean isFts(final GET_RESULTS_Client request)
	{
		return false;
	}


	@Override
	protected ResultAction createQueryDescriptor(final Request request)
	{
		return createQueryDescriptor((GET_RESULTS_Client) request);
	}


	protected ResultAction<AbstractQueryFunction<AbstractQueryResult>> createQueryDescriptor(final GET_RESULTS_Client request)
	{
		return new SingleQueryResults<AbstractQueryFunction<AbstractQueryResult>>(request.getSubaction(), buildSelection(request), isFts(request), request.isFts());
	}


	@Override
	protected Map fetchResultData(final Request request, final List queryDescs)
	{
		return fetchTransferResults((GET_RESULTS_Client) request, queryDescs);
	}


	@Override
	protected SELECTION_Client buildSelection(final Request request)
	{
		return buildSelection((GET_RESULTS_Client) request);
	}


	@Override
	protected boolean hasSelection(final Request request)
	{
		return isFts((GET_RESULTS_Client) request);
	}


	@Override
	protected List setCurrentActionFromRequest(final Request request)
	{
		return getTransferQueryDescs((GET_RESULTS_Client) request);
	}


	protected Map<AbstractQueryFunction<AbstractQueryResult>, Cursor> fetchTransferResults(
			final GET_RESULTS_Client request,
            final List<AbstractQueryFunction<AbstractQueryResult>> results)
	{
		// Exactly one description is expected, as built by getTransferQueryDescs; any other count
		// is an error.
		if (results.size() != 1)
		{
			throw ThrowableUtil.create("invalid number of queryDescriptions in transfer type results request", null);
		}
		Cursor set;
		// A LinkedHashMap keeps the entries in the order they were added.
		final Map map = new LinkedHashMap();

		final AbstractQueryFunction<AbstractQueryResult> qd = results.get(0);
		if (qd instanceof QueryDescTransfer)
		{
			final QueryDescTransfer qt = (QueryDescTransfer) qd;
			set = qt.getResultItem().filterBy(qt.getSelection());
			map.put(qt, set);
		}
		else if (qd instanceof ResultFieldsQueryConfig)
		{
			final ResultFieldsQueryConfig source = (ResultFieldsQueryConfig) qd;
			final ServiceSource geometryService = qd.getGeometryGroup();
			final ServiceQueries geometryServiceHandler = (ServiceQueries) ServiceDispatcher.INSTANCE.getService(geometryService);
			// The map layer query runs through the service of its geometry group, and every entry
			// it returns is copied into the map.
			map.putAll(geometryServiceHandler.queryFeatures(LayerQuery.ofSingle(source)));
		}
		else
		{
			throw ThrowableUtil.create("invalid type of querydesc (" + qd.getClass().getSimpleName() + ") in Handler_Transfer", null);
		}

		return map;
	}

}
