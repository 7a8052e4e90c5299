package com.tormerel.core.util;

import java.util.StringTokenizer;

import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads GeoTIFF values from the native ImageIO TIFF metadata tree by locating TIFFField nodes
 * through their tag number.
 */
public class FileInfo {

	/*
	 * GeoTIFF Key Directory (GeoKeys)
	 */
	public static final int MODEL_TYPE_KEY = 0x0400;
	public static final int RASTER_TYPE_KEY = 0x0401;
	public static final int CITATION_KEY = 0x0402;
	public static final int GEOGRAPHIC_TYPE_KEY = 0x0800;
	public static final int GEOGRAPHIC_CITATION_KEY = 0x0801;
	public static final int GEODETIC_DATUM_KEY = 0x0802;
	public static final int PRIME_MERIDIAN_KEY = 0x0803;
	public static final int PRIME_MERIDIAN_LONGITUDE_KEY = 0x080d;
	public static final int LINEAR_UNITS_KEY = 0x0804;
	public static final int LINEAR_UNIT_SIZE_KEY = 0x0805;
	public static final int ANGULAR_UNITS_KEY = 0x0806;
	public static final int ANGULAR_UNIT_SIZE_KEY = 0x0807;
	public static final int ELLIPSOID_KEY = 0x0808;
	public static final int SEMI_MAJOR_AXIS_KEY = 0x0809;
	public static final int SEMI_MINOR_AXIS_KEY = 0x080A;
	public static final int INVERSE_FLATTENING_KEY = 0x080B;
	public static final int AZIMUTH_UNITS_KEY = 0x080C;
	public static final int PROJECTED_CS_TYPE_KEY = 0x0C00;
	public static final int PROJECTION_CITATION_KEY = 0x0C01;
	public static final int PROJECTION_KEY = 0x0C02;
	public static final int PROJ_COORD_TRANS_KEY = 0x0C03;
	public static final int PROJ_LINEAR_UNITS_KEY = 0x0C04;
	public static final int PROJ_LINEAR_UNIT_SIZE_KEY = 0x0C05;
	public static final int PROJ_STD_PARALLEL1_KEY = 0x0C06;
	public static final int PROJ_STD_PARALLEL2_KEY = 0x0C07;
	public static final int PROJ_NAT_ORIGIN_LONG_KEY = 0x0C08;
	public static final int PROJ_NAT_ORIGIN_LAT_KEY = 0x0C09;
	public static final int PROJ_FALSE_EASTING_KEY = 0x0C0A;
	public static final int PROJ_FALSE_NORTHING_KEY = 0x0C0B;
	public static final int PROJ_FALSE_ORIGIN_LONG_KEY = 0x0C0C;
	public static final int PROJ_FALSE_ORIGIN_LAT_KEY = 0x0C0D;
	public static final int PROJ_CENTER_EASTING_KEY = 0x0C0E;
	public static final int PROJ_CENTER_NORTHING_KEY = 0x0C0F;
	public static final int PROJ_SCALE_AT_NAT_ORIGIN_KEY = 0x0C10;
	public static final int PROJ_SCALE_AT_CENTER_KEY = 0x0C11;
	public static final int PROJ_AZIMUTH_ANGLE_KEY = 0x0C12;
	public static final int PROJ_STRAIGHT_VERT_POLE_LONG_KEY = 0x0C13;
	public static final int PROJ_RECTIFIED_GRID_ANGLE_KEY = 0x0C14;
	public static final int PROJ_SPARE_3093_KEY = 0x0C15;
	public static final int PROJ_SPARE_3094_KEY = 0x0C16;
	public static final int PROJ_SPARE_3095_KEY = 0x0C17;
	public static final int VERTICAL_CS_TYPE_KEY = 0x1000;
	public static final int VERTICAL_CITATION_KEY = 0x1001;
	public static final int VERTICAL_DATUM_KEY = 0x1002;
	public static final int VERTICAL_UNITS_KEY = 0x1003;

	// GeoKey versions
	public static final int VERSION_MAJOR = 1;
	public static final int VERSION_MINOR = 2;
	public static final int VERSION_MICRO = 3;

	// The values for RASTER_TYPE_KEY
	public static final int RASTER_PIXEL_IS_AREA = 1;
	public static final int RASTER_PIXEL_IS_POINT = 2;

