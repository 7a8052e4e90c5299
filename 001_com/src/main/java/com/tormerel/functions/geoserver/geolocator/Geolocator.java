/*
 * Exposes an address locator service as a point map layer: address text is geocoded, x/y
 * conditions are reverse geocoded, and identifier conditions are answered from features cached by
 * earlier searches on the same instance. search and select send a query down one of these three
 * paths, then sort the list and cut it to the query's record limit. Address searches normalize
 * coordinate-like text, build the request parameters, start one GeolocatorThread per source
 * country and wait on a shared latch. They then gather the features, register their points on
 * their layer descriptions and reproject them in one batch into the service's primary spatial
 * reference. The cache and totalCount are instance state that these searches write.
 */
package com.tormerel.functions.geoserver.geolocator;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.core.config.project.Extent;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.SortOrder;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.data.query.condition.BooleanExpression;
import com.tormerel.core.data.query.condition.CompBase;
import com.tormerel.core.data.query.condition.CompChoice;
import com.tormerel.core.data.query.condition.CompOneParam;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.query.sql.SqlDialect;
import com.tormerel.core.util.Cache;
import com.tormerel.core.util.Country;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.FixedList;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.GeometryLayer;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.geolocator2.FeatureTypeDescriptionCache;
import com.tormerel.functions.geoserver.geolocator2.GeolocatorLayerDescription;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.filter.Filter2;
import com.tormerel.functions.impl.querying.QueryGeometryMode;
import com.tormerel.functions.impl.querying.results.ResultFieldsQueryNoProject;
import com.tormerel.functions.region.SymbolKind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

public class Geolocator implements GeometryLayer {
    /**
     * Splits search text from a magic key in buildParams, e.g. "Main St::k1" gives the text "Main
     * St" and the key "k1".
     */
    public static final String SEPARATOR = "::";
    private static final String MAX_LOCATIONS_PARAM = "maxLocations";
    private static final String SOURCE_COUNTRY_PARAM = "sourceCountry";
    private static final String MAGIC_KEY_PARAM = "magicKey";
    private static final String BBOX_PARAM = "bbox";
    /**
     * Escaped because String.split takes a regex, where an unescaped pipe means alternation.
     */
    private static final String PIPE_REGEX = "\\|";
    private static final ViewId GEOLOCATOR_ID = ViewId.of("ESRI_Geolocator");
    /**
     * Every GeolocatorField constant in declaration order, shared by all instances and returned as
     * the column list.
     */
    private static final FixedList<GeolocatorField> FIELDS = new FixedList(GeolocatorField.values());
    /**
     * Two numbers separated by spaces, commas or semicolons, each with an optional leading plus;
     * commas and dots may occur inside a number, so "47,5 8,3" matches with groups "47,5" and
     * "8,3".
     */
    private static final Pattern POINT_PATTERN = Pattern.compile("[+]?([-]?[0-9][0-9.,]*)[ ,;]+[+]?([-]?[0-9][0-9.,]*)");
    /**
     * A hemisphere letter before each number, as in "N 47.5 E 8.3"; groups 1 and 3 hold the
     * letters, groups 2 and 4 the numbers.
     */
    private static final Pattern HEMISPHERE_PAIR_PATTERN = Pattern.compile("([nNeEoOsSwW]) ?[+]?([-]?[0-9][0-9.,]*)[ ,;]*([nNeEoOsSwW]) *[+]?([-]?[0-9][0-9.,]*)");
    /**
     * A hemisphere letter after each number, as in "8.3E 47.5N"; groups 1 and 3 hold the numbers,
     * groups 2 and 4 the letters.
     */
    private static final Pattern HEMISPHERE_SUFFIX_PATTERN = Pattern.compile("[+]?([-]?[0-9][0-9.,]*) *([nNeEoOsSwW])[ ,;]*[+]?([-]?[0-9][0-9.,]*) *([nNeEoOsSwW])");
    private final GeolocatorResource locator;
    /**
     * Stays -1 until a geocode run assigns it from a search thread.
     */
    private int totalCount = -1;
    /**
     * Features keyed by identifier, filled by geocode and reverse geocode runs and read by
     * identifier searches, so entries outlive a single query.
     */
    private final Cache<Comparable, GeolocatorFeature> cache;

