/*
 * Holds one geocoded address as a data row, with its values kept in an EnumMap keyed by
 * GeolocatorField. One constructor reads a reverse geocoding response and the other reads a JSON
 * candidate. Both build an identifier from the point coordinates and fill still-empty address
 * fields from the single-line address parsed by AddressParser. getValue answers both
 * GeolocatorField columns and two special columns; the special columns take the center and extent
 * from the layer description cached for the provider. Features are ordered by match level, then by
 * score, then by identifier.
 */
package com.tormerel.functions.geoserver.geolocator;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.beans.esri.Type_Response_GeocodeReverse;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.BuildInfo;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.DataRow;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.Country;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.geolocator2.FeatureTypeDescriptionCache;
import com.tormerel.functions.geoserver.geolocator2.GeolocatorLayerDescription;
import com.tormerel.functions.impl.ParameterColumn;

import java.util.EnumMap;

/**
 * Address feature found by a geolocator.
 */
@Cached(type = Cached.CacheType.SESSION, name = "Geolocator features")
public class GeolocatorFeature implements DataRow, Comparable<Object> {

	private static final String SEPARATOR = "_";

	/**
	 * Missing keys mean the field was absent or failed to parse; getValue then returns null.
	 */
	private final EnumMap<GeolocatorField, Object> attributes;

	private final Geolocator provider;

	/**
	 * Constructs the feature from a reverse geocoding response.
	 */
	GeolocatorFeature(final Type_Response_GeocodeReverse address, Geolocator provider) {
		this.provider = provider;
		attributes = new EnumMap<>(GeolocatorField.class);
		StringBuilder buffer = new StringBuilder();
		// Reads the location unconditionally, so the response must carry one.
		buffer.append("x").append(address.getLocation().getX());
		buffer.append("y").append(address.getLocation().getY());
		// The address part may be null; the address fields are then left empty.
		if (address.getAddress() != null) buffer.append(address.getAddress().hashCode());
		// Example identifier: x 2.5, y 7.0 and an address hash of 123 give "x2.5y7.0123"; without
		// an address only "x2.5y7.0".
		attributes.put(GeolocatorField.identifier, buffer.toString());
		if (address.getAddress() != null) {
			attributes.put(GeolocatorField.address, address.getAddress().getAddress());
			attributes.put(GeolocatorField.city, address.getAddress().getCity());
			attributes.put(GeolocatorField.postalCode, address.getAddress().getPostal());
			// The numeric country code is turned into a country name through its string form.
			if (address.getAddress().getCountryCode() != null) attributes.put(GeolocatorField.country, Country.getCountryName(String.valueOf(address.getAddress().getCountryCode())));
			attributes.put(GeolocatorField.region, address.getAddress().getRegion());
			attributes.put(GeolocatorField.objectType, address.getAddress().getLoc_Name());
		}
		final IPointColl location = EsriGeometryAdapter.toPointColl(address.getLocation());
		attributes.put(GeolocatorField.location, location);
		attributes.put(GeolocatorField.extent, location.getEnvelope());
		// Parsed values only fill fields the response left null. In development builds, differing
		// values are traced, never applied.
		final AddressParser parsedAddress = address.getAddress() == null ? null : AddressParser.parse(address.getAddress().getAddress());
		if (parsedAddress != null) {
			EnumMap<GeolocatorField, Object> buildAttrs = new EnumMap<>(GeolocatorField.class);
			parsedAddress.fillAddressFields(buildAttrs);
			for (GeolocatorField field : GeolocatorField.values()) {
				Object value = buildAttrs.get(field);
				if (value == null) continue;
				Object delegateValue = attributes.get(field);
				if (delegateValue == null) attributes.put(field, value);
				else if (BuildInfo.isDevelopmentBuild()) {
					if (!delegateValue.equals(value)) {
						Logs.GEOSERVER.trace("Geoserver parsing of the property " + field.name() + ": received '" + delegateValue + "', parsed '" + value + "'");
					}
				}
			}
		}
	}

