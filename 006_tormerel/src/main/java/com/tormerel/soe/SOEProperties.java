/*
 * Collects the configurable properties of a server object extension. The constructor reads
 * name=value defaults from the class's ServerObjectExtProperties annotation. Later, parse looks up
 * each default name in the instance configuration and records the configured values as instance
 * properties. Lookups by name and getProperties work on the instance properties only, so they stay
 * empty until parse or addInstanceProperty adds to them.
 */
package com.tormerel.soe;

import com.esri.arcgis.interop.AutomationException;
import com.esri.arcgis.interop.extn.ServerObjectExtProperties;
import com.esri.arcgis.server.IServerObjectExtension;
import com.esri.arcgis.system.IPropertySet;
import com.tormerel.log.ARootLog;
import com.tormerel.log.ContextRuntimeException;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.util.ArrayList;
import java.util.List;

public class SOEProperties
{
    private final List<SOEProperty> defaultProperties=new ArrayList<SOEProperty>();
    private final List<SOEProperty> instanceProperties=new ArrayList<SOEProperty>();

    public SOEProperties(final Class<? extends IServerObjectExtension> soeClass)
    {
        final ServerObjectExtProperties soeProperties=soeClass.getAnnotation(ServerObjectExtProperties.class);
        // A class without the annotation gets no defaults, and parse then records nothing.
        if(soeProperties!=null)
        {
            final String[] rawProps=soeProperties.properties();
            for(String rawProp : rawProps)
            {
                // Entries that are void or not a single name=value pair yield null and are
                // dropped.
                SOEProperty prop=SOEProperty.parseDefault(rawProp);
                if(prop!=null)
                {
                    defaultProperties.add(prop);
                }
            }
        }
    }

    List<SOEProperty> getDefaultProperties()
    {
        return defaultProperties;
    }

    List<SOEProperty> getProperties()
    {
        return instanceProperties;
    }

    public SOEProperty getProperty(String name)
    {
        // Linear search, so with duplicate names the first one added wins; null means the name was
        // never parsed or added.
        for(SOEProperty property:instanceProperties)
        {
            if(property.getName().equals(name))
            {
                return property;
            }
        }
        return null;
    }

    public void addInstanceProperty(SOEProperty property)
    {
        instanceProperties.add(property);
    }

    /**
     * Parses the server object configuration for properties configured for this SOE. The parsed properties are compared
     * with the default values from the {@link ServerObjectExtProperties} annotation.
     * @param soeProperties configured properties of the SOE instance
     */
    public void parse(final IPropertySet soeProperties)
    {
        ARootLog.getInstance().info(ELogCategory.SOE,"Parsing SOE properties ...");

        // iterate over default values and look for those values configured on the SOE instance
        for(SOEProperty property:defaultProperties)
        {
            Object value;
            try
            {
                // Only names that have a default are looked up, so instance properties without a
                // default are ignored; calling parse again appends the values a second time.
                value=soeProperties.getProperty(property.getName());
                if(value!=null)
                {
                    // Records whether the configured value equals the declared default: a default
                    // of timeout=30 and a configured "30" give true; the comparison uses the
                    // configured object's equals against the default string.
                    boolean isDefault=value.equals(property.getValue());
                    ARootLog.getInstance().info(ELogCategory.SOE,"got soe property (name: %s, value: %s)",property.getName(),String.valueOf(value));
                    instanceProperties.add(new SOEProperty(property.getName(),String.valueOf(value),isDefault));
                }
            }
            catch(AutomationException e)
            {
                ARootLog.getInstance().info(ELogCategory.SOE,"Instance value of the default property '%s' not set (configured)",property.getName());
            }
            catch(Throwable t)
            {
                // log any other failure and continue with the next property
                ARootLog.getInstance().severe(ELogCategory.SOE,ContextRuntimeException.create(t,ELogCode.ERROR_INIT,"failed to parse SOE property '"+property+"'"));
            }
        }
    }
}
