package com.tormerel.functions.geoserver.bing;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.Column;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.data.field.fake.FakeFieldSet;
import com.tormerel.functions.geoserver.BufferSource;
import com.tormerel.functions.geoserver.bing.rest.Address;
import com.tormerel.functions.geoserver.bing.rest.Location;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.impl.querying.GeometryOptions;

/**
 * A Bing location, specified by at least an address
 * 
 */
public class BingLocation extends BaseLocation implements Comparable {
    /**
     * the precision order applied to this Bing Address
     * <br/><ol>
     * <li>{@link EntityType#Address}
     * <li>{@link EntityType#RoadBlock}
     * <li>{@link EntityType#Postcode4}
     * <li>{@link EntityType#Postcode3}
     * <li>{@link EntityType#Postcode2}
     * <li>{@link EntityType#Postcode1}
     * <li>{@link EntityType#Postcode}
     * <li>{@link EntityType#AdminDivision3}
     * <li>{@link EntityType#AdminDivision2}
     * <li>{@link EntityType#AdminDivision1}
     * <li>{@link EntityType#AdministrativeDivision}
     * <li>{@link EntityType#FormerAdministrativeDivision}
     * <li>{@link EntityType#PoliticalUnit}
     * <li>{@link EntityType#CountryRegion}
     * <li>{@link EntityType#Sovereign}
     * <li>{@link EntityType#FormerPoliticalUnit}
     * </ol>
     */
    private static final EntityType[]  PRECISION_ORDER = {
        EntityType.Address,
        EntityType.RoadBlock,                   
        EntityType.Postcode4,
        EntityType.Postcode3,
        EntityType.Postcode2,
        EntityType.Postcode1,
        EntityType.Postcode,
        EntityType.AdminDivision3,
        EntityType.AdminDivision2,
        EntityType.AdminDivision1,
        EntityType.AdministrativeDivision,
        EntityType.FormerAdministrativeDivision,
        EntityType.PoliticalUnit,
        EntityType.CountryRegion,
        EntityType.Sovereign,
        EntityType.FormerPoliticalUnit,
    };

    /** the entity type (e.g. {@link EntityType#Address}) */
    private final EntityType           entityType;

    /** the address */
    private final Address              address;

    /** the point */
    private final IPointCollSinglepoint point;

    /** the bounding box */
    private final EnvelopeSyn      boundingBox;

    /**
     * Reads the location's point and bounding box directly, so both must be non-null.
     */
    BingLocation(final Location location) {
        super(location.getBoundingBox(), location.getPoint());

        EntityType entityType = EntityType._Unknown;
        String entityTypeName = null;

        try {
            entityTypeName = location.getEntityType();

            // An empty or unknown entity type name leaves the type as _Unknown; a bad name is
            // logged as a failover rather than thrown.
            if (!Objects.isVoid(entityTypeName)) {
                entityType = EntityType.valueOf(entityTypeName);
            }

        } catch(Throwable t) {
            ThrowableUtil.error("unknown Bing location entity type: " + entityTypeName, t, LOG_ERROR_CODE.FAILOVER).log();
        }

        this.entityType = entityType;
        this.address = location.getAddress();

        // Bing coordinates are stored in WGS84 (WKID 4326), with longitude as x and latitude as y.
        ISpatialReference sr = SpatialReferences.byWkid(4326);
        point = PointCollPoint.singlepart(Coordinate.xy(location.getPoint().getLongitude(), location.getPoint().getLatitude()), sr);
        Double west = location.getBoundingBox().getWestLongitude();
        Double south = location.getBoundingBox().getSouthLatitude();
        Double east = location.getBoundingBox().getEastLongitude();
        Double north = location.getBoundingBox().getNorthLatitude();
        ICoordinate sw = Coordinate.xy(west, south);
        ICoordinate ne = Coordinate.xy(east, north);
        boundingBox = new EnvelopeSyn(sw, ne, sr);

        // Only address-level locations are registered, and only once per formatted address, so
        // duplicates keep the first geometry.
        if (getEntityType() == EntityType.Address) {
            // register this location in the address collection
            BingFeatures.FeatureDescription feats = getAddressCollection();
            if (feats != null) {
                if (!feats.hasFeatureDescription(getIdentifier())) {
                    feats.addFeature(getIdentifier(), getPoint(), getBoundingBox(), GeometryOptions.EXACT_GEOMETRY);
                }
            }
        }
    }

