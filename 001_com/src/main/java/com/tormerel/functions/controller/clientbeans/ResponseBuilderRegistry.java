/*
 * Maps each client response bean class to the constructor of the handler that builds it, and
 * creates handlers on demand. The static block registers each listed handler once, when the class
 * loads. register reads the bean type from the handler's direct generic superclass,
 * BaseHandler<T>, and uses it as the key. create finds the constructor by bean class and calls it
 * with the controller context. This lets code such as QueryListBuilder trigger another section's
 * build by naming its bean type.
 */
package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.basemap2.BasemapModelsController;
import com.tormerel.functions.controller.clientconfig.BookmarksProvider;
import com.tormerel.functions.controller.clientconfig.DefaultsCommonProvider;
import com.tormerel.functions.controller.clientconfig.DefaultsWebgisProvider;
import com.tormerel.functions.controller.clientconfig.DisplayClientBuilder;
import com.tormerel.functions.controller.clientconfig.WebGisProjectConfigBuilder;
import com.tormerel.functions.controller.login.LoginBean;
import com.tormerel.functions.controller.mapservice.RepModelsBean;
import com.tormerel.functions.controller.externalmodule.ExternalModulesBean;
import com.tormerel.functions.controller.threedview.ThreeDimensionalViewsProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.apache.commons.lang3.reflect.ConstructorUtils;

public final class ResponseBuilderRegistry {

    /**
     * Keyed by bean class. A second handler for the same bean type replaces the first, because
     * HashMap.put overwrites.
     */
    private final static HashMap<Class<? extends AGui5Bean>, Constructor<? extends BaseHandler<? extends AGui5Bean>>> builderConstructors = new HashMap<>();

    static {
        register(LegendBuilder.class);
        register(RepModelsBean.class);
        register(BasemapModelsController.class);
        register(ThreeDimensionalViewsProvider.class);
        register(RoutingController.class);
        register(StateResolvesController.class);
        register(TimeoutsController.class);
        register(GeometryServiceBuilder.class);
        register(DisplayClientBuilder.class);
        register(WebGisProjectConfigBuilder.class);
        register(DefaultsCommonProvider.class);
        register(DefaultsWebgisProvider.class);
        register(CustomizingBuilder.class);
        register(ExternalModulesBean.class);
        register(ToolListController.class);
        register(ToolbarsController.class);
        register(SwitchDestinationsController.class);
        register(ThematicMappingController.class);
        register(QuicktoolsBuilder.class);
        register(QueryListBuilder.class);
        register(QueryFullTextBuilder.class);
        register(ClusterMappingController.class);
        register(RssController.class);
        register(TrackViewController.class);
        register(BookmarksProvider.class);
        register(TimeAwarenessController.class);
        register(LoginBean.class);
        register(PrimaryServiceBuilder.class);
    }

    private ResponseBuilderRegistry() {
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static void register(Class<? extends BaseHandler<? extends AGui5Bean>> contClass) {
        // This requires a handler that extends BaseHandler directly with a concrete type argument.
        // A handler extending a raw BaseHandler returns a plain Class here, and the cast fails.
        final ParameterizedType parent = (ParameterizedType) contClass.getGenericSuperclass();
        final Type target = parent.getActualTypeArguments()[0];
        builderConstructors.put((Class) target, findConstructor(contClass));
    }

    private static Constructor<? extends BaseHandler<? extends AGui5Bean>> findConstructor(Class<? extends BaseHandler<? extends AGui5Bean>> contClass) {
        // getAccessibleConstructor returns null when no public constructor takes a
        // ControllerContext. That null is stored and only shows up at create time.
        return ConstructorUtils.getAccessibleConstructor(contClass, new Class[] { ControllerContext.class });
    }

    public static BaseHandler<? extends AGui5Bean> create(ControllerContext authorization, Class<? extends AGui5Bean> targetClass) {
        try {
            // An unregistered bean class, or one whose constructor was not found, gives a null
            // here. The resulting NullPointerException is reported as an unsupported class.
            Constructor<? extends BaseHandler<? extends AGui5Bean>> cons = builderConstructors.get(targetClass);
            return cons.newInstance(authorization);
        } catch (NullPointerException e) {
            throw ThrowableUtil.logError(Logs.CONTROLLER, "Not supported class: " + targetClass.getSimpleName(), e);
        } catch (Exception e) {
            // Other reflective failures are logged and rethrown as the error built by
            // ThrowableUtil.logError. These include exceptions thrown inside the handler
            // constructor, which newInstance wraps.
            throw ThrowableUtil.logError(Logs.CONTROLLER, "Init response builder cannot be created, for the class: " + targetClass.getSimpleName(), e);
        }
    }
}
