package com.tormerel.core.application;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FileUtils;

/**
 * A PostgreSQL server of this machine's binaries (initdb and pg_ctl on the path or under
 * /usr/lib/postgresql, which .ci/run installs), started for a test in a temporary data directory on a
 * free local port, with trust authentication for the user {@code test}. As root it runs as the user
 * postgres, since PostgreSQL refuses root.
 */
public final class LocalPostgres implements AutoCloseable {

	private final File bin;
	private final File data;
	private final int port;

	private LocalPostgres(final File bin, final File data, final int port) {
		this.bin = bin;
		this.data = data;
		this.port = port;
	}

	/**
	 * Creates a data directory under java.io.tmpdir, initialises it, then starts the server. -w
	 * makes pg_ctl wait until the server is up.
	 */
	public static LocalPostgres start() throws Exception {
		final LocalPostgres server = new LocalPostgres(binaries(),
				new File(System.getProperty("java.io.tmpdir"), "pg-" + UUID.randomUUID()), freePort());
		// Trust authentication accepts any password. --no-sync skips flushing the new files to
		// disk.
		server.run("initdb", "-D", server.data.getPath(), "-U", "test", "-A", "trust", "-E", "UTF8", "--no-sync");
		// -o passes options to the server: the port, listening on localhost, the socket directory
		// inside the data directory, and -F to turn off fsync.
		server.run("pg_ctl", "-D", server.data.getPath(), "-l", new File(server.data, "server.log").getPath(), "-w", "-o",
				"-p " + server.port + " -h localhost -k " + server.data.getPath() + " -F", "start");
		return server;
	}

	/** @return the JDBC url of the database postgres */
	public String url() {
		return "jdbc:postgresql://localhost:" + port + "/postgres";
	}

	@Override
	public void close() throws Exception {
		try {
			// Immediate mode stops the server without waiting for clients. The data directory is
			// deleted even if the stop fails.
			run("pg_ctl", "-D", data.getPath(), "-m", "immediate", "-w", "stop");
		} finally {
			FileUtils.deleteQuietly(data);
		}
	}

	private void run(final String program, final String... args) throws IOException, InterruptedException {
		final List<String> command = new ArrayList<>();
		if ("root".equals(System.getProperty("user.name"))) {
			command.addAll(Arrays.asList("runuser", "-u", "postgres", "--"));
		}
		command.add(new File(bin, program).getPath());
		command.addAll(Arrays.asList(args));
		final File output = File.createTempFile("postgres", ".log");
		try {
			// The output goes to a temp file and is deleted afterwards; it appears only in the
			// exception when the exit code is not 0.
			final Process process = new ProcessBuilder(command).directory(data.getParentFile()).redirectErrorStream(true).redirectOutput(output).start();
			if (process.waitFor() != 0) {
				throw new IllegalStateException(command + " failed: " + FileUtils.readFileToString(output, "UTF-8"));
			}
		} finally {
			FileUtils.deleteQuietly(output);
		}
	}

	private static File binaries() throws IOException {
		for (final String directory : System.getenv("PATH").split(File.pathSeparator)) {
			final File initdb = new File(directory, "initdb");
			if (initdb.canExecute()) {
				// The canonical file follows a symbolic link, so the result is the directory where
				// initdb really is, with pg_ctl beside it.
				return initdb.getCanonicalFile().getParentFile();
			}
		}
		final File[] versions = new File("/usr/lib/postgresql").listFiles();
		if (versions != null) {
			// The last directory in name order is tried first, so 16 is preferred to 14.
			Arrays.sort(versions);
			for (int i = versions.length - 1; i >= 0; i--) {
				if (new File(versions[i], "bin/initdb").canExecute()) {
					return new File(versions[i], "bin");
				}
			}
		}
		throw new IllegalStateException("No PostgreSQL binaries (initdb): install PostgreSQL, as .ci/run does");
	}

	private static int freePort() throws IOException {
		// Port 0 lets the system choose a free port. The socket is closed again before the server
		// binds that port.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		}
	}
}
