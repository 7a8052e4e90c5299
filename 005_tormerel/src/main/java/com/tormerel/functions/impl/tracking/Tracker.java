/*
 * Single-method callback with no arguments or result, usable as a lambda.
 */
package com.tormerel.functions.impl.tracking;

@FunctionalInterface
public interface Tracker
{

    void track();

}
