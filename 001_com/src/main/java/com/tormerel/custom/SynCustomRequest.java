package com.tormerel.custom;

import java.util.HashMap;
import java.util.Set;

/**
 * This class is a base interface for a custom call but this does not achieve much. In the left side panel, it is called request
 * properties.
 */

public abstract class SynCustomRequest {

    /**
     * All the properties of the request and their values
     */
    protected final HashMap<String, String> properties = new HashMap<String, String>();

    /**
     * Add a property with the given name and its corresponding value
     *
     * @param name  name of the property
     * @param value value to associate to the name
     */
    public void addProperty(final String name, final String value) {
        // A repeated name overwrites the earlier value; only one value is kept per name.
        this.properties.put(name, value);
    }

    /**
     * Return all the names of the property
     *
     * @return all the names of the property
     */
    public Set<String> getPropertyNames() {
        // The returned set is a live view of the keys: removing from it removes the property.
        return this.properties.keySet();
    }

    /**
     * Get the property value associated to a given property name.
     *
     * @param name name of the property
     * @return the value of the property of the given name
     */
    public String getProperty(final String name) {
        // Returns null both for a missing name and for a name stored with a null value.
        return this.properties.get(name);
    }

    /**
     * Remove the property from the list of properties to associate to this custom call.
     *
     * @param name name of the property
     * @return the property removed
     */
    public String removeProperty(final String name) {
        return this.properties.remove(name);
    }

}
