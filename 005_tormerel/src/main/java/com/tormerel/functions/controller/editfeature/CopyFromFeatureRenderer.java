/*
 * Supplies the COPYFROMFEATURE hooks that the inherited edit-feature rendering calls.
 * resolveUserLayer builds an EditSource from the request, lets createQuery choose between a
 * geometry query and a single-FID query, and runs that query through the source map service's
 * query collection to get the Cursor of rows. prepareRow wraps each row in a RowRenderer bound to
 * the edit layer mapped from the request selection. createDisplayItem and collectValues rebuild
 * the EditSource from the request on each call instead of keeping it in a field.
 */
package com.tormerel.functions.controller.editfeature;

import com.tormerel.comm.beans.wocomm_cs.EDIT_GET_COPYFROMFEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.operation.EditOperation;
import com.tormerel.core.data.Row;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.data.layer.LayerLookup;
import com.tormerel.functions.geoserver.LayerColumn;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.agsrest.layer.LayerMappingResolver;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.ExactGeometryQuery;
import com.tormerel.functions.impl.ExactGeometryQueryDesc;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.SelectionUtil;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.overlay.AbstractGraphic;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.collection.QueryCollection;
import com.tormerel.functions.impl.querying.collection.QueryCollectionFactory;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.editing.data.EditLayers;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;
import com.tormerel.functions.impl.editing.source.copy.feature.EditSource;
import com.tormerel.functions.impl.editing.source.copy.feature.EditSourceFactory;
import com.tormerel.functions.impl.editing.source.copy.feature.RowRenderer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Renders the features of the COPYFROMFEATURE operation in the editing context.
 */
public class CopyFromFeatureRenderer extends EditFeatureRenderer<EDIT_GET_COPYFROMFEATURE_Client> {

	/**
	 * serial UID
	 */
	private static final long serialVersionUID = -4486223979260926060L;

	@Override
	protected Cursor resolveUserLayer(EDIT_GET_COPYFROMFEATURE_Client request) {
		// A null source stops the request with an unchecked exception that names the copy-from
		// layer ID.
		EditSource source = EditSourceFactory.create(request);
		if (null == source) {
			throw ThrowableUtil.unchecked("failed to get source layer for the given layerID ("
					+ request.getCopyfrom_Layerid() + ")", null);
		}
		
		SELECTION_Client selection = request.getSELECTION();
		AbstractQuery<QueryResult> query = createQuery(source, selection);
		QueryableLayer queryableLayer = LayerLookup.getFeatureMapService(source.getUserLayer().getMapService());

		// query using the query collection
		QueryCollection queryCollection = QueryCollectionFactory.create(query);
		// The selection geometry is read again here, after createQuery has used it to pick the
		// query type, so the collection is limited to the same geometry.
		queryCollection.setGeometry(SelectionUtil.getGeometry(selection));
		
		// The collection result is looked up with the same query instance that was passed to
		// QueryCollectionFactory.create, and the cast expects that entry to be a Cursor.
		return (Cursor) queryableLayer.queryCollection(queryCollection).get(query);
	}
	
	/**
	 * Geometry takes precedence: if the selection has a geometry, a descriptive geometry query
	 * over the source columns is returned and any FIDs are ignored. Without geometry, exactly one
	 * FID is needed; a fidset of three FIDs fails with "expected: 1, received: 3". With neither,
	 * the request is rejected.
	 */
	private static AbstractQuery<QueryResult> createQuery(EditSource source, SELECTION_Client selection) {
		IPointColl geometry = SelectionUtil.getGeometry(selection);
		List<String> fids = Arrays.asList(SelectionUtil.getFids(selection));

		List<LayerColumn> columns = source.getColumns(); 
		
		if (null != geometry) {
			return new ExactGeometryQueryDesc(source.getUserLayer(), true,
					QueryKind.RESULTS, columns);
		} else if (!Objects.isVoid(fids)) {
			/* only a single FID is supported */
			if (fids.size() == 1) {
				// ExactGeometryQuery takes the columns as an array, so the list is copied into one
				// of matching size.
				return new ExactGeometryQuery(source.getUserLayer().getFeatureLayer(),
						source.getUserLayer().getMapService(), fids, true, columns
								.toArray(new LayerColumn[columns.size()]));
			} else {
				throw ThrowableUtil.unchecked("invalid number of FIDs in request(expected: 1, received: "
							+ fids.size() + ", fidset: " + selection.getFidset() + ")", null);
			}
		} else {
			throw ThrowableUtil.unchecked("one of geometry or fidset must be set in a get feature request", null);
		}
	}

	protected RowRenderer<?> createRowRenderer(Row source) {

		// The edit layer is mapped from the selection of the current request each time a row is
		// prepared, and the cast relies on the request being the COPYFROMFEATURE type.
		return newRenderer(EditLayers.resolveLayer(LayerMappingResolver.resolve(((EDIT_GET_COPYFROMFEATURE_Client) getRequest())
				.getSELECTION())), source);
	}

	/**
	 * The generic method captures the wildcard type of the resolved EditLayer so that a
	 * RowRenderer of the matching type can be built.
	 */
	protected <E extends ServiceMarker> RowRenderer<E> newRenderer(EditLayer<E> layer, Row source) {
		return new RowRenderer<>(source, layer);
	}
	
	@Override
	protected AbstractGraphic createDisplayItem(EDIT_GET_COPYFROMFEATURE_Client request, EditOperation featureIndex) {
		return createFeatureDisplay(EditSourceFactory.create(request).getUserLayer(), featureIndex);
	}
	
	@Override
	protected void collectValues(EDIT_GET_COPYFROMFEATURE_Client request, List<String> values) {
		EditSource source = EditSourceFactory.create(request);
		
		QueryableLayer queryableLayer = LayerLookup.getFeatureMapServiceOf(source.getUserLayer());
		// The values are the primary-key strings gathered from the multiple-feature cursor; they
		// go to getExtentOfFeatures as one LayerQueryResult, and the call's return value is not
		// used here.
		queryableLayer.getExtentOfFeatures(Collections.singletonList(new LayerQueryResult(source.getUserLayer().getFeatureLayer(),
				source.getUserLayer().getMapService(), values, true)));
	}

	@Override
	protected Row prepareRow(Row row) {
		// Every row read during field rendering passes through here, so field values are taken
		// from the RowRenderer wrapper rather than the raw row.
		return createRowRenderer(row);
	}
}