    public Geolocator(GeolocatorResource locator) {
        this.locator = locator;
        this.cache = new Cache("Geolocator features", GeolocatorFeature.class);
    }

    @Override
    public ValueList getPossibleValues(DataColumn column, ResultDescription resultDescr, Filter2 filter2) {
        // Only the country column gets a value list; any other column gets null, and so does the
        // country column when no country passes the filter.
        if (GeolocatorField.country.key().equals(column.getIdentifier())) {
            ArrayList<String> dataList = new ArrayList();
            // Null stands for an empty filter, so every country is accepted.
            CompBase cond = compBaseOf(filter2);

            for (String country : Country.getIso3Countries()) {
                if (cond == null || cond.matchesValue(country)) {
                    dataList.add(country);
                }
            }

            if (!dataList.isEmpty()) {
                // Sorted so the list comes back alphabetical whatever order Country returns.
                Collections.sort(dataList);
                return ValueList.forStrings(column, dataList.toArray(new String[dataList.size()]));
            }
        }

        return null;
    }

    private static CompBase compBaseOf(Filter2 filter2) {
        // A non-empty filter's condition must be a CompBase, or the cast throws
        // ClassCastException.
        return filter2.isEmpty() ? null : (CompBase)filter2.getCondition();
    }

    @Override
    public boolean isMap() {
        return true;
    }

    @Override
    public boolean canVisualize() {
        return true;
    }

    @Override
    public SqlDialect getSqlSyntax() {
        return SqlDialect.SQL92;
    }

    @Override
    public String getName() {
        return this.locator.getIdentifier();
    }

    @Override
    public String getNativeIdentifier() {
        throw UncheckedException.ni();
    }

    public FixedList<GeolocatorField> getFields() {
        return FIELDS;
    }

    public GeolocatorField fieldOf(String fid) {
        // Enum.valueOf throws IllegalArgumentException for a name that is not a constant, e.g.
        // "Street" instead of "street".
        return GeolocatorField.valueOf(fid);
    }

    public GeolocatorField getIdentifierField() {
        return GeolocatorField.identifier;
    }

    public GeolocatorField getDisplayField() {
        return this.getIdentifierField();
    }

    @Override
    public ViewId getNewGenIdentifier() {
        return GEOLOCATOR_ID;
    }

    /**
     * Results are sorted before they are cut, so with maxRecords 10 and 25 features the first 10
     * after sorting are kept.
     */
    public GeolocatorResultSet search(AbstractQueryFunction<?> query) {
        List<GeolocatorFeature> results = this.query(query);
        sortIfNeeded(query, results);
        return wrap(query, truncate(query, results));
    }

    private static GeolocatorResultSet wrap(AbstractQueryFunction<?> query, List<GeolocatorFeature> results) {
        // The result set is tied to the application layer of the user query, which must be a
        // GeolocatorSource for the cast to succeed.
        return new GeolocatorResultSet(results, (GeolocatorSource)query.findUserQuery().getApplicationLayer());
    }

    private static List<GeolocatorFeature> truncate(AbstractQueryFunction<?> query, List<GeolocatorFeature> results) {
        int max = query.getQueryOptions().getMaxRecords();
        // subList returns a view, so the full list stays reachable through the returned list.
        return results.size() > max ? results.subList(0, max) : results;
    }

    private List<GeolocatorFeature> query(AbstractQueryFunction<?> query) {
        // A BooleanExpression condition is taken as an x/y pair for reverse geocoding; any other
        // condition goes to the address search, which may fall back to an identifier lookup.
        if (query.getCondition() instanceof BooleanExpression) {
            return this.searchByPoint(query);
        } else {
            return this.searchByAddress(query);
        }
    }

    private static void sortIfNeeded(AbstractQueryFunction<?> query, List<GeolocatorFeature> results) {
        // Only a ResultFieldsQueryNoProject target is sorted here; its own sort order is cleared
        // first and the natural order of GeolocatorFeature is applied instead.
        if (query.getTarget() instanceof ResultFieldsQueryNoProject) {
            query.getQueryOptions().setSortOrder((SortOrder)null);
            if (results.size() > 1) {
                Collections.sort(results);
            }

        }
    }