	// linear units
	public static final int UNIT_METRE = 9001;
	public static final int UNIT_FOOT = 9002;
	public static final int UNIT_FOOT_US_SURVEY = 9003;
	public static final int UNIT_FOOT_MODIFIED_AMERICAN = 9004;
	public static final int UNIT_FOOT_CLARKE = 9005;
	public static final int UNIT_FATHOM = 9006;
	public static final int UNIT_NAUTICAL_MILE = 9007;
	public static final int UNIT_INTERNATIONAL_CHAIN = 9008;
	public static final int UNIT_LINK = 9009;
	public static final int UNIT_LINK_BENOIT = 9010;
	public static final int UNIT_LINK_SEARS = 9011;
	public static final int UNIT_CHAIN_BENOIT = 9012;
	public static final int UNIT_CHAIN_SEARS = 9013;
	public static final int UNIT_SEARS_YARD = 9014;
	public static final int UNIT_INDIAN_FOOT = 9015;

	// angular units
	public static final int ANGULAR_RADIAN = 9101;
	public static final int ANGULAR_DEGREE = 9102;
	public static final int ANGULAR_ARC_MINUTE = 9103;
	public static final int ANGULAR_ARC_SECOND = 9104;
	public static final int ANGULAR_GRAD = 9105;
	public static final int ANGULAR_GON = 9106;
	public static final int ANGULAR_DMS = 9107;
	public static final int ANGULAR_DMS_HEMISPHERE = 9108;

	// Geodetic datum
	public static final int GEODETIC_DATUM_NAD27 = 4267;
	public static final int GEODETIC_DATUM_NAD83 = 4269;
	public static final int GEODETIC_DATUM_WGS72 = 4322;
	public static final int GEODETIC_DATUM_WGS72BE = 4324;
	public static final int GEODETIC_DATUM_WGS84 = 4326;

	// Ellipsoid
	public static final int ELLIPSOID_WGS84 = 4030;

	// Projection
	public static final int UTM_WGS72_NORTH_ZONE_1 = 32200 + 1;
	public static final int UTM_WGS72_NORTH_ZONE_60 = 32200 + 60;
	public static final int UTM_WGS72_SOUTH_ZONE_1 = 32300 + 1;
	public static final int UTM_WGS72_SOUTH_ZONE_60 = 32300 + 60;

	public static final int UTM_WGS72BE_NORTH_ZONE_1 = 32400 + 1;
	public static final int UTM_WGS72BE_NORTH_ZONE_60 = 32400 + 60;
	public static final int UTM_WGS72BE_SOUTH_ZONE_1 = 32500 + 1;
	public static final int UTM_WGS72BE_SOUTH_ZONE_60 = 32500 + 60;

	public static final int UTM_NAD83_NORTH_ZONE_1 = 32600 + 1;
	public static final int UTM_NAD83_NORTH_ZONE_60 = 32600 + 60;

	public static final int UTM_WGS84_SOUTH_ZONE_1 = 32700 + 1;
	public static final int UTM_WGS84_SOUTH_ZONE_60 = 32700 + 60;

	// Various location values
	public static final int LOCATION_INLINE = 0;
	public static final int LOCATION_SHORT_TAG = 1;
	public static final int LOCATION_DOUBLE_TAG = 2;
	public static final int LOCATION_ASCII_TAG = 3;

	// TIFF node tags
	public static final String TIFF_IFD_TAG_NAME = "TIFFIFD";
	public static final String TIFF_FIELD_TAG_NAME = "TIFFField";
	public static final String TIFF_DOUBLES_TAG_NAME = "TIFFDoubles";
	public static final String TIFF_DOUBLE_TAG_NAME = "TIFFDouble";
	public static final String TIFF_SHORTS_TAG_NAME = "TIFFShorts";
	public static final String TIFF_SHORT_TAG_NAME = "TIFFShort";
	public static final String TIFF_RATIONALS_TAG_NAME = "TIFFRationals";
	public static final String TIFF_RATIONAL_TAG_NAME = "TIFFRational";
	public static final String TIFF_ASCIIS_TAG_NAME = "TIFFAsciis";
	public static final String TIFF_ASCII_TAG_NAME = "TIFFAscii";