	/**
	 * Constructs the feature from a JSON candidate.
	 */
	GeolocatorFeature(final JSONObject json, Geolocator provider) {
		this.provider = provider;
		attributes = new EnumMap<>(GeolocatorField.class);
		AddressCategory category = null;
		IPointCollSinglepoint location = null;
		String singleLineLabel = null;
		// Extent and location are both given this spatial reference, whatever the JSON says.
		ISpatialReference spatialReference = SpatialReferences.fromWkid(4326);
		for (final GeolocatorField field : GeolocatorField.values()) {
			try {
				if (field.isIdentifier()) continue; // The identifier is built after parsing
				// Lookup depends on the host server version, so the same field may be read under
				// different JSON keys.
				Object value = field.lookup(json, provider.getLocator().getHostType());
				if (value == null) continue; // No such field in the JSON
				if (field == GeolocatorField.matchLevel) {
					try {
						// A void match level is stored as received and leaves category null.
						if (!Objects.isVoid(value)) {
							category = AddressCategory.valueOf(String.valueOf(value));
							value = category;
						}
					} catch (Throwable e) {
						ThrowableUtil.create("Unsupported locator match level: " + String.valueOf(value), e, LOG_ERROR_CODE.FAILOVER).log();
						// An unknown match level is logged and stored as unsupported rather than
						// dropping the field.
						value = AddressCategory.unsupported;
					}
				} else if (field == GeolocatorField.score) {
					value = NumberParser.parseDouble(String.valueOf(value), 2);
				} else if (field == GeolocatorField.address) {
					singleLineLabel = String.valueOf(value);
					value = singleLineLabel;
				} else if (field == GeolocatorField.extent) {
					JSONObject jo = (JSONObject) value;
					Double xmin = jo.getDouble("xmin");
					Double ymin = jo.getDouble("ymin");
					Double xmax = jo.getDouble("xmax");
					Double ymax = jo.getDouble("ymax");
					ICoordinate southwest = Coordinate.xy(xmin, ymin);
					ICoordinate northeast = Coordinate.xy(xmax, ymax);
					value = new EnvelopeSyn(southwest, northeast, spatialReference);
				} else if (field == GeolocatorField.location) {
					JSONObject jo = (JSONObject) value;
					location = PointCollPoint.singlepart(Coordinate.xy(jo.getDouble("x"), jo.getDouble("y")), spatialReference);
					value = location;
				} else if (field == GeolocatorField.country) {
					value = Country.getCountryName(String.valueOf(value));
				}
				attributes.put(field, value);
			} catch (Throwable e) {
				ThrowableUtil.create("Failed to parse the field " + field.name() + " from the JSON object " + json.toString(), e, LOG_ERROR_CODE.FAILOVER).log();
			}
		}
		// For LatLong matches, x and y of the location are swapped, e.g. (10, 20) becomes (20,
		// 10); the extent is left as read.
		if (category == AddressCategory.LatLong && location != null) {
			location = PointCollPoint.singlepart(Coordinate.xy(location.getFirstNode().getY(), location.getFirstNode().getX()), spatialReference);
			attributes.put(GeolocatorField.location, location);
		}
		// No identifier is stored without a location, so getIdentifier then returns null.
		if (location != null) {
			StringBuilder buffer = new StringBuilder();
			ICoordinate coordinate = location.getCoordinate();
			// Example: location (10.0, 20.0), category PointAddress and a label hash of 99 give
			// "x10.0y20.0_PointAddress99".
			buffer.append("x").append(coordinate.getX());
			buffer.append("y").append(coordinate.getY());
			if (category != null) {
				if (buffer.length() > 0) buffer.append(SEPARATOR);
				buffer.append(category.toString());
			}
			if (singleLineLabel != null) buffer.append(singleLineLabel.hashCode());
			attributes.put(GeolocatorField.identifier, buffer.toString());
		}
		if (singleLineLabel != null) {
			ServerVersion serverVersion = provider.getLocator().getHostType();
			Object streetType = attributes.get(GeolocatorField.streetType);
			if (streetType != null) {
				Object existingName = attributes.get(GeolocatorField.street);
				final String newName;
				// The street type is appended with no space added, e.g. "Main" and "St" give
				// "MainSt".
				if (existingName == null) newName = streetType.toString();
				else newName = existingName.toString() + streetType.toString();
				attributes.put(GeolocatorField.street, newName);					
			}
			// For the _10_05 server version, no address parsing is done and only the JSON fields
			// are kept.
			if (serverVersion != ServerVersion._10_05) {
				final AddressBase builtAddress;
				if (category != null) {
					switch (category) {
						case BuildingName:
						case PointAddress:
						case StreetAddress:
						case StreetName: {
							// For these four categories the line is parsed with AddressParser and
							// fills only still-empty fields; afterwards fillAddressFields also
							// runs on attributes itself.
							builtAddress = AddressParser.parse(singleLineLabel);
							if (builtAddress == null) break;
							EnumMap<GeolocatorField, Object> buildAttrs = new EnumMap<>(GeolocatorField.class);
							builtAddress.fillAddressFields(buildAttrs);
							for (GeolocatorField field : GeolocatorField.values()) {
								Object value = buildAttrs.get(field);
								if (value == null) continue;
								Object delegateValue = attributes.get(field);
								if (delegateValue == null) attributes.put(field, value);
								else if (BuildInfo.isDevelopmentBuild()) {
									if (!delegateValue.equals(value)) {
										Logs.GEOSERVER.trace("Geoserver parsing of the property " + field.name() + ": received '" + delegateValue + "', parsed '" + value + "'");
									}
								}
							}
							break;
						}
						default: {
							// Other categories skip address parsing entirely.
							builtAddress = null;
							break;
						}
					}
				} else {
					// With no category, ParsedAddress parses the line instead and writes straight
					// into attributes below.
					builtAddress = ParsedAddress.parse(singleLineLabel);
				}
				if (builtAddress != null) {
					builtAddress.fillAddressFields(attributes);
				}
			}
		}
	}

