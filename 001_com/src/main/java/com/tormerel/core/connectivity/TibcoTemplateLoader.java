/*
 * Parses a classpath XML resource into a component tree bound to the tibco package, then wraps the
 * root in a ComponentTemplate. That constructor runs the hook-in scan.
 */
package com.tormerel.core.connectivity;

import com.tormerel.core.util.cache.ClasspathResource;
import com.tormerel.core.util.xml.XmlBinder;
import com.tormerel.core.util.xml.bind.UnmarshalCallback;

/**
 * A loader of the Tibco {@code ComponentTemplate} files.
 */
public class TibcoTemplateLoader extends XmlBinder 
{
    TibcoTemplateLoader() throws InstantiationException, ClassNotFoundException, IllegalAccessException{
        super(null, "com.tormerel.core.connectivity.tibco");
    }

    ComponentTemplate parse(String filePath){
        // A new builder per call keeps the captured root local to this parse.
        final TemplateBuilder builder = new TemplateBuilder();
        unmarshalResource(new ClasspathResource(filePath), builder);
        return builder.build();
    }

    private class TemplateBuilder extends UnmarshalCallback
    {
        private TibcoComponent root;

        TemplateBuilder(){
        }

        @Override
        public void onUnmarshalled(final Object object, final Object parent){
            // Only the object with no parent is kept as the root; if several arrive, the last one
            // wins.
            if(parent == null){
                this.root = (TibcoComponent)object;
            }
        }

        ComponentTemplate build(){
            return new ComponentTemplate(root);
        }
    }
}
