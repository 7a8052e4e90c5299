/*
 * Lists the address categories as plain enum constants; the type has no fields or methods.
 */
package com.tormerel.functions.geoserver.geolocator;

public enum AddressCategory {
    country, state, Locality, Zone, StreetInt, LatLong, POI, PostalLoc, PostalExt, Postal, Admin, DepAdmin, SubAdmin, StreetName,
    StreetAddress, PointAddress, BuildingName, unsupported;
}
