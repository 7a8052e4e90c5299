/*
 * Draws arrow heads for markup lines as filled triangles. For every markup geometry it walks the
 * points pair by pair and, for each segment, derives the unit direction. It places a triangle with
 * its tip on the segment's start point, its end point, or both, and converts each triangle back
 * into an ESRI polygon with a single ring. Every segment gets its own arrows, so a line of n
 * points yields up to 2(n-1) triangles.
 */
package com.tormerel.functions.controller.esriprint;

import com.tormerel.comm.beans.esri.Array_Of_Coords;
import com.tormerel.comm.beans.esri.Array_Of_Double;
import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Polygon;
import com.tormerel.comm.beans.ssc.Type_Markup_Elements;
import com.tormerel.comm.geometry.coordinate.CoordinateBuilder;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.coordinate.IVector;
import com.tormerel.comm.geometry.coordinate.Vector;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MarkupBuffer
{
	/**
	 * Builds arrow head triangles at the segment starts (left) and/or ends (right) of the markup geometries.
	 */
	public static List<Type_Geometry> buffer (Type_Markup_Elements markup, double width, boolean leftArrow, boolean rightArrow)
	{
		List<Type_Geometry> ret = new ArrayList<>();
		for (Type_Geometry esri : markup.getGeometries())
		{
			IPointColl geoms = EsriGeometryAdapter.toPointColl(esri);
			// Arrow size scales with the markup width: width 2 gives triangles 24 long that reach
			// 6 to either side of the segment.
			double length = 12 * width;
			double height = 3 * width;
			Iterator<? extends ICoordinate> it;
			if (geoms instanceof IPointCollPolygon)
			{
				// Polygons are walked through their drawable points, and other geometries through
				// their raw point sequence.
				it = geoms.getDrawablePointCollIterator(RestContext.getInstance());
			}
			else
			{
				it = geoms.getPointCollIterator();
			}
			// The first point is read without a hasNext check, so each geometry must have at least
			// one point, and a single point gives no segment and no arrow.
			ICoordinate previous = it.next();
			while (it.hasNext())
			{
				ICoordinate current = it.next();
				IVector unitVec = Vector.betweenCoords(previous, current).getUnitVector(ECoordRefSystem.XY);
				if (leftArrow)
				{
					List<ICoordinate> coords = new ArrayList<>();
					coords.add(previous);
					// The tip is at previous, and the base corners lie length along the segment
					// and height to each side. For width 1 and a segment from (0,0) to (100,0),
					// the unit vector is (1,0) and the triangle is (0,0), (12,3), (12,-3).
					coords.add(CoordinateBuilder.xy(
						(Double) previous.getX() + (Double) unitVec.getX() * length - (Double) unitVec.getY() * height,
						(Double) previous.getY() + (Double) unitVec.getY() * length + (Double) unitVec.getX() * height).build());
					coords.add(CoordinateBuilder.xy(
						(Double) previous.getX() + (Double) unitVec.getX() * length + (Double) unitVec.getY() * height,
						(Double) previous.getY() + (Double) unitVec.getY() * length - (Double) unitVec.getX() * height).build());
					IPointCollPolygon polygon = PointCollPolygon.singlepart(coords, geoms.getSpatialReference());
					Array_Of_Coords coordinates = new Array_Of_Coords();
					for (Iterator<? extends ICoordinate> point = polygon.getPointCollIterator(); point.hasNext();)
					{
						ICoordinate coordinate = point.next();
						Array_Of_Double doubles = new Array_Of_Double();
						doubles.getDoubles().add((Double) coordinate.getX());
						doubles.getDoubles().add((Double) coordinate.getY());
						coordinates.getPoints().add(doubles);
					}
					Type_Polygon esriPolygon = new Type_Polygon();
					esriPolygon.getRings().add(coordinates);
					ret.add(esriPolygon);
				}
				if (rightArrow)
				{
					List<ICoordinate> coords = new ArrayList<>();
					coords.add(current);
					// This mirrors the left arrow by stepping back from current, so the same
					// segment gives (100,0), (88,-3), (88,3).
					coords.add(CoordinateBuilder.xy(
						(Double) current.getX() - (Double) unitVec.getX() * length + (Double) unitVec.getY() * height,
						(Double) current.getY() - (Double) unitVec.getY() * length - (Double) unitVec.getX() * height).build());
					coords.add(CoordinateBuilder.xy(
						(Double) current.getX() - (Double) unitVec.getX() * length - (Double) unitVec.getY() * height,
						(Double) current.getY() - (Double) unitVec.getY() * length + (Double) unitVec.getX() * height).build());
					IPointCollPolygon polygon = PointCollPolygon.singlepart(coords, geoms.getSpatialReference());
					Array_Of_Coords coordinates = new Array_Of_Coords();
					for (Iterator<? extends ICoordinate> point = polygon.getPointCollIterator(); point.hasNext();)
					{
						ICoordinate coordinate = point.next();
						Array_Of_Double doubles = new Array_Of_Double();
						doubles.getDoubles().add((Double) coordinate.getX());
						doubles.getDoubles().add((Double) coordinate.getY());
						coordinates.getPoints().add(doubles);
					}
					Type_Polygon esriPolygon = new Type_Polygon();
					esriPolygon.getRings().add(coordinates);
					ret.add(esriPolygon);
				}
				// Advancing previous makes every vertex the start of the next segment.
				previous = current;
			}
		}
		return ret;
	}
}