	// TIFF node attributes
	public static final String ATTR_NUMBER = "number";
	public static final String ATTR_VALUE = "value";

	/**
	 * Class used to access the GeoKey entries in the header.
	 */
	public class GeoKeyEntry {
		/**
		 * Holds one four-short GeoKey directory entry: key id, location, value count and value
		 * offset. As an inner class, it needs an enclosing FileInfo instance.
		 */
		private int keyId;
		private int location;
		private int count;
		private int valueOffset;

		/**
		 * Creates a new GeoKeyEntry.
		 * 
		 * @param id
		 * @param location
		 * @param count
		 * @param valueOffset
		 */
		public GeoKeyEntry(int id, int location, int count, int valueOffset) {
			this.keyId = id;
			this.location = location;
			this.count = count;
			this.valueOffset = valueOffset;
		}

		public int getKeyId() {
			return keyId;
		}

		public int getLocation() {
			return location;
		}

		public int getCount() {
			return count;
		}

		public int getValueOffset() {
			return valueOffset;
		}
	}

	private IIOMetadataNode metadataRoot;

	/**
	 * Constructs a FileInfo object from an ImageIO metadata object.
	 * 
	 * @param metadata
	 */
	public FileInfo(IIOMetadata metadata) {
		// The native format tree is kept whole; getRootNode later treats its first child as the
		// image file directory that all lookups search.
		this.metadataRoot = (IIOMetadataNode) metadata.getAsTree(metadata.getNativeMetadataFormatName());
	}

	/*
	 * GeoKey data access methods
	 */
	/**
	 * Returns the GeoKeys version.
	 * 
	 * @return the GeoKeys version.
	 */
	public int getKeyDirectoryVersion() {
		// The GeoKey directory field is required; every directory accessor throws
		// UnsupportedOperationException when it is absent instead of returning a default.
		IIOMetadataNode geoDir = findTiffField(34735);
		if (geoDir == null) {
			throw new UnsupportedOperationException("GeoKey directory does not exist");
		}

		// The directory starts with four header shorts (version, revision, minor revision, key
		// count), read at indices 0 to 3; key entries begin at index 4.
		return readShort(geoDir, 0);
	}

	/**
	 * Returns the key revision.
	 * 
	 * @return the key revision.
	 */
	public int getKeyRevision() {
		IIOMetadataNode geoDir = findTiffField(34735);
		if (geoDir == null) {
			throw new UnsupportedOperationException("GeoKey directory does not exist");
		}
		return readShort(geoDir, 1);

	}

	/**
	 * Returns the key minor revision.
	 * 
	 * @return the key minor revision.
	 */
	public int getMinorRevision() {
		IIOMetadataNode geoDir = findTiffField(34735);
		if (geoDir == null) {
			throw new UnsupportedOperationException("GeoKey directory does not exist");
		}
		return readShort(geoDir, 2);

	}

	/**
	 * Returns the number of keys.
	 * 
	 * @return the number of keys.
	 */
	public int getKeyCount() {
		IIOMetadataNode geoDir = findTiffField(34735);
		if (geoDir == null) {
			throw new UnsupportedOperationException("GeoKey directory does not exist");
		}
		return readShort(geoDir, 3);

	}

	/**
	 * Returns the value of the key identified by <code>keyId</code> as a string.
	 * 
	 * @param keyId
	 * @return the value of the key identified by <code>keyId</code>, or <code>null</code> if it can't be found.
	 */
	public String getGeoKeyAsString(int keyId) {
		String value = null;
		GeoKeyEntry entry = findGeoKeyEntry(keyId);

		if (entry != null) {
			// A location of 0 means the value is the offset itself. Any other location is the tag
			// number of the field holding the data.
			if (entry.getLocation() == LOCATION_INLINE) {
				value = String.valueOf(entry.getValueOffset());
			} else {
				IIOMetadataNode node = findTiffField(entry.getLocation());
				if (node != null) {
					Node dataNode = node.getFirstChild();
					if (dataNode != null) {
						if (dataNode.getNodeName().equals(TIFF_ASCIIS_TAG_NAME)) {
							// For ASCII data, the offset and count select a slice of the single
							// shared string.
							value = readAsciiSubstring((IIOMetadataNode) dataNode, entry.getValueOffset(), entry.getCount());
						} else {
							// Only the one value at the offset is returned, even when count is
							// above one. An offset past the end makes item() return null, and
							// getAttributeValue then throws NullPointerException.
							Node vNode = dataNode.getChildNodes().item(entry.getValueOffset());
							value = getAttributeValue(vNode);
						}
					}
				}
			}
		}
		return value;
	}

