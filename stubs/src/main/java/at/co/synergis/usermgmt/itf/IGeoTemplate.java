/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.itf;

/** A (print, extract, ...) template. */
public interface IGeoTemplate {

	String getName();

	/** @return the label of the export format the template is for */
	String getType();
}
