/*
 * Empty subclass of ServiceCategory with no fields or methods.
 */
package com.tormerel.functions.geoserver.entity;

public class ListedServiceType extends ServiceCategory {

}
