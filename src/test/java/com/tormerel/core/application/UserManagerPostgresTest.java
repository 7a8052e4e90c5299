package com.tormerel.core.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import at.co.synergis.usermgmt.itf.IUserLogin;

import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.config.appli.Dbconnect;
import com.tormerel.core.config.appli.USERMANAGEMENT_Config;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.junit.Test;

/**
 * The user management over JDBC (the replacement library of stubs/) against a PostgreSQL database that the
 * test starts, through the PostgreSQL driver of the program's runtime, as the start builds it from the
 * application configuration's USERMANAGEMENT block.
 */
public class UserManagerPostgresTest {

	@Test
	public void aUserOfThePostgreSqlUserManagementLogsIn() throws Exception {
		try (LocalPostgres postgres = LocalPostgres.start()) {
			final Dbconnect read = new Dbconnect();
			read.setUrl(postgres.url());
			read.setUsrname("test");
			// The password is not checked, because the server uses trust authentication.
			read.setPwd("secret");
			final USERMANAGEMENT_Config config = new USERMANAGEMENT_Config();
			config.setUse(Boolean.TRUE);
			config.setDBCONNECT_READ(read);

			// the connection creates the user management's schema in the empty database
			final UserManager userManager = new UserManager(config, null);
			// This runs after the UserManager is constructed, since the UM_USER table exists only
			// once its connection has created the schema.
			try (Connection database = DriverManager.getConnection(postgres.url(), "test", "secret");
					PreparedStatement insert = database.prepareStatement("INSERT INTO UM_USER (LOGIN, PASSWORD_HASH) VALUES (?, ?)")) {
				insert.setString(1, "anna");
				// This value is stored in PASSWORD_HASH exactly as written, and the login below
				// succeeds with it as the password.
				insert.setString(2, "initial");
				insert.executeUpdate();
			}

			final IUserLogin login = userManager.authenticate("anna", new Password("initial"));
			assertEquals("anna", login.getUserID());
			// A wrong password gives null, not an exception.
			assertNull(userManager.authenticate("anna", new Password("wrong")));
			// Disconnects inside the try, so this happens before close() stops the server.
			userManager.disconnect();
		}
	}
}