	GeolocatorLayerDescription getService() {
		// The cache is keyed by the provider, so features from the same geolocator share one layer
		// description.
		return FeatureTypeDescriptionCache.getInstance().getLayerDescription(provider);
	}

	FeatureDescription describe() {
		final GeolocatorLayerDescription service = getService();
		if (service == null) return null;
		// Looks the feature up by identifier, so a feature without a location yields whatever the
		// description returns for null.
		return service.getFeatureDescription(getIdentifier());
	}

	/**
	 * @see com.tormerel.core.data.DataRow#getIdentifier()
	 */
	@Override
	public String getIdentifier() {
		return (String) getValue(GeolocatorField.identifier);
	}

	IPointCollSinglepoint getLocation() {
		return (IPointCollSinglepoint) getValue(GeolocatorField.location);
	}

	EnvelopeSyn getExtent() {
		return (EnvelopeSyn) getValue(GeolocatorField.extent);
	}

	@Override
	public Object getValue(DataColumn column) {
		GeolocatorField field;
		if (column instanceof GeolocatorField) {
			field = (GeolocatorField) column;
		} else {
			final Object extractedValue;
			if (column.getName().equals(ParameterColumn.LABEL_POINT_FIELD.getName())) {
				final FeatureDescription description = describe();
				extractedValue = description == null ? null : description.getCenter();
				return extractedValue;
			} else if (column.getName().equals(ParameterColumn.ENVELOPE_FIELD.getName())) {
				final FeatureDescription description = describe();
				extractedValue = description == null ? null : description.getExtent();
				return extractedValue;
			}
			// Any other column name must equal a GeolocatorField constant; Enum.valueOf throws
			// IllegalArgumentException otherwise.
			field = GeolocatorField.valueOf(column.getName());
		}
		return attributes.get(field);
	}

	public int compareWith(final GeolocatorFeature feature) {
		AddressCategory levelLeft = (AddressCategory) getValue(GeolocatorField.matchLevel);
		AddressCategory levelRight = (AddressCategory) feature.getValue(GeolocatorField.matchLevel);
		if (levelLeft == levelRight) {
			// With equal levels, the higher score sorts first: scores 90 and 80 give -1.
			double scoreLeft = (double) getValue(GeolocatorField.score);
			double scoreRight = (double) feature.getValue(GeolocatorField.score);
			if (scoreLeft == scoreRight) {
				// Equal scores fall back to the identifier so distinct features rarely compare as
				// equal.
				return getIdentifier().compareTo(feature.getIdentifier());
			}
			if (scoreLeft < scoreRight) return 1;
			return -1;
		}
		// Categories declared later in AddressCategory sort first: the side whose level appears
		// first in the loop gets 1 and so sorts after.
		for (AddressCategory candidate : AddressCategory.values()) {
			if (levelLeft == candidate) return 1;
			if (levelRight == candidate) return -1;
		}
		throw UncheckedException.thisShouldNeverHappen(String.valueOf(levelLeft) + " / " + String.valueOf(levelRight));
	}
	
	@Override
	public String toString() {
		// Example output: "<PointAddress 98.5 1 Main St>"; with no address the identifier is shown
		// instead.
		StringBuilder builder = new StringBuilder("<");
		Object value = getValue(GeolocatorField.matchLevel);
		if (value != null) builder.append(value.toString()).append(" ");
		value = getValue(GeolocatorField.score);
		if (value != null) builder.append(value.toString()).append(" ");
		value = getValue(GeolocatorField.address);
		if (value != null) builder.append(value.toString());
		else builder.append(getIdentifier());
		builder.append(">");
		return builder.toString();
	}

	@Override
	public int compareTo(Object arg0) {
		// A non-feature argument fails the cast with ClassCastException.
		return compareWith((GeolocatorFeature) arg0);
	}
}
