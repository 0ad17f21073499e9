/*
 * Hands out Google Drive clients that act as a given user through a service account with
 * delegation, caching one client per e-mail address. configure must be called first, and clientFor
 * throws IllegalStateException otherwise. clientFor builds a client only on a cache miss, while
 * rebuildFor always builds one and overwrites the entry. Each build marks the Google bot healthy
 * and records the time in SessionServerManager.
 */
package com.prileria.server.google;

import com.prileria.server.session.SessionServerManager;
import com.google.api.client.googleapis.javanet.GoogleNetHttpTransport;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.auth.http.HttpCredentialsAdapter;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.auth.oauth2.ServiceAccountCredentials;

import java.io.FileInputStream;
import java.security.GeneralSecurityException;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PrileriaGoogleDriveConnector {
	private static final Logger logger =  LogManager.getLogger(PrileriaGoogleDriveConnector.class);
	
    /**
     * Same holder pattern as the directory connector: the transport is created on first use, and
     * any failure is saved in GSE and rethrown by every buildFor.
     */
    private static class Holder {
        private static final GsonFactory JSON = GsonFactory.getDefaultInstance();
        private static final HttpTransport HTTP;
        private static GeneralSecurityException GSE;

        static {
            NetHttpTransport t = null;
            try {
                t = GoogleNetHttpTransport.newTrustedTransport();
            } catch (Exception e) {
                GSE = new GeneralSecurityException("HTTP transport init failed", e);
            }
            HTTP = t;
        }
    }
    /* ---- config minimale ---------------------------------------- */
    private static String serviceKeyPath;      // chemin JSON du compte de service

    /* ---- cache Drive par adresse mail --------------------------- */
    private static final Map<String, Drive> driveCache = new ConcurrentHashMap<>();

    private PrileriaGoogleDriveConnector() { }

    /** Configure le chemin de la clé du compte de service */
    public static void configure(String keyPath) {
        serviceKeyPath = keyPath;
    }

    /* ------------------------------------------------------------ */
    /*  Création d’un drive “impersoné” pour un utilisateur donné   */
    /* ------------------------------------------------------------ */
    private static Drive buildFor(String userEmail) throws Exception {
    	logger.debug("Connexion Google Drive pour : {}", userEmail);
    	
        if (Holder.GSE != null) throw Holder.GSE;

        GoogleCredentials creds = ServiceAccountCredentials
                .fromStream(new FileInputStream(serviceKeyPath))
                .createScoped(Collections.singleton("https://www.googleapis.com/auth/drive"))
                .createDelegated(userEmail);          // ← délégation au compte de l’utilisateur

        // Unlike the directory connector, no token is fetched here, so bad credentials or
        // delegation only surface on the first Drive call made with this client.
        Drive d = new Drive.Builder(Holder.HTTP, Holder.JSON,
                                    new HttpCredentialsAdapter(creds))
                .setApplicationName("PrileriaFX-Server")
                .build();
        SessionServerManager.getInstance().setGoogleBotHealthy(true);
    	SessionServerManager.getInstance().setGoogleBotLastActivity(LocalDateTime.now());
        
        return d;
    }

    /** Récupère (et réutilise) le drive d’un utilisateur */
    public static Drive clientFor(String userEmail) throws Exception {
        if (serviceKeyPath == null)
            throw new IllegalStateException("PrileriaGoogleDriveConnector.configure(path) n’a pas été appelé !");

        // computeIfAbsent runs buildFor at most once per missing key and stores nothing if it
        // throws. The checked exception is wrapped in RuntimeException because the mapping
        // function cannot throw checked ones.
        return driveCache.computeIfAbsent(userEmail, email -> {
            try { return buildFor(email); }
            catch (Exception e) {
                throw new RuntimeException("Impossible d'établir une connexion Drive pour " + email, e);
            }
        });
    }

    /** Force la reconstruction du drive d’un utilisateur et met à jour le cache */
    public static Drive rebuildFor(String userEmail) throws Exception {
    	// Does not check serviceKeyPath, so a call made before configure fails with
    	// NullPointerException when buildFor opens the key file.
    	logger.warn("Reconnexion Google Drive forcée pour {}", userEmail);
        Drive d = buildFor(userEmail);
        driveCache.put(userEmail, d);
        return d;
    }
}
