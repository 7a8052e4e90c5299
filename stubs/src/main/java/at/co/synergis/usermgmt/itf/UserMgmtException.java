/* Stand-in for the synergis user management library (at.co.synergis.usermgmt), not served by Maven Central. */
package at.co.synergis.usermgmt.itf;

/** An error of the user management, with its {@link EUserMgmtErrorCode}. */
public class UserMgmtException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final EUserMgmtErrorCode code;

	public UserMgmtException(EUserMgmtErrorCode code, String message) {
		this(code, message, null);
	}

	public UserMgmtException(EUserMgmtErrorCode code, String message, Throwable cause) {
		super(code + ": " + message, cause);
		this.code = code;
	}

	public EUserMgmtErrorCode getCode() {
		return code;
	}

	public boolean isCode(EUserMgmtErrorCode other) {
		return code == other;
	}
}
