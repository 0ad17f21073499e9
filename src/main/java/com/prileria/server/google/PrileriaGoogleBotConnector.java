/*
 * Provides a single, lazily built Google Admin Directory client that reads users through a service
 * account acting on behalf of a configured bot address. configure must run before the first
 * client() or rebuild(), because build reads the key path and the delegate address from static
 * fields. client() creates the instance once under the class lock and reuses it afterwards, while
 * rebuild() replaces it unconditionally. Each successful build marks the Google bot healthy and
 * stamps its last activity in SessionServerManager.
 */
package com.prileria.server.google;

import com.prileria.server.session.SessionServerManager;
import com.google.api.client.googleapis.javanet.GoogleNetHttpTransport;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.directory.Directory;
import com.google.auth.http.HttpCredentialsAdapter;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.auth.oauth2.ServiceAccountCredentials;

import java.io.FileInputStream;
import java.security.GeneralSecurityException;
import java.time.LocalDateTime;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PrileriaGoogleBotConnector {
	private static final Logger logger =  LogManager.getLogger(PrileriaGoogleBotConnector.class);
	
    /**
     * Initialization-on-demand holder: the HTTP transport is created when Holder is first touched.
     * A failure is kept in GSE instead of escaping the static initializer, where it would leave
     * the class unusable behind an ExceptionInInitializerError.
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

    private static String serviceKeyPath;
    private static String botEmail;
    /**
     * volatile so that the unlocked first read in client() sees a fully built Directory published
     * by another thread.
     */
    private static volatile Directory directory;

    private PrileriaGoogleBotConnector() { }

    /** Configure le chemin de la clé du compte de service et l'adresse du bot */
    public static void configure(String keyPath, String botMail) {
        serviceKeyPath = keyPath;
        botEmail       = botMail;
    }

    /* ------------------------------------------------------------------ */
    private static Directory build() throws Exception {
    	logger.debug("Build de la connexion Google");
    	
        // Every build rethrows the same stored transport failure, because the holder's initializer
        // runs only once.
        if (Holder.GSE != null) throw Holder.GSE;
        
        GoogleCredentials creds = ServiceAccountCredentials
                .fromStream(new FileInputStream(serviceKeyPath))
                .createScoped(List.of("https://www.googleapis.com/auth/admin.directory.user.readonly"))
                .createDelegated(botEmail);
        
        // Fetches a token right away so that bad credentials or delegation fail here, before the
        // client is cached, rather than on the first API call.
        creds.refreshAccessToken();
        logger.debug("Token Google obtenu");
        
        return new Directory.Builder(Holder.HTTP, Holder.JSON, new HttpCredentialsAdapter(creds))
                .setApplicationName("PrileriaFX-Server")
                .build();
    }

    /** Double-check lazy + synchronized */
    public static Directory client() throws Exception {
        Directory d = directory;
        if (d == null) {
            synchronized (PrileriaGoogleBotConnector.class) {
                d = directory;
                if (d == null) {
                    directory = d = build();
                    SessionServerManager.getInstance().setGoogleBotHealthy(true);
                	SessionServerManager.getInstance().setGoogleBotLastActivity(LocalDateTime.now());
                }
            }
        }
        return d;
    }

    /** Reconstruit la connexion */
    public static Directory rebuild() throws Exception {
        synchronized (PrileriaGoogleBotConnector.class) {
        	logger.debug("Reconnexion Google");
        	
            directory = build();
            
        	SessionServerManager.getInstance().setGoogleBotHealthy(true);
        	SessionServerManager.getInstance().setGoogleBotLastActivity(LocalDateTime.now());
        	
            return directory;
        }
    }
}
