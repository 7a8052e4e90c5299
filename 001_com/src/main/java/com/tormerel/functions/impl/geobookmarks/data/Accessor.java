/*
 * Empty final class with no fields or methods.
 */
package com.tormerel.functions.impl.geobookmarks.data;

public final class Accessor {}
