/*
 * Builds the project's length, area and angle unit lists and an optional default for each, mapping
 * config enum values to measure enums. Missing or empty lists fall back to meter and kilometer,
 * square meter and square kilometer, and degree. A default that is not in its final list is logged
 * and dropped, so each default is either empty or a member of its list. The lists are mutable
 * ArrayLists, returned directly by the getters.
 */
package com.tormerel.core.application.context;

import com.tormerel.comm.measure.AreaUnit;
import com.tormerel.comm.measure.EAngleUnitForClient;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.ANGLE_UNITS_Config;
import com.tormerel.core.config.project.ANGLE_UNIT_Config;
import com.tormerel.core.config.project.AREA_UNITS_Config;
import com.tormerel.core.config.project.AREA_UNIT_Config;
import com.tormerel.core.config.project.Angle_Unit_List;
import com.tormerel.core.config.project.Area_Unit_List;
import com.tormerel.core.config.project.LENGTH_UNITS_Config;
import com.tormerel.core.config.project.LENGTH_UNIT_Config;
import com.tormerel.core.config.project.Length_Unit_List;
import com.tormerel.core.config.project.PROJECTCONFIG_Config;
import com.tormerel.core.config.project.UNITS_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class UnitSettings {

    /**
     * Filled only in the constructor and never empty once it finishes, because of the fallback
     * values.
     */
    private final List<LengthUnit> lengthUnits = new ArrayList<>();
    private final List<AreaUnit> areaUnits = new ArrayList<>();
    private final List<EAngleUnitForClient> angleUnits = new ArrayList<>();

    /**
     * Empty when no default is configured, when the default cannot be mapped, or when it is not in
     * the list.
     */
    private final Optional<LengthUnit> defaultLengthUnit;
    private final Optional<AreaUnit> defaultAreaUnit;
    private final Optional<EAngleUnitForClient> defaultAngleUnit;

    public UnitSettings(Project fromProject, TimedAction timedAction) {
        // These locals shadow the final fields, so each field can be assigned exactly once at the
        // end, after validation.
        LengthUnit defaultLengthUnit = null;
        AreaUnit defaultAreaUnit = null;
        EAngleUnitForClient defaultAngleUnit = null;

        PROJECTCONFIG_Config projectConfig = fromProject.getConfig(PROJECTCONFIG_Config.class);
        if (projectConfig != null) {
            UNITS_Config units = projectConfig.getUNITS();
            if (units != null) {
                // Entries that cannot be resolved have already been dropped with a warning by the
                // parse method.
                List<LengthUnit> lengthUnits = parseLengthUnits(units.getLENGTH_UNITS());
                this.lengthUnits.addAll(lengthUnits);
                if (units.getDefault_Length_Unit() != null) {
                    // toLengthUnit may return null for an unmapped value; the null then ends up as
                    // an empty Optional.
                    defaultLengthUnit = toLengthUnit(units.getDefault_Length_Unit());
                }

                List<AreaUnit> areaUnits = parseAreaUnits(units.getAREA_UNITS());
                this.areaUnits.addAll(areaUnits);
                if (units.getDefault_Area_Unit() != null) {
                    defaultAreaUnit = toAreaUnit(units.getDefault_Area_Unit());
                }

                List<EAngleUnitForClient> angleUnits = parseAngleUnits(units.getANGLE_UNITS());
                this.angleUnits.addAll(angleUnits);
                if (units.getDefault_Angle_Unit() != null) {
                    defaultAngleUnit = toAngleUnit(units.getDefault_Angle_Unit());
                }
            }
        }

        // set default values, if no units are configured
        if (lengthUnits.isEmpty()) {
            lengthUnits.add(LengthUnit.METER);
            lengthUnits.add(LengthUnit.KILOMETER);
        }
        // The check runs after the fallback, so a configured default of METER survives even with
        // no list configured. By contrast, a default of FOOT_I18 against [METER, KILOMETER] is
        // logged and cleared.
        if (defaultLengthUnit != null && !lengthUnits.contains(defaultLengthUnit)) {
            ThrowableUtil.logWarning(Logs.CONFIG, "ignoring default length unit (" + defaultLengthUnit + ")"
                                                  + ", because it is not contained in the list of available lenght units", null);
            defaultLengthUnit = null;
        }

        timedAction.mark("Length units");

        if (areaUnits.isEmpty()) {
            areaUnits.add(AreaUnit.SQUARE_METER);
            areaUnits.add(AreaUnit.SQUARE_KILOMETER);
        }
        if (defaultAreaUnit != null && !areaUnits.contains(defaultAreaUnit)) {
            ThrowableUtil.logWarning(Logs.CONFIG, "ignoring default area unit (" + defaultAreaUnit + ")"
                                                  + ", because it is not contained in the list of available area units", null);
            defaultAreaUnit = null;
        }
        timedAction.mark("Area units");

        if (angleUnits.isEmpty()) {
            angleUnits.add(EAngleUnitForClient.DEGREE);
        }
        if (defaultAngleUnit != null && !angleUnits.contains(defaultAngleUnit)) {
            ThrowableUtil.logWarning(Logs.CONFIG, "ignoring default area unit (" + defaultAngleUnit + ")"
                                                  + ", because it is not contained in the list of available angle units", null);
            defaultAngleUnit = null;
        }
        timedAction.mark("Area units");

        // set the default values
        this.defaultLengthUnit = Optional.ofNullable(defaultLengthUnit);
        this.defaultAreaUnit = Optional.ofNullable(defaultAreaUnit);
        this.defaultAngleUnit = Optional.ofNullable(defaultAngleUnit);
    }

    /**
     * Returns an immutable empty list when the config is null. Otherwise each entry is resolved,
     * unmapped ones are logged and skipped, and duplicates are kept in order.
     */
    private static List<LengthUnit> parseLengthUnits(LENGTH_UNITS_Config lengthUnits) {
        if (lengthUnits == null)
            return Collections.emptyList();

        List<LengthUnit> result = new ArrayList<>();
        for (LENGTH_UNIT_Config lengthUnit : lengthUnits.getLENGTH_UNITS()) {
            LengthUnit unit = toLengthUnit(lengthUnit.getLength_Unit());
            if (unit != null) {
                result.add(unit);
            }
            else {
                ThrowableUtil.logWarning(Logs.CONFIG, "failed to resolve configured length unit (" + lengthUnit.getLength_Unit() + "), ignoring value", null);
            }
        }
        return result;
    }

    private static List<AreaUnit> parseAreaUnits(AREA_UNITS_Config units) {
        if (units == null)
            return Collections.emptyList();

        List<AreaUnit> result = new ArrayList<>();
        for (AREA_UNIT_Config unit : units.getAREA_UNITS()) {
            AreaUnit area = toAreaUnit(unit.getArea_Unit());
            if (area != null) {
                result.add(area);
            }
            else {
                ThrowableUtil.logWarning(Logs.CONFIG, "failed to resolve configured area unit (" + unit.getArea_Unit() + "), ignoring value", null);
            }
        }
        return result;
    }

    private static List<EAngleUnitForClient> parseAngleUnits(ANGLE_UNITS_Config units) {
        if (units == null)
            return Collections.emptyList();

        List<EAngleUnitForClient> result = new ArrayList<>();
        for (ANGLE_UNIT_Config unit : units.getANGLE_UNITS()) {
            EAngleUnitForClient angle = toAngleUnit(unit.getAngle_Unit());
            if (angle != null) {
                result.add(angle);
            }
            else {
                ThrowableUtil.logWarning(Logs.CONFIG, "failed to resolve configured area unit (" + unit.getAngle_Unit() + "), ignoring value", null);
            }
        }
        return result;
    }

    /**
     * Returns the internal list itself, so changes made by a caller change this object's state.
     */
    public List<LengthUnit> getLengthUnits() {
        return lengthUnits;
    }

    public List<AreaUnit> getAreaUnits() {
        return areaUnits;
    }

    public Optional<LengthUnit> getDefaultLengthUnit() {
        return defaultLengthUnit;
    }

    public Optional<AreaUnit> getDefaultAreaUnit() {
        return defaultAreaUnit;
    }

    public List<EAngleUnitForClient> getAngleUnits() {
        return angleUnits;
    }

    public Optional<EAngleUnitForClient> getDefaultAngleUnit() {
        return defaultAngleUnit;
    }

    /**
     * Switching on a null argument throws NullPointerException; any constant not listed returns
     * null, which callers treat as unresolvable.
     */
    private static AreaUnit toAreaUnit(Area_Unit_List unit) {
        switch (unit) {
            case SQUARE___METERS____M___2__:
                return AreaUnit.SQUARE_METER;
            case SQUARE___KILOMETERS____KM___2__:
                return AreaUnit.SQUARE_KILOMETER;
            case SQUARE___FEET____SQ___FT___:
                return AreaUnit.SQUARE_FOOT_I18;
            case SQUARE___FEET____U___S____SURVEY_____SQ___FT___:
                return AreaUnit.SQUARE_FOOT_US_SURVEY;
            case SQUARE___MILES____SQ___MI___:
                return AreaUnit.SQUARE_MILE_I18;
            case ACRES____AC___:
                return AreaUnit.SQUARE_ACRE;
            case AR____A__:
                return AreaUnit.SQUARE_AR;
            case HECTARES____HA__:
                return AreaUnit.SQUARE_HECTARE;
            default:
                return null;
        }
    }

    /**
     * Same contract as toAreaUnit: null input throws, and constants not listed map to null.
     */
    private static LengthUnit toLengthUnit(Length_Unit_List unit) {
        switch (unit) {
            case METERS____M__:
                return LengthUnit.METER;
            case KILOMETERS____KM__:
                return LengthUnit.KILOMETER;
            case INCH____IN__:
                return LengthUnit.INCH_I18;
            case FEET____FT__:
                return LengthUnit.FOOT_I18;
            case FEET____U___S____SURVEY_____FT__:
                return LengthUnit.FOOT_US_SURVEY;
            case MILES____MI__:
                return LengthUnit.MILE_I18;
            default:
                return null;
        }
    }

    /**
     * Only degree and gon are mapped; every other constant returns null.
     */
    private static EAngleUnitForClient toAngleUnit(Angle_Unit_List unit) {
        switch (unit) {
            case DEGREE____0____TO___360___:
                return EAngleUnitForClient.DEGREE;
            case GON____0___TO___400__:
                return EAngleUnitForClient.GON;
            default:
                return null;
        }
    }

}
