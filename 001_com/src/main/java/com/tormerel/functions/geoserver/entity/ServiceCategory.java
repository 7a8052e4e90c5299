/*
 * Abstract, memberless ServiceType subtype extended by the Hosted, Listed and Remote types.
 */
package com.tormerel.functions.geoserver.entity;

public abstract class ServiceCategory extends ServiceType{
    
    
}
