/*
 * Turns a project GPS attribute list into a GpsAttributeMapping for one edit layer. build() checks
 * each optional attribute in a fixed order. It resolves each configured one against the layer's
 * feature-layer columns through resolveBinding and appends the resulting binding. Any failure,
 * from a missing column to an empty result, surfaces as one wrapped exception naming the edit
 * layer.
 */
package com.tormerel.functions.impl.editing.gps;

import com.tormerel.core.config.project.GPS_ATTRIBUTELIST_Config;
import com.tormerel.core.config.project.GPS_ATTRIBUTELIST_POLE_Config;
import com.tormerel.core.config.project.INPUTFIELD_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;

import java.util.ArrayList;
import java.util.List;

public class GpsAttributeMappingBuilder {

    private final GPS_ATTRIBUTELIST_Config attributeList;
    private final EditLayer<?> editLayer;

    public GpsAttributeMappingBuilder(final GPS_ATTRIBUTELIST_Config attributeList, final EditLayer<?> editLayer) {
        this.attributeList = attributeList;
        this.editLayer = editLayer;
    }

    /**
     * Binding order matters: GPS_LAT through GPS_TIMESTAMP come first, then the pole values, and
     * findAttribute returns the first match. So if latitude and longitude both name field "Y", a
     * lookup of "y" yields GPS_LAT.
     */
    public GpsAttributeMapping build() {
        try {
            final List<GpsFieldMapping> bindings = new ArrayList<>();

            if (this.attributeList.getGPS_ATTRIBUTE_LAT() != null) {
                bindings.add(resolveBinding(GpsAttribute.GPS_LAT, this.editLayer, (INPUTFIELD_Config) this.attributeList.getGPS_ATTRIBUTE_LAT().getRef_Inputfield()));
            }
            if (this.attributeList.getGPS_ATTRIBUTE_LON() != null) {
                bindings.add(resolveBinding(GpsAttribute.GPS_LON, this.editLayer, (INPUTFIELD_Config) this.attributeList.getGPS_ATTRIBUTE_LON().getRef_Inputfield()));
            }
            if (this.attributeList.getGPS_ATTRIBUTE_ACCURACY() != null) {
                bindings.add(resolveBinding(GpsAttribute.GPS_ACCURACY, this.editLayer, (INPUTFIELD_Config) this.attributeList.getGPS_ATTRIBUTE_ACCURACY().getRef_Inputfield()));
            }
            if (this.attributeList.getGPS_ATTRIBUTE_ALTITUDE() != null) {
                bindings.add(resolveBinding(GpsAttribute.GPS_ALTITUDE, this.editLayer, (INPUTFIELD_Config) this.attributeList.getGPS_ATTRIBUTE_ALTITUDE().getRef_Inputfield()));
            }
            if (this.attributeList.getGPS_ATTRIBUTE_ALTITUDE_ACCURACY() != null) {
                bindings.add(resolveBinding(GpsAttribute.GPS_ALTITUDE_ACCURACY, this.editLayer, (INPUTFIELD_Config) this.attributeList.getGPS_ATTRIBUTE_ALTITUDE_ACCURACY().getRef_Inputfield()));
            }
            if (this.attributeList.getGPS_ATTRIBUTE_TIMESTAMP() != null) {
                bindings.add(resolveBinding(GpsAttribute.GPS_TIMESTAMP, this.editLayer, (INPUTFIELD_Config) this.attributeList.getGPS_ATTRIBUTE_TIMESTAMP().getRef_Inputfield()));
            }

            // The pole block is optional, but once present it must name a pole height field. Its
            // altitude and altitude accuracy entries are attributes separate from the plain GPS
            // altitude ones and stay optional.
            final GPS_ATTRIBUTELIST_POLE_Config poleBindings = this.attributeList.getGPS_ATTRIBUTELIST_POLE();

            if (poleBindings != null) {
                if (poleBindings.getGPS_ATTRIBUTE_POLE_HEIGHT() == null) {
                    throw ThrowableUtil.create("GPS attribute binding for pole measurement has no pole height field configured", null);
                }
                bindings.add(resolveBinding(GpsAttribute.GPS_POLE_HEIGHT, this.editLayer, (INPUTFIELD_Config) poleBindings.getGPS_ATTRIBUTE_POLE_HEIGHT().getRef_Inputfield()));

                if (poleBindings.getGPS_ATTRIBUTE_ALTITUDE() != null) {
                    bindings.add(resolveBinding(GpsAttribute.GPS_POLE_ALTITUDE, this.editLayer, (INPUTFIELD_Config) poleBindings.getGPS_ATTRIBUTE_ALTITUDE().getRef_Inputfield()));
                }
                if (poleBindings.getGPS_ATTRIBUTE_ALTITUDE_ACCURACY() != null) {
                    bindings.add(resolveBinding(GpsAttribute.GPS_POLE_ALTITUDE_ACCURACY, this.editLayer, (INPUTFIELD_Config) poleBindings.getGPS_ATTRIBUTE_ALTITUDE_ACCURACY().getRef_Inputfield()));
                }
            }
            // Reached only when no attribute and no pole block is configured, because an
            // unresolvable field already throws inside resolveBinding and a pole block always adds
            // its height binding.
            if (bindings.isEmpty()) {
                throw ThrowableUtil.create("GPS attribute binding had no configured fields or none of the configured were resolvable", null);
            }
            return new GpsAttributeMapping(bindings);

        } catch (final Exception e) {
            // Wraps every exception from the steps above, including the ones thrown here on
            // purpose and any failed cast of a referenced input field, so callers get one error
            // carrying the edit layer and the original cause.
            throw ThrowableUtil.create("failed to set up GPS attribute binding (edit layer: " + this.editLayer + ")", e);
        }
    }

    /**
     * Binds the given GPS attribute to the field of the input field config;
     * fails if that field is not found on the edit layer.
     */
    private static GpsFieldMapping resolveBinding(final GpsAttribute attribute, final EditLayer<?> layer, final INPUTFIELD_Config inputField) {

        final String fieldName = inputField.getInputfield();

        // The column is looked up on the layer's feature layer under the configured name; a null
        // result aborts the whole build rather than skipping this attribute.
        if (layer.getFeatureLayer().getColumn(fieldName) == null) {
            throw ThrowableUtil.create(String.format("failed to set up gps attribute (%s) because the mapped field (%s) was not found on the edit layer (%s)",
                    attribute, fieldName, layer), null);
        }
        return new GpsFieldMapping(attribute, fieldName);
    }
}
