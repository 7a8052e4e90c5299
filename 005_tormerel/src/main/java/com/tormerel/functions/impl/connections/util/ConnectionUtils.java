/*
 * Static helpers that turn a collection of connection profiles into Connection objects, or into
 * one identifier string. Both helpers walk the collection in its own iteration order.
 */
package com.tormerel.functions.impl.connections.util;

import com.tormerel.core.connectivity.model.Connection;
import com.tormerel.functions.impl.connections.ConnectionProfile;
import com.tormerel.functions.impl.connections.SnapProfiles;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

public class ConnectionUtils {
        
    private ConnectionUtils() {
        
    }
    
    /**
     * Builds one Connection per profile and keeps the iteration order. An empty collection gives
     * an empty list.
     */
    public static List<Connection> toConnections(final Collection<ConnectionProfile> profiles) {
        return profiles
                .stream()
                .map(p -> new Connection(p))
                .collect(Collectors.toList());
    }
    
    // joins the identifiers with "|", the primary profile first
    public static String joinIdentifiers(final Collection<ConnectionProfile> profiles) {
        final ConnectionProfile primaryProfile = SnapProfiles.findPrimary(profiles).orElse(null);
        
        final StringBuilder builder = new StringBuilder();
        
        // The separator starts empty so the first identifier has no leading bar. After that, each
        // identifier is preceded by one.
        String separator = "";
        if (primaryProfile != null) {
            builder.append(primaryProfile.getIdentifier());
            separator = "|";
        }
        
        // Profiles are compared by reference, so only the instance returned as primary is skipped.
        // For A, B (primary), C the result is B|A|C. With no primary it is A|B|C, and an empty
        // collection gives an empty string.
        for (final ConnectionProfile profile : profiles) {
            if (profile != primaryProfile) {
                builder.append(separator).append(profile.getIdentifier());
                separator = "|";
            }
        }
        
        return builder.toString();
    }

}
