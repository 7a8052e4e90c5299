/*
 * Unmarshals one configuration XML file into a flat list of ConfigParameter objects, then resolves
 * references between them. loadFile hands an inner callback to the XML binder. For each
 * unmarshalled element, the callback links the element to its parent, stamps it with the file name
 * and its position in the list, and fills each empty nillable ConfigParameter field with a new
 * default child. Each new child goes back through the same callback. The field accessor is loaded
 * reflectively from the bound package, and both phases are recorded on the caller's TimedAction.
 */
package com.tormerel.core.config;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.FileResource;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.xml.XmlBinder;
import com.tormerel.core.util.xml.XmlSchema2;
import com.tormerel.core.util.xml.bind.JaxbAnnotations;
import com.tormerel.core.util.xml.bind.UnmarshalCallback;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ConfigFileLoader extends XmlBinder {
    
	protected static final Logger LOG = Logs.CONFIG;
	final FieldAccessor accessor;
	
	protected ConfigFileLoader(XmlSchema2 schema, String packageName)
	throws InstantiationException, ClassNotFoundException, IllegalAccessException {
		super(schema, packageName);
		// The bound package must contain a class named Accessor that extends FieldAccessor and has
		// a no-arg constructor; otherwise the constructor fails.
		accessor = (FieldAccessor)Class.forName(packageName +".Accessor").newInstance();
	}

    public ConfigParameter[] loadFile(File configFile, TimedAction timer) {
		ParameterCollector collector = new ParameterCollector(configFile);
        // The collector receives elements one by one during this call, so its list is complete
        // only after the call returns.
        unmarshalResource(new FileResource(configFile), collector);
        
        List<ConfigParameter> collectedParameters = collector.getParameters();
        
        timer.record("Unmarshalling the XML file ("+ collectedParameters.size() +" elements)");
        // References are resolved only after unmarshalling ends, so the resolver gets every
        // parameter of the file at once.
        ReferenceResolver.resolveReferences(timer, collectedParameters);
        return collectedParameters.toArray(new ConfigParameter[0]);
	}
    
    /**
     * Holds the per-file state for one loadFile call: the file name and the growing list whose
     * size becomes the next element's index.
     */
    private class ParameterCollector extends UnmarshalCallback {
  	  
            private final String configFileName;
            private List<ConfigParameter> parameters = new ArrayList<ConfigParameter>();

            ParameterCollector(File configFile) {
	      this.configFileName = configFile.getName();
	    }
	    
	    @Override
	    public void onUnmarshalled(Object unmarshalled, Object parent) {
	    	ConfigParameter parameter = (ConfigParameter)unmarshalled;
      	      	
	        try {
			if (parent != null) {
			    parameter.setParent((ConfigParameter)parent);
			}
			
			// The index is the list size before the add, so the first collected element gets 0 and
			// the third gets 2. Default children created below take the next free indexes as they
			// recurse.
			parameter.setReferenceCode(this.configFileName, this.parameters.size());
			this.parameters.add(parameter);
			
			// set the attributes of type ConfigParameter to a default not configured parameter
			// only if they are not already set
			Class<?> parameterClass = parameter.getClass();
			Field[] fields;
			ConfigParameter uninitialized;
	        // Climbs from the concrete class up to, but not including, ConfigParameter, so
	        // nillable fields declared at every subclass level are checked.
	        while (ConfigParameter.class != parameterClass
			    		&& ConfigParameter.class.isAssignableFrom(parameterClass)) {
				
				fields = parameterClass.getDeclaredFields();
				for (Field field : fields) {
			    	try {
			    		// setNill returns null when the field already holds a value, so only newly
			    		// created defaults recurse. Each one is registered with this parameter as
			    		// its parent and gets its own defaults filled in the same way.
			    		if (JaxbAnnotations.isNillable(field) && (uninitialized = accessor.setNill(field, parameter)) != null) onUnmarshalled(uninitialized, parameter);
			    	} catch (Exception e) {
			    		// A failure on one field is only logged, so the remaining fields and
			    		// superclasses are still processed.
			    		ThrowableUtil.logWarning(LOG, "Failed to set the attribute "+ field.getName() +" of "+ parameter.toString(), e);
			    	}

				}
				parameterClass = parameterClass.getSuperclass();
	        }
		
		
		} catch (Exception e) {
	    	    // Any other failure disables this parameter with INVALID_CONFIG instead of
	    	    // aborting the load. If the parameter was already added, it stays in the list.
	    	    parameter.disable(null, e, LOG_ERROR_CODE.INVALID_CONFIG);
	    	}
	    }

	    List<ConfigParameter> getParameters() {
		return parameters;
	    }


	}

	/**
	 * Returns the directory that contains the schema file, not the schema file itself.
	 */
	public File getSchema() {
		return getSchemaFile().getParentFile();
	}

}
