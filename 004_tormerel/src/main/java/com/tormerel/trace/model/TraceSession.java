/*
 * Carries the state of one network trace. This covers the operation, a depth and a direction, and
 * limits on junctions and run time. It also holds the upstream, downstream, junction and edge keys
 * gathered so far, and an ElementIndex built from the network and id passed to the constructor.
 * Every getter hands back the live list, so additions made through it or through the add methods
 * are shared.
 */
package com.tormerel.trace.model;

import com.tormerel.layer.MapWrapper;

import java.util.ArrayList;
import java.util.List;

public final class TraceSession
{
	private final NetworkOperation operation;
	private int depth;
	private List<ClassedFeatureKey> upstreamItems = new ArrayList<ClassedFeatureKey>();
	private List<ClassedFeatureKey> downstreamItems = new ArrayList<ClassedFeatureKey>();
	private List junctionResults = new ArrayList();
	private List edgeResults = new ArrayList();
	private List visitedIds = new ArrayList();
	private int junctionLimit;
	/**
	 * Kept when setTimeoutMillis is never called or is given a non-positive value.
	 */
	private int timeoutMillis = 60000;
	private final ElementIndex index;
	private TraceDirection direction;

	public TraceSession(final NetworkOperation operation, final MapWrapper network, final int id)
	{
		this.operation = operation;
		this.index = new ElementIndex(network, id);
	}

	public final boolean hasVisited()
	{
		return !this.visitedIds.isEmpty();
	}

	public final boolean isVisited(final int nodeId)
	{
		// nodeId is boxed, so List.contains matches by Integer equals.
		return this.visitedIds.contains(Integer.valueOf(nodeId));
	}

	public final void addDownstream(final ClassedFeatureKey key)
	{
		this.downstreamItems.add(key);
	}

	public final void addUpstream(final ClassedFeatureKey key)
	{
		this.upstreamItems.add(key);
	}

	public final List<ClassedFeatureKey> getDownstream()
	{
		return this.downstreamItems;
	}

	public final List<ClassedFeatureKey> getUpstream()
	{
		return this.upstreamItems;
	}

	public final void addJunction(final ClassedFeatureKey key)
	{
		this.junctionResults.add(key);
	}

	public final List getJunctions()
	{
		return this.junctionResults;
	}

	public final void addEdge(final ClassedFeatureKey key)
	{
		this.edgeResults.add(key);
	}

	public final List getEdges()
	{
		return this.edgeResults;
	}

	public final NetworkOperation getOperation()
	{
		return this.operation;
	}

	public final void setDepth(final int depth)
	{
		this.depth = depth;
	}

	public final int getDepth()
	{
		return this.depth;
	}

	public final int getJunctionLimit()
	{
		return this.junctionLimit;
	}

	public final int getTimeoutMillis()
	{
		return this.timeoutMillis;
	}

	public final void setJunctionLimit(final int junctionLimit)
	{
		// Zero or negative is stored as Integer.MAX_VALUE rather than as given; for example,
		// setJunctionLimit(0) leaves 2147483647.
		if (junctionLimit <= 0)
		{
			this.junctionLimit = Integer.MAX_VALUE;
			return;
		}
		this.junctionLimit = junctionLimit;
	}

	public final void setTimeoutMillis(final int timeoutMillis)
	{
		// Non-positive values are ignored, so the previous timeout stays, which is 60000 at first.
		if (timeoutMillis <= 0)
		{
			return;
		}
		this.timeoutMillis = timeoutMillis;
	}

	public final ElementIndex getIndex()
	{
		return this.index;
	}

	public final void setDirection(final TraceDirection direction)
	{
		this.direction = direction;
	}

	public final TraceDirection getDirection()
	{
		return this.direction;
	}
}
