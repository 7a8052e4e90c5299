/*
 * Keeps one shared WorkspaceConnection for each distinct set of connection properties and
 * credentials. It also derives the two property views that connections use: a string without
 * passwords for display, and a full map that serves as the cache key and the basis for equality.
 */
package com.tormerel.e.table;

import com.esri.arcgis.geodatabase.IWorkspace;
import com.esri.arcgis.system.IPropertySet;
import com.tormerel.handler.ISoeContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Code for creating and caching workspace connections.
 */
public abstract class WorkspaceRegistry {
    /**
     * Static and keyed by ConnectionProperties, so workspaces whose properties and substituted
     * credentials are equal share one connection for the life of the class.
     */
    private static final Map cache;

    static {
        cache = new HashMap();
    }

    static WorkspaceConnection getCachedWorkspace(final IWorkspace workspace, final WorkspaceCredentials user, final ISoeContext context) {
        final ConnectionProperties key = buildProperties(workspace.getConnectionProperties(), user);
        // On a miss, the workspace kind is detected and asked to build the connection, which is
        // then stored; later calls with an equal key return the stored connection.
        if (!cache.containsKey(key)) {
            final WorkspaceKind kind = WorkspaceKind.fromWorkspace(workspace, context);
            final WorkspaceConnection wc = kind.createConnection(workspace, user, context);
            cache.put(key, wc);
        }
        return (WorkspaceConnection) cache.get(key);
    }

    /**
     * @return the connection properties without passwords as a semicolon separated string
     */
    @SuppressWarnings("unchecked")
    public static String getConnectionString(final IWorkspace workspace) {
        final IPropertySet props = workspace.getConnectionProperties();
        final int count = props.getCount();
        // getAllProperties fills the first row of each array, which is why the arrays have a
        // single row and every read goes through index 0.
        final Object[][] keys = new Object[1][count];
        final Object[][] vals = new Object[1][count];
        props.getAllProperties(keys, vals);
        final List<String> excludes = new ArrayList<String>();
        excludes.add("password");
        excludes.add("PASSWORD");
        // keep the order of the properties
        final Map<String, String> sorted = new LinkedHashMap<String, String>();
        for (int i = 0; i < count; i++) {
            final String key = String.valueOf(keys[0][i]);
            // skip out paswords
            if (excludes.contains(key)) {
                continue;
            }
            sorted.put(key, String.valueOf("" + String.valueOf("" + vals[0][i])));
        }
        // output in a nice semicolon seperated string
        final StringBuilder sb = new StringBuilder();
        final Set<Map.Entry<String, String>> entries = sorted.entrySet();
        String sep = "";
        for (Map.Entry<String, String> entry : entries) {
            sb.append(sep);
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
            sep = ";";
        }
        return sb.toString();
    }

    /**
     * @return connection properties map from the properties
     */
    public static ConnectionProperties buildProperties(final IPropertySet props, final WorkspaceCredentials credentials) {
        final int count = props.getCount();
        final Object[][] keys = new Object[1][count];
        final Object[][] vals = new Object[1][count];
        props.getAllProperties(keys, vals);
        final ConnectionProperties map = new ConnectionProperties();
        for (int i = 0; i < count; i++) {
            map.put(keys[0][i], vals[0][i]);
        }
        // replace an existing user/password with the credentials
        if (credentials != null) {
            if (map.containsKey("USER")) {
                map.put("USER", credentials.getUsername());
            }
            if (map.containsKey("PASSWORD")) {
                map.put("PASSWORD", credentials.getEncryptedPassword());
            }
        }
        return map;
    }
}
