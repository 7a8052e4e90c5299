/*
 * An empty final class with no members of its own.
 */
package com.tormerel.functions.impl.userqueries.data;

public final class Accessor
{
}
