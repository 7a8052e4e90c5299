package com.tormerel.core.data.connect.ldap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.tormerel.core.config.appli.JNDI_LDAP_Config;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LdapDirectoryTest {

	/**
	 * A directory on this machine whose root DSE names no naming contexts: it accepts every bind
	 * and answers every search with its end and no entry.
	 */
	private ServerSocket directory;

	@Before
	public void startDirectory() throws Exception {
		directory = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		final Thread thread = new Thread(() -> {
			while (!directory.isClosed()) {
				try (Socket socket = directory.accept()) {
					final DataInputStream in = new DataInputStream(socket.getInputStream());
					final OutputStream out = socket.getOutputStream();
					while (in.read() == 0x30) {
						final byte[] message = new byte[readLength(in)];
						in.readFully(message);
						// messageID (INTEGER), then the tag of the operation
						final int idLength = message[1];
						final int operation = message[2 + idLength] & 0xFF;
						if (operation == 0x60 || operation == 0x63) {
							// BindResponse or SearchResultDone: success, no matched DN, no message
							out.write(answer(message, idLength, operation == 0x60 ? 0x61 : 0x65));
							out.flush();
						} else if (operation == 0x42) {
							break;
						}
					}
				} catch (Exception e) {
					// closed
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	@After
	public void stopDirectory() throws Exception {
		directory.close();
	}

	private static int readLength(final InputStream in) throws Exception {
		final int first = in.read();
		if (first < 0x80) {
			return first;
		}
		int length = 0;
		for (int i = 0; i < (first & 0x7F); i++) {
			length = (length << 8) | in.read();
		}
		return length;
	}

	private static byte[] answer(final byte[] request, final int idLength, final int operation) {
		final ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(request, 0, 2 + idLength);
		body.write(new byte[] { (byte) operation, 7, 0x0A, 1, 0, 0x04, 0, 0x04, 0 }, 0, 9);
		final ByteArrayOutputStream message = new ByteArrayOutputStream();
		message.write(0x30);
		message.write(body.size());
		message.write(body.toByteArray(), 0, body.size());
		return message.toByteArray();
	}

	@Test
	public void aBaseDnThatTheRootDseCannotResolveFailsWithItsOwnCode() {
		final JNDI_LDAP_Config config = new JNDI_LDAP_Config();
		config.setLdap_Connection_Url("ldap://127.0.0.1:" + directory.getLocalPort());
		try {
			new LdapDirectory(config);
			fail("expected the base DN error");
		} catch (final UncheckedException e) {
			assertEquals(LOG_ERROR_CODE.LDAP_BASE_DN_CANNOT_BE_RESOLVED, e.getCode());
		}
	}
}
