/*
 * Turns a Bing REST Location result into a row resource with a parsed entity type, its address, a
 * WGS84 point (wkid 4326) and a bounding envelope. Address-type results register their point and
 * envelope in the shared address catalog under their formatted address. getFeatureDescription
 * later reads that catalog entry for the label-point column. getValue maps columns onto address
 * fields, and compareTo ranks results by entity type, most specific first, then by formatted
 * address.
 */
package com.tormerel.functions.geoserver.bing;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.bing.BingAddressSearch;
import com.tormerel.functions.geoserver.bing.rest.Address;
import com.tormerel.functions.geoserver.bing.rest.Location;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.querying.QueryGeometryMode;
import com.tormerel.functions.geoserver.bing.address.BingAddressRegistry;
import com.tormerel.functions.geoserver.bing.address.BingAddressCatalog;

import org.apache.commons.lang3.ObjectUtils;

public class BingLocation extends AbstractBingResource implements Comparable {

	/**
	 * Priority list for compareLocations, where earlier means more specific and sorts first. Types
	 * that are not listed, including _Unknown, sort after all listed ones.
	 */
	private static final BingEntityType[] ENTITY_TYPE_ORDER = new BingEntityType[] { BingEntityType.Address, BingEntityType.RoadBlock, BingEntityType.Postcode4,
			BingEntityType.Postcode3, BingEntityType.Postcode2, BingEntityType.Postcode1, BingEntityType.Postcode, BingEntityType.AdminDivision3, BingEntityType.AdminDivision2,
			BingEntityType.AdminDivision1, BingEntityType.AdministrativeDivision, BingEntityType.FormerAdministrativeDivision, BingEntityType.PoliticalUnit, BingEntityType.CountryRegion,
			BingEntityType.Sovereign, BingEntityType.FormerPoliticalUnit };
	private final BingEntityType entityType;
	private final Address address;
	private final IPointCollSinglepoint point;
	private final EnvelopeSyn envelope;

	BingLocation(Location location) {
		super(location.getBoundingBox(), location.getPoint());
		// Stays _Unknown for a void type string or one that valueOf rejects; a rejection is
		// logged, not rethrown.
		BingEntityType entityType = BingEntityType._Unknown;
		String entityTypeValue = null;
		try {
			entityTypeValue = location.getEntityType();
			if (!Objects.isVoid(entityTypeValue)) {
				// valueOf needs an exact, case-sensitive match of a constant name, such as
				// "Postcode1".
				entityType = BingEntityType.valueOf(entityTypeValue);
			}
		} catch (Throwable e) {
			ThrowableUtil.createWithCode("unknown Bing location entity type: " + entityTypeValue, e, LOG_ERROR_CODE.FAILOVER).log();
		}
		this.entityType = entityType;
		this.address = location.getAddress();
		final ISpatialReference sref = SpatialReferences.fromWkid(4326);
		// x is longitude and y is latitude, so the point is stored in lon/lat order.
		this.point = PointCollPoint.singlepart(Coordinate.xy(location.getPoint().getLongitude(), location.getPoint().getLatitude()), sref);
		Double west = location.getBoundingBox().getWestLongitude();
		Double south = location.getBoundingBox().getSouthLatitude();
		Double east = location.getBoundingBox().getEastLongitude();
		Double north = location.getBoundingBox().getNorthLatitude();
		ICoordinate lowerLeft = Coordinate.xy(west, south);
		ICoordinate upperRight = Coordinate.xy(east, north);
		// Lower-left is (west, south) and upper-right is (east, north), in the same 4326 reference
		// as the point.
		this.envelope = new EnvelopeSyn(lowerLeft, upperRight, sref);
		// Registration must follow the assignment of address, because getIdentifier reads the
		// formatted address. It happens only for Address results and only once per identifier, so
		// a later result with the same address keeps the first point and envelope.
		if (getEntityType() == BingEntityType.Address) {
			BingAddressCatalog cache = getCache();
			if ((cache != null) && !cache.hasFeatureDescription(getIdentifier())) {
				cache.addFeatureDescription(getIdentifier(), getPoint(), getEnvelope(), QueryGeometryMode.EXACT_GEOMETRY);
			}
		}
	}

	private static BingAddressCatalog getCache() {
		// Looked up on every call, so it returns null whenever no catalog is registered for
		// ADDRESS.
		return BingAddressRegistry.getInstance().getCatalog(BingAddressSearch.ADDRESS);
	}

	FeatureDescription getFeatureDescription() {
		BingAddressCatalog cache = getCache();
		if (cache == null) {
			return null;
		}
		return cache.getFeatureDescription(getIdentifier());
	}

	@Override
	public Object getValue(DataColumn field) {
		BingAddressField addressField = null;
		// A BingAddressField is used directly, and the label-point column is answered from the
		// catalog. Any other column name goes through valueOf, which throws for a name that is not
		// a BingAddressField constant.
		if (field instanceof BingAddressField) {
			addressField = (BingAddressField) field;
		} else if (field.getName().equals(ParameterColumn.LABEL_POINT_FIELD.getName())) {
			// Returns null when no catalog exists or the identifier was never
			// registered, because getFeatureDescription() then returns null.
			FeatureDescription description = getFeatureDescription();
			return description == null ? null : description.getCenter();
		} else {
			addressField = BingAddressField.valueOf(field.getName());
		}
		if (addressField == null) {
			return null;
		}
		// Each case reads straight from the REST Address; a field with no case here yields null.
		switch (addressField) {
		case addressLine:
			return address.getAddressLine();
		case adminDistrict:
			return address.getAdminDistrict();
		case adminDistrict2:
			return address.getAdminDistrict2();
		case countryRegion:
			return address.getCountryRegion();
		case locality:
			return address.getLocality();
		case postalCode:
			return address.getPostalCode();
		case formattedAddress:
			return address.getFormattedAddress();
		default:
			break;
		}
		return null;
	}

	@Override
	public String getIdentifier() {
		// The identifier is the formatted address. It can be null, which breaks the catalog
		// lookups.
		return (String) getValue(BingAddressField.formattedAddress);
	}

	BingEntityType getEntityType() {
		return entityType;
	}

	IPointCollSinglepoint getPoint() {
		return point;
	}

	EnvelopeSyn getEnvelope() {
		return envelope;
	}

	/**
	 * Walks ENTITY_TYPE_ORDER, and the first listed type that matches either side decides. For
	 * example, Address against Postcode returns -1 on the first step. Two Postcode results break
	 * out of the loop and are ordered by formatted address, with null identifiers sorting last.
	 */
	public int compareLocations(BingLocation other) {
		for (BingEntityType order : ENTITY_TYPE_ORDER) {
			if (entityType == order) {
				if (other.entityType == order) {
					break;
				}
				return -1;
			}
			if (other.entityType == order) {
				return 1;
			}
		}
		return ObjectUtils.compare(getIdentifier(), other.getIdentifier(), true);
	}

	@Override
	public String toString() {
		// Prints as the entity type name followed by the parent's text in angle brackets, e.g.
		// "Address <...>".
		return new StringBuilder(getEntityType().name()).append(" <").append(super.toString()).append(">").toString();
	}

	@Override
	public int compareTo(Object o) {
		// Throws ClassCastException for an argument that is not a BingLocation.
		return compareLocations((BingLocation) o);
	}
}
