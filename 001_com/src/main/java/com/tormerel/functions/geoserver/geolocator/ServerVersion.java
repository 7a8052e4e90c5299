/*
 * Lists host server versions; for _10_05, GeolocatorFeature skips address parsing.
 */
package com.tormerel.functions.geoserver.geolocator;

enum ServerVersion {
	_10_00, _10_05
}
