/*
 * Registry that maps each client bean class to the builder that produces it. A static block
 * registers every builder class once at class load: it reads the bean class from the builder's
 * generic superclass and caches the builder's public constructor taking a ControllerContext.
 * createBuilder then looks up that constructor by bean class and creates a new builder for the
 * given context on each call.
 */
package com.tormerel.functions.controller.builder;

import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.basemap.BasemapModelsBuilder;
import com.tormerel.functions.controller.builder.control.ControlBuilder;
import com.tormerel.functions.controller.builder.export.ExportBuilder;
import com.tormerel.functions.controller.builder.mapservices.MapServicesBuilder;
import com.tormerel.functions.controller.fulltext.FullTextQueryProvider;
import com.tormerel.functions.controller.fulltext.QueryListProvider;
import com.tormerel.functions.controller.builder.search.SearchBuilder;
import com.tormerel.functions.controller.builder.view.ExtentBuilder;
import com.tormerel.functions.controller.builder.view.ThemeBuilder;
import com.tormerel.functions.controller.builder.view.ViewApplier;
import com.tormerel.functions.controller.builder.view.ViewBuilder;
import com.tormerel.functions.controller.builder.view.ViewportBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.apache.commons.lang3.reflect.ConstructorUtils;

public final class ResponseBuilders {

    private ResponseBuilders() {
    }

    /**
     * The map is keyed by bean class. register is private and called only from the static block,
     * so the map is filled during class initialization and only read afterwards.
     */
    private static final HashMap<Class<? extends AGui5Bean>,
            Constructor<? extends AbstractClientController<? extends AGui5Bean>>> BUILDERS = new HashMap<>();

    static {
        // Registration order matters only when two builders name the same bean type, because the
        // later put replaces the earlier entry.
        register(LegendBuilder.class);
        register(MapServicesBuilder.class);
        register(BasemapModelsBuilder.class);
        register(ExportBuilder.class);
        register(RoutingBuilder.class);
        register(StateResolvesBuilder.class);
        register(MapStateBuilder.class);
		register(GeometryBuilder.class);
		register(ViewApplier.class);
		register(ViewBuilder.class);
		register(ExtentBuilder.class);
		register(ViewportBuilder.class);
        register(MapBuilder.class);
        register(ControlBuilder.class);
        register(ToolListController.class);
        register(ToolbarsController.class);
        register(SwitchDestinationsBuilder.class);
        register(ThematicMappingController.class);
        register(QuicktoolsBuilder.class);
        register(QueryListProvider.class);
        register(FullTextQueryProvider.class);
        register(ToolsBuilder.class);
        register(RssBuilder.class);
        register(TrackViewInitController.class);
        register(ThemeBuilder.class);
        register(TimeAwarenessController.class);
		register(SearchBuilder.class);
        register(PrimaryServiceBuilder.class);
    }

    // Maps the bean type given as the builder's type argument to the builder's constructor
    @SuppressWarnings("unchecked")
    private static void register(Class<? extends AbstractClientController<? extends AGui5Bean>> builderClass) {
        // The builder's direct superclass must be parameterized, as AbstractClientController<X>
        // is; otherwise the cast throws during class initialization. Its first type argument X
        // becomes the key. For example, RssBuilder extends AbstractClientController<RSS_Client>,
        // so RSS_Client maps to RssBuilder's constructor.
        Type t = builderClass.getGenericSuperclass();
        Type tp = ((ParameterizedType) t).getActualTypeArguments()[0];
        BUILDERS.put((Class) tp, findConstructor(builderClass));
    }

    private static Constructor<? extends AbstractClientController<? extends AGui5Bean>>
    findConstructor(Class<? extends AbstractClientController<? extends AGui5Bean>> builderClass) {
        // ConstructorUtils returns null when no accessible constructor with a single
        // ControllerContext parameter exists. Such a builder is stored with a null value.
        return ConstructorUtils.getAccessibleConstructor(builderClass, ControllerContext.class);
    }

    public static AbstractClientController<? extends AGui5Bean> createBuilder(ControllerContext context, Class<? extends AGui5Bean> beanClass) {
        try {
            // An unregistered bean class or a null constructor makes this line fail with a
            // NullPointerException, which is reported as an unsupported class. Reflection
            // failures, including exceptions thrown inside the builder's constructor, become the
            // second runtime exception.
            return BUILDERS.get(beanClass).newInstance(context);
        } catch (NullPointerException npe) {
            throw ThrowableUtil.toRuntimeException(Logs.CONTROLLER, "Not supported class: " + beanClass.getSimpleName(), npe);
        } catch (Exception ex) {
            throw ThrowableUtil.toRuntimeException(Logs.CONTROLLER, "Init response builder cannot be created, " +
                    "for the class: " + beanClass.getSimpleName(), ex);
        }
    }

}
