package com.tormerel.functions.impl;

/**
 * A marker (pun intended) for unification of markers
 */
public interface Marker<M>
{

}
