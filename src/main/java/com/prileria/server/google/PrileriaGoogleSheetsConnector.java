/*
 * Hands out Google Sheets API clients, one per user address, each authorized by a service-account
 * key that is scoped to spreadsheets and delegated to that user. configure must run first to set
 * the key path. clientFor then builds a client on first request and caches it, while rebuildFor
 * builds a new one and overwrites the cached entry. The HTTP transport and JSON factory are
 * created once, on the first build, inside the nested holder. Every successful build marks the
 * Google bot healthy, with the current time, in SessionServerManager.
 */
package com.prileria.server.google;

import com.prileria.server.session.SessionServerManager;
import com.google.api.client.googleapis.javanet.GoogleNetHttpTransport;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.sheets.v4.Sheets;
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

public class PrileriaGoogleSheetsConnector {

    private static final Logger logger = LogManager.getLogger(PrileriaGoogleSheetsConnector.class);
    /**
     * Null until configure is called; clientFor refuses to build while it is null.
     */
    private static String serviceKeyPath;
    /**
     * Keyed by the exact user string, so two spellings of one address that differ in case get
     * separate clients.
     */
    private static final Map<String, Sheets> sheetsCache = new ConcurrentHashMap<>();

    private PrileriaGoogleSheetsConnector() {}

    /**
     * À appeler une fois, avant tout appel à {@link #clientFor} :
     * définit le chemin du fichier de clé du compte de service.
     */
    public static void configure(String keyPath) {
        serviceKeyPath = keyPath;
    }

    /* ================= fabrique privée ================= */

    private static Sheets buildFor(String user) throws Exception {
        logger.debug("Connexion Google Sheets pour : {}", user);
        // Touching Holder here runs its static initializer on the first build. If transport
        // creation failed then, the same stored exception is thrown on this and every later build,
        // and no client is created.
        if (Holder.GSE != null) throw Holder.GSE;

        GoogleCredentials creds = null;
        try (FileInputStream fis = new FileInputStream(serviceKeyPath)) {
            // createDelegated makes requests act as the given user rather than as the service
            // account itself; the key file is reopened and read on each build.
            creds = ServiceAccountCredentials.fromStream(fis)
                    .createScoped(Collections.singleton("https://www.googleapis.com/auth/spreadsheets"))
                    .createDelegated(user);            // délégation au compte de l'utilisateur
        }

        Sheets client = new Sheets.Builder(Holder.HTTP, Holder.JSON,
                new HttpCredentialsAdapter(creds))
                .setApplicationName("PrileriaFX-Server")
                .build();
        // Reached only after the client is built, so a failing build leaves the health flags as
        // they were.
        SessionServerManager.getInstance().setGoogleBotHealthy(true);
        SessionServerManager.getInstance().setGoogleBotLastActivity(LocalDateTime.now());
        return client;
    }

    /* ================= API publique ================= */

    /**
     * Retourne le client Sheets associé à {@code user}.
     * Créé si absent. Lève IllegalStateException si {@link #configure} n’a pas été appelé.
     */
    public static Sheets clientFor(String user) throws Exception {

        if (serviceKeyPath == null) {
            throw new IllegalStateException(
                    "PrileriaGoogleSheetsConnector.configure(path) n’a pas été appelé !");
        }

        // computeIfAbsent cannot throw checked exceptions, so build failures are wrapped in
        // RuntimeException; when that happens no entry is stored and the next call tries again.
        return sheetsCache.computeIfAbsent(user, u -> {
            try {
                return buildFor(u);
            } catch (Exception e) {
                throw new RuntimeException("Impossible d'établir une connexion Sheets pour " + u, e);
            }
        });
    }

    /**
     * Force la reconstruction du client pour {@code user}.
     */
    public static Sheets rebuildFor(String user) throws Exception {
        logger.warn("Reconnexion Google Sheets forcée pour {}", user);
        // Unlike clientFor, this path neither checks configure nor wraps exceptions, and put
        // replaces the cached client while callers already holding the old one keep using it.
        Sheets fresh = buildFor(user);
        sheetsCache.put(user, fresh);
        return fresh;
    }

    /* ================= initialisation paresseuse ================= */

    private static class Holder {
        private static final GsonFactory JSON = GsonFactory.getDefaultInstance();

        /**
         * Set only when transport creation fails, in which case HTTP is left null.
         */
        private static GeneralSecurityException GSE;
        private static final HttpTransport HTTP;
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
}