    private List<GeolocatorFeature> searchByAddress(AbstractQueryFunction<?> query) {
        String address = null;
        int maxRows = query.getQueryOptions().getMaxRecords();
        // Only a single-value comparison on the address column yields search text; any other form
        // leaves address null.
        Condition cond = query.getCondition().restrictToField(GeolocatorField.address);
        if (cond instanceof CompOneParam) {
            address = (String)((CompOneParam)cond).getValue();
        }

        if (address != null) {
            GEOLOCATOR_Config config = (GEOLOCATOR_Config)query.getParameter();
            // Source countries come from the ancestor GEOLOCATOR_Config of the user query's
            // configuration and the search extent from the query parameter's MBR; the parameter
            // must itself be a GEOLOCATOR_Config.
            return this.geocode(address, maxRows, query.findUserQuery().getQueryConfig().getAncestor(GEOLOCATOR_Config.class).getCountry(), config.getMBR());
        } else {
            // Without address text the query is treated as a lookup of identifiers that are
            // already cached.
            return this.searchByIdentifier(query);
        }
    }

    private List<GeolocatorFeature> searchByIdentifier(AbstractQueryFunction<?> query) {
        List<GeolocatorFeature> ret = new ArrayList();
        Condition cond = query.getCondition().restrictToField(GeolocatorField.identifier);
        if (cond != null) {
            // An identifier condition must be a CompChoice; each of its values is looked up in the
            // cache, so only features from earlier searches on this instance can be found.
            CompChoice cc = (CompChoice)cond;

            for(Comparable key : cc.getValues()) {
                ret.add(this.cache.get(key));
            }
        } else {
            // A query with neither address text nor an identifier condition is only logged and
            // yields an empty list.
            ThrowableUtil.logWarning(Logs.GEOSERVER, String.format("invalid geolocator query syntax '%s', no results returned. Please check for invalid characters like '*'.", query.getCondition()), (Throwable)null);
        }

        return ret;
    }

    private List<GeolocatorFeature> searchByPoint(AbstractQueryFunction<?> query) {
        // Both the x and the y condition must be single-value comparisons holding Double values;
        // the pair is read in the current context's primary spatial reference.
        Coordinate c = Coordinate.xy((Double)((CompOneParam)query.getCondition().restrictToField(GeolocatorField.x)).getValue(), (Double)((CompOneParam)query.getCondition().restrictToField(GeolocatorField.y)).getValue());
        IPointCollSinglepoint geom = PointCollPoint.singlepart(c, MapServiceContext.getCurrent().getPrimarySpatialReference());
        return this.reverseGeocode(geom);
    }

    public void searchAny(MapServiceContext<? extends ServiceType> serviceContext) {
        // Runs a wildcard search for one location with no country and no extent; the returned list
        // is dropped, so only side effects such as cache entries and thrown errors remain.
        this.geocodeWith("*", 1, null, null, serviceContext);
    }

    public List<GeolocatorFeature> reverseGeocode(IPointCollSinglepoint geom) {
        // Kept so the found feature can be described in the caller's spatial reference after the
        // service answers in WGS84.
        ISpatialReference targetSrs = geom.getSpatialReference();
        // The point is sent to the service in WGS84 (WKID 4326), whatever its input spatial
        // reference.
        ISpatialReference wgs84 = SpatialReferences.fromWkid(4326);
        GeometryOperations ops = MapServiceContext.getCurrent().getVectorService();
        // reprojectSingle returns a pair whose right side is the reprojected point.
        Type_Point pt = (Type_Point)EsriGeometryAdapter.toEsriGeometry(wgs84, (IPointCollSinglepoint)ops.reprojectSingle(geom, wgs84).getRight());
        GeocodeReverseTask task = new GeocodeReverseTask(this.getLocator(), pt);
        task.execute();
        // A null response yields an empty list; processResponse is called a second time below to
        // build the feature.
        if (task.processResponse() == null) {
            return Collections.emptyList();
        } else {
            GeolocatorFeature feature = new GeolocatorFeature(task.processResponse(), this);
            attachDescription(feature, targetSrs, wgs84, ops);
            // A feature without an identifier cannot be cached or looked up later, so it is
            // dropped.
            if (feature.getIdentifier() == null) {
                return Collections.emptyList();
            } else {
                // Caching lets a later identifier search return this feature.
                this.cache.put(feature.getIdentifier(), feature);
                return Collections.singletonList(feature);
            }
        }
    }

