package com.tormerel.functions.impl.editing.topologyassignment;

import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.measure.angle.EDirectionMeasuringSystem;
import com.tormerel.core.data.DataColumn;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * The source of an angle assignment: no column of the source layer, but the direction of the related
 * feature where the edited geometry lies, in degrees of the configured measuring system.
 */
public class AngleSourceColumn implements DataColumn {

    private static final String IDENTIFIER = "ANGLE";

    private final EDirectionMeasuringSystem measuringSystem;

    public AngleSourceColumn(final EDirectionMeasuringSystem measuringSystem) {
        this.measuringSystem = measuringSystem;
    }

    /**
     * The direction of the segment of the related feature that lies nearest to the first point of the
     * edited geometry, in degrees from 0 to 360: counter-clockwise from east (polar) or clockwise from
     * north (north azimuth). Null when either geometry is missing or the related feature has no
     * segment (a point).
     */
    public Double computeAngle(final IPointColl relatedGeometry, final IPointColl editedGeometry) {
        if (relatedGeometry == null || editedGeometry == null || editedGeometry.getFirstNode() == null) {
            return null;
        }
        final ICoordinate<Double> point = editedGeometry.getFirstNode();
        final double px = point.getX();
        final double py = point.getY();

        // Squared distances are compared; they pick the same nearest segment without a square
        // root.
        double minDistance = Double.MAX_VALUE;
        Double polar = null;
        for (final List<ICoordinate<Double>> path : relatedGeometry.getPaths()) {
            // Starting at 1 pairs each point with the one before it, so a path of fewer than two
            // points adds no segment.
            for (int i = 1; i < path.size(); i++) {
                final ICoordinate<Double> from = path.get(i - 1);
                final ICoordinate<Double> to = path.get(i);
                final double dx = to.getX() - from.getX();
                final double dy = to.getY() - from.getY();
                final double length2 = dx * dx + dy * dy;
                // A segment of zero length has no direction and would divide by zero below.
                if (length2 == 0) {
                    continue;
                }
                // the nearest point of the segment to the edited point
                final double t = Math.max(0, Math.min(1, ((px - from.getX()) * dx + (py - from.getY()) * dy) / length2));
                // t is clamped to 0..1 so the nearest point stays on the segment. E.g. a segment
                // from (0,0) to (10,0) and a point at (15,3) give t = 1, so the distance is
                // measured to (10,0).
                final double nx = from.getX() + t * dx - px;
                final double ny = from.getY() + t * dy - py;
                final double distance = nx * nx + ny * ny;
                // Strictly less: on equal distances the first segment found keeps its direction.
                if (distance < minDistance) {
                    minDistance = distance;
                    // atan2 gives -180 to 180 degrees counter-clockwise from east, following the
                    // direction in which the segment is digitized.
                    polar = Math.toDegrees(Math.atan2(dy, dx));
                }
            }
        }
        if (polar == null) {
            return null;
        }
        // E.g. polar 0 (east) gives 90, and polar 180 (west) gives -90, which becomes 270 below.
        final double angle = measuringSystem == EDirectionMeasuringSystem.NORTH_AZIMUTH ? 90 - polar : polar;
        // Java's % keeps the sign, so 360 is added before the second %: -90 becomes 270, and 360
        // becomes 0.
        return ((angle % 360) + 360) % 360;
    }

    @Override
    public String getIdentifier() {
        return IDENTIFIER;
    }

    @Override
    public QName getQName() {
        // A new QName on each call, with the identifier as the local part and no namespace.
        return new QName(IDENTIFIER);
    }

    @Override
    public EGenericType getGenericType() {
        return EGenericType.NUMBER_FLOATING;
    }

    /** The angle is computed, not read from the source layer. */
    @Override
    public boolean isVirtual() {
        return true;
    }

    @Override
    public String toString() {
        return IDENTIFIER + " (" + measuringSystem + ")";
    }
}
