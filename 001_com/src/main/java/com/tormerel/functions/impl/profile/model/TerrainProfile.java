/*
 * Holds the profile of a polyline against a sequence of terrain layer groups. The constructor
 * turns the polyline into ProfilePoints with cumulative distances. addDtmLayer must then be called
 * per group in index order; each call fills point values by position, creates the group, splits
 * the still uncovered runs into covered and uncovered parts, and computes min and max levels.
 * addDsmLayer for an index must follow that index's addDtmLayer, because it reads the group and
 * its DTM runs. The remaining methods expose per-group runs as distance/elevation coordinates,
 * bounds, symbols and names.
 */
package com.tormerel.functions.impl.profile.model;

import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.coordinate.CoordinateBuilder;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.functions.distance.GeoDistance;
import com.tormerel.functions.impl.style.LineSymbol;
import com.tormerel.functions.impl.style.paint.SimpleFillSymbol;
import com.tormerel.functions.impl.terrain.layer.TerrainMeasurement;
import com.tormerel.functions.impl.terrain.layer.TerrainModelType;
import com.tormerel.functions.impl.layergroup.QueryResult;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public class TerrainProfile implements QueryResult {
	private final IPointCollPolyline polyline;
	private final double length;
	private final ArrayList<ProfilePoint> points = new ArrayList<>();
	private final Map<Integer, TerrainGroup> groups = new HashMap<>();
	/**
	 * Index of the last group added by addDtmLayer; -1 before any group is added.
	 */
	private int currentIndex;

	public TerrainProfile(IPointCollPolyline polyline) {
		this.polyline = polyline;
		this.length = GeoDistance.length(polyline);
		buildPoints(polyline);
		currentIndex = -1;
	}

	public List<ProfilePoint> getPoints() {
		return points;
	}

	protected int getLastIndex() {
		return currentIndex;
	}

	public Map<Integer, TerrainGroup> getGroups() {
		return groups;
	}

	/**
	 * Returns true while there is no group yet or the last group left uncovered points; false
	 * stops the request loop in MeasureRequest.
	 */
	public boolean isComplete() {
		if (groups.isEmpty())
			return true;
		if (groups.get(currentIndex).runs.isEmpty())
			return false;
		return true;
	}

	public int getValidGroupCount() {
		// Expects group keys 0 to size-1 and counts groups up to and including the first one that
		// left no uncovered points; for example, with groups 0, 1 and 2, where group 1 covers the
		// rest, it returns 2.
		for (int i = 0; i < groups.size(); ++i) {
			if (groups.get(i).runs.isEmpty())
				return i + 1;
		}
		return groups.size();
	}

	/**
	 * Among those valid groups, keeps only the indices that have at least one DTM run.
	 */
	public List<Integer> getDtmGroupIndices() {
		List<Integer> indices = new ArrayList<>();
		for (int i = 0; i < getValidGroupCount(); ++i) {
			if (!groups.get(i).runsFor(TerrainModelType.DTM).isEmpty())
				indices.add(i);
		}
		return indices;
	}

	/**
	 * Distances accumulate along the polyline: the first point sits at 0, and each following point
	 * adds its distance from its predecessor.
	 */
	private void buildPoints(IPointCollPolyline polyline) {
		double totalDistance = 0.0;
		ICoordinate<Double> lastCoord = null;

		Iterator<ICoordinate<Double>> it = polyline.getPointCollIterator();
		if (it.hasNext()) {
			lastCoord = it.next();
			ProfilePoint pp = new ProfilePoint(this, lastCoord, totalDistance);
			points.add(pp);
		}

		while (it.hasNext()) {
			ICoordinate<Double> coord = it.next();
			totalDistance += distanceBetween(lastCoord, coord);
			ProfilePoint pp = new ProfilePoint(this, coord, totalDistance);
			points.add(pp);
			lastCoord = coord;
		}
	}

	// splits the runs left uncovered by the previous group into runs with and without DTM values
	private void splitDtmRuns(int index) {
		// Group 0 splits all points, while later groups split only the stretches the previous
		// group left uncovered, so covered points are never reassigned.
		List<List<ProfilePoint>> runs = new ArrayList<>();
		if (index == 0)
			runs.add(points);
		else
			runs = groups.get(index - 1).runs;
		for (List<ProfilePoint> run : runs) {
			boolean first = true;
			boolean wasValid = false;
			List<ProfilePoint> currentRun = null;
			for (ProfilePoint pp : run) {
				if (first) {
					// Setting wasValid to the opposite of the first point's state forces a new run
					// at the first point, so currentRun is never null when a point is added.
					wasValid = !pp.getValue(index, TerrainModelType.DTM).isPresent();
					first = false;
				}

				boolean isValid = pp.getValue(index, TerrainModelType.DTM).isPresent();
				// Example: values present, absent, absent, present give dtmRuns [[p0], [p3]] and
				// runs [[p1, p2]].
				if (isValid != wasValid) {
					currentRun = new ArrayList<>();
					if (isValid) {
						groups.get(index).dtmRuns.add(currentRun);
					} else
						groups.get(index).runs.add(currentRun);
				}

				currentRun.add(pp);
				wasValid = isValid;
			}
		}
	}

	/**
	 * DSM runs are cut only within DTM runs, so DSM values at points without DTM are ignored.
	 */
	private void splitDsmRuns(int index) {
		List<List<ProfilePoint>> runs = groups.get(index).dtmRuns;
		for (List<ProfilePoint> run : runs) {
			boolean first = true;
			boolean wasValid = false;
			List<ProfilePoint> currentRun = null;

			for (ProfilePoint pp : run) {
				if (first) {
					wasValid = !pp.getValue(index, TerrainModelType.DSM).isPresent();
					first = false;
				}

				boolean isValid = pp.getValue(index, TerrainModelType.DSM).isPresent();
				if (isValid != wasValid) {
					currentRun = new ArrayList<>();
					// Stretches without DSM are still collected into currentRun, but that list is
					// stored nowhere, so those points drop out.
					if (isValid) {
						groups.get(index).dsmRuns.add(currentRun);
					}
				}

				currentRun.add(pp);
				wasValid = isValid;
			}
		}
	}

	/**
	 * Requires addDtmLayer for the same index first; fresh stats replace any earlier DSM stats.
	 */
	public void addDsmLayer(int index, IPointCollPolyline polyline) {
		fillLayer(polyline, index, TerrainModelType.DSM);
		groups.get(index).setDsmStats(new ElevationStats());
		groups.get(index).dsmReady = true;
		splitDsmRuns(index);

		computeStats(index, TerrainModelType.DSM);
	}

	public void addDtmLayer(int index, IPointCollPolyline polyline, TerrainMeasurement layerGroup) {
		fillLayer(polyline, index, TerrainModelType.DTM);
		// fillLayer touches only the points, so it can run before the group exists; the group must
		// exist before splitting and computing stats, which both read groups.get(index).
		groups.put(index, new TerrainGroup(this, layerGroup));

		currentIndex = index;

		splitDtmRuns(index);
		computeStats(index, TerrainModelType.DTM);
	}

	/**
	 * X spans from 0 to the profile length; Y spans the min and max levels over all groups,
	 * including DSM levels where DSM is ready.
	 */
	public Rectangle2D.Double getBounds() {
		double minx = 0.0;
		double maxx = getLength();
		double miny = 1e300;
		double maxy = -1e300;

		for (final TerrainGroup group : groups.values()) {
			miny = Math.min(miny, group.getDtmStats().getMinLevel());
			maxy = Math.max(maxy, group.getDtmStats().getMaxLevel());

			if (group.dsmReady) {
				miny = Math.min(miny, group.getDsmStats().getMinLevel());
				maxy = Math.max(maxy, group.getDsmStats().getMaxLevel());
			}
		}

		return new Rectangle2D.Double(minx, miny, maxx - minx, maxy - miny);
	}

	public List<List<ICoordinate<Double>>> getDtmCoordinates(int index) {
		return getCoordinates(index, TerrainModelType.DTM);
	}

	public Optional<List<List<ICoordinate<Double>>>> getDsmCoordinates(int index) {
		if (groups.get(index).dsmReady)
			return Optional.of(getCoordinates(index, TerrainModelType.DSM));
		return Optional.empty();
	}

	public boolean hasDsm(int index) {
		return groups.get(index).dsmReady;
	}

	public List<List<ICoordinate<Double>>> getCoordinates(int index, TerrainModelType type) {
		List<List<ICoordinate<Double>>> listOfCoordListForEachRun = new ArrayList<>();
		for (List<ProfilePoint> run : groups.get(index).runsFor(type)) {
			List<ICoordinate<Double>> coordinates = new ArrayList<>();
			for (ProfilePoint pp : run) {
				// get() succeeds because the runs of a type contain only points that have a value
				// of that type for this index; x is the distance along the line and y the
				// elevation.
				final ICoordinate<Double> coord = CoordinateBuilder
						.xy(pp.getDistance(), pp.getValue(index, type).get().doubleValue())
						.id(pp.getCoordinate().getIdentifier()).build();
				coordinates.add(coord);
			}
			listOfCoordListForEachRun.add(coordinates);
		}
		return listOfCoordListForEachRun;
	}

	private void fillLayer(IPointCollPolyline polyline, int index, TerrainModelType type) {
		// Values are matched to points by position, so the response must have exactly as many
		// points as the densified polyline.
		if (this.points.size() != polyline.getPointCount())
			throw ThrowableUtil.create("3D Measuring: DataAdapter is inconsistent, numPoints on layer ("
					+ this.points.size() + ") does not match the number of points in the input geometry ("
					+ polyline.getPointCount() + ")");

		Iterator<ICoordinate<Double>> it = polyline.getPointCollIterator();
		int i = 0;
		while (it.hasNext()) {
			ICoordinate<Double> c = it.next();
			ProfilePoint pp = points.get(i++);
			Optional<Double> v = Optional.empty();
			// Only a complete Z status yields a value; any other status stores empty.
			if (c.getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES) {
				v = Optional.of(c.getValue(EAxis.Z).doubleValue());
			}
			pp.setValue(index, v, type);
		}
	}

	public double getLength() {
		return length;
	}

	public double distanceBetween(ICoordinate<Double> pt1, ICoordinate<Double> pt2) {
		// Distances are measured in the polyline's spatial reference.
		return GeoDistance.distance(pt1, pt2, polyline.getSpatialReference());
	}

	public void computeDtmStats(int index) {
		computeStats(index, TerrainModelType.DTM);
	}

	/**
	 * Points without a value are skipped; if no point has one, max stays -1e300 and min stays
	 * 1e300.
	 */
	private void computeStats(int index, TerrainModelType type) {
		double maxLevel = -1e300;
		double minLevel = 1e300;
		for (ProfilePoint pp : points) {
			Optional<Double> opt = pp.getValue(index, type);
			if (opt.isPresent()) {
				maxLevel = Math.max(maxLevel, opt.get());
				minLevel = Math.min(minLevel, opt.get());
			}
		}

		ElevationStats stats = groups.get(index).statsFor(type);
		stats.setMaxLevel(maxLevel);
		stats.setMinLevel(minLevel);
	}

	public SimpleFillSymbol getStartMeasure(int index) {
		return groups.get(index).layerGroup.getSymbols().getElevationSymbol();
	}

	public SimpleFillSymbol getEndMeasure(int index) {
		return groups.get(index).layerGroup.getSymbols().getSurfaceSymbol();
	}

	/**
	 * Returns true when the group is configured with a DSM layer, whether or not DSM data arrived.
	 */
	public boolean hasLabel(int index) {
		return groups.get(index).layerGroup.getDsmElevationLayer().isPresent();
	}

	public LineSymbol getGroupStyle(int index) {
		return groups.get(index).layerGroup.getSymbols().getMarkerSymbol();
	}

	public String getGroupName(int index) {
		String alias = groups.get(index).layerGroup.getAlias();
		// A blank alias falls back to a localized default name with a 1-based number; for example,
		// index 0 gives 1.
		if (StringUtils.isNotBlank(alias))
			return alias;

		Language language = Language.getCurrent();
		return Messages.getInstance().getMessage(language, "MEASURE3D.TERRAIN_LAYER_GROUP.DEFAULT_NAME", true,
				index + 1);
	}

}
