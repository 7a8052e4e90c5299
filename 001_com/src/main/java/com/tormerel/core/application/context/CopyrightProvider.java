package com.tormerel.core.application.context;

import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.COPYRIGHT_Config;
import com.tormerel.core.config.project.NORTHARROW_Config;
import com.tormerel.core.config.project.RESOURCE_Config;
import com.tormerel.core.config.project.TIMESTAMP_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.language.Language;
import com.tormerel.functions.impl.CopyrightText;
import com.tormerel.functions.impl.NorthArrowConfig;
import com.tormerel.functions.impl.ScalarValueReader;
import com.tormerel.functions.impl.cache.NorthArrowCopyrightProvider;

import java.util.EnumMap;
import java.util.List;

/**
 * This class provides access to the different north arrow providers.
 */
public class CopyrightProvider {

    private EnumMap<Language, NorthArrowCopyrightProvider> entries;

    private NorthArrowCopyrightProvider defaultEntry;

    /**
     * Null when the project defines no north arrow; this one instance goes into every entry and
     * into the fallback.
     */
    private final NorthArrowConfig northArrow;

    public CopyrightProvider(Project config) {
        this.northArrow = createNorthArrow(config);
    }

    public NorthArrowConfig getNorthArrow() {
        return northArrow;
    }

    /**
     * Looks up only the exact language, with no fallback to the default entry, so it returns null
     * when no enabled resource produced that language.
     */
    public CopyrightText findCopyright(Project config, Language locale) {
        NorthArrowCopyrightProvider result = lookupEntry(config, locale);
        if (result == null)
            return null;
        return result.getMapDescription();
    }

    /**
     * A null locale and a locale without an entry both end at the same lazily built fallback, so
     * this returns null only if the fallback itself is null.
     */
    public NorthArrowCopyrightProvider getEntryOrDefault(Project config, Language locale) {
        if (locale == null)
            return getDefaultEntry(config);

        NorthArrowCopyrightProvider result = lookupEntry(config, locale);
        if (result != null)
            return result;

        return getDefaultEntry(config);
    }

    private static EnumMap<Language, NorthArrowCopyrightProvider> createEntries(Project projectConfig,
            NorthArrowConfig northArrow) {
        if (getCopyrightConfig(projectConfig) == null)
            return new EnumMap<>(Language.class);

        return buildEntries(getCopyrightConfig(projectConfig), createTimestamp(projectConfig), northArrow);
    }

    private static NorthArrowCopyrightProvider createEntry(NorthArrowConfig northArrowConfig, CopyrightText mapDescription) {
        return new NorthArrowCopyrightProvider(northArrowConfig, mapDescription);
    }

    private static NorthArrowConfig createNorthArrow(Project projectConfig) {

        // is null if the project has no north arrow definition
        if (getNorthArrowConfig(projectConfig) == null)
            return null;

        return new NorthArrowConfig(getNorthArrowConfig(projectConfig));

    }

    private static NORTHARROW_Config getNorthArrowConfig(Project projectConfig) {
        return projectConfig.getConfig(NORTHARROW_Config.class);
    }

    private static COPYRIGHT_Config getCopyrightConfig(Project projectConfig) {
        return projectConfig.getConfig(COPYRIGHT_Config.class);
    }

    private static CopyrightText createDefaultCopyright(Project projectConfig) {
        COPYRIGHT_Config config = getCopyrightConfig(projectConfig);
        if (config == null)
            return null;

        return new CopyrightText(config, null, createTimestamp(projectConfig));
    }

    private static EnumMap<Language, NorthArrowCopyrightProvider> buildEntries(COPYRIGHT_Config copyrightTextConfig,
            ScalarValueReader timestamp, NorthArrowConfig northArrow)
    {
        EnumMap<Language, NorthArrowCopyrightProvider> result = new EnumMap<>(Language.class);

        List<RESOURCE_Config> resources = copyrightTextConfig.getCopyrighttext().getRESOURCES();
        for (RESOURCE_Config resource : resources) {
            if (resource.isDisabled()) {
                continue;
            }

            /*
             * Create a copyright text for every enabled resource
             */
            CopyrightText copyright = new CopyrightText(copyrightTextConfig, resource, timestamp);

            /* Create facade with north arrow and copyright text */
            NorthArrowCopyrightProvider entry = new NorthArrowCopyrightProvider(northArrow, copyright);
            result.put(copyright.getLocaleId(), entry);

        }

        return result;
    }

    private static ScalarValueReader createTimestamp(Project projectConfig) {
        try {
            TIMESTAMP_Config timestampConfig = projectConfig.getConfig(TIMESTAMP_Config.class);
            if (timestampConfig == null)
                return null;

            return new ScalarValueReader(timestampConfig);
        }
        catch (Exception e) {
            if (getCopyrightConfig(projectConfig) != null)
                getCopyrightConfig(projectConfig).addWarning(
                        "can not read the timestamp and write it in the copyright", e,
                        LOG_ERROR_CODE.NO_TIMESTAMP_IN_COPYRIGHT);
            return null;
        }
    }

    /**
     * The second null check inside the lock stops two threads that arrive together on the first
     * call from each building a map; the Project of whichever call wins is the one used.
     */
    private NorthArrowCopyrightProvider lookupEntry(Project projectConfig, Language locale)
    {
        if (entries == null) {
            synchronized (this) {
                if (entries == null) {
                    entries = createEntries(projectConfig, northArrow);
                }
            }
        }

        return entries.get(locale);
    }

    /**
     * Uses the same check, lock, check pattern as lookupEntry, so the fallback is created at most
     * once.
     */
    private NorthArrowCopyrightProvider getDefaultEntry(Project projectConfig) {
        if (defaultEntry == null) {
            synchronized (this) {
                if (defaultEntry == null) {
                    // ensures a default entry, even when no resource exists
                    defaultEntry = createEntry(northArrow, createDefaultCopyright(projectConfig));
                }
            }
        }
        return defaultEntry;
    }

}
