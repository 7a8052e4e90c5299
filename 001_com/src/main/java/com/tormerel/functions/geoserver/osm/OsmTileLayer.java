/*
 * Describes an OSM tile source as a fixed pyramid of zoom levels 0 to 18, each a TileLevel built
 * against this layer. It turns the owning OsmAvailabilityMapService's connection and subdomain
 * list into a tile URL template and base URLs. Visibility checks a scale against the range spanned
 * by the last and first levels' scales. Finding the level for a position goes through
 * LevelSelector with the OSM connector type.
 */
package com.tormerel.functions.geoserver.osm;

import com.tormerel.comm.beans.wocomm_cs.Cache_Pattern_List;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.Range;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.functions.geoserver.TileOption;
import com.tormerel.functions.geoserver.tile.LevelSelector;
import com.tormerel.functions.geoserver.tile2.TileSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class OsmTileLayer extends TileSource<OsmTile, TileLevel> {
    /**
     * The deepest zoom built. Because the loop bound is inclusive, the layer holds 19 levels,
     * indexed 0 to 18.
     */
    private static final int MAX_ZOOM_LEVEL = 18;

    private final OsmAvailabilityMapService service;

    private List<TileLevel> levels;

    private final Range<Double> scaleRange;

    public OsmTileLayer(OsmAvailabilityMapService service) {
        this.service = service;
        levels = new ArrayList<TileLevel>();
        for (int i = 0; i <= MAX_ZOOM_LEVEL; i++) {
            levels.add(new TileLevel(this, i));
        }
        // The bounds come from level 18 and level 0, so the levels list must be filled before this
        // line runs.
        scaleRange = new Range<Double>(levels.get(levels.size() - 1).getScale(), levels.get(0).getScale(), true, true);
    }

    @Override
    public String buildTileUrl(TileOption... options) {
        List<String> names = service.getAvailableSubdomains();
        String baseUrl;
        // With subdomains, the base URL carries a ${subdomain} placeholder. With an empty or null
        // list, that list itself is passed to OsmUtil.
        if(CollectionUtils.isNotEmpty(names)) {
            baseUrl = OsmUtil.buildBaseUrl(service.getConnection(), Collections.singletonList("${subdomain}"));
        } else {
            baseUrl = OsmUtil.buildBaseUrl(service.getConnection(), names);
        }

        // Example: base URL B gives
        // B/${level_decimal_plain}/${col_decimal_plain}/${row_decimal_plain}.png, leaving level,
        // column and row as placeholders.
        return String.format("%s/%s/%s/%s.png", baseUrl, "${level_decimal_plain}", "${col_decimal_plain}", "${row_decimal_plain}");
    }

    @Override
    protected List<TileLevel> getLodInfos() {
        return levels;
    }

    public TileLevel getLevelAt(Center location, boolean optimize) {
        return LevelSelector.create(location, getLodInfos(), optimize, ConnectorType.CONNECTOR_OSM).get();
    }

    /**
     * Returns the service's subdomain list as it is.
     */
    @Override
    public List<String> getFormats() {
        return service.getAvailableSubdomains();
    }

    @Override
    public Cache_Pattern_List getPatternList() {
        return Cache_Pattern_List.OSM;
    }

    @Override
    public String getCacheSuffix() {
        return service.buildUrl();
    }

    @Override
    public String[] getSubdomains(int count) {
        if(service.getAvailableSubdomains().size() > 0) {
            // Takes at most count entries from the front of the list. Three subdomains with count
            // 2 yield base URLs for the first two, count 0 yields an empty array, and a negative
            // count throws NegativeArraySizeException.
            String[] result = new String[Math.min(service.getAvailableSubdomains().size(), count)];
            for (int i = 0; i < result.length; i++) {
                final String format = service.getAvailableSubdomains().get(i);
                result[i] = OsmUtil.buildBaseUrl(service.getConnection(), Collections.singletonList(format));
            }
            // Arrays.asList is backed by result, so the shuffle reorders the returned array
            // itself.
            Collections.shuffle(Arrays.asList(result));
            return result;
        } else {
            // Without subdomains, the only entry is the service's buildUrl() result.
            return new String[]{getCacheSuffix()};
        }
    }

    @Override
    public EImageFormat getImageFormat() {
        return EImageFormat.PNG32;
    }

    @Override
    public String getCacheName() {
        return null;
    }

    @Override
    public boolean isVisible(double scaleValue) {
        return scaleRange.contains(scaleValue);
    }

    @Override
    public Range<Double> getScaleRange() {
        return scaleRange;
    }

    public String getUrl() {
        return getCacheSuffix();
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("service", service);
        builder.append("scaleRange", scaleRange);
        builder.append("lodInfos", levels);
        return builder.toString();
    }

    /**
     * Delegates to getLevelAt, passing detectOverzoom as LevelSelector's optimize flag.
     */
    @Override
    public com.tormerel.functions.geoserver.tile.TileLevel findLevel(Center position, boolean detectOverzoom) {
        return getLevelAt(position, detectOverzoom);
    }
}
