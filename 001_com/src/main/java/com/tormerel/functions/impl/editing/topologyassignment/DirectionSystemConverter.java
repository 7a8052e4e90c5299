/*
 * Static helpers around EDirectionMeasuringSystem. resolveMeasuringSystem turns the direction
 * setting of an angle-to-field config into the enum value that AngleAssignmentResolver passes to
 * its angle source column.
 */
package com.tormerel.functions.impl.editing.topologyassignment;

import com.tormerel.comm.measure.angle.EDirectionMeasuringSystem;
import com.tormerel.core.config.project.TOPOLOGY_ASSIGNMENT_ANGLE_TO_FIELD_Config;
import com.tormerel.core.util.UncheckedException;

public class DirectionSystemConverter {

    /**
     * Holds only static methods, so it is never instantiated.
     */
    private DirectionSystemConverter() {
        // Private constructor to prevent instantiation
    }

    /**
     * Only the arithmetic polar and geographic north azimuth config values are mapped. Any other
     * value reaches the default branch and throws a "not supported" exception naming that value. A
     * null setting makes the switch itself throw a NullPointerException.
     */
    public static EDirectionMeasuringSystem resolveMeasuringSystem(TOPOLOGY_ASSIGNMENT_ANGLE_TO_FIELD_Config config) {
        return switch (config.getDirection_Measuring_System()) {
            case ARITHMETIC____POLAR__ -> EDirectionMeasuringSystem.POLAR;
            case GEOGRAPHIC____NORTH___AZIMUTH__ -> EDirectionMeasuringSystem.NORTH_AZIMUTH;
            default -> throw UncheckedException.ns(String.format("Not supported direction measuring system %s.", config.getDirection_Measuring_System()));
        };
    }

    public static double convertAngle(double angle, EDirectionMeasuringSystem from, EDirectionMeasuringSystem to) {
        if (from == to) {
            return angle;
        }
        if (from == EDirectionMeasuringSystem.POLAR && to == EDirectionMeasuringSystem.NORTH_AZIMUTH) {
            // no conversion is applied, the angle is passed through unchanged
            return angle;
        }

        return angle;
    }
}
