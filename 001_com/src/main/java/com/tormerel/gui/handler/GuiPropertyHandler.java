package com.tormerel.gui.handler;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.comm.beans.wocomm_cs.Get_Guicomponent_Base;
import com.tormerel.comm.beans.wocomm_cs.PROPERTIES_Client;
import com.tormerel.comm.beans.wocomm_cs.PROPERTY_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.gui.ComponentRequest;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract class which is responsible for processing the subactions of a {@link Get_Guicomponent_Base} message.
 * 
 * <p>Every handler type is registered for one or more subactions. Handler instances are cached, one instance per handler type.</p>
 */
public abstract class GuiPropertyHandler<P extends GuiPropertyHandler<P>> {
  /**
   * Form identifier returned when a request carries no specific id, so every such request of a
   * handler type maps to one shared form.
   */
  public static final String DEFAULT_FORM_ID = "DEFAULT_FORM_IDENTIFIER";

  /**
   * Maps each subaction to the handler type that serves it; filled once in the static block and
   * only read afterwards.
   */
  private static final Map<Subaction_List, Class<? extends GuiPropertyHandler<?>>> handlerTypesBySubaction = new EnumMap<>(Subaction_List.class);
  /**
   * One instance per handler type, created on first use and reused for all later requests of any
   * subaction mapped to that type, so handlers must keep no per-request state.
   */
  private static final Map<Class<? extends GuiPropertyHandler<?>>, GuiPropertyHandler<?>> handlerCache = new HashMap<>();

  static {
    // -- static SubactionRegistry for handler properties
    
    for (Subaction_List sub : new Subaction_List[] { Subaction_List.GET___STOREDQUERYFORM, Subaction_List.GET___QUERYFORM, Subaction_List.GET___USERQUERYFORM,
        Subaction_List.GET___UPLOADQUERYFORM }) {
      handlerTypesBySubaction.put(sub, QueryPropertyHandler.class);
    }

    for (Subaction_List sub : new Subaction_List[] { Subaction_List.TOOLPRINT, Subaction_List.TOOLPRINT___DYNFIELDS,
        Subaction_List.TOOLESRIPRINT, Subaction_List.TOOLESRIPRINT___DYNFIELDS }) {
      handlerTypesBySubaction.put(sub, PrintPropertyHandler.class);
    }

    for (Subaction_List sub : new Subaction_List[] { Subaction_List.TOOLIDENTIFY, Subaction_List.TOOLIDENTIFY___THEMES }) {
      handlerTypesBySubaction.put(sub, LayerPropertyHandler.class);
    }

    handlerTypesBySubaction.put(Subaction_List.TOOLBUFFER, RecordsetPropertyHandler.class);
    handlerTypesBySubaction.put(Subaction_List.TOOLEDIT, FeatureIdPropertyHandler.class);
    handlerTypesBySubaction.put(Subaction_List.TOOLGEOPROCESSING, ToolIdPropertyHandler.class);

    // Runs last, so any subaction also listed in SubactionRegistry is served by
    // DynamicGuiPropertyHandler and overrides an earlier entry. SubactionRegistry's own static
    // block runs before getSubactions returns, so its set is complete here.
    for (Subaction_List sub : SubactionRegistry.getSubactions()) {
      handlerTypesBySubaction.put(sub, DynamicGuiPropertyHandler.class);
    }
  }

  /**
   * Returns the cached handler for the request's subaction, creating it on first use. Throws when
   * the subaction is null or has no registered handler type. The check-then-put on the plain
   * HashMap has no locking, so concurrent first calls may each create an instance and the last put
   * wins.
   */
  public static GuiPropertyHandler<?> getHandler(Get_Guicomponent_Base get_Guicomponent_request) {
    Subaction_List subaction = get_Guicomponent_request.getSubaction();
    if (subaction != null) {
      if (handlerTypesBySubaction.containsKey(subaction)) {
        Class<? extends GuiPropertyHandler<?>> handlerType = handlerTypesBySubaction.get(subaction);
        if (!handlerCache.containsKey(handlerType)) {
          GuiPropertyHandler<?> handlerInstance = createHandler(handlerType);
          handlerCache.put(handlerType, handlerInstance);
        }
        return handlerCache.get(handlerType);
      }
      throw ThrowableUtil.create("Unsupported subaction '" + subaction + "' in the GET_GUICOMPONENT request!");
    }
    throw ThrowableUtil.create("Missing subaction in the GET_GUICOMPONENT request!");
  }

