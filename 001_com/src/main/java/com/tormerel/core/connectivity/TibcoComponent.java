/*
 * Base of the component tree, with reflection-based cloning and hook-in substitution.
 * lookForHookin runs once on a parsed template. It walks zero-argument getters for children whose
 * getHookin returns a name, and records either the setter or the list getter under that name. It
 * then descends into child components. clone copies the template's non-private List and Cloneable
 * fields via their own clone. replaceHookins then consumes a name-to-components table: it splices
 * components into lists or calls setters, removes each handled name from the shared table and
 * recurses until the table is empty. Both passes are one-shot per instance.
 */
package com.tormerel.core.connectivity;

import com.tormerel.comm.util.Reflect;
import com.tormerel.core.connectivity.tibco.Accessor;
import com.tormerel.core.util.ObjectPrint;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * A Tibco component is an XML element decorated to be handled with Tibco.
 */
public abstract class TibcoComponent implements Cloneable
{
    private static Logger         logger     =  Logs.CLIENT;

    /** A cache of the mapping "class to fields". */
    private static final Hashtable<Class<?>, ArrayList<Field>> fieldCache = new Hashtable<Class<?>, ArrayList<Field>>();

    /**
     * Maps a hook-in name to a setter taking one component, or to a getter returning the list that
     * holds the placeholder. Created lazily, so it stays null on components without hook-ins.
     */
    private Hashtable<String, Method> hookins;

    private boolean   hookinsReplaced = false;

    private boolean   hookinsLooked = false;

    /**
     * A second registration under the same name replaces the first method.
     */
    void registerHookin(final String hookinName, final Method hookinSetter){
        if(this.hookins == null){
            this.hookins = new Hashtable<String, Method>();
        }

        this.hookins.put(hookinName, hookinSetter);
    }

    public String getHookin(){
        // Null means this component is not a placeholder; a component returning a name is swapped
        // out by replaceHookins.
        return null;
    }

    private static ArrayList<Field> getCachedFields(Class<?> clazz){
        // Computed once per class and kept for the lifetime of the process. Private fields are
        // dropped, so clone leaves them as super.clone set them.
        ArrayList<Field> fields = fieldCache.get(clazz);
        if(fields == null){
            fields = Accessor.getFieldsByType(List.class, clazz);
            fields.addAll(Accessor.getFieldsByType(Cloneable.class, clazz));

            // Drop all private fields
            Iterator<Field> iter = fields.iterator();
            while(iter.hasNext()){
                if(Modifier.isPrivate(iter.next().getModifiers())){
                    iter.remove();
                }
            }

            fieldCache.put(clazz, fields);
        }
        return fields;
    }

    /**
     * Replace all the hookins.
     * 
     * @param hookins
     *         a "hookin name to list of components" mapping
     */
    @SuppressWarnings("unchecked")
    void replaceHookins(final Hashtable<String, ArrayList<TibcoComponent>> hookins){
        // A second call does nothing, so the hook-ins of a component are filled at most once, even
        // if the renderer's getComponent, toXmlString and toElement each ask for it.
        if(this.hookinsReplaced){
            return;
        }

        this.hookinsReplaced = true;

        ArrayList<TibcoComponent> list = null;
        Object value = null;
        if(this.hookins != null){
            // Look for the hookins in the cached mapping "hookins to hookins methods"
            for(String hookin : this.hookins.keySet()){
                // The name is taken out of the caller's table, so later components in the tree no
                // longer see it. Names still present afterwards were matched nowhere.
                list = hookins.remove(hookin);
                Method method = this.hookins.get(hookin);

                try{
                    // Only a getter declared as exactly List takes the splice path; any other
                    // return type is handed to the setter path below.
                    if(List.class.equals(method.getReturnType())){
                        List<TibcoComponent> parent = (List<TibcoComponent>)method.invoke(this, (Object[])null);

                        // For example, parent [A, H, B] with list [X, Y]: X and Y are inserted at
                        // 1 and 2, leaving [A, X, Y, H, B] and n = 5. H is then removed at index 3
                        // and n becomes 4. i moves on to B, giving [A, X, Y, B].
                        int i = 0, n = parent.size();
                        while(i < n){
                            if(hookin.equals(parent.get(i).getHookin())){
                                if(list != null){
                                    for(TibcoComponent item : list){
                                        parent.add(i++, item);
                                    }
                                    if(logger.isTraceEnabled()){
                                        logger.trace("Tibco Rendering: Replaced the hookin " + hookin + " with "
                                                + list.size() + " element(s)");
                                    }
                                    n += list.size();
                                }
                                else{
                                    logger.debug("Tibco Rendering: no value defined for the hookin: " + hookin);
                                }

                                // The placeholder is removed even when no components were
                                // supplied, and i-- offsets the i++ below, so the next element is
                                // not skipped.
                                TibcoComponent deletedItem = parent.remove(i--);
                                assert hookin.equals(deletedItem.getHookin()) : "Tibco Rendering: Deleted another element than the hookin element !";
                                --n;
                            }

                            i++;
                        }
                    }
                    else{ // Not a list
                        // With no supplied component, the setter receives null and the placeholder
                        // is cleared. Otherwise, only the first supplied component is used.
                        if(list == null){
                            logger.debug("Tibco Rendering: no value defined for the hookin: " + hookin);
                            value = null;
                        }
                        else{
                            assert list.size() < 2;
                            value = list.get(0);
                        }

                        method.invoke(this, new Object[]{value});
                    }
                }
                catch(Exception e){
                    // A failing hook-in is logged and skipped, but its name has already left the
                    // table.
                    ThrowableUtil.logWarning(logger, "Tibco Rendering: failed to replace the hookin " + hookin, e);
                }
            }
        }

        // Don't bother to go down the tree if there is no hookin anymore
        if(hookins.isEmpty()){
            return;
        }

        // Each child component receives the same shrinking table.
        List<TibcoComponent> fields = (List<TibcoComponent>)Reflect.getAttributesByType(TibcoComponent.class, this);
        for(TibcoComponent component : fields){
            component.replaceHookins(hookins);
        }
    }

