package com.tormerel.core.connectivity;

import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.connectivity.tibco.Object_GUI;
import com.tormerel.core.connectivity.tibco.Serialization_GUI;
import com.tormerel.core.connectivity.tibco.Strings;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.logging.Logs;

import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

/**
 * The renderer of a Tibco component.
 */
@Cached(type = Cached.CacheType.APPLI_SHORT, name = "HTML forms")
public class ComponentRenderer 
{
    protected static Logger logger = Logs.CLIENT;

    private final TibcoComponent component;

    private Hashtable<String, ArrayList<TibcoComponent>> pendingHookins;

    private boolean dirty;

    { // Instance initializer
        this.pendingHookins = new Hashtable<String, ArrayList<TibcoComponent>>();
    }

    ComponentRenderer(final ComponentTemplate ct){
        // Each renderer works on its own clone so hookin replacement never changes the cached
        // template.
        this.component = (TibcoComponent)ct.getComponent().clone();
        this.dirty = true;
    }

    /**
     * Mark this renderer as non-dirty. This method should be called if an instance of this class is
     * cached and returned for two different components (of the same type).
     */
    public void markClean(){
        this.dirty = false;
    }

    /**
     * Tell whether this renderer is still dirty.
     * 
     * @return TRUE if this renderer has not been marked clean.
     */
    public boolean isDirty(){
        return dirty;
    }

    /**
     * Associate a component with the hook-in of the given index.
     */
    public void addHookin(final int hookinIndex, final TibcoComponent template){
        // Hookins are keyed by the index as text, matching the name returned by getHookin.
        ArrayList<TibcoComponent> list = pendingHookins.get(String.valueOf(hookinIndex));
        if(list == null){
            list = new ArrayList<TibcoComponent>();
            this.pendingHookins.put(String.valueOf(hookinIndex), list);
        }

        list.add(template);
    }

    private void applyHookins(){
        // Skipping when empty leaves the component untouched and avoids a tree walk.
        if(this.pendingHookins.size() == 0){
            return; // Optimization
        }

        // Replace the hookins defined in the static template
        this.component.replaceHookins(this.pendingHookins);

        // Entries left after replacement had no matching placeholder in the tree.
        if(!this.pendingHookins.isEmpty()){
            logger.debug("Tibco Rendering: Hookin(s) not set: " + this.pendingHookins.toString());
        }
    }

    /**
     * Return, after having replaced the hookins, the component embedded in the renderer.
     */
    public TibcoComponent getComponent(){
        // Any pending hookins are merged before the component is returned.
        this.applyHookins();
        return this.component;
    }

    /**
     * Find a {@code Object_GUI} instance from the look-up name {@code jsxname}.
     * <p>
     * This method is sluggish because it travels through the graph !
     * 
     * @param name
     *         the JSXNAME name
     * @return the first matching object or {@code null} if no object exists with {@code name}
     */
    public Object_GUI findObject(final String name){
        return findObject(this.component, name);
    }

    private static Object_GUI findObject(final TibcoComponent component, final String name){
        if(component == null){
            return null;
        }

        // Scan the component
        if(component instanceof Serialization_GUI){
            return findObject(((Serialization_GUI)component).getObject(), name);
        }

        if(component instanceof Object_GUI){
            final Object_GUI o = (Object_GUI)component;

            final Strings s = o.getStrings();
            // Matches on jsxname only; the first hit in depth-first order wins.
            if(s != null && name.equals(s.getJsxname())){
                return o;
            }

            // Travel down the children
            for(final Object_GUI child : o.getObjects()){
                final Object_GUI result = findObject(child, name);
                if(result != null){
                    return result;
                }
            }
        }
        return null;
    }

    public <T extends TibcoComponent> ArrayList<T> findAll(final Class<T> klass){
        return this.findAll(component, klass);
    }

    @SuppressWarnings("unchecked")
    private static <T extends TibcoComponent> ArrayList<T> findAll(TibcoComponent component, Class<T> klass){
        ArrayList<T> result = new ArrayList<T>();

        if(component == null){
            return result;
        }

        // A matching node is returned alone, and its children are not searched.
        if(klass.isAssignableFrom(component.getClass())){
            result.add((T)component);
            return result;
        }

        // Scan the component
        if(component instanceof Serialization_GUI){
            return findAll(((Serialization_GUI)component).getObject(), klass);
        }

        if(component instanceof Object_GUI){
            final Object_GUI o = (Object_GUI)component;

            result = findAll(o.getDynamics(), klass);
            result.addAll(findAll(o.getEvents(), klass));
            result.addAll(findAll(o.getProperties(), klass));
            result.addAll(findAll(o.getStrings(), klass));
            result.addAll(findAll(o.getVariants(), klass));
            result.addAll(findAll(o.getXslparameters(), klass));

            // Travel down the children
            for(final Object_GUI child : o.getObjects()){
                final ArrayList<T> r = findAll(child, klass);
                if(r != null){
                    result.addAll(r);
                }
            }
            return result;
        }
        return result;
    }

    /**
     * Render the component and its hook-ins.
     * 
     * @return the rendered XML as a {@code String}
     */
    public String toXmlString(){
        this.applyHookins();
        return TibcoRenderer.serialize(component);
    }

    public Element toElement(){
        this.applyHookins();
        return TibcoRenderer.toElement(component);
    }

    /**
     * Set the generic element of the serialization component.
     * 
     * @param any
     *         the content of the generic element
     */
    public void setAny2(final AnyElement any){
        ((Serialization_GUI)this.getComponent()).setAny(any);
    }
}