    private static void attachDescription(GeolocatorFeature feature, ISpatialReference targetSrs, ISpatialReference wgs84, GeometryOperations<?> ops) {
        GeolocatorLayerDescription layerDescription = feature.getService();
        // Each identifier is registered once per layer description; a feature that is already
        // described is left as it is.
        if (layerDescription != null && !layerDescription.hasFeatureDescription(feature.getIdentifier())) {
            // The first node of the feature's location is taken as a WGS84 point and reprojected
            // into the input point's spatial reference.
            Pair<?, ?> extentWgs84ToLayer = ops.reprojectSingle(PointCollPoint.singlepart(Coordinate.xy(feature.getLocation().getFirstNode().getX(), feature.getLocation().getFirstNode().getY()), wgs84), targetSrs);
            if (extentWgs84ToLayer != null) {
                IPointCollSinglepoint extentInLayerCrs = (IPointCollSinglepoint)extentWgs84ToLayer.getRight();
                // The reprojected point is both added as the feature's geometry and applied as its
                // exact-geometry query.
                layerDescription.addPointFeature(feature.getIdentifier(), extentInLayerCrs, QueryGeometryMode.EXACT_GEOMETRY);
                layerDescription.getFeatureDescription(feature.getIdentifier()).applyQuery(extentInLayerCrs, QueryGeometryMode.EXACT_GEOMETRY);
            }
        }

    }

    public List<GeolocatorFeature> geocode(String address, int maxRows, String countries, Extent extent) {
        // The current map service context supplies the spatial reference of the extent and the
        // service used for reprojection.
        return this.geocodeWith(address, maxRows, countries, extent, MapServiceContext.getCurrent());
    }

