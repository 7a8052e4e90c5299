package com.tormerel.custom;

/**
 * Marker interface to communicate certain state afterwards. Without further interfaces it is only used for information purpose.
 * <p>
 * HowTo extend WebOffice:<br>
 * <ol>
 * <li>Implement an extension class (usually derived from this interface)</li>
 * <li>Create a PlugIn Jar containing the extension class={@code Class<?extends SynCustomExtension>}</li>
 * <li>Copy the extension Jar to a location that you can access when editing the configuration</li>
 * <li>Edit the needed properties inside the WebOffice configuration file:
 *
 * <pre>
 * &#60;custom_extension&#62;
 * 	&#60;extension_id&#62;&#60;/extension_id&#62;
 * 	&#60;extension_class&#62;&#60;/extension_class&#62;
 * &#60;/custom_extension&#62;
 * </pre>
 *
 * </li>
 * <li>Restart WebOffice</li>
 * </ol>
 *
 * @see SynCustomExtensions
 */
public interface SynCustomExtension {
    /**
     * The id is for informational purpose only and must match the Extension Id assigned for the CC-GUI/InfoPath custom call.
     *
     * @return unique identifying string
     */
    public String getId();

    /**
     * The version is for informational purpose only.
     *
     * @return version of the currently used extension
     */
    public String getVersion();
}