  /**
   * Needs a public no-argument constructor on every registered handler type; any failure is
   * rethrown with the type name.
   */
  private static GuiPropertyHandler<?> createHandler(Class<? extends GuiPropertyHandler<?>> handlerType) {
    try {
      return handlerType.newInstance();
    } catch (InstantiationException | IllegalAccessException e) {
      throw ThrowableUtil.create(String.format("Failed to create GuiPropertyHandlerInstance (type: %s): %s", handlerType.getSimpleName(), e));
    }
  }

  /**
   * A missing, null or void "subaction" parameter throws; any other value is converted by
   * Subaction_List.fromValue.
   */
  public static Subaction_List getSubaction(ParameterList parameters) {
    String subactionValue = findParameterValue("subaction", parameters);
    if (!Objects.isVoid(subactionValue)) {
      return Subaction_List.fromValue(subactionValue);
    }
    throw ThrowableUtil.create("Missing subaction in the GET_GUICOMPONENT request!");
  }
  
  /**
   * Searches for the parameter with the given <code>name</code> in a list of <code>parameters</code>.
   * @param name the name of the parameter
   * @param parameters the list of parameters
   * @return the value of the parameter if a parameter with this name was found or <code>null</code> if there
   *         is no such parameter with given name
   */
  static String findParameterValue(String name, ParameterList parameters) {
    // Returns the first match by exact, case-sensitive name; later duplicates are ignored. A
    // parameter with a null name throws.
    for (Parameter2 parameter : parameters) {
      if (parameter.getName().equals(name)) {
        return parameter.getValue();
      }
    }

    return null;
  }

  /**
   * Returns the value of the first property whose name matches, or null when the message has no
   * PROPERTIES or no such property.
   */
  protected static final String getProperty(Get_Guicomponent_Base get_GuiComponent, String name) {
    String result = null;
    PROPERTIES_Client properties = get_GuiComponent.getPROPERTIES();
    if (properties != null) {
      for (PROPERTY_Client property : properties.getPROPERTIES()) {
        if (property.getName().equals(name)) {
          result = property.getValue();
          break;
        }
      }
    }

    return result;
  }

  /**
   * Always appends and never replaces, so setting a name twice leaves two entries and getProperty
   * sees only the first one.
   */
  public static void setProperty(Get_Guicomponent_Base getGuiComponentMessage, String name, String value) {
    if (getGuiComponentMessage.getPROPERTIES() == null) {
      getGuiComponentMessage.setPROPERTIES(new PROPERTIES_Client());
    }
    PROPERTY_Client newProperty = new PROPERTY_Client();
    newProperty.setName(name);
    newProperty.setValue(value);
    getGuiComponentMessage.getPROPERTIES().getPROPERTIES().add(newProperty);
  }

  /**
   * Creates a new GUI component which is represented by a {@link ComponentRequest} object. If more specific
   * in regards to the requested component some properties out of the message can by queried and
   * processed by calling {@link #getProperty(Get_Guicomponent_Base, String)}.
   * 
   * @param get_GuiComponent the GuiComponent request message
   * @return the request to the new GUI component.
   */
  public abstract ComponentRequest<GET_GUICOMPONENT_Client, P> createGui(Get_Guicomponent_Base get_GuiComponent);

  /**
   * Returns the identifier for a requested GUI component.
   * 
   * @see #createGui
   */
  public abstract String getFormIdentifier(Get_Guicomponent_Base get_GuiComponent);

  /**
   * Loads the properties out of a list of parameters to the message.
   */
  public abstract void loadParameters(Get_Guicomponent_Base get_GuiComponent, ParameterList parameters);
}