    /**
     * @return read-access to the collection of address (if any)
     */
    private static BingFeatures.FeatureDescription getAddressCollection() {
        return BingFeatures.Registry.instance().forType(QueryType.ADDRESS);
    }

    /**
     * @return a simple feature representing self
     */
    BufferSource getFeature() {
        final BingFeatures.FeatureDescription feats = getAddressCollection();

        // Null when no address collection is registered.
        if (feats == null) {
            return null;
        }

        return feats.getFeatureDescription(getIdentifier());
    }

    /**
     * {@inheritDoc}
     * as specified in {@link Address}
     */
    @Override
    public Object getField(final Column field) {
        final AddressField addressField;

        if (field instanceof AddressField) {
            addressField = (AddressField)field;
        } else if (field.getName().equals(FakeFieldSet.FORMATTED_ADDRESS.getName())) {
            // value of the cached address feature
            final BufferSource feature = getFeature();
            return feature == null ? null : feature.getValue();
        } else {
            // Unknown field names make valueOf throw rather than return null.
            addressField = AddressField.valueOf(field.getName());
        }

        if (addressField == null) {
            return null;
        }

        switch(addressField) {
        case addressLine: return address.getAddressLine();
        case adminDistrict: return address.getAdminDistrict();
        case adminDistrict2: return address.getAdminDistrict2();
        case countryRegion: return address.getCountryRegion();
        case locality: return address.getLocality();
        case postalCode: return address.getPostalCode();
        case formattedAddress: return address.getFormattedAddress();
        default: return null;
        }
    }

    /**
     * @return the {@link AddressField#formattedAddress}
     */
    @Override
    public String getIdentifier() {
        // Can be null if the address has no formatted address.
        return (String)this.getField(AddressField.formattedAddress);
    }

    /**
     * @return the entity type of this location
     */
    EntityType getEntityType() {
        return entityType;
    }

    /**
     * @return the point of this location (WGS84)
     */
    IPointCollSinglepoint getPoint() {
        return point;
    }

    /**
     * @return the bounding box of this location (WGS84)
     */
    EnvelopeSyn getBoundingBox() {
        return boundingBox;
    }

    /**
     * Allows to compare Bing Addresses based on precision (address level or region level)
     */
    public int compareByPrecision(final BingLocation other) {
        // order by numeric precision
        for(EntityType t : PRECISION_ORDER) {
            // Types earlier in PRECISION_ORDER rank first; types outside the list, such as
            // _Unknown, never decide the order and fall through to the name comparison.
            if (entityType == t) {
                if (other.entityType == t) {
                    // both same precision
                    break;
                } else {
                    // other is lower precision than this
                    return -1;
                }
            } else {
                if (other.entityType == t) {
                    // other is higher precision
                    return +1;
                }
            }
        }

        // compare by name instead
        final String l1 = getIdentifier();
        final String l2 = other.getIdentifier();
        // Sorts by formatted address when precision is equal or undecided.
        if (l1 == null) {
            return l2 == null ? 0 : 1;
        }
        if (l2 == null) {
            return -1;
        }
        return l1.compareTo(l2);
    }

    @Override
    public String toString() {
        final StringBuilder str = new StringBuilder(getEntityType().name());
        str.append(" <").append(super.toString()).append(">");
        return str.toString();
    }

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException for anything but a BingLocation.
        return compareByPrecision((BingLocation)o);
    }
}
