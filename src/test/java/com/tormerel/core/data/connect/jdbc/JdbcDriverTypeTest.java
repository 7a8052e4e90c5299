package com.tormerel.core.data.connect.jdbc;

import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;

import org.junit.Test;

/**
 * The drivers of the runtime under the class names that the program loads (DriverRegistry): each is there,
 * and the pool data source of UCP beside the drivers; SQLite's native library loads on this platform.
 */
public class JdbcDriverTypeTest {

	@Test
	public void everyClassThatTheProgramNamesLoads() throws Exception {
		for (final JdbcDriverType type : JdbcDriverType.values()) {
			final Class<?> loaded = Class.forName(type.getClassName());
			// UCP's class is a pool data source and no Driver, so it alone is let through.
			assertTrue(type.name(), type == JdbcDriverType.ORACLE_UNIVERSAL_CONNECTION_POOL || Driver.class.isAssignableFrom(loaded));
		}
		// An in-memory SQLite database needs no file, and connecting loads the native library.
		// isValid waits at most 1 second.
		try (Connection sqlite = DriverManager.getConnection("jdbc:sqlite::memory:")) {
			assertTrue(sqlite.isValid(1));
		}
	}
}
