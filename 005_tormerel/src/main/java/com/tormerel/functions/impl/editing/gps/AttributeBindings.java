/*
 * Holds a list of GPS attribute bindings, each pairing a column name with a GPS attribute type,
 * and answers lookups by column name. A static set fixes which GUI clients the GPS binding
 * supports: mobile and core.
 */
package com.tormerel.functions.impl.editing.gps;

import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.functions.impl.editing.EditBindings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class AttributeBindings implements EditBindings {

    private static final Set<GuiClient> supportedClients = new HashSet<>();
    static {
        supportedClients.add(GuiClient.mobile);
        supportedClients.add(GuiClient.core);
    }

    private final List<GpsAttributeBinding> bindings;


    public AttributeBindings(final List<GpsAttributeBinding> bindings) {
        // Copies the given list, so later changes to the caller's list do not alter these
        // bindings.
        this.bindings = new ArrayList<>(bindings);
    }



    /**
     * Compares names ignoring case and returns the type of the first binding in list order that
     * matches. A null name matches nothing, because equalsIgnoreCase returns false for null, and
     * yields an empty Optional.
     */
    public Optional<GpsAttributeType> findByName(final String name) {
        for (final GpsAttributeBinding binding : bindings) {
            if (binding.getColumnName().equalsIgnoreCase(name)) {
                return Optional.of(binding.getType());
            }
        }
        return Optional.empty();
    }



    /**
     * Names keep their configured case, so two bindings whose names differ only in case both
     * appear in the result.
     */
    @Override
    public Set<String> allNames() {
        final Set<String> result = new HashSet<>();
        for (final GpsAttributeBinding binding : bindings) {
            result.add(binding.getColumnName());
        }
        return result;
    }



    public static boolean isSupported(final GuiClient client) {
        return supportedClients.contains(client);
    }

}
