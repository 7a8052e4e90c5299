/*
 * Turns a GPS attribute list configuration into AttributeBindings for one edit layer.
 * buildBindings goes through the optional GPS fields and an optional pole block. For each field
 * that is configured, bindingFor checks that the referenced input field exists as a column on the
 * layer's feature layer. A missing column, a pole block without a pole height, or no configured
 * field at all aborts with an unchecked exception, and every failure is rethrown with the edit
 * layer named in the message.
 */
package com.tormerel.functions.impl.editing.gps;

import com.tormerel.core.config.project.GPS_ATTRIBUTELIST_Config;
import com.tormerel.core.config.project.GPS_ATTRIBUTELIST_POLE_Config;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.impl.editing.data.layer.EditLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps GPS values to available configured attribute fields.
 */
public class GpsAttributeBinder {

    private final GPS_ATTRIBUTELIST_Config gpsConfig;
    private final EditLayer<?> editLayer;


    /**
     * Stores both collaborators. Each buildBindings call builds a fresh list from them, so
     * repeated calls give independent results.
     */
    public GpsAttributeBinder(final GPS_ATTRIBUTELIST_Config gpsConfig, final EditLayer<?> editLayer) {
        this.gpsConfig = gpsConfig;
        this.editLayer = editLayer;
    }



    public AttributeBindings buildBindings() {
        try {
            final List<GpsAttributeBinding> bindings = new ArrayList<>();

            // The order of these checks fixes the order of the bindings. That order decides which
            // type findByName returns when two GPS attributes map to the same column name.
            if (gpsConfig.getGPS_ATTRIBUTE_LAT() != null) {
                bindings.add(bindingFor(GpsAttributeType.GPS_LAT,
                        editLayer,
                        (INPUTFIELD_Config) gpsConfig.getGPS_ATTRIBUTE_LAT().getRef_Inputfield()));
            }
            if (gpsConfig.getGPS_ATTRIBUTE_LON() != null) {
                bindings.add(bindingFor(GpsAttributeType.GPS_LON,
                        editLayer,
                        (INPUTFIELD_Config) gpsConfig.getGPS_ATTRIBUTE_LON().getRef_Inputfield()));
            }
            if (gpsConfig.getGPS_ATTRIBUTE_ACCURACY() != null) {
                bindings.add(bindingFor(GpsAttributeType.GPS_ACCURACY,
                        editLayer,
                        (INPUTFIELD_Config) gpsConfig.getGPS_ATTRIBUTE_ACCURACY().getRef_Inputfield()));
            }
            if (gpsConfig.getGPS_ATTRIBUTE_ALTITUDE() != null) {
                bindings.add(bindingFor(GpsAttributeType.GPS_ALTITUDE,
                        editLayer,
                        (INPUTFIELD_Config) gpsConfig.getGPS_ATTRIBUTE_ALTITUDE().getRef_Inputfield()));
            }
            if (gpsConfig.getGPS_ATTRIBUTE_ALTITUDE_ACCURACY() != null) {
                bindings.add(bindingFor(GpsAttributeType.GPS_ALTITUDE_ACCURACY,
                        editLayer,
                        (INPUTFIELD_Config) gpsConfig.getGPS_ATTRIBUTE_ALTITUDE_ACCURACY().getRef_Inputfield()));
            }
            if (gpsConfig.getGPS_ATTRIBUTE_TIMESTAMP() != null) {
                bindings.add(bindingFor(GpsAttributeType.GPS_TIMESTAMP,
                        editLayer,
                        (INPUTFIELD_Config) gpsConfig.getGPS_ATTRIBUTE_TIMESTAMP().getRef_Inputfield()));
            }

            final GPS_ATTRIBUTELIST_POLE_Config gpsPole = gpsConfig.getGPS_ATTRIBUTELIST_POLE();
            // When the pole block is present, its height field is mandatory; its altitude and
            // altitude-accuracy fields stay optional.
            if (gpsPole != null) {
                if (gpsPole.getGPS_ATTRIBUTE_POLE_HEIGHT() == null) {
                    throw ThrowableUtil.toUnchecked("GPS attribute binding for pole measurement has no pole height field configured", null);
                }
                bindings.add(bindingFor(GpsAttributeType.GPS_POLE_HEIGHT,
                        editLayer,
                        (INPUTFIELD_Config) gpsPole.getGPS_ATTRIBUTE_POLE_HEIGHT().getRef_Inputfield()));

                if (gpsPole.getGPS_ATTRIBUTE_ALTITUDE() != null) {
                    bindings.add(bindingFor(GpsAttributeType.GPS_POLE_ALTITUDE,
                            editLayer,
                            (INPUTFIELD_Config) gpsPole.getGPS_ATTRIBUTE_ALTITUDE().getRef_Inputfield()));
                }
                if (gpsPole.getGPS_ATTRIBUTE_ALTITUDE_ACCURACY() != null) {
                    bindings.add(bindingFor(GpsAttributeType.GPS_POLE_ALTITUDE_ACCURACY,
                            editLayer,
                            (INPUTFIELD_Config) gpsPole.getGPS_ATTRIBUTE_ALTITUDE_ACCURACY().getRef_Inputfield()));
                }
            }

            // The list is empty only when no GPS field and no pole block are configured. An
            // unresolvable column throws in bindingFor instead of being skipped.
            if (bindings.isEmpty()) {
                throw ThrowableUtil.toUnchecked("GPS attribute binding had no configured fields or none of the configured were resolvable", null);
            } else {
                return new AttributeBindings(bindings);
            }

        } catch (final Exception e) {
            // This catch also catches the unchecked exceptions thrown above, so each of them is
            // wrapped once more with the edit layer in the message.
            throw ThrowableUtil.toUnchecked("failed to set up GPS attribute binding (edit layer: " + editLayer + ")", e);
        }
    }



    /**
     * The column is looked up on the layer's feature layer, and a non-null result counts as found.
     * The binding stores the column name exactly as the configuration gives it.
     */
    private static GpsAttributeBinding bindingFor(final GpsAttributeType attribute, final EditLayer<?> editLayer, final INPUTFIELD_Config inputfield) {
        final String columnName = inputfield.getInputfield();
        if (editLayer.getFeatureLayer().getColumn(columnName) != null) {
            return new GpsAttributeBinding(attribute, columnName);
        } else {
            throw ThrowableUtil.toUnchecked(String.format("failed to set up gps attribute (%s) because the mapped field (%s) was not found on the edit layer (%s)", attribute, columnName, editLayer), null);
        }
    }

}
