/*
 * Converts GPX waypoints into comm coordinates with longitude as x and latitude as y, and can
 * reduce a waypoint list to its distinct positions. toCoordinates wraps each converted coordinate
 * in a CoordinateKey, whose equality and hash use only the x and y values, so a LinkedHashSet
 * drops repeated positions while keeping first-seen order.
 */
package com.tormerel.functions.geoserver.agsrest.map.gpx;

import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.functions.geoserver.gpx.GpxWaypoint;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

class CoordinateUtil {
    
    private CoordinateUtil() {}
            
    /**
     * @return The GpxWaypoint as comm coordinate (x = longitude, y = latitude).
     */
    static ICoordinate<Double> toCoordinate(final GpxWaypoint waypoint) {
        final Double x = waypoint.getLat() != null ? waypoint.getLat().doubleValue() : null;
        final Double y = waypoint.getLon() != null ? waypoint.getLon().doubleValue() : null;
        // The local x holds latitude and y holds longitude, so passing (y, x) yields x = longitude
        // and y = latitude; a missing lat or lon stays null in the coordinate.
        return Coordinate.xy(y, x);
    }

    /**
     * @return A de-duplicated list of coordinates from the list of GPX waypoints provided.
     */
    static List<ICoordinate<Double>> toCoordinates(final List<GpxWaypoint> waypoints) {

        // duplicates are dropped, the order of first occurrence is kept
        final List<ICoordinate<Double>> result = new ArrayList<>(waypoints.size());
        // Insertion-ordered set: a repeat anywhere in the list is dropped, not only one next to
        // its twin, e.g. points A, B, A, C give A, B, C.
        final Set<CoordinateKey> uniquePoints = new LinkedHashSet<>(waypoints.size());

        for (final GpxWaypoint waypoint : waypoints) {
            uniquePoints.add(new CoordinateKey(toCoordinate(waypoint)));
        }

        for (final CoordinateKey key : uniquePoints) {
            result.add(key.getCoordinate());
        }

        return result;
    }

    /**
     * Compares coordinate object by their values.
     */
    static class CoordinateKey {
        private final ICoordinate<Double> coordinate;
    
        CoordinateKey(final ICoordinate<Double> pair) {
            // Rejecting a null coordinate here lets hashCode and equals dereference it without
            // checks.
            Validate.notNull(pair);
            this.coordinate = pair;
        }
    
        ICoordinate<Double> getCoordinate() {
            return coordinate;
        }
    
        @Override
        public int hashCode() {
            // Uses the same two values as equals, so equal keys hash alike as the set requires.
            final HashCodeBuilder builder = new HashCodeBuilder();
            builder.append(coordinate.getX());
            builder.append(coordinate.getY());
            return builder.hashCode();
        }
    
        @Override
        public boolean equals(final Object obj) {
            // instanceof also returns false for null, so a null argument never reaches the cast.
            if (!(obj instanceof CoordinateKey)) {
                return false;
            } else if (obj == this) {
                return true;
            }
    
            final CoordinateKey other = (CoordinateKey) obj;
            final EqualsBuilder builder = new EqualsBuilder();
            builder.append(coordinate.getX(), other.coordinate.getX());
            builder.append(coordinate.getY(), other.coordinate.getY());
            return builder.isEquals();
        }
    
        @Override
        public String toString() {
            final ToStringBuilder builder = new ToStringBuilder(this);
            builder.append(coordinate);
            return builder.toString();
        }
    }

}
