/*
 * Empty subtype of ServiceType with no fields or methods.
 */
package com.tormerel.functions.geoserver.entity;

public class ExtendedServiceType extends ServiceType {

}
