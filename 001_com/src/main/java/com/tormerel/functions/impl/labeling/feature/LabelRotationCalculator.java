/*
 * Computes a label's rotation in degrees from the project's rotation mode. The not-rotated mode,
 * or a missing config, gives 0. The mode parallel to the first feature respecting its direction
 * takes the angle of the candidate's own polyline segment nearest its anchor. Any other mode takes
 * the same nearest segment but orients it through the drawn polyline's first node. The setters
 * must be called before computeAngle, and the candidate's geometry is read as a polyline, with any
 * other geometry becoming null.
 */
package com.tormerel.functions.impl.labeling.feature;

import com.google.common.math.DoubleMath;
import com.tormerel.comm.geometry.algorithm.AngleOfNearestSegment;
import com.tormerel.comm.geometry.algorithm.AngleOfVector;
import com.tormerel.comm.geometry.algorithm.ClosestSegmentToPoint;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.coordinate.IVector;
import com.tormerel.comm.geometry.coordinate.Vector;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.IPolylineSegment;
import com.tormerel.comm.measure.angle.Angle;
import com.tormerel.comm.measure.angle.AngleUnit;
import com.tormerel.core.config.project.Multifeature_Label_Rotation_List;
import com.tormerel.core.config.project.TOOL_MULTIFEATURE_LABEL_Config;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.impl.labeling.LabelCandidate;

class LabelRotationCalculator {
    /**
     * Distance below which the segment end and the first node count as the same point in
     * projectPoint.
     */
    private static final double TOLERANCE = 1e-7;
    private LabelCandidate candidate;
    private IPointCollPolyline polyline;
    private TOOL_MULTIFEATURE_LABEL_Config config;

    LabelRotationCalculator setCandidate(LabelCandidate candidate) {
        this.candidate = candidate;
        return this;
    }

    public LabelRotationCalculator setPolyline(IPointCollPolyline polyline) {
        this.polyline = polyline;
        return this;
    }

    LabelRotationCalculator setConfig(TOOL_MULTIFEATURE_LABEL_Config config) {
        this.config = config;
        return this;
    }

    double computeAngle() {
        if (getRotationMode() == Multifeature_Label_Rotation_List.NOT___ROTATED) {
            return 0D;
        }
        if (getRotationMode() == Multifeature_Label_Rotation_List.PARALLEL___TO___FIRST___FEATURE____RESPECTING___ITS___DIRECTION__) {
            Angle angle = nearestSegmentAngle(candidate);
            return toDegrees(angle);
        } else {
            return toDegrees(angleOfSegment(polyline, candidate));
        }
    }

    private Multifeature_Label_Rotation_List getRotationMode() {
        if (config == null) {
            return Multifeature_Label_Rotation_List.NOT___ROTATED;
        } else {
            return config.getLabel_Rotation();
        }
    }

    private static Angle nearestSegmentAngle(LabelCandidate candidate) {
        return new AngleOfNearestSegment().context(RestContext.getInstance())
                .from(getAnchorPoint(candidate))
                .on(getPolyline(candidate))
                .getValue();
    }

    private static double toDegrees(Angle angle) {
        return new Angle(angle, AngleUnit.DEGREE).getValue();
    }

    private static IPointCollPolyline getPolyline(LabelCandidate candidate) {
        if (candidate.getFeatureGeometry() instanceof IPointCollPolyline) {
            return (IPointCollPolyline) candidate.getFeatureGeometry();
        }
        return null;
    }

    private static IPointCollSinglepoint getAnchorPoint(LabelCandidate candidate) {
        return LabelPointGeometry.toPoint(candidate.getAnchor());
    }

    private static Angle angleOfSegment(IPointCollPolyline polyline, LabelCandidate candidate) {
        ICoordinate<Double> firstNode = polyline.getFirstNode();
        IPolylineSegment segment = ClosestSegmentToPoint.compute(getPolyline(candidate), getAnchorPoint(candidate));
        // projectPoint returns null when the segment end coincides with the first node; the
        // segment direction itself then gives the parallel angle.
        ICoordinate<Double> projected = projectPoint(segment.getStart(), segment.getEnd(), firstNode);
        if (projected == null) {
            return new Angle(AngleOfVector.compute(Vector.betweenCoords(segment.getStart(), segment.getEnd())),
                    AngleUnit.RADIAN);
        }
        // The vector from firstNode to its foot on the segment's line is perpendicular to the
        // segment, so adding a quarter turn gives a direction parallel to it; which of the two
        // directions depends on the side of the line the first node lies on.
        IVector v = Vector.betweenCoords(firstNode, projected);
        return new Angle(AngleOfVector.compute(v) + Math.PI / 2,
                AngleUnit.RADIAN);
    }

    /**
     * Compute the position of a point relative to a line two points define.
     * Then give the point which is closest, on the line, to the query point.
     *
     * @param p1     one end of line
     * @param p2     other end of line
     * @param X      single point
     * @return ICoordinate of point on line closest to X, or null if p2 coincides with X
     */
    private static ICoordinate<Double> projectPoint(ICoordinate<Double> p1, ICoordinate<Double> p2, ICoordinate<Double> X) {
        if (DoubleMath.fuzzyEquals(p2.getX(), X.getX(), TOLERANCE)
                && DoubleMath.fuzzyEquals(p2.getY(), X.getY(), TOLERANCE)) {
            return null;
        }

        // d1 is the segment length, d2 the distance from p1 to X and d3 the distance from p2 to X;
        // the law of cosines then gives the angles at p1 and p2.
        double d1 = Math.sqrt(Math.pow(p2.getY() - p1.getY(), 2.00) + Math.pow(p2.getX() - p1.getX(), 2.00));
        double d2 = Math.sqrt(Math.pow(p1.getY() - X.getY(), 2.00) + Math.pow(p1.getX() - X.getX(), 2.00));
        double d3 = Math.sqrt(Math.pow(p2.getY() - X.getY(), 2.00) + Math.pow(p2.getX() - X.getX(), 2.00));

        // alpha is the angle at p1 and h is the distance from X to the line. acos yields NaN when
        // X equals p1 (0/0) or when rounding pushes its argument past ±1, and h then stays 0.
        double alpha = Math.acos((d3 * d3 - d1 * d1 - d2 * d2) / (-2 * d1 * d2));
        double h = 0;
        if (!Double.isNaN(alpha)) {
            h = d2 * Math.sin(alpha);
        }

        // b is the distance along the line from p2 to the foot of X; abs keeps rounding from
        // producing a negative root.
        double b = Math.sqrt(Math.abs(Math.pow(d3, 2.00) - Math.pow(h, 2.00)));

        double beta = Math.acos((d2 * d2 - d3 * d3 - d1 * d1) / (-2 * d3 * d1));
        // An acute angle at p2 puts the foot on p1's side of p2, so b is made negative.
        if (beta < Math.PI / 2) {
            b *= -1;
        }

        // Worked example: p1 (0,0), p2 (4,0) and X (1,3) give d1 4, d2 √10, d3 √18 and h 3. b is
        // 3, then -3 because beta is 45°, so the ratio is 0.25 and the point is (1,0).
        double ratio = (b + d1) / d1;
        double x = p1.getX() + (p2.getX() - p1.getX()) * ratio;
        double y = p1.getY() + (p2.getY() - p1.getY()) * ratio;
        return Coordinate.xy(x, y);
    }
}
