/*
 * Holds one geodatabase connection: its connection properties with any credentials substituted, a
 * connection string without passwords, and a workspace, tables and feature classes that are opened
 * lazily. getFeatureWorkspace opens the workspace through the subclass factory on first use.
 * getTable and getFeatureClass go through that workspace and cache each result by name, and reset
 * drops all three so the next call reopens everything. Subclasses supply the kind, the factory and
 * the edit configuration, and equality rests on the kind plus the property map.
 */
package com.tormerel.e.table;

import com.esri.arcgis.geodatabase.IDatabaseConnectionInfo2;
import com.esri.arcgis.geodatabase.IDatabaseConnectionInfo2Proxy;
import com.esri.arcgis.geodatabase.IFeatureClass;
import com.esri.arcgis.geodatabase.IFeatureWorkspace;
import com.esri.arcgis.geodatabase.IFeatureWorkspaceProxy;
import com.esri.arcgis.geodatabase.ITable;
import com.esri.arcgis.geodatabase.IWorkspace;
import com.esri.arcgis.geodatabase.IWorkspaceEdit;
import com.esri.arcgis.geodatabase.IWorkspaceFactory;
import com.esri.arcgis.system.IPropertySet;
import com.tormerel.comm.beans.ssc.Type_Workspace_Info;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * All the functionality for opening tables and feature classes.
 */
public abstract class WorkspaceConnection implements Lockable, WorkspaceSource {
    private final ConnectionProperties properties;
    private final String connectionString;
    private final IPropertySet connectionProperties;
    /**
     * Not set by the constructor, so toInfo reports null here until setDynamicWorkspaceId is
     * called.
     */
    private String dynamicWorkspaceId;

    // opened once and kept until reset
    private IFeatureWorkspace featureWorkspace;

    // tables and feature classes cached by name
    private Map tableCache;
    /**
     * Both caches are created on first use and set back to null by reset.
     */
    private Map featureClassCache;

    /**
     * @param workspace
     * @param credentials - if this is passed in then put in other connection properties
     */
    protected WorkspaceConnection(final IWorkspace workspace, final WorkspaceCredentials credentials) throws IOException {
        this.connectionProperties = workspace.getConnectionProperties();
        this.connectionString = WorkspaceRegistry.getConnectionString(workspace);
        // Credentials only replace USER and PASSWORD where the property set already has them; they
        // never add new keys. The connection string is read before this step and leaves out
        // password keys in any case.
        if (credentials != null) {
            if (this.connectionProperties.getProperty("USER") != null) {
                this.connectionProperties.setProperty("USER", credentials.getUsername());
            }
            if (this.connectionProperties.getProperty("PASSWORD") != null) {
                this.connectionProperties.setProperty("PASSWORD", credentials.getEncryptedPassword());
            }
        }
        this.properties = WorkspaceRegistry.buildProperties(workspace.getConnectionProperties(), credentials);
    }

    /**
     * @return the workspace info
     */
    public final Type_Workspace_Info toInfo() {
        final Type_Workspace_Info info = new Type_Workspace_Info();
        info.setConnection(connectionString);
        info.setDynamic_Workspace_Id(dynamicWorkspaceId);
        return info;
    }

    /**
     * @return the workspace kind
     */
    public abstract WorkspaceKind getKind();

    /**
     * Creates the workspace factory
     */
    protected abstract IWorkspaceFactory createFactory(final ISoeContext context);

    /**
     * Configures editing on the workspace
     */
    protected abstract void configureEdit(final IWorkspaceEdit edit, final boolean undo) throws IOException;

    /**
     * Returns an open feature workspace, opened once and cached
     */
    @Override
    public final IFeatureWorkspace getFeatureWorkspace(final ISoeContext context) {
        // A workspace that is already open is returned directly; the factory is asked to open one
        // only on the first call or after reset.
        if (featureWorkspace != null) {
            return featureWorkspace;
        }
        try {
            featureWorkspace = new IFeatureWorkspaceProxy(openWorkspace(createFactory(context), context));
        } catch (IOException ex) {
            throw context.getUncheckedException(ex, ELogCode.ERROR_WORKSPACE, "Workspace cannot be opened.");
        }
        return featureWorkspace;
    }

