/*
 * Tells ExifReader how to turn a tag's value into text: as plain text, as a rational's double, or
 * from the GPS location.
 */
package com.tormerel.functions.controller.geotag;

enum ValueType {
	STRING,
	RATIONAL,
	LOCATION;
}
