/*
 * Applies a raster choice. When the client's fid set is not blank, each raster catalog filter tied
 * to a selected record is set to that record's key; when the fid set is blank, those filters are
 * reset instead. The selection is resolved against the client's record-set session, and each
 * filter is found through its record's query result. The user table of contents supplies layer
 * visibility for warnings. After filters are set, each chosen filter's feature count is checked
 * against its expected count, with mismatches reported as user messages, and the map image is
 * rendered for update.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SET_RASTERCHOICE_Client;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.data.DataItem;
import com.tormerel.functions.data.DataRecord;
import com.tormerel.functions.data.recordsets.ClientSessionHolder;
import com.tormerel.functions.data.selection.SelectionBuilder;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.SpatialRasterChoiceQueryDesc;
import com.tormerel.functions.impl.filter.RasterCatalogFilter;
import com.tormerel.functions.impl.filter.ServiceManagerBase;
import com.tormerel.functions.impl.filter.TimeAwareHolder;
import com.tormerel.functions.impl.filter.UserFilters;
import com.tormerel.functions.impl.querying.batch.QueryBatch;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.impl.toc.user.UserTocNode;
import com.tormerel.functions.impl.toc.user.visibility.NodeFlag;
import com.tormerel.functions.impl.toc.util.TocUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class RasterChoiceHandler extends AbstractRequestController implements TocUserAware
{
	private static final long serialVersionUID = -6026049044551885284L;

	@Override
	public void process(final Request oCC_Request, final RES_Client oCC_Response)
	{
		handleRasterChoice((SET_RASTERCHOICE_Client) oCC_Request, oCC_Response);
	}


	/**
	 * Three cases: a non-blank fid set selects records and sets their filters, a blank fid set
	 * resets filters, and a missing selection throws before any image is rendered.
	 */
	public void handleRasterChoice(final SET_RASTERCHOICE_Client oCC_Request,
			final RES_Client oCC_Response)
	{
		if (oCC_Request.getSELECTION() != null
				&& StringUtils.isNotBlank(oCC_Request.getSELECTION().getFidset()))
		{
			final Set<DataRecord> rasterChoiceQueryPolygonRecordSets;
			try
			{
				rasterChoiceQueryPolygonRecordSets = new SelectionBuilder<>()
						.select(oCC_Request.getSELECTION(),
								ClientSessionHolder.getInstance())
						.resolve()
						.getRecords();
			} catch (final UncheckedException e)
			{
				// regard it as "select all raster images to hide" iff all records
				// have been selected. otherwise, re-throw
				final Set<DataRecord> recordSets = ClientSessionHolder.getInstance()
						.getCurrentSelection().getRecords();
				// Each fid sent by the client is looked up in the session's current selection, and
				// the first fid not found raises SELECT_ALL_DISPLAYED_RASTER_IMAGES_TO_HIDE. For
				// example, fids a and b checked against a current selection holding only a fail on
				// b.
				final String[] selectedFids = SelectionUtil.getFids(oCC_Request
						.getSELECTION());
				for (final String fid : selectedFids)
				{
					if (!containsFid(recordSets, fid))
					{
						throw ThrowableUtil
								.create("Select all displayed raster images to hide", null,
										CLIENT_ERROR_CODE.SELECT_ALL_DISPLAYED_RASTER_IMAGES_TO_HIDE);
					}
				}
				// When every fid is present in the current selection, the original exception is
				// thrown again unchanged.
				throw e;
			}

			// Only the presence of user filters is checked here; the value itself is not used in
			// this branch.
			final Optional<?> currentUserFilters = TimeAwareHolder.getUserFilters();
			if (!currentUserFilters.isPresent())
			{
				throw ThrowableUtil
						.create("no UserTof in session, however Handler_Rasterchoice expects UserTof to be in session", null);
			}
			final UserToc2 toc = getTocContext().getUserToc();

			// Resetting comes before collecting, so each raster catalog filter touched by the
			// selection first loses its old state and then gets the key of its selected record. A
			// record with no filter throws here, before any key is set.
			resetFilters(rasterChoiceQueryPolygonRecordSets);

			// Handlers are keyed by filter identifier, so records that share one filter lead to a
			// single count check, run with whichever key was set last.
			for (final RasterCatalogFilter layerHandler : collectLayerHandlers(
					rasterChoiceQueryPolygonRecordSets, toc).values())
			{
				checkFeatureCount(layerHandler);
			}
		} else if (oCC_Request.getSELECTION() != null
				&& StringUtils.isBlank(oCC_Request.getSELECTION().getFidset()))
		{
			// With a blank fid set, the raster filters of the current selection are reset rather
			// than set.
			final Set<DataRecord> recordSets = ClientSessionHolder.getInstance().getCurrentSelection()
					.getRecords();
			resetAllFilters(recordSets);
		} else
		{
			throw ThrowableUtil.create("no selection in the request", null);
		}

		GetImageController.renderForUpdate(oCC_Response, true);
	}

	/**
	 * Compares the string form of each record id with the fid in one linear pass over the set.
	 */
	private static boolean containsFid(final Set<DataRecord> recordSets, final String fid)
	{
		for (final DataRecord dataRecord : recordSets)
		{
			if (dataRecord.getId().toString().equals(fid))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Throws on the first record whose query result has no filter; filters of other types are left
	 * unchanged.
	 */
	private static void resetFilters(final Set<DataRecord> rasterChoiceQueryPolygonRecordSets)
	{
		for (final DataItem dataItem : rasterChoiceQueryPolygonRecordSets)
		{
			final QueryResult result = (QueryResult) dataItem.getRecordSet().getQueryResult();
			final ServiceManagerBase filter = result.getFilter();
			if (filter != null)
			{
				if (filter instanceof RasterCatalogFilter)
				{
					((RasterCatalogFilter) filter).reset();
				}
			} else
			{
				throw ThrowableUtil.create("failed to get filter for record ("
						+ dataItem.getName() + ")", null);
			}
		}
	}

	/**
	 * If the current selection has records, only their raster catalog filters are reset; if it is
	 * empty, every raster catalog filter in the session's user filters is reset.
	 */
	private static void resetAllFilters(final Set<DataRecord> recordSets)
	{
		if (!recordSets.isEmpty())
		{
			for (final DataItem dataItem : recordSets)
			{
				final QueryResult result = (QueryResult) dataItem.getRecordSet().getQueryResult();
				final ServiceManagerBase filter = result.getFilter();
				if (filter instanceof RasterCatalogFilter)
				{
					((RasterCatalogFilter) filter).reset();
				}
			}
		} else
		{
			final UserFilters currentUserFilters = (UserFilters) TimeAwareHolder.getUserFilters().get();
			for (final ServiceManagerBase filter : currentUserFilters.getFilters())
			{
				if (filter instanceof RasterCatalogFilter)
				{
					((RasterCatalogFilter) filter).reset();
				}
			}
		}
	}

	/**
	 * Maps filter identifiers to the raster catalog filters of the selected records and sets each
	 * one's selected key along the way. The key is the record's value for the filter's key
	 * attribute, passed through String.valueOf, so a null value becomes the text "null".
	 */
	private static Map<String, RasterCatalogFilter> collectLayerHandlers(
			final Set<DataRecord> rasterChoiceQueryPolygonRecordSets,
			final UserToc2 toc)
	{
		final Map<String, RasterCatalogFilter> result = new HashMap<>();

		for (final DataItem dataItem : rasterChoiceQueryPolygonRecordSets)
		{
			final QueryResult qr = (QueryResult) dataItem.getRecordSet().getQueryResult();
			final ServiceManagerBase filter = qr.getFilter();
			if (filter != null)
			{
				if (filter instanceof RasterCatalogFilter)
				{
					final RasterCatalogFilter rasterCatalogFilter = (RasterCatalogFilter) filter;
					rasterCatalogFilter.setSelectedKey(String.valueOf(dataItem
							.getAttributeValue(rasterCatalogFilter.getKeyAttribute())));
					final LayerSource<?> mapService = rasterCatalogFilter.getUserLayer().getMapService();
					final BaseLayer<?> layer = rasterCatalogFilter.getUserLayer()
							.getServiceLayer();
					// The TOC node id is built from the map service identifier and the service
					// layer identifier of the filter's user layer.
					final String layerNodeId = TocUtils.joinIds(mapService.getIdentifier(),
							layer.getIdentifier());
					final UserTocNode<?> tocServiceLayerNode = toc.getNode(layerNodeId);
					warnIfNotVisible(tocServiceLayerNode);

					result.put(rasterCatalogFilter.getIdentifier(), rasterCatalogFilter);
				}
			} else
			{
				throw ThrowableUtil.create("failed to get filter for record ("
						+ dataItem.getName() + ")", null);
			}
		}

		return result;
	}

	/**
	 * Only sets a user message when isVisible with THIS_NODE_AND_PARENT_NODES returns false; the
	 * raster choice still goes ahead.
	 */
	private static void warnIfNotVisible(final UserTocNode<?> tocNode)
	{
		if (!tocNode.isVisible(NodeFlag.THIS_NODE_AND_PARENT_NODES))
		{
			final RequestContext requestContect = RequestContext
					.getInstanceFromSession();
			requestContect.setUserMessage(CLIENT_ERROR_CODE.RASTERCHOICE_LAYER_NOT_VISIBLE);
		}
	}

	/**
	 * Counts features matching the filter's raster choice query on the service behind its user
	 * layer, and skips the check when that service is not a QueryableLayer. The count map should
	 * hold exactly one entry for the single query; any other size reports
	 * RASTERCHOICE_UNEXPECTED_COUNT with ??? in place of the actual count.
	 */
	public static void checkFeatureCount(final RasterCatalogFilter rasterCatalogFilter)
	{
		final SpatialLayer<?> service = ServiceResolver.INSTANCE
				.getAvailableService(rasterCatalogFilter.getUserLayer().getMapService());
		if (service instanceof QueryableLayer)
		{
			final QueryableLayer<?> testee = (QueryableLayer<?>) service;
			final SpatialRasterChoiceQueryDesc desc = new SpatialRasterChoiceQueryDesc(
					rasterCatalogFilter);
			final Map<?, Integer> countMap = testee
					.countByQuery(QueryBatch
							.of(Collections.singletonList(desc)));
			if (countMap.size() != 1)
			{
				final RequestContext requestContect = RequestContext
						.getInstanceFromSession();
				requestContect.setUserMessage(
						CLIENT_ERROR_CODE.RASTERCHOICE_UNEXPECTED_COUNT, "???",
						desc.getExpectedRecordCount());
			} else
			{
				// The count is read back with the same description object that was queried. For
				// example, an expected count of 1 and an actual count of 3 sets
				// RASTERCHOICE_UNEXPECTED_COUNT with 3 and 1, while equal counts set no message.
				final Integer actualFeatureCount = countMap.get(desc);
				if (actualFeatureCount != desc.getExpectedRecordCount())
				{
					final RequestContext requestContect = RequestContext
							.getInstanceFromSession();
					requestContect
							.setUserMessage(
									CLIENT_ERROR_CODE.RASTERCHOICE_UNEXPECTED_COUNT,
									actualFeatureCount,
									desc.getExpectedRecordCount());
				}
			}
		}
	}
}
