/*
 * Declares two terrain model constants, DTM and DSM.
 */
package com.tormerel.functions.impl.terrain.layer;

public enum TerrainModelType {
    DTM, DSM;
}
