/*
 * Reads chosen EXIF tags from one image file into a map of tag to text value, using the
 * metadata-extractor library. Each ExifTag names its directory class, tag id and ValueType, and
 * read picks the converter from the ValueType. A tag that is absent, or whose directory is absent,
 * maps to an empty string, never null.
 */
package com.tormerel.functions.controller.geotag;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.lang.GeoLocation;
import com.drew.metadata.Directory;
import com.drew.metadata.Metadata;
import com.drew.metadata.exif.GpsDirectory;
import com.tormerel.comm.util.Objects;

import java.io.File;
import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ExifReader {

	private ExifReader() {}

	/**
	 * Parses the whole file once, then looks up each requested tag in it; the EnumMap keeps keys
	 * in enum order, and a tag listed twice is simply written twice.
	 */
	public static Map<ExifTag, String> read(File file, List<ExifTag> tags) throws ImageProcessingException, IOException {
		final Map<ExifTag, String> result = new EnumMap<>(ExifTag.class);

		final Metadata metadata = ImageMetadataReader.readMetadata(file);
		for (ExifTag tag : tags) {
			// The library returns null when the file has no directory of that class; the value
			// helpers turn that into "".
			Directory directory = metadata.getDirectory(tag.getDirectoryClass().asSubclass(Directory.class));
			final String value;
			switch (tag.getValueType()) {
				case RATIONAL:
					value = rationalValue(directory, tag.getTagId());
					break;
				case LOCATION:
					// Coordinates come from the library's combined GeoLocation of the GPS
					// directory, not from a single raw tag value.
					GpsDirectory gpsDirectory = metadata.getDirectory(GpsDirectory.class);
					value = gpsValue(gpsDirectory, tag.getTagId());
					break;
				default:
					value = stringValue(directory, tag.getTagId());
			}
			result.put(tag, value);
		}
		return result;
	}

	private static String gpsValue(GpsDirectory directory, int tagId) {
		String result = "";
		// GeoLocation holds decimal degrees, so the latitude is written as, for example, "48.137".
		GeoLocation location = directory != null ? directory.getGeoLocation() : null;
		if (location != null) {
			// 2 = GPS latitude tag, 4 = GPS longitude tag
			if (2 == tagId) {
				result = String.valueOf(location.getLatitude());
			} else if (4 == tagId) {
				result = String.valueOf(location.getLongitude());
			}
		}
		return result;
	}

	private static String stringValue(Directory directory, int tagId) {
		String result = "";

		if (directory != null && directory.containsTag(tagId)) {
			// Values that Objects.isVoid rejects become "", like missing tags.
			if (!Objects.isVoid(directory.getString(tagId))) {
				result = directory.getString(tagId);
			}
		}
		return result;
	}

	private static String rationalValue(Directory directory, int tagId) {
		String result = "";

		if (directory != null && directory.containsTag(tagId)) {
			if (directory.getRational(tagId) != null) {
				// For example, an altitude stored as the rational 1234/10 becomes "123.4".
				result = String.valueOf(directory.getRational(tagId).doubleValue());
			}
		}

		return result;
	}
}
