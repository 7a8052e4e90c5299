/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt;

import at.co.synergis.usermgmt.itf.IGeoSpatialExtent;

import java.util.Map;
import java.util.Objects;

/** A rectangular extent read from the MINX/MINY/MAXX/MAXY columns of a row. */
final class UmSpatialExtent implements IGeoSpatialExtent {

	private final double minX;
	private final double minY;
	private final double maxX;
	private final double maxY;

	UmSpatialExtent(double minX, double minY, double maxX, double maxY) {
		this.minX = Math.min(minX, maxX);
		this.minY = Math.min(minY, maxY);
		this.maxX = Math.max(minX, maxX);
		this.maxY = Math.max(minY, maxY);
	}

	/**
	 * @return the extent in the columns PREFIX + MINX ... PREFIX + MAXY of the row,
	 *         <code>null</code> if one of them is empty
	 */
	static UmSpatialExtent read(Map<String, Object> row, String prefix) {
		Object x1 = row.get(prefix + "MINX");
		Object y1 = row.get(prefix + "MINY");
		Object x2 = row.get(prefix + "MAXX");
		Object y2 = row.get(prefix + "MAXY");
		if (x1 == null || y1 == null || x2 == null || y2 == null) {
			return null;
		}
		return new UmSpatialExtent(((Number) x1).doubleValue(), ((Number) y1).doubleValue(),
				((Number) x2).doubleValue(), ((Number) y2).doubleValue());
	}

	/** @return the extent covering both */
	UmSpatialExtent union(IGeoSpatialExtent other) {
		return new UmSpatialExtent(Math.min(minX, other.getMinX()), Math.min(minY, other.getMinY()),
				Math.max(maxX, other.getMaxX()), Math.max(maxY, other.getMaxY()));
	}

	@Override
	public double getMinX() {
		return minX;
	}

	@Override
	public double getMinY() {
		return minY;
	}

	@Override
	public double getMaxX() {
		return maxX;
	}

	@Override
	public double getMaxY() {
		return maxY;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof UmSpatialExtent)) {
			return false;
		}
		UmSpatialExtent o = (UmSpatialExtent) obj;
		return minX == o.minX && minY == o.minY && maxX == o.maxX && maxY == o.maxY;
	}

	@Override
	public int hashCode() {
		return Objects.hash(minX, minY, maxX, maxY);
	}

	@Override
	public String toString() {
		return "[" + minX + ", " + minY + ", " + maxX + ", " + maxY + "]";
	}
}
