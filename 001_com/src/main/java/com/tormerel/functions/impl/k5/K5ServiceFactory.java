package com.tormerel.functions.impl.k5;

/**
 * Entry point to the K5 service modules (core, layer, feature, extension): the controllers obtain it
 * from the application's injector and reach the K5 modules through it.
 */
public interface K5ServiceFactory {
}