    /**
     * Look for hookins through the getters of this component, then in the graph of child
     * components.
     */
    @SuppressWarnings("unchecked")
    protected void lookForHookin(){
        if(this.hookinsLooked){
            return;
        }

        this.hookinsLooked = true;

        // Analyze method calls through the getters.
        List<TibcoComponent> fields = null;
        String hookinName = null;
        Class<?> returnType = null;
        TibcoComponent object = null;

        // Only methods declared by the concrete class are scanned; any zero-argument method
        // returning a component or a list is invoked.
        for(Method method : this.getClass().getDeclaredMethods()){
            if(method.getParameterTypes().length != 0){
                continue;
            }
            try{
                returnType = method.getReturnType();
                if(TibcoComponent.class.isAssignableFrom(returnType)){
                    object = (TibcoComponent)method.invoke(this, (Object[])null);
                    if(object != null){
                        hookinName = object.getHookin();
                        if(hookinName != null){
                            // The setter name is the getter's name with its first three characters
                            // replaced by "set", so getHeader becomes setHeader(type). If it does
                            // not exist, the exception below skips that method.
                            registerHookin(hookinName, getClass().getMethod(
                                        "set" + method.getName().substring(3),
                                        returnType));
                        }
                    }
                }
                else if(List.class.isAssignableFrom(returnType)){
                    for(Object obj : (List<?>)method.invoke(this, (Object[])null)){
                        if(obj != null && TibcoComponent.class.isAssignableFrom(obj.getClass())){
                            hookinName = ((TibcoComponent)obj).getHookin();
                            if(hookinName != null){
                                // For list children, the getter itself is stored, and
                                // replaceHookins edits the returned list in place.
                                registerHookin(hookinName, method);
                            }
                        }
                    }
                }
            }
            catch(Exception e){
                if(logger.isDebugEnabled()){
                    ThrowableUtil.logDebug(logger, "Tibco Hookin Parsing - Skip the method " + method.toString(), e);
                }

                continue;
            }
        }

        // Children are only descended into after this component's own getters are scanned; null
        // children are skipped.
        fields = (List<TibcoComponent>)Reflect.getAttributesByType(TibcoComponent.class, this);
        for(TibcoComponent component : fields){
            if(component != null){
                component.lookForHookin();
            }
        }
    }

    /**
     * Create a new instance of this class with copies of the member attributes.
     * 
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone(){
        try{
            // super.clone copies references, so the copy shares the hookins table and keeps both
            // flags. A clone of an already-scanned template therefore skips lookForHookin and
            // reuses the registered methods.
            TibcoComponent copy = (TibcoComponent)super.clone();
            Method m = null;
            Object xx = null;

            for(Field field : getCachedFields(this.getClass())){
                xx = Accessor.getField(field, this);
                if(xx != null){
                    // Each non-null field is replaced by the result of its own public clone
                    // method, found by reflection. A value without one makes the whole copy fail
                    // with the exception ThrowableUtil.create builds.
                    m = xx.getClass().getMethod("clone", (Class[])null);
                    Accessor.setField(field, copy, m.invoke(xx, (Object[])null));
                }
            }
            return copy;
        }
        catch(Exception e){
            throw ThrowableUtil.create("Failed to copy the Tibco Component", e);
        }
    }

    /**
     * Return this component as a XML String.
     */
    public String toXML(){
        return TibcoRenderer.serialize(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString(){
        return ObjectPrint.toString(this);
    }
    
    @Override
    public int hashCode(){
        return super.hashCode();
    }

    @Override
    public boolean equals(Object o){
        // Identity equality, matching the identity hashCode above.
        return (this == o);
    }
}
