/*
 * Builds an IdentifiedName for the workspace behind a feature layer. Each distinct workspace
 * connection string gets one generated uid, which is reused for later layers on the same
 * workspace. A layer whose display relationship class is set yields a name with null uid and null
 * display name, and so does any failure, which is also logged as a warning.
 */
package com.tormerel.layer.info;

import com.esri.arcgis.carto.IDisplayRelationshipClass;
import com.esri.arcgis.carto.IFeatureLayer;
import com.esri.arcgis.geodatabase.IDatasetProxy;
import com.esri.arcgis.geodatabase.IWorkspace;
import com.tormerel.layer.schema.IdentifiedName;
import com.tormerel.tree.Node;
import com.tormerel.e.table.WorkspaceRegistry;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;
import com.tormerel.resource.Resource;
import com.tormerel.resource.impl.WktWriter;
import com.tormerel.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public final class WorkspaceIdResolver {

	/**
	 * Shared by all calls for the life of the class; entries are only added, never removed.
	 */
	private final static Map uidByWorkspace;

	static {
		uidByWorkspace = new HashMap();
	}

	protected static IdentifiedName resolveWorkspaceId(final Resource layerResource, Resource featureClassResource, final Node node, final ISoeContext context) {
		try {
			if (((IDisplayRelationshipClass) (IFeatureLayer) layerResource.get()).getRelationshipClass() == null) {
				final IdentifiedName identifiedName;
				// The dataset-name and workspace resources are closed in reverse order when these
				// blocks end, after the name has been built.
				try (Resource datasetNameResource = WktWriter.wrapImmediate(new IDatasetProxy(featureClassResource.get()), context)) {
					try (Resource wsResource = WktWriter.wrapImmediate(((IDatasetProxy) datasetNameResource.get()).getWorkspace(), context)) {
						final String connectionString = WorkspaceRegistry.getConnectionString((IWorkspace) wsResource.get());
						if (!uidByWorkspace.containsKey(connectionString)) {
							uidByWorkspace.put(connectionString, StringUtil.createUID());
						}
						final String displayName = String.format("%s -- %s", ((IDatasetProxy) datasetNameResource.get()).getName(), connectionString);
						identifiedName = new IdentifiedNameImpl((String) uidByWorkspace.get(connectionString), displayName);
					}
				}
				return identifiedName;
			}
		}
		catch (Exception e) {
			context.getLog().warn(ELogCategory.MAP, context.getUncheckedException(e, ELogCode.ERROR_LAYER_PROPERTIES, "failed to get workspace uuid from layer (%s)", node));
		}
		return new IdentifiedNameImpl(null, null);
	}

}
