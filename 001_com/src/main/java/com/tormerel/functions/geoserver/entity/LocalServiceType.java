/*
 * Final, memberless ServiceType subtype, so nothing can extend it.
 */
package com.tormerel.functions.geoserver.entity;

public final class LocalServiceType extends ServiceType {

}
