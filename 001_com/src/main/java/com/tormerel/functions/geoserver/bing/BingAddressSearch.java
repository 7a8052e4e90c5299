/*
 * Describes the Bing address search as a point geometry layer whose single constant, ADDRESS,
 * carries the address fields as its columns. A query reaches select, which calls search. Search
 * takes the address line from the query condition, runs the lookup and wraps the hits, possibly
 * none, in a BingLocationSet. When nothing is found for a line without a trailing house number,
 * the lookup is repeated once with house number 1 before the failure is shown to the user. Country
 * values for filters come from the JVM's ISO country list, not from Bing.
 */
package com.tormerel.functions.geoserver.bing;

import com.tormerel.comm.geometry.IAxisAware.EGeometryStatus;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.CompBase;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.FixedList;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.GeometryLayer;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.region.SymbolKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public enum BingAddressSearch implements GeometryLayer, BingNamedType<BingEnumResource>
{
    ADDRESS(
            BingAddressField.addressLine, BingAddressField.adminDistrict, BingAddressField.adminDistrict2, BingAddressField.countryRegion, BingAddressField.locality, BingAddressField.postalCode, BingAddressField.formattedAddress, BingAddressField.point),
    ;

    /**
     * Column order as passed to the constant; getColumns returns this list and getColumn looks a
     * field up in it by name.
     */
    private final FixedList<BingAddressField> attributes;
    
    BingAddressSearch( BingAddressField... attributes )
    {
        this.attributes = new FixedList<>(attributes);
    }

    @Override
    public ValueList getPossibleValues( DataColumn field, ResultDescription column, Filter2 filter )
    {
        // Only the country column offers a value list; every other field, and a country filter
        // that matches no code, yields null.
        if( BingAddressField.countryRegion.getIdentifier().equals(field.getIdentifier()) )
        {
            List result = new ArrayList();
            // A null condition stands for an empty filter, so every code passes; otherwise each
            // two-letter ISO code such as "DE" is tested against the condition on its own.
            CompBase condition = getCondition(filter);
            for( String country : Locale.getISOCountries() )
            {
                if( condition == null || condition.matchesValue(country) )
                {
                    result.add(country);
                }
            }
            if( !result.isEmpty() )
            {
                // Sorted so the list is alphabetical by code, whatever order Locale returns.
                Collections.sort(result);
                return ValueList.forStrings(field, (String[])result.toArray(new String[result.size()]));
            }
        }
        return null;
    }

    private static CompBase getCondition(Filter2 filter2)
    {
        // Precondition: a non-empty filter holds a CompBase condition, since the result is cast to
        // it without a check.
        return filter2.isEmpty() ? null : (CompBase)filter2.getCondition();
    }

    @Override
    public boolean isMap()
    {
        // Only ADDRESS exists, so in this switch and the similar ones below the default branch is
        // reached by no constant.
        switch( this )
        {
            case ADDRESS:
            {
                return true;
            }
            default:
            {
                return false;
            }
        }
    }

    @Override
    public boolean canVisualize()
    {
        return true;
    }

    @Override
    public SqlDialect getSqlSyntax()
    {
        return SqlDialect.SQL92;
    }

    @Override
    public String getName()
    {
        return name();
    }

    @Override
    public String getNativeIdentifier()
    {
        return getName();
    }

    public FixedList<BingAddressField> getAttributes()
    {
        return attributes;
    }

    @Override
    public DataColumn getColumn( String name )
    {
        return getAttributes().getByName(name);
    }

    /**
     * formattedAddress serves as both primary and display column, while point is the shape column.
     */
    public BingAddressField primaryAttribute()
    {
        switch( this )
        {
            case ADDRESS:
            {
                return BingAddressField.formattedAddress;
            }
            default:
            {
                return null;
            }
        }
    }

    public BingAddressField displayAttribute()
    {
        switch( this )
        {
            case ADDRESS:
            {
                return BingAddressField.formattedAddress;
            }
            default:
            {
                return null;
            }
        }
    }

    @Override
    public ViewId getNewGenIdentifier()
    {
        return ViewId.of(getName());
    }

    /**
     * Always returns a BingLocationSet; when no address was found it is built with a null list.
     */
    public BingLocationSet search( AbstractQueryFunction<?> query )
    {
        ArrayList<AbstractBingResource> addresses = null;
        switch( this )
        {
            case ADDRESS:
            {
                // Null when the condition does not restrict addressLine to a single value; in that
                // case the retry below is skipped.
                String name = getConditionValue(BingAddressField.addressLine, query.getCondition());
                try
                {
                    addresses = searchAddress(name, query);
                }
                catch( UncheckedException ex )
                {
                    // Only the no-feature-found code starts the fallback; any other failure is
                    // rethrown unchanged by the else branch.
                    if( ex.isCode(CLIENT_ERROR_CODE.BING_NO_FEATURE_FOUND) )
                    {
                        // The first message parameter is kept so the user message below can show
                        // what was searched for.
                        Object conditionString = ex.getUserMessage().getParams()[0];
                        ThrowableUtil.create("No Bing address found having '" + query.getCondition().toString() + "'", ex, LOG_ERROR_CODE.FAILOVER);
                        // The first miss is logged even when the retry then succeeds.
                        ex.log();
                        // Example: "Main Street 12a" matches the pattern and is not retried, while
                        // "Main Street" is searched again as "Main Street 1".
                        if (name != null && !houseNumberPattern.matcher(name).matches()) {
                            try {
                                // no house number given: try again with the default house number 1
                                addresses = searchAddress(name + " 1", query);
                            } catch (UncheckedException ex2) {
                                // A second no-feature-found result is swallowed so addresses stays
                                // null, but other errors from the retry propagate.
                                if (!ex2.isCode(CLIENT_ERROR_CODE.BING_NO_FEATURE_FOUND)) {
                                    throw ex2;
                                }
                                ThrowableUtil.create("No Bing address found ending with the house number '1'", ex2, LOG_ERROR_CODE.FAILOVER);
                            }
                        }

                        // Reached only after the first lookup failed; null here means the retry
                        // was skipped or also found nothing.
                        if (addresses == null) {
                            // report the failed search as a user message
                            StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.BING_NO_FEATURE_FOUND, conditionString);
                        }
                    }
                    else
                    {
                        throw ex;
                    }
                }
                break;
            }
        }
        return new BingLocationSet(addresses, this);
    }

    /**
     * matches() needs the whole line to fit: some text, one whitespace, then a token starting with
     * a digit, so "12 Main Street" does not count as having a house number and would get " 1"
     * appended.
     */
    Pattern houseNumberPattern = Pattern.compile(".+\\s\\d\\S*");

    private static ArrayList<AbstractBingResource> searchAddress( String addressLine, AbstractQueryFunction<?> query ){
        throw UncheckedException.ni("bing address search not implemented");
    }

    private static String getConditionValue( BingAddressField field, Condition condition )
    {
        // Narrows the full query condition to the addressLine field; only a single-parameter
        // comparison yields a value, cast to String, and any other shape of condition gives null.
        Condition restrict = condition.restrictToField(field);
        return restrict instanceof CompOneParam ? (String)((CompOneParam)restrict).getValue() : null;
    }

    @Override
    public Object getResource()
    {
        return null;
    }

    @Override
    public void track()
    {
        // Puts the resource name and the identifier of the service registered for this constant
        // into the log context.
        LogKey.RESOURCE.put(getNewGenIdentifier().toString());
        LogKey.SERVICE.put(ServiceHelper.identifierOf(enumResource()));
    }

    private BingEnumResource enumResource()
    {
        // Looked up in BingServiceRegistry on each call; the constant caches nothing.
        return BingServiceRegistry.getService(this);
    }

    public BingAddressField shapeAttribute()
    {
        switch( this )
        {
            case ADDRESS:
            {
                return BingAddressField.point;
            }
            default:
            {
                return null;
            }
        }
    }

    @Override
    public SymbolKind getGeometryType()
    {
        switch( this )
        {
            case ADDRESS:
            {
                return SymbolKind.POINT;
            }
            default:
            {
                return null;
            }
        }
    }

    @Override
    public String getKey()
    {
        return name();
    }

    @Override
    public boolean isSupportsEsriPrecision()
    {
        return false;
    }

    /**
     * No ID, M or Z values are reported for the address points.
     */
    @Override
    public EGeometryStatus getIDStatus()
    {
        return EGeometryStatus.HAS_NO_VALUES;
    }

    @Override
    public EGeometryStatus getMStatus()
    {
        return EGeometryStatus.HAS_NO_VALUES;
    }

    @Override
    public EGeometryStatus getZStatus()
    {
        return EGeometryStatus.HAS_NO_VALUES;
    }

    @Override
    public List<DataColumn> getShapeDerivedFields()
    {
        return Collections.emptyList();
    }

    @Override
    public DataColumn getShapeField()
    {
        return shapeAttribute();
    }

    /**
     * The returned cursor is the BingLocationSet built by search.
     */
    @Override
    public Cursor select( AbstractQueryFunction query )
    {
        return search(query);
    }

    @Override
    public List getColumns()
    {
        return getAttributes();
    }

    @Override
    public DataColumn getDisplayColumn()
    {
        return displayAttribute();
    }

    @Override
    public DataColumn getPrimaryColumn()
    {
        return primaryAttribute();
    }
}
