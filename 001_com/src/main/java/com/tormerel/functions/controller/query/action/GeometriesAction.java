/*
 * Answers a client request for feature geometries. For each query it adds a feature group tagged
 * with the query id and fills it with one entry per row that can provide a geometry, holding the
 * primary column value, the coordinate string, the geometry type and the label point. The finished
 * collection is handed to a renderer that only sets it on the response.
 */
package com.tormerel.functions.controller.query.action;

import com.tormerel.comm.beans.wocomm_cs.QUERY_GEOMETRIES_Client;
import com.tormerel.comm.beans.wocomm_cs.Query_Geometry_Feature;
import com.tormerel.comm.beans.wocomm_cs.Query_Geometry_Features;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.controller.render.Renderer;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.FeatureGeometryProvider;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;

import java.util.Map;

/**
 * this {@link ResultAction} allows the client to retrieve the geometries of the feature results
 */
public class GeometriesAction
		implements ResultAction<AbstractQueryFunction<AbstractQueryResult>> {

	@Override
	public Subaction_List getSubaction() {
		
		// Returns no subaction.
		return null;
	}

	@Override
	public Renderer buildResponse(Map<AbstractQueryFunction<AbstractQueryResult>, Cursor> results) {
		
		final QUERY_GEOMETRIES_Client geom = new QUERY_GEOMETRIES_Client();
		for (AbstractQueryFunction<AbstractQueryResult> query : results.keySet()) {
			
			final Cursor result = results.get(query);
			final DataColumn c = result.getTable().getPrimaryColumn();
			
			final String querybez = query.findUserQuery().getUserQuery().getQueryId();
			
			// The group is added before any rows are read, so a query with no geometry rows still
			// yields an empty group.
			final Query_Geometry_Features fs = new Query_Geometry_Features();
			fs.setQuery_Id(querybez);
			geom.getQUERY_GEOMETRY_FEATURES().add(fs);
			
			// Reads the current row before advancing and does not reset the cursor, so reading
			// starts wherever the cursor currently stands.
			do {
				
				final DataRow record = result.getCurrent();
				// Rows without a geometry provider, a feature description or points are left out
				// without notice.
				if (record instanceof FeatureGeometryProvider) {
					
					final FeatureDescription fd = ((FeatureGeometryProvider)record).fetchFeatureDescription();
					
					if (fd != null) {
						
						IPointColl coll = fd.getPoints();
						if (coll != null) {
							
							String featureId = record.getValue(c).toString();
							Query_Geometry_Feature f = new Query_Geometry_Feature();
							f.setFeatureid(featureId);
							f.setGeometry(coll.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
							f.setType(coll.getPointCollType().getCommType());
							// The label point is written in XY coordinates, while the geometry
							// uses the default coordinate string parameters.
							f.setLabelpoint(coll.getLabelpoint().toCoordString(ECoordRefSystem.XY, CoordFormat.full()));
							
							fs.getQUERY_GEOMETRY_FEATURES().add(f);
						}
					}
				}
			} while (result.next2());
		}
		
		return new Renderer() {
			@Override
			public void render(RES_Client rES) {
				rES.setQUERY_GEOMETRIES(geom);
			}
		};
	}
}
