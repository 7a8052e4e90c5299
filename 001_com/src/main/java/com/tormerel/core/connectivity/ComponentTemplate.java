package com.tormerel.core.connectivity;

/**
 * The base template from which the components are cloned.
 */
public class ComponentTemplate 
{
    private final TibcoComponent component;

    /**
     * The root is scanned for hookins once, here, so clones inherit the registered setters.
     */
    ComponentTemplate(final TibcoComponent root){
        this.component = root;

        // analyze the component's tree to get all hook-ins
        this.component.lookForHookin();
    }

    TibcoComponent getComponent(){
        return this.component;
    }
}