    // runs one search thread per source country and collects the results
    private List<GeolocatorFeature> geocodeWith(String address, int maxRows, String countries, Extent extent, MapServiceContext<? extends ServiceType> serviceContext) {
        List<GeolocatorFeature> result = new ArrayList();
        TimedAction job = new TimedAction("Geolocator search", Logs.UTIL);
        // Holds the latest failure of any search thread; it is thrown only after every thread's
        // result has been handled and the job reported, and the collected features are then
        // discarded.
        UncheckedException lastThrowable = null;

        try {
            GeolocatorEndpointFactory endpointFactory = this.getLocator().getFactory();
            // Every country search posts to the same find operation URL.
            String path = endpointFactory.createGeocodeEndpoint().getOperationURL("find");
            List<String> countryList = splitCountries(countries);
            // Coordinate-like text is normalized before it becomes the search parameter, e.g. "N
            // 47,5 E 8,3" is sent as "47.5, 8.3".
            ArrayList<Parameter2> params = buildParams(normalizeCoordinates(address), maxRows, extent, serviceContext, job, endpointFactory);

            try {
                // Only an error coded ATTRIBUTE_NOT_IN_SESSION is tolerated here; any other
                // failure to get the description cache ends the search before any thread starts.
                FeatureTypeDescriptionCache.getInstance();
            } catch (UncheckedException e) {
                if (e.getUserMessage().getCode() != LOG_ERROR_CODE.ATTRIBUTE_NOT_IN_SESSION) {
                    throw e;
                }
            }

            // One latch count per country; splitCountries returns at least one entry, so at least
            // one thread is always started.
            CountDownLatch latch = new CountDownLatch(countryList.size());
            List<GeolocatorThread> jobs = new ArrayList();

            for(String country : countryList) {
                // Each thread gets its own copy of the list, so the sourceCountry added for one
                // country does not appear in another country's request; the Parameter2 objects
                // themselves are shared.
                ArrayList<Parameter2> reqParams = (ArrayList)params.clone();
                // A null country adds no sourceCountry parameter, so that request has no country
                // restriction.
                if (country != null) {
                    reqParams.add(new Parameter2(SOURCE_COUNTRY_PARAM, country));
                }

                GeolocatorThread t = new GeolocatorThread(latch, job, this, path, reqParams);
                jobs.add(t);
                t.start();
            }

            try {
                // Blocks until the latch count reaches zero; after an interrupt the flag is
                // restored and the threads' results are still collected below.
                latch.await();
            } catch (InterruptedException ie) {
                ErrorHandler2.handleThrowable(ie);
                job.addMessage("Thread interrupted");
                Thread.currentThread().interrupt();
            }

            List<FeatureDescription> featureGeoms = new ArrayList();
            // Without a context there is no target spatial reference, and reprojection is skipped.
            ISpatialReference newSrs = serviceContext != null ? serviceContext.getPrimarySpatialReference() : null;
            // The first incompatible spatial reference met; only geometries compatible with it
            // join the batch reprojection.
            ISpatialReference lastSrs = null;

            for(GeolocatorThread thread : jobs) {
                try {
                    this.totalCount = thread.getSpatialReferenceWkid();
                    // Threads are read in start order, so results are grouped by country in the
                    // order of the countries string.
                    List<GeolocatorFeature> radical = thread.runInContext();

                    for(GeolocatorFeature feature : radical) {
                        GeolocatorLayerDescription layerDescription = feature.getService();
                        // Unlike reverse geocoding, the location is registered as returned,
                        // without reprojection.
                        if (layerDescription != null && !layerDescription.hasFeatureDescription(feature.getIdentifier())) {
                            layerDescription.addPointFeature(feature.getIdentifier(), feature.getLocation(), QueryGeometryMode.EXACT_GEOMETRY);
                        }

                        // Features without an identifier are left out of both the result and the
                        // cache.
                        if (feature.getIdentifier() != null) {
                            FeatureDescription geom = feature.describe();
                            // Only geometries whose spatial reference differs from the target need
                            // reprojection; the rest keep their points.
                            if (geom != null && geom.getPoints() != null && !SpatialReferences.isCompatible(geom.getPoints().getSpatialReference(), newSrs)) {
                                if (lastSrs == null) {
                                    lastSrs = geom.getPoints().getSpatialReference();
                                }

                                if (SpatialReferences.isCompatible(lastSrs, geom.getPoints().getSpatialReference())) {
                                    featureGeoms.add(geom);
                                } else {
                                    // Geometries in a second, different spatial reference stay
                                    // unprojected, though the feature itself is still returned.
                                    ThrowableUtil.logWarning(Logs.GEOSERVER, "mixed epsg geometries not supported (srcSpatialReference: " + lastSrs + ", featureSpatialReference: " + geom.getPoints().getSpatialReference() + "), ignoring feature", (Throwable)null);
                                }
                            }

                            job.addMessage("Parsed " + feature.getValue(GeolocatorField.address));
                            result.add(feature);
                            this.cache.put(feature.getIdentifier(), feature);
                        }
                    }
                } catch (UncheckedException e) {
                    // A failing thread does not stop the loop, so the remaining threads' features
                    // are still cached before the error is thrown.
                    lastThrowable = e;
                    this.locator.setLastError2(e);
                    job.setInfoLevel();
                }
            }

            if (!featureGeoms.isEmpty() && serviceContext != null) {
                List<IPointColl> geoms = new ArrayList();

                for(FeatureDescription d : featureGeoms) {
                    geoms.add(d.getPoints());
                }

                // One reproject call handles the whole batch; the returned map is keyed by the
                // original point collections.
                Map<?, ?> reprojected = serviceContext.getVectorService().reproject(geoms, newSrs);

                for(FeatureDescription d : featureGeoms) {
                    IPointColl geom = (IPointColl)reprojected.get(d.getPoints());
                    if (geom != null) {
                        // A geometry missing from the map keeps its original points; otherwise the
                        // description's own query is applied again to the reprojected points.
                        d.applyQuery(geom, d.getQuery());
                    }
                }
            } else {
                job.addMessage("No reprojection");
            }
        } finally {
            // The timing job is reported even when the search throws.
            job.reportTo(Logs.GEOSERVER);
        }

        if (lastThrowable != null) {
            throw lastThrowable;
        } else {
            return result;
        }
    }

