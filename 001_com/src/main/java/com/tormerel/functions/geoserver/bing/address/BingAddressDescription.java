package com.tormerel.functions.geoserver.bing.address;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.functions.geoserver.agsrest.map.AbstractNamedItem;
import com.tormerel.functions.impl.querying.QueryGeometryMode;

/**
 * A found Bing address: its point and the bounding box Bing gives for it. All data comes with the
 * answer, so the description is loaded from the start.
 */
class BingAddressDescription extends AbstractNamedItem {

	private IPointCollSinglepoint point;
	private final EnvelopeSyn envelope;
	private QueryGeometryMode query;

	/**
	 * The point is replaced by applyQuery; the envelope stays as Bing gave it and may be null.
	 */
	BingAddressDescription(final String searchName, final String address, final IPointCollSinglepoint point, final EnvelopeSyn envelope,
			final QueryGeometryMode query) {
		super(searchName, address);
		this.point = point;
		this.envelope = envelope;
		this.query = query;
	}

	/**
	 * The bounding box of the address; the envelope of the point when Bing gave none.
	 */
	@Override
	public EnvelopeSyn getExtent() {
		return envelope != null ? envelope : point.getEnvelope();
	}

	@Override
	public ICoordinate<Double> getCenter() {
		return point.getLabelpoint();
	}

	@Override
	public IPointColl getPoints() {
		return point;
	}

	@Override
	public void applyQuery(final IPointColl coll, final QueryGeometryMode queryType) {
		// Only single-point collections are accepted; any other collection throws
		// ClassCastException before either field is set, so point and query keep their old values.
		this.point = (IPointCollSinglepoint) coll;
		this.query = queryType;
	}

	/**
	 * Nothing to load again: the point and the box came with the answer of Bing.
	 */
	@Override
	public void refresh() {
		// all data is held since construction
	}

	@Override
	public boolean isLoaded() {
		// Always true, since refresh has nothing to load.
		return true;
	}

	@Override
	public QueryGeometryMode getQuery() {
		return query;
	}
}
