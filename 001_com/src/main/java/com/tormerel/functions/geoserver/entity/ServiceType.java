/*
 * Abstract memberless root that the service type classes here extend.
 */
package com.tormerel.functions.geoserver.entity;

public abstract class ServiceType {
    
    
    
}