	/**
	 * Finds the GeoKey entry in the GeoKey directory with the given id value.
	 * 
	 * @param keyId
	 * @return the GeoKey entry in the GeoKey directory with the given id value, or <code>null</code> if it can't
	 *         be found.
	 */
	public GeoKeyEntry findGeoKeyEntry(int keyId) {
		IIOMetadataNode geoDir = findTiffField(34735);
		if (geoDir == null) {
			throw new UnsupportedOperationException("GeoKey directory does not exist");
		}

		GeoKeyEntry entry = null;

		// Read the Shorts in the GeoTIFF Key Directory
		NodeList keys = ((IIOMetadataNode) geoDir.getFirstChild()).getElementsByTagName(TIFF_SHORT_TAG_NAME);

		// Starts after the four header shorts and steps one entry at a time. The first matching id
		// wins. A truncated last entry leaves a null node, which makes parsing throw.
		int count = 4;
		while (count < keys.getLength() && (entry == null)) {
			int id = parseIntValue(keys.item(count));
			if (id == keyId) {
				Node keyLocation = keys.item(count + 1);
				Node keyCount = keys.item(count + 2);
				Node offset = keys.item(count + 3);
				int location = parseIntValue(keyLocation);
				int keyCountValue = parseIntValue(keyCount);
				int offsetValue = parseIntValue(offset);
				entry = new GeoKeyEntry(id, location, keyCountValue, offsetValue);
			}
			count += 4;
		}
		return entry;
	}

	/**
	 * Returns the ModelPixelScaleTag values.
	 * 
	 * @return the ModelPixelScaleTag values.
	 */
	public double[] getPixelScale() {
		// The field must be present; readDoubleArray dereferences it without a null check.
		IIOMetadataNode field = findTiffField(33550);
		return readDoubleArray(field);
	}

	/**
	 * Returns the ModelTiepointTag values.
	 * 
	 * @return the ModelTiepointTag values.
	 */
	public double[] getTiepoints() {
		double[] tiepoints = null;

		IIOMetadataNode field = findTiffField(33922);
		if (field != null) {
			tiepoints = readDoubleArray(field);
		}
		return tiepoints;
	}

	/**
	 * Returns the ModelTransformationTag values.
	 * 
	 * @return the ModelTransformationTag values.
	 */
	public double[] getModelTransformation() {
		double[] tiepoints = null;

		IIOMetadataNode field = findTiffField(34264);
		if (field != null) {
			tiepoints = readDoubleArray(field);
		}
		return tiepoints;
	}

	/** Returns the value of the node. */
	protected String getAttributeValue(Node node) {
		// Throws NullPointerException when the node is null or lacks a value attribute.
		return node.getAttributes().getNamedItem(ATTR_VALUE).getNodeValue();
	}

	/** Returns the integer value of the node. */
	protected int parseIntValue(Node node) {
		return Integer.parseInt(getAttributeValue(node));
	}

	/** Returns the floating point value of the node. */
	protected double parseRationalValue(Node node) {
		// Accepts "n/d" or a plain number. For example, "3/4" gives 0.75 and "5" gives 5.0. Tokens
		// after the second are ignored, so "1/2/4" gives 0.5.
		String rationalAsString = getAttributeValue(node);
		StringTokenizer token = new StringTokenizer(rationalAsString, "/");
		double returnValue;
		if (token == null || !token.hasMoreTokens()) {
			returnValue = Double.parseDouble(rationalAsString);
		} else {
			returnValue = Double.parseDouble(token.nextToken());
			if (token.hasMoreTokens()) {
				returnValue /= Double.parseDouble(token.nextToken());
			}
		}
		return returnValue;
	}

