/*
 * Answers which GPS attribute a layer field is bound to, using a fixed list of field bindings
 * copied at construction so later changes to the caller's list do not affect lookups. Lookups scan
 * that list in order. A static set separately records the GUI clients that isSupportedClient
 * accepts, which are mobile and core.
 */
package com.tormerel.functions.impl.editing.gps;

import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.functions.impl.editing.AttributeLookup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public class GpsAttributeMapping implements AttributeLookup {

    private static final Set<GuiClient> supportedClients = new HashSet<>();

    static {
        supportedClients.add(GuiClient.mobile);
        supportedClients.add(GuiClient.core);
    }

    private final List<GpsFieldMapping> mappings;

    public GpsAttributeMapping(final List<GpsFieldMapping> bindings) {
        this.mappings = new ArrayList<>(bindings);
    }

    /**
     * Field names are compared ignoring case, and the first binding in list order wins; a name
     * with no binding yields an empty Optional.
     */
    public Optional<GpsAttribute> findAttribute(final String fieldName) {

        for (final GpsFieldMapping mapping : this.mappings) {
            if (mapping.getFieldName().equalsIgnoreCase(fieldName)) {
                return Optional.of(mapping.getAttribute());
            }
        }
        return Optional.empty();
    }

    @Override
    public Set<String> getFieldNames() {

        // Names keep their configured case, so two names that differ only in case both appear
        // here, even though findAttribute treats them as the same.
        final Set<String> fieldNames = new HashSet<>();

        for (final GpsFieldMapping mapping : this.mappings) {
            fieldNames.add(mapping.getFieldName());
        }
        return fieldNames;
    }

    public static boolean isSupportedClient(final GuiClient client) {
        return supportedClients.contains(client);
    }
}
