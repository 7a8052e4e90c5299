package com.tormerel.functions.geoserver;

/** Marker interface without members. */
public interface Marker2 {}
