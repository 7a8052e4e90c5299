/*
 * Gathers trace output: junction keys and edge keys, grouped into sets by layer id, plus a list of
 * warnings. The getters return the live collections, so callers see later additions.
 */
package com.tormerel.trace.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TraceResults
{
	private List warnings = new ArrayList();
	/**
	 * Maps a layer id (boxed Integer) to a HashSet of BasicFeatureKey.
	 */
	private HashMap junctionKeys = new HashMap();
	private HashMap edgeKeys = new HashMap();

	public final void addJunction(final int layerId, final int oid)
	{
		final FeatureKey key = new BasicFeatureKey();
		key.setNativeLayerId(layerId);
		key.setFeatureId(oid);
		// Creates the layer's set on first use; a repeated pair of layer id and oid is stored
		// once, since BasicFeatureKey compares both ids.
		if (this.junctionKeys.get(layerId) == null)
		{
			this.junctionKeys.put(layerId, new HashSet());
		}
		((Set) this.junctionKeys.get(layerId)).add(key);
	}

	public final void addEdge(final int layerId, final int oid)
	{
		final FeatureKey key = new BasicFeatureKey();
		key.setNativeLayerId(layerId);
		key.setFeatureId(oid);
		if (this.edgeKeys.get(layerId) == null)
		{
			this.edgeKeys.put(layerId, new HashSet());
		}
		((Set) this.edgeKeys.get(layerId)).add(key);
	}

	public final Map getJunctionKeys()
	{
		return this.junctionKeys;
	}

	public final Map getEdgeKeys()
	{
		return this.edgeKeys;
	}

	public final void addWarning(final TraceWarning lastError)
	{
		this.warnings.add(lastError);
	}

	public final List getWarnings()
	{
		return this.warnings;
	}
}
