/*
 * Builds the DISPLAY_Client bean that describes the map display to the GUI client: layout,
 * coordinate system, rotation, unit lists, cache infos, initial display type, TOC settings, scale
 * levels and display settings. buildDisplay wraps createDisplay in start and end logging.
 * createDisplay fills the bean step by step from the project's map service context, the
 * DisplayManager singleton, the project configuration and the user's TOC session. The map field is
 * shared state: createDisplay assigns it before any step that reads it, so setMeasureType,
 * setCacheInfos and applyInitialDisplayType depend on that assignment having run first.
 */
package com.tormerel.functions.controller.clientconfig;

import com.tormerel.comm.beans.wocomm_cs.Angle_Unit;
import com.tormerel.comm.beans.wocomm_cs.Area_Unit;
import com.tormerel.comm.beans.wocomm_cs.DISPLAY_Client;
import com.tormerel.comm.beans.wocomm_cs.Display_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Gui_View;
import com.tormerel.comm.beans.wocomm_cs.Length_Unit;
import com.tormerel.comm.beans.wocomm_cs.Measure_Type_List;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.comm.measure.AreaUnit;
import com.tormerel.comm.measure.EAngleUnitForClient;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.DISPLAY_Config;
import com.tormerel.functions.controller.clientbeans.BaseHandler;
import com.tormerel.functions.controller.clientbeans.ControllerContext;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.cache.info.CacheInfoBuilder;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.util.SpatialReferenceCompatibilityUtil;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.MapUtils;

public class DisplayClientBuilder extends BaseHandler<DISPLAY_Client> implements UserTocServiceAccess {
    /**
     * Map service context of the current project; it is overwritten on each createDisplay call and
     * read by the later steps of the same build.
     */
    private MapServiceContext<?> map;

    public DisplayClientBuilder(ControllerContext context) {
        super(context);
    }

    /**
     * The finally block runs logEnd even when a step throws, so start and end log entries stay
     * paired.
     */
    public DISPLAY_Client buildDisplay() {
        logStart();
        try {
            return createDisplay();
        } finally {
            logEnd();
        }
    }

    private DISPLAY_Client createDisplay() {
        DISPLAY_Client client = new DISPLAY_Client();
        // This assignment must come first: the coordinate system lines below and setMeasureType,
        // setCacheInfos and applyInitialDisplayType all read this field.
        map = getAuthorization().getProject().getMapServiceContext();
        setLayout(client);
        DisplayManager displayManager = DisplayManager.getInstance();
        // Units per dot are derived from the DisplayManager's resolution and base length unit. The
        // same base unit is reported as Map_Units and is the reference for the length and area
        // conversion multipliers built below.
        client.setUnits_Per_Dot(UnitUtil.getUnitsPerDot(displayManager.getResolution(), displayManager.getLengthUnit2(), 1.0));
        client.setMap_Units(displayManager.getLengthUnit2().getName());
        client.setCoordinate_System_Name(map.getDisplayName());
        client.setCoordinate_System_Wkid(BigInteger.valueOf(map.getPrimarySpatialReference().getEPSGCode()));
        // The WKT string is only sent to FlexJs clients; other clients get only the coordinate
        // system name and EPSG code.
        if (ClientFacade.isFlexJs()) {
            client.setCoordinate_System_Wkt_String(map.getPrimarySpatialReference().getWKT());
        }
        setRotation(client);
        client.setDisplaymargin_Factor(displayManager.getDisplayMarginFactor());
        setLengthUnits(displayManager, client);
        setAreaUnits(displayManager, client);
        setAngleUnits(client);
        setCacheInfos(client);
        applyInitialDisplayType(client);
        setTocSettings(client);
        setLodList(client);
        setMaxScale(client);
        setDisplayConfig(client);
        setMeasureType(client);
        return client;
    }

    private void setMeasureType(DISPLAY_Client client) {
        // The checks run in order, so a reference that counts as projected Mercator yields
        // WEBMERCATOR even if the geographic check would also match. Anything matching neither
        // check is measured as PLANAR.
        if (SpatialReferenceCompatibilityUtil.isProjectedMercator(map.getPrimarySpatialReference())) {
            client.setMeasure_Type(Measure_Type_List.WEBMERCATOR);

        } else if (SpatialReferenceCompatibilityUtil.isGeographicMercator(map.getPrimarySpatialReference())) {
            client.setMeasure_Type(Measure_Type_List.LATLON);

        } else {
            client.setMeasure_Type(Measure_Type_List.PLANAR);

        }
    }

