package com.prileria.server.database;

import com.prileria.server.exceptions.PrileriaException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Static helpers around JDBC. Every failure is printed, logged and rethrown as PrileriaException
 * with the SQLException or ClassNotFoundException kept as the cause, so callers only need to catch
 * one type.
 */
public class PrileriaJDBCConnector {
	private static final Logger logger = LogManager.getLogger(PrileriaJDBCConnector.class);
	
	/**
	 * Connexion à la bdd
	 * @param adresseBDD
	 * @param nomBDD
	 * @param login
	 * @param password
	 * @return Connection
	 * @throws PrileriaException
	 */
	public static Connection connectMySQL(
		String adresseBDD,
		String nomBDD,
		String login,
		String password
	) throws PrileriaException {
		String uc;
		uc = "jdbc:mysql://" + adresseBDD + "/" + nomBDD;
		try {
			// Loads the MySQL driver class so DriverManager can find it. If the driver jar is
			// missing, the ClassNotFoundException is wrapped the same way as a connection failure.
			Class.forName("com.mysql.cj.jdbc.Driver");
			return DriverManager.getConnection(uc, login, password);
		} catch(SQLException | ClassNotFoundException e) {
			e.printStackTrace();
			logger.error("Erreur lors de la tentative d'accès à la base de données "+ nomBDD, e);
			throw new PrileriaException("Erreur lors de la tentative d'accès à la base de données "+ nomBDD, e);
		}
	}
	
	/**
	 * Execution d'une requete de consultation en bdd
	 * Fermeture du résultSet à faire dans la méthode appelante (le statement est fermé avec lui)
	 * @param connexionBDD
	 * @param requete
	 * @return ResultSet
	 * @throws PrileriaException
	 */
	public static ResultSet queryRead(Connection connexionBDD, String requete) throws PrileriaException {
		logger.debug("Execution d'une requete de lecture en production : " + requete);
		try {
			Statement stmt = connexionBDD.createStatement();
			try {
				// The statement closes when the returned ResultSet is closed. The caller never
				// gets the statement itself, so without this it could not be closed.
				stmt.closeOnCompletion();
				return stmt.executeQuery(requete);
			} catch (SQLException e) {
				// A failed query produces no ResultSet that would close the statement, so it is
				// closed here before the error is rethrown.
				stmt.close();
				throw e;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			logger.error("Erreur lors de l'execution de la requete " + requete, e);
			throw new PrileriaException("Erreur lors de l'execution de la requete " + requete, e);
		}
	}
	
	/**
	 * Execution d'une requete de modification en bdd
	 * @param connexionBDD
	 * @param requete
	 * @return nombre de lignes modifiées
	 * @throws PrileriaException
	 */
	public static Integer queryCreateOrUpdate(Connection connexionBDD, String requete) throws PrileriaException {
		logger.debug("Execution d'une requete de modification en production : " + requete);
		try {
			// The statement is closed even when executeUpdate throws. The int row count is boxed,
			// so it is never null.
			try (Statement stmt = connexionBDD.createStatement()) {
				return stmt.executeUpdate(requete);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			logger.error("Erreur lors de l'execution de la requete " + requete, e);
			throw new PrileriaException("Erreur lors de l'execution de la requete " + requete, e);
		}
	}
	
	/**
	 * Déconnexion de la bdd
	 * @param connexionBDD
	 * @return true si la connexion est fermée
	 * @throws PrileriaException si la fermeture échoue
	 */
	public static boolean disconnectMySQL(Connection connexionBDD) throws PrileriaException {
		try {
			connexionBDD.close();
		} catch (SQLException e) {
			e.printStackTrace();
			logger.error("Erreur lors de la fermeture de la connexion à la base de données", e);
			throw new PrileriaException("Erreur lors de la fermeture de la connexion à la base de données", e);
		}
		// Reached only when close succeeded, because a failure throws, so false is never returned.
		return true;
	}
}