	/**
	 * Locates the node for a TiffField.
	 * 
	 * @param number
	 *            the tag number of the desired node.
	 * @return the node for the TiffField.
	 */
	protected IIOMetadataNode findTiffField(int number) {
		// Searches every TIFFField below the root IFD in document order and returns the first with
		// the given number, or null. A non-numeric number attribute throws NumberFormatException.
		IIOMetadataNode returnNode = null;
		NodeList fields = getRootNode().getElementsByTagName(TIFF_FIELD_TAG_NAME);

		for (int i = 0; (i < fields.getLength()) && (returnNode == null); i++) {
			Node field = fields.item(i);
			Node n = field.getAttributes().getNamedItem(ATTR_NUMBER);
			if (n != null) {
				int num = Integer.parseInt(n.getNodeValue());

				if (num == number) {
					returnNode = (IIOMetadataNode) field;
				}
			}
		}
		return returnNode;
	}

	private IIOMetadataNode getRootNode() {
		return (IIOMetadataNode) metadataRoot.getFirstChild();
	}

	/** Returns the integer array from a Shorts TIFF field. */
	protected int[] readShortArray(IIOMetadataNode fieldNode) {
		NodeList nodes = ((IIOMetadataNode) fieldNode.getFirstChild()).getElementsByTagName(TIFF_SHORT_TAG_NAME);
		int[] values = new int[nodes.getLength()];

		for (int i = 0; i < nodes.getLength(); i++) {
			values[i] = parseIntValue(nodes.item(i));
		}
		return values;
	}

	/** Returns an integer from a Shorts TIFF field. */
	protected int readShort(IIOMetadataNode fieldNode, int index) {
		NodeList nodes = ((IIOMetadataNode) fieldNode.getFirstChild()).getElementsByTagName(TIFF_SHORT_TAG_NAME);
		return parseIntValue(nodes.item(index));
	}

	/** Returns the double array from a Doubles TIFF field. */
	protected double[] readDoubleArray(IIOMetadataNode fieldNode) {
		NodeList nodes = ((IIOMetadataNode) fieldNode.getFirstChild()).getElementsByTagName(TIFF_DOUBLE_TAG_NAME);
		double[] values = new double[nodes.getLength()];

		for (int i = 0; i < nodes.getLength(); i++) {
			values[i] = Double.parseDouble(getAttributeValue(nodes.item(i)));
		}
		return values;
	}

	/** Returns a double from a Double TIFF field. */
	protected double readDouble(IIOMetadataNode fieldNode, int index) {
		NodeList nodes = ((IIOMetadataNode) fieldNode.getFirstChild()).getElementsByTagName(TIFF_DOUBLE_TAG_NAME);
		return Double.parseDouble(getAttributeValue(nodes.item(index)));
	}

	/** Returns the double array from a Rationals TIFF field. */
	protected double[] readRationalArray(IIOMetadataNode fieldNode) {
		NodeList nodes = ((IIOMetadataNode) fieldNode.getFirstChild()).getElementsByTagName(TIFF_RATIONAL_TAG_NAME);
		double[] values = new double[nodes.getLength()];

		for (int i = 0; i < nodes.getLength(); i++) {
			values[i] = parseRationalValue(nodes.item(i));
		}
		return values;
	}

	/** Returns a double from a Rational TIFF field. */
	protected double readRational(IIOMetadataNode fieldNode, int index) {
		NodeList nodes = ((IIOMetadataNode) fieldNode.getFirstChild()).getElementsByTagName(TIFF_RATIONAL_TAG_NAME);
		return parseRationalValue(nodes.item(index));
	}

	/**
	 * Because the TIFF spec allows multiple Ascii strings to be stored in a single ASCII TIFF Field, this method
	 * returns the substring of this AsciiTiffField starting at start and ending before start+length-1
	 */
	protected String readAsciiSubstring(IIOMetadataNode fieldNode, int start, int length) {
		NodeList nodes = ((IIOMetadataNode) fieldNode.getFirstChild()).getElementsByTagName(TIFF_ASCII_TAG_NAME);
		String s = getAttributeValue(nodes.item(0));
		// The count includes one trailing terminator character, which is dropped. With
		// "abcde|fgh", start 0 and length 6 give "abcde". A length of 0 yields an end index below
		// start and throws.
		return s.substring(start, start + length - 1);
	}
}
