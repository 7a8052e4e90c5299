package com.tormerel.core.authentication.secret;

import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.files.ErrorMessages;
import com.tormerel.core.util.files.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.hashing.PasswordHasher;

import java.util.Properties;

/**
 * Incorporates the code here for handling administrator's password administration
 *
 *
 */
public class AdminAccount
{
	/**
	 * The relative location including path and filename of the administration properties file
	 */
	private static final String ADMIN_PROPERTIES_PATH = "license/admin.properties";

	/**
	 * The key to the password in the properties file
	 */
	private static final String PASSWORD_KEY = "pwd";

	/**
	 * The default password hash
	 */
	private static final String DEFAULT_PASSWORD_HASH = "d0b8843a315ba107dd2edcd47a66013be028ab0f";

	private static AdminAccount instance = null;

	private final Properties properties;

	private AdminAccount()
	{
		Properties foundProperties = null;
		try
		{
			foundProperties = ErrorMessages.loadProperties(ADMIN_PROPERTIES_PATH);
		}
		catch (UncheckedException e)
		{
			// log the problem and continue
			ThrowableUtil.createError("Failed to read the administration file",e, LOG_ERROR_CODE.FAILOVER).log();

			// no password is accepted until the file can be read, not the default one
			foundProperties = new Properties();
		}
		this.properties = foundProperties;
	}

	public static synchronized AdminAccount getInstance()
	{
		if (instance == null)
		{
			instance = new AdminAccount();
		}

		return instance;
	}

	public void changePassword(Secret password)
	{
		properties.setProperty(PASSWORD_KEY, PasswordHasher.hash(password.toString()));
		FileUtil.storeProperties(ADMIN_PROPERTIES_PATH, properties);
		Logs.AUTHORIZATION.info("changed the admin password");
	}

	public boolean checkPassword(Secret password)
	{
		// the transmitted password is hashed directly and compared with the stored hash
		return PasswordHasher.hash(password.toString()).equals(properties.getProperty(PASSWORD_KEY));
	}

	public boolean isUsingDefaultPassword()
	{
		return DEFAULT_PASSWORD_HASH.equals(properties.getProperty(PASSWORD_KEY));
	}

}
