/*
 * Holds a single loader and a cache of parsed templates keyed by file name. render turns a dialog
 * template's file name into a fresh ComponentRenderer. The renderer clones the shared template, so
 * callers may fill hook-ins without touching the cached copy. serialize and toElement marshal any
 * component through the same loader.
 */
package com.tormerel.core.connectivity;

import com.tormerel.core.BuildInfo;
import com.tormerel.core.connectivity.tibco.Serialization_GUI;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

import java.util.Hashtable;

import javax.xml.namespace.QName;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

/**
 * A renderer of Tibco documents.
 */
public class TibcoRenderer 
{
    private static final Logger logger = Logs.CLIENT;

    /**
     * Built when the class is initialised; if the loader cannot be created, that initialisation
     * fails with the wrapped exception.
     */
    private static final TibcoRenderer INSTANCE = new TibcoRenderer();

    private final TibcoTemplateLoader loader;

    /**
     * Holds one parsed template per file name. Templates are never evicted and are only read after
     * parsing, since each render works on a clone.
     */
    private final Hashtable<String, ComponentTemplate> templateCache = new Hashtable<String, ComponentTemplate>();

    private TibcoRenderer(){
        try{
            this.loader = new TibcoTemplateLoader();
        }
        catch(Exception e){
            throw ThrowableUtil.create("Failed to initialize the Tibco renderer", e);
        }
    }

    static String serialize(final TibcoComponent root){
        return INSTANCE.loader.marshal2(root, new QName[0]);
    }

    static Element toElement(final TibcoComponent root){
        return INSTANCE.loader.marshalToElement(root);
    }

    /**
     * Render a Tibco template.
     * 
     * @param template
     *         the component to render
     * @return the renderer
     */
    public static ComponentRenderer render(final DialogTemplate template){
        return new ComponentRenderer(loadTemplate(template.getFileName()));
    }

    private static ComponentTemplate loadTemplate(String fileName){
        ComponentTemplate template = null;

        // Development builds bypass the cache and parse the resource on every call, so edited
        // templates are picked up without a restart.
        if(BuildInfo.isDevelopmentBuild()){
            logger.trace("Tibco XML templates not saved in memory");
            template = loadTemplateFromResource(fileName);
            if(template != null){
                return template;
            }
            return loadTemplateFromResource(fileName);
        }

        template = INSTANCE.templateCache.get(fileName);
        // Check-then-put is not atomic, so two threads may both parse the same file; the last put
        // is the one kept.
        if(template == null){
            template = loadTemplateFromResource(fileName);
            INSTANCE.templateCache.put(fileName, template);
        }
        return template;
    }

    private static ComponentTemplate loadTemplateFromResource(final String fileName){
        // File names are resolved relative to this classpath folder, for example "x.xml" becomes
        // "com/tormerel/gui/x.xml".
        final String filePath = "com/tormerel/gui/" + fileName;
        final ComponentTemplate template = INSTANCE.loader.parse(filePath);
        return template;
    }

    /**
     * Append some JavaScript code to the "onAfterDeserialize" event handler.
     * 
     * @param code
     *         JavaScript code
     */
    public static void appendOnAfterDeserialize(final ComponentRenderer template, final String code){
        // getComponent applies pending hook-ins first, and the root must be a Serialization_GUI or
        // the cast fails. The code is appended with no separator after the existing handler text.
        final Serialization_GUI serializationComponent = (Serialization_GUI)template.getComponent();
        final StringBuilder script = new StringBuilder(serializationComponent.getOnAfterDeserialize());
        script.append(code);
        serializationComponent.setOnAfterDeserialize(script.toString());
    }
}