    // turns a coordinate pair (optionally with hemisphere letters) into "value, value";
    // any other input is returned unchanged
    public static final String normalizeCoordinates(String s) {
        // Blank input, including null, is returned as it is.
        if (StringUtils.isBlank(s)) {
            return s;
        }
        String trimmed = s.trim();
        String xCoord = null;
        String xHemisphere = null;
        String yCoord = null;
        String yHemisphere = null;
        // At most one of the three patterns can fit a text: plain pairs contain no letters,
        // prefixed pairs start with a letter, and suffixed pairs start with a sign or digit and
        // end with a letter; only a match of the whole trimmed text counts.
        if (Pattern.matches(POINT_PATTERN.pattern(), trimmed)) {
            Matcher matcher;
            // x and y are always read from the same match.
            for(matcher = POINT_PATTERN.matcher(trimmed); matcher.find(); yCoord = matcher.group(2)) {
                xCoord = matcher.group(1);
            }
        }

        if (Pattern.matches(HEMISPHERE_PAIR_PATTERN.pattern(), trimmed)) {
            Matcher matcher;
            for(matcher = HEMISPHERE_PAIR_PATTERN.matcher(trimmed); matcher.find(); yHemisphere = matcher.group(3)) {
                xCoord = matcher.group(2);
                xHemisphere = matcher.group(1);
                yCoord = matcher.group(4);
            }
        }

        if (Pattern.matches(HEMISPHERE_SUFFIX_PATTERN.pattern(), trimmed)) {
            Matcher matcher;
            for(matcher = HEMISPHERE_SUFFIX_PATTERN.matcher(trimmed); matcher.find(); yHemisphere = matcher.group(4)) {
                xCoord = matcher.group(1);
                xHemisphere = matcher.group(2);
                yCoord = matcher.group(3);
            }
        }

        // Text that fits no pattern, such as a street address, is returned untrimmed.
        if (xCoord == null && xHemisphere == null && yCoord == null && yHemisphere == null) {
            return s;
        } else {
            if (StringUtils.isNotBlank(xCoord) && StringUtils.isNotBlank(yCoord)) {
                // Decimal commas become dots and trailing dots are stripped, so "47,5" becomes
                // "47.5" and "8." becomes "8".
                xCoord = xCoord.replace(',', '.');

                while(xCoord.endsWith(".")) {
                    xCoord = xCoord.substring(0, xCoord.length() - 1);
                }

                yCoord = yCoord.replace(',', '.');

                while(yCoord.endsWith(".")) {
                    yCoord = yCoord.substring(0, yCoord.length() - 1);
                }
            }

            if (StringUtils.isNotBlank(xHemisphere)) {
                xHemisphere = xHemisphere.toUpperCase();
                // Only S and W negate a value, while N, E and O keep its sign, e.g. "S 33.9 E
                // 18.4" gives "-33.9, 18.4".
                if ("S".equals(xHemisphere) || "W".equals(xHemisphere)) {
                    xCoord = negate(xCoord);
                }
            }

            if (StringUtils.isNotBlank(yHemisphere)) {
                yHemisphere = yHemisphere.toUpperCase();
                if ("S".equals(yHemisphere) || "W".equals(yHemisphere)) {
                    yCoord = negate(yCoord);
                }
            }

            boolean postfixed = false;
            // When the second letter is N or S, the second number is put first, e.g. "8.3E 47.5N"
            // gives "47.5, 8.3"; otherwise the input order is kept.
            if (StringUtils.isNotBlank(yHemisphere) && ("N".equals(yHemisphere) || "S".equals(yHemisphere))) {
                postfixed = true;
            }

            return postfixed ? yCoord + ", " + xCoord : xCoord + ", " + yCoord;
        }
    }

    private static String negate(String val) {
        if (StringUtils.isBlank(val)) {
            return val;
        } else {
            // Toggles a leading minus: "-12.5" gives "12.5" and "12.5" gives "-12.5".
            return val.startsWith("-") ? val.substring(1, val.length()) : "-" + val;
        }
    }