    private void setTocSettings(DISPLAY_Client client) {
        UserTocSession tocSession = getTocService().getSession();
        // Without a TOC session the auto update timeout, TOC mode and row height settings stay
        // unset.
        if (null == tocSession)
            return;
        // With auto update off, the client receives no timeout at all.
        if (tocSession.isAutoUpdate()) {
            client.setAuto_Update_Timeout(tocSession.getAutoUpdateTimeout());
        }
        client.setTocmode_Show(tocSession.getTocmodeShow());
        client.setToc_Rowheight_Dynamic(tocSession.isTocRowheightDynamic());
    }

    private void applyInitialDisplayType(DISPLAY_Client client) {
        setInitialDisplayType(client, map);
    }

    /**
     * Starts from the display types of the image request built for the user's TOC session and may
     * then upgrade DYNAMIC to COMBINED. The upgrade is only considered when the DisplayManager's
     * current center has no spatial reference. It only happens when the collection's type is
     * DYNAMIC and the context maps its services to a non-empty map. For example, DYNAMIC with one
     * mapped service becomes COMBINED, while DYNAMIC with an empty or null map stays DYNAMIC.
     */
    public void setInitialDisplayType(DISPLAY_Client client, MapServiceContext<?> mapContext) {
        ServiceCollection serviceCollection = DisplayManager.getInstance().createImageRequest(getTocService().getSession());
        client.setDisplay_Type_Initial(serviceCollection.getDisplayTypes());

        // replace DYNAMIC with COMBINED if a dynamic service is present and if at
        // least one cache server service is present
        if (DisplayManager.getInstance().getCurrentCenter().getSpatialReference() == null) {
            Map serviceMap = mapContext.getServiceMap(serviceCollection.getServices());

            if (serviceCollection.getDisplayTypes() == Display_Type_List.DYNAMIC && MapUtils.isNotEmpty(serviceMap)) {
                client.setDisplay_Type_Initial(Display_Type_List.COMBINED);
            }
        }
    }

    private void setRotation(DISPLAY_Client client) {
        client.setRotation(getRotation());
    }

    /**
     * Reads the rotation stored in the user's map document for the project's primary service. It
     * returns 0.0 when there is no TOC session or the session has no document for that service.
     * The primary service is cast to ServiceDefinition, so it must be one.
     */
    private double getRotation() {
        ServiceSource serviceSource = getAuthorization().getProject().getMapServiceContext().getPrimaryService();

        if (null != getTocService().getSession()) {
            //get user specific rotation; is 'null' if user has no map
            MapDocument mapDocument = getTocService().getSession().findMapDocument((ServiceDefinition) serviceSource);
            if (mapDocument != null) {
                return mapDocument.getRotation();
            }
        }

        return 0.0;
    }

    private static void setLodList(DISPLAY_Client client) {
        // Without cached scales the LOD list stays unset.
        if (!DisplayManager.getInstance().hasCachedScales()) {
            return;
        }
        client.setLod_List(DisplayManager.getInstance().describeMapScales());
    }

    private void setDisplayConfig(DISPLAY_Client client) {
        DISPLAY_Config config = getAuthorization().getProject().getConfig(DISPLAY_Config.class);
        client.setZoomfactor(config.getZoomfactor());
        client.setShow_Zoominfos(config.isShow_Zoominfos());
        client.setPanfactor(config.getPanfactor());
        client.setExtent_History_Length(config.getExtent_History_Length());
        client.setShow_Lodlist(config.isShow_Lodlist());
        client.setMapupdate_Seamless(config.isMapupdate_Seamless());
        client.setMapupdate_Showonpan(config.isMapupdate_Showonpan());
        // The configured reference scale is first snapped to a nearest display scale, then rounded
        // and narrowed to int. For example, a configured 2600 whose nearest scale is 2500.0
        // becomes 2500.
        client.setReference_Scale(BigInteger.valueOf((int) Math.round(DisplayManager.getInstance().getNearestScale(config.getScale().doubleValue(), true))));
    }

