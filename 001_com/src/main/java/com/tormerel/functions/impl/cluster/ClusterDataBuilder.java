package com.tormerel.functions.impl.cluster;

import com.tormerel.comm.beans.wocomm_cs.Data_Client;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.MapServiceQuery;
import com.tormerel.functions.geoserver.agsrest.map.minvalue.FeaturesQuery;
import com.tormerel.functions.geoserver.agsrest.map.minvalue.QueryBuilder;
import com.tormerel.functions.geoserver.agsrest.result.ResultSet2;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.gui.results.DataClientFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the features of a cluster layer as point records and writes them into the client's data
 * bean.
 */
public class ClusterDataBuilder {

	private static final String RECORD = "record";


	/**
	 * Static methods only.
	 */
	private ClusterDataBuilder() {
	}


	/**
	 * Queries the features of the layer behind {@code layerResult} on its map service and keeps
	 * one record per feature with a geometry: the point itself, or the center of the feature's
	 * envelope for lines and polygons.
	 */
	public static List<ClusterPointRecord> buildRecords(QueryDescQueryResults layerResult) {
		List<ClusterPointRecord> records = new ArrayList<>();
		// The cast throws ClassCastException when the layer's map service is not an
		// AbstractMapService.
		AbstractMapService service = (AbstractMapService) layerResult.getMapLayer().getMapService();
		FeaturesQuery query = new QueryBuilder().setService(service).setDescription(layerResult).build();
		query.execute();
		ResultSet2 results = query.getQueryResult();
		// No result or an empty result gives an empty list, not null.
		if (results == null || results.isEmpty2()) {
			return records;
		}
		// the cursor stands on the first row; next2 moves on to the following one
		results.reset();
		do {
			MapServiceQuery row = results.getCurrent();
			IPointColl geometry = row.getFeatureGeometry();
			if (geometry == null) {
				Logs.GEOSERVER.debug("cluster feature without geometry skipped (id: " + row.getIdentifier() + ")");
				// In a do-while, continue jumps to the while condition, so next2 still moves the
				// cursor past the skipped row.
				continue;
			}
			EnvelopeSyn envelope = geometry.getEnvelope();
			// A point's envelope has no extent, so its center is the point itself. Lines and
			// polygons give the center of their bounding box, which can lie outside the shape.
			records.add(new ClusterPointRecord(row.getIdentifier(), envelope.getCenter()));
		} while (results.next2());
		return records;
	}


	/**
	 * One {@code record} element per point with its identifier ({@code jsxid}) and its map
	 * coordinates ({@code x}, {@code y}).
	 */
	public static Data_Client build(List<ClusterPointRecord> points) {
		Data_Client data = DataClientFactory.create();
		for (ClusterPointRecord point : points) {
			AnyElement record = new AnyElement(RECORD);
			record.setAttribute("jsxid", point.getIdentifier());
			// String.valueOf(double) always writes a decimal part, e.g. 2600000.0.
			record.setAttribute("x", String.valueOf(point.getX()));
			record.setAttribute("y", String.valueOf(point.getY()));
			data.getAnies().add(record);
		}
		return data;
	}
}
