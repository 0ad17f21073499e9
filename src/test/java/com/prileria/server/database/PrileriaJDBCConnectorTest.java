/*
 * Runs PrileriaJDBCConnector against a live MySQL-protocol database. Each test opens a connection,
 * creates a temporary two-row table through queryCreateOrUpdate and fills it with a prepared
 * insert. The @After step then closes the connection through disconnectMySQL. A temporary table
 * belongs to its session, so every test starts from the same two rows and leaves nothing behind.
 */
package com.prileria.server.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.prileria.server.exceptions.PrileriaException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * PrileriaJDBCConnector against the MariaDB that .ci/run starts on loopback. The settings come from the system
 * properties db.host, db.name, db.user, db.password, else from DB_HOST, DB_NAME, DB_USER, DB_PASSWORD.
 */
public class PrileriaJDBCConnectorTest {

	/**
	 * The lookup order is the system property db.<name>, then the environment variable DB_<NAME>
	 * in upper case, then the fallback. For "host" that is db.host, then DB_HOST, then the
	 * loopback default.
	 */
	static String setting(String name, String fallback) {
		return System.getProperty("db." + name, System.getenv().getOrDefault("DB_" + name.toUpperCase(), fallback));
	}

	static final String HOST = setting("host", "127.0.0.1:3306"), NAME = setting("name", "prileria_test"),
			USER = setting("user", "prileria"), PASSWORD = setting("password", "prileria");

	private Connection connexion;

	@Before
	public void connect() throws Exception {
		connexion = PrileriaJDBCConnector.connectMySQL(HOST, NAME, USER, PASSWORD);
		// DDL also goes through queryCreateOrUpdate. The table disappears when disconnectMySQL
		// closes the session.
		PrileriaJDBCConnector.queryCreateOrUpdate(connexion, "CREATE TEMPORARY TABLE client (id INT AUTO_INCREMENT PRIMARY KEY, nom VARCHAR(50))");
		try (PreparedStatement insert = connexion.prepareStatement("INSERT INTO client (nom) VALUES (?), (?)")) {
			insert.setString(1, "dupont");
			insert.setString(2, "martin");
			insert.executeUpdate();
		}
	}

	@After
	public void disconnect() throws Exception {
		assertTrue(PrileriaJDBCConnector.disconnectMySQL(connexion));
		assertTrue(connexion.isClosed());
	}

	@Test
	public void updatesThenReadsAndTheReadClosesItsStatement() throws Exception {
		// The return value is the count of affected rows. Both seeded rows change, so it is 2.
		assertEquals(Integer.valueOf(2), PrileriaJDBCConnector.queryCreateOrUpdate(connexion, "UPDATE client SET nom = UPPER(nom)"));
		ResultSet rows = PrileriaJDBCConnector.queryRead(connexion, "SELECT nom FROM client ORDER BY id");
		// The statement is taken before the close, because a closed result set may no longer hand
		// it out. The final assertion shows that closing the ResultSet also closes the statement
		// queryRead opened, so the caller owns that close.
		Statement statement = rows.getStatement();
		assertTrue(rows.next());
		assertEquals("DUPONT", rows.getString(1));
		assertTrue(rows.next());
		assertEquals("MARTIN", rows.getString(1));
		assertFalse(rows.next());
		rows.close();
		assertTrue(statement.isClosed());
	}

	@Test
	public void unknownTableOrWrongPasswordIsAPrileriaException() {
		PrileriaException read = assertThrows(PrileriaException.class, () -> PrileriaJDBCConnector.queryRead(connexion, "SELECT * FROM absente"));
		assertTrue(read.getCause() instanceof SQLException);
		assertThrows(PrileriaException.class, () -> PrileriaJDBCConnector.queryCreateOrUpdate(connexion, "DELETE FROM absente"));
		// One extra character makes a password the server rejects. The login failure is wrapped
		// like a query failure, with the SQLException as cause.
		PrileriaException login = assertThrows(PrileriaException.class, () -> PrileriaJDBCConnector.connectMySQL(HOST, NAME, USER, PASSWORD + "x"));
		assertTrue(login.getCause() instanceof SQLException);
	}
}