    private void setCacheInfos(DISPLAY_Client client) {
        List list = getAuthorization().getAuthorization().getMapServices();
        // Cache descriptions are applied to the DisplayManager before buildAll runs with the same
        // manager, map and service list.
        DisplayManager.getInstance().applyCacheDescriptions(map, list);
        client.getCACHE_INFOS().addAll(CacheInfoBuilder.buildAll(DisplayManager.getInstance(), map, list));
    }

    private void setLayout(DISPLAY_Client client) {
        Gui_View view;
        // Only MAP___CENTRIC projects get the full map-centric view; every other project type
        // falls back to MAP___CENTRIC___BASIC.
        switch (getAuthorization().getProject().getProjectType()) {
            case MAP___CENTRIC:
                view = Gui_View.MAP___CENTRIC;
                break;
            default:
                view = Gui_View.MAP___CENTRIC___BASIC;
                break;
        }

        client.setLayout(view);
    }

    /**
     * Each configured area unit gets two multipliers: one relative to the display's base length
     * unit and one relative to square meters. Is_Default is only set when the project has a
     * default area unit. Each entry is then flagged by equality with that default, so repeated
     * copies of the default in the list would all be flagged.
     */
    private void setAreaUnits(DisplayManager displayManager, DISPLAY_Client client) {
        LengthUnit baseUnit = displayManager.getLengthUnit2();
        List list = getAuthorization().getProject().getAreaUnits();
        Optional optional = getAuthorization().getProject().getDefaultAreaUnit();
        for (Object element : list) {
            AreaUnit areaUnit = (AreaUnit) element;
            Area_Unit areaUnitClient = new Area_Unit();
            areaUnitClient.setName(areaUnit.getName());
            areaUnitClient.setConversion_Multiplier(UnitUtil.getConversionMultiplier(baseUnit, areaUnit));
            areaUnitClient.setConversion_Multiplier_M(UnitUtil.getConversionMultiplier(AreaUnit.SQUARE_METER, areaUnit));
            optional.ifPresent(defaultUnit -> areaUnitClient.setIs_Default(defaultUnit.equals(areaUnit)));
            client.getAREA_UNITS().add(areaUnitClient);
        }

    }

    /**
     * Works like setAreaUnits, but for length units, with meters as the fixed second reference.
     * Without a project default, Is_Default is left unset on every entry.
     */
    private void setLengthUnits(DisplayManager displayManager, DISPLAY_Client client) {
        LengthUnit baseUnit = displayManager.getLengthUnit2();
        List list = getAuthorization().getProject().getLengthUnits();
        Optional optional = getAuthorization().getProject().getDefaultLengthUnit();
        for (Object element : list) {
            LengthUnit lengthUnit = (LengthUnit) element;
            Length_Unit lengthUnitClient = new Length_Unit();
            lengthUnitClient.setName(lengthUnit.getName());
            lengthUnitClient.setConversion_Multiplier(UnitUtil.getConversionMultiplier(baseUnit, lengthUnit));
            lengthUnitClient.setConversion_Multiplier_M(UnitUtil.getConversionMultiplier(LengthUnit.METER, lengthUnit));
            optional.ifPresent(defaultUnit -> lengthUnitClient.setIs_Default(defaultUnit.equals(lengthUnit)));
            client.getLENGTH_UNITS().add(lengthUnitClient);
        }
    }

    /**
     * Angle units carry the number of units in a full circle instead of conversion multipliers.
     * Is_Default follows the same equality rule as for length and area units.
     */
    private void setAngleUnits(DISPLAY_Client client) {
        List list = getAuthorization().getProject().getAngleUnits();
        Optional optional = getAuthorization().getProject().getDefaultAngleUnit();
        for (Object element : list) {
            EAngleUnitForClient angleUnit = (EAngleUnitForClient) element;
            Angle_Unit unit = new Angle_Unit();
            unit.setName(angleUnit.getClientName());
            unit.setUnits_Full_Circle(angleUnit.getNumUnitsFullCircle());
            optional.ifPresent(defaultAngleUnit -> unit.setIs_Default(defaultAngleUnit.equals(angleUnit)));
            client.getANGLE_UNITS().add(unit);
        }
    }

    private static void setMaxScale(DISPLAY_Client client) {
        // The print max scale is truncated when cast to long, not rounded, so 5000.9 becomes 5000.
        client.setMaxscale(BigInteger.valueOf((long) DisplayManager.getInstance().getPrintMaxScale()));
    }

    @Override
    public AGui5Bean createResponse() {
        return buildDisplay();
    }
}