    private static ArrayList<Parameter2> buildParams(String address, int maxRows, Extent extent, MapServiceContext<? extends ServiceType> serviceContext, TimedAction job, GeolocatorEndpointFactory endpointFactory) {
        ArrayList<Parameter2> result = new ArrayList();
        String text = address;
        String magicKey = null;
        // the search text may carry a magic key behind the separator
        if (address.contains(SEPARATOR)) {
            // Only the first two parts are used, so "a::b::c" searches for "a" with the key "b".
            text = address.split(SEPARATOR)[0];
            magicKey = address.split(SEPARATOR)[1];
        }

        job.addMessage("Searching for '" + text + "'...");
        // The search text is sent under the field name the endpoint factory supplies, not under a
        // fixed name.
        result.add(new Parameter2(endpointFactory.getSelfField(), text));
        if (magicKey != null) {
            result.add(new Parameter2(MAGIC_KEY_PARAM, magicKey));
        }

        result.add(new Parameter2(MAX_LOCATIONS_PARAM, String.valueOf(maxRows)));
        // The bounding box is sent only when an extent is set and no magic key is present.
        if (extent != null && magicKey == null) {
            Type_Envelope env = new Type_Envelope();
            env.setXmin(extent.getXmin());
            env.setXmax(extent.getXmax());
            env.setYmin(extent.getYmin());
            env.setYmax(extent.getYmax());
            // Without a context the envelope carries no spatial reference.
            if (serviceContext != null) {
                env.setSpatialReference(EsriGeometryAdapter.toSpatialReference(serviceContext.getPrimarySpatialReference()));
            }

            try {
                // The envelope is serialized to JSON text for the bbox parameter, and any failure
                // is rethrown as an unchecked error.
                result.add(new Parameter2(BBOX_PARAM, AJAXBBean.unbindJO(RestContext.getInstance(), env).toString()));
            } catch (Exception e) {
                throw ThrowableUtil.create("unable to parse geolocation extent to JSON", e);
            }
        }

        return result;
    }

    // a null entry stands for a search without source country
    private static List<String> splitCountries(String countries) {
        List<String> result = new ArrayList();
        if (!StringUtils.isBlank(countries)) {
            for (String tok : countries.split(PIPE_REGEX)) {
                // Tokens that Country.isThreeLetterCode rejects are dropped without notice.
                if (Country.isThreeLetterCode(tok)) {
                    result.add(tok);
                }
            }
        }

        // When no token survives, as for blank input, a single null entry still yields one search
        // without a country.
        if (result.isEmpty()) {
            result.add(null);
        }

        return result;
    }

    @Override
    public Object getResource() {
        throw UncheckedException.ni();
    }

    GeolocatorResource getLocator() {
        return this.locator;
    }

    public boolean isConfiguredFor(GEOLOCATOR_Config config) {
        // True when any reference identifier in the locator's service settings equals the
        // identifier of the configuration file at the root of the given config's parent; the
        // comparison is case-sensitive.
        for(String locatorConfig : this.locator.getServiceSettings().getReferenceIdentifiers()) {
            if (locatorConfig.equals(config.getParent().getRoot().getConfigFile().getIdentifier())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void track() {
        // Tags the current log context with this layer and its locator service.
        LogKey.RESOURCE.put(this.getNewGenIdentifier().toString());
        LogKey.SERVICE.put(this.getLocator().getIdentifier());
    }

    @Override
    public String toString() {
        return this.getNewGenIdentifier().toString();
    }

    @Override
    public boolean isSupportsEsriPrecision() {
        return false;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public GeolocatorField getLocationField() {
        return GeolocatorField.location;
    }

    @Override
    public SymbolKind getGeometryType() {
        return SymbolKind.POINT;
    }

    @Override
    public IAxisAware.EGeometryStatus getIDStatus() {
        // Geolocator points carry no ID, M or Z values.
        return IAxisAware.EGeometryStatus.HAS_NO_VALUES;
    }

    @Override
    public IAxisAware.EGeometryStatus getMStatus() {
        return IAxisAware.EGeometryStatus.HAS_NO_VALUES;
    }

    @Override
    public IAxisAware.EGeometryStatus getZStatus() {
        return IAxisAware.EGeometryStatus.HAS_NO_VALUES;
    }

    @Override
    public List<DataColumn> getShapeDerivedFields() {
        return Collections.emptyList();
    }

    @Override
    public DataColumn getShapeField() {
        // The location column serves as the shape column.
        return this.getLocationField();
    }

    @Override
    public Cursor select(AbstractQueryFunction query) {
        // Cursor queries take the same path as search.
        return this.search(query);
    }

    @Override
    public DataColumn getDisplayColumn() {
        return this.getDisplayField();
    }

    @Override
    public DataColumn getPrimaryColumn() {
        return this.getIdentifierField();
    }

    @Override
    public DataColumn getColumn(String key) {
        return this.fieldOf(key);
    }

    @Override
    public List getColumns() {
        return this.getFields();
    }
}
