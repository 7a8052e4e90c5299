/*
 * Warnings a trace can record when it returns only part of its junctions or edges.
 */
package com.tormerel.trace.model;

public enum TraceWarning
{
	NOT_ALL_JUNCTIONS_RETURNED, NOT_ALL_EDGES_RETURNED
}