    private IWorkspace openWorkspace(final IWorkspaceFactory factory, final ISoeContext context) {
        try {
            // Any failure, checked or not, is logged together with the connection string, which
            // leaves out password keys, and is rethrown as ERROR_WORKSPACE.
            return factory.open(connectionProperties, 0);
        } catch (Exception ex) {
            context.getLog().info(ELogCategory.MAP, "Workspace cannot be opened. Connection string is %s. Exception is %s", connectionString, ex.getMessage());
            throw context.getUncheckedException(ex, ELogCode.ERROR_WORKSPACE, "Workspace cannot be opened.");
        }
    }

    protected final ITable getTable(final String name, final ISoeContext context) {
        if (tableCache == null) {
            tableCache = new HashMap();
        }
        // Lookup is by exact name. A failed open throws before put, so nothing is cached for that
        // name and the next call tries to open it again.
        if (!tableCache.containsKey(name)) {
            final ITable t;
            try {
                t = getFeatureWorkspace(context).openTable(name);
            } catch (IOException ex) {
                throw context.getUncheckedException(ex, ELogCode.ERROR_WORKSPACE, "Table %s cannot be opened.", name);
            }
            tableCache.put(name, t);
        }
        return (ITable) tableCache.get(name);
    }

    /**
     * Get a feature class, opened once and cached by name.
     */
    protected final IFeatureClass getFeatureClass(final String featureClassName, final ISoeContext context) {
        if (featureClassCache == null) {
            featureClassCache = new HashMap();
        }
        // Uses the same caching as getTable: the first call for a name opens the class, and later
        // calls return the cached instance until reset.
        if (!featureClassCache.containsKey(featureClassName)) {
            final IFeatureClass fc;
            try {
                fc = getFeatureWorkspace(context).openFeatureClass(featureClassName);
            } catch (IOException ex) {
                throw context.getUncheckedException(ex, ELogCode.ERROR_WORKSPACE, "Feature class %s cannot be opened.", featureClassName);
            }
            featureClassCache.put(featureClassName, fc);
        }
        return (IFeatureClass) featureClassCache.get(featureClassName);
    }

    public final Object getProperty(final ConnectionProperty property) {
        // Each key is compared by its string form to the enum name, case-sensitively, so DATABASE
        // matches only a key spelled DATABASE. If no key matches, the method returns null.
        for (Object key : properties.keySet()) {
            if (String.valueOf(key).equals(property.name())) {
                return properties.get(key);
            }
        }
        return null;
    }

    public boolean reset(final ISoeContext context) {
        // clear caches
        if (tableCache != null) {
            tableCache.clear();
            tableCache = null;
        }
        if (featureClassCache != null) {
            featureClassCache.clear();
            featureClassCache = null;
        }
        // Dropping the workspace reference makes getFeatureWorkspace reopen through the factory;
        // the method always returns true.
        featureWorkspace = null;
        return true;
    }

    /**
     * Set the dynamic workspace id
     */
    public final void setDynamicWorkspaceId(final String dynamicWorkspaceId) {
        this.dynamicWorkspaceId = dynamicWorkspaceId;
    }

    /**
     * Get the dynamic workspace id
     */
    public final String getDynamicWorkspaceId() {
        return dynamicWorkspaceId;
    }

    /**
     * Is the geodatabase served by a database server (server class 1 or 2)
     */
    public final boolean isServerGeodatabase(final ISoeContext context) {
        try {
            final IDatabaseConnectionInfo2 info2 = new IDatabaseConnectionInfo2Proxy(getFeatureWorkspace(context));
            // Server classes 1 and 2 count as server geodatabases. Any other value gives false, as
            // does any exception while opening or querying, which is logged at debug level.
            if ((info2.getGeodatabaseServerClass() == 2) || (info2.getGeodatabaseServerClass() == 1)) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            context.getLog().debug(ELogCategory.MAP, "%s", ex);
            return false;
        }
    }

    public final ConnectionProperties getProperties() {
        return properties;
    }

    public final boolean isSameAs(final WorkspaceConnection kind) {
        // Substituted credentials are part of the compared properties, because buildProperties
        // writes them into the map. Two connections to one database with different substituted
        // users are therefore not the same.
        if ((this.getKind() == kind.getKind()) && this.properties.equals(kind.properties)) {
            return true;
        }
        return false;
    }

    @Override
	public int hashCode() {
		// Every connection returns the same hash, which stays consistent with equals because equal
		// connections always share it.
		return -1;
	}

    @Override
    public boolean equals(Object obj) {
    	if (obj instanceof WorkspaceConnection) {
    		return isSameAs((WorkspaceConnection) obj);
    	}
    	return false;
    }
}
