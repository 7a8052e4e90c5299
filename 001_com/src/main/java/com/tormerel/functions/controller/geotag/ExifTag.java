/*
 * Lists each EXIF tag the reader supports, with its metadata directory class, numeric tag id and
 * ValueType. ExifReader uses these three values to find each value and convert it.
 */
package com.tormerel.functions.controller.geotag;

import com.drew.metadata.exif.ExifIFD0Directory;
import com.drew.metadata.exif.ExifSubIFDDirectory;
import com.drew.metadata.exif.GpsDirectory;

public enum ExifTag {

	EXIF_TAG_IMAGE_DESCRIPTION(ExifIFD0Directory.class, 270, ValueType.STRING),
	EXIT_TAG_MODEL(ExifIFD0Directory.class, 272, ValueType.STRING),
	/**
	 * Two date entries read different directories, so callers can try the sub-IFD original date
	 * and the IFD0 date separately.
	 */
	EXIF_TAG_DATETIME(ExifSubIFDDirectory.class, 36867, ValueType.STRING),
	EXIF_TAG_DATETIME_1(ExifIFD0Directory.class, 306, ValueType.STRING),
	EXIF_TAG_GPS_ALTITUDE(GpsDirectory.class, 6, ValueType.RATIONAL),
	EXIF_TAG_GPS_SPEED(GpsDirectory.class, 13, ValueType.RATIONAL),
	EXIF_TAG_GPS_IMG_DIRECTION(GpsDirectory.class, 17, ValueType.RATIONAL),
	/**
	 * LOCATION entries read the combined GeoLocation; their ids only pick latitude or longitude.
	 */
	EXIF_TAG_GPS_LATITUDE(GpsDirectory.class, 2, ValueType.LOCATION),
	EXIF_TAG_GPS_LONGITUDE(GpsDirectory.class, 4, ValueType.LOCATION);

	private final Class<?> directoryClass;

	private final int tagId;

	private final ValueType valueType;

	private ExifTag(Class<?> directoryClass, int tagId, ValueType valueType) {
		this.directoryClass = directoryClass;
		this.tagId = tagId;
		this.valueType = valueType;
	}

	public Class<?> getDirectoryClass() {
		return directoryClass;
	}

	public int getTagId() {
		return tagId;
	}

	public ValueType getValueType() {
		return valueType;
	}
}
