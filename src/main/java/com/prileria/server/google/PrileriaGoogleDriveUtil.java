package com.prileria.server.google;

import com.prileria.server.exceptions.PrileriaException;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.DriveList;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class PrileriaGoogleDriveUtil {
	/**
	 * Walks a slash-separated path one folder at a time and returns the last folder's id. Example:
	 * "/Mon Drive/A/B" goes from root to A's id, then to B's id. The first segment is matched
	 * case-insensitively. Returns null if a folder is missing and createIfMissing is false.
	 */
	public static String resolveDriveFolderIdFromPath(
			Drive driveAdminBot,
			String path,
			boolean createIfMissing
			) throws Exception {

		// Racine globale
		final String ROOT_TEAM = "Drive partagés"; // attention à l'accent
		final String ROOT_MY   = "Mon Drive";
		
		        // Normalisation : trim, slash de début/fin
		        String p = path.trim();
		        // Removes only one leading and one trailing slash, so "//x" keeps an empty first
		        // segment and is rejected below.
		        if (p.startsWith("/")) {
		            p = p.substring(1);
		        }
		        if (p.endsWith("/")) {
		            p = p.substring(0, p.length() - 1);
		        }

		        // Covers "/", blank input and "//". A null path has already thrown at trim().
		        if (p.isEmpty()) {
		            // '/' => Mon Drive root
		            return "root";
		        }

		        String[] parts = p.split("/");
		        // split drops trailing empty strings: "///" reduces to "/" and splits to zero
		        // parts.
		        if (parts.length == 0) {
		            return "root";
		        }

		        String firstSegment = parts[0];

		        // Drive partagés
		        String currentParentId;
		        if (ROOT_TEAM.equalsIgnoreCase(firstSegment)
		                || "Shared drives".equalsIgnoreCase(firstSegment)) {

		            // "/Drive partagés" alone names no shared drive, so it is rejected rather than
		            // resolved.
		            if (parts.length < 2) {
		                throw new PrileriaException("Chemin Drive invalide : il manque le nom du drive partagé dans " + path);
		            }

		            // Unlike the folder segments, the drive name is not trimmed before the lookup.
		            String teamDriveName = parts[1];
		            // Trouver l'ID du Shared Drive via son nom
		            String driveId = findSharedDriveIdByName(driveAdminBot, teamDriveName);
		            if (driveId == null) {
		                throw new PrileriaException("Drive partagé introuvable : " + teamDriveName);
		            }

		            // On démarre la récursion dans le Shared Drive :
		            // parentId initial = id du Shared Drive, et parts commence à 2.
		            currentParentId = driveId;

		            // On va commencer la boucle à l’index 2 (après "Drives partagés/MonDrive")
		            for (int i = 2; i < parts.length; i++) {
		                // Folder segments are trimmed and empty ones skipped, so "A//B" resolves
		                // like "A/B".
		                String folderName = parts[i].trim();
		                if (folderName.isEmpty()) continue;

		                String folderId = findChildFolderIdInDrive(driveAdminBot, driveId, currentParentId, folderName);

		                // Returns at the first missing folder when not creating. Folders created
		                // earlier in this call are not removed if a later step throws.
		                if (folderId == null) {
		                    if (createIfMissing) {
		                        folderId = createFolderInDrive(driveAdminBot, driveId, currentParentId, folderName);
		                    } else {
		                        return null;
		                    }
		                }

		                currentParentId = folderId;
		            }

		        } else if (ROOT_MY.equalsIgnoreCase(firstSegment) || "My Drive".equalsIgnoreCase(firstSegment)) {

		            // On démarre à la racine de Mon Drive
		            currentParentId = "root";

		            // On commence à l’index 1 (après "Mon Drive")
		            for (int i = 1; i < parts.length; i++) {
		                String folderName = parts[i].trim();
		                if (folderName.isEmpty()) continue;

		                String folderId = findChildFolderIdInMyDrive(driveAdminBot, currentParentId, folderName);
		                if (folderId == null) {
		                    if (createIfMissing) {
		                        folderId = createFolderInMyDrive(driveAdminBot, currentParentId, folderName);
		                    } else {
		                        return null;
		                    }
		                }

		                currentParentId = folderId;
		            }

		        } else {
		            throw new PrileriaException("Chemin Drive non supporté (il doit commencer par '/Drives partagés/' ou '/Mon Drive/') : " + path);
		        }

		        // With no folder segments, this is "root" for My Drive or the shared drive's own
		        // id.
		        return currentParentId;
	}
	
	/**
	 * Recherche l'ID d'un Shared Drive (Team Drive) par son name.
	 */
	public static String findSharedDriveIdByName(Drive drive, String name) throws IOException {
		// Domain admin access lists the domain's shared drives even when the caller is not a
		// member; it requires a domain admin account.
		Boolean all = true;
		// Protection des quotes simples dans la query Drive
		String safeName = name.replace("'", "\\'");
		
	    Drive.Drives.List request = drive.drives().list()
	        .setQ("name = '" + safeName + "'")
	        .setUseDomainAdminAccess(all)
	        .setFields("drives(id,name)");

	    DriveList resp = request.execute();
	    // Only the first page is examined, and the first match wins, so duplicate drive names
	    // resolve to whichever the API lists first.
	    if (resp.getDrives() != null && !resp.getDrives().isEmpty()) {
	        // On prend le premier qui correspond au nom
	        return resp.getDrives().get(0).getId();
	    }
	    return null;
	}

	/**
	 * Cherche un sous-dossier par nom dans un Shared Drive, sous un parent donné.
	 */
	public static String findChildFolderIdInDrive(Drive drive,
	                                              String driveId,
	                                              String parentId,
	                                              String folderName) throws IOException {
	    String safeName = folderName.replace("'", "\\'");

	    // Restricts matches to non-trashed folders directly under parentId.
	    String query = String.format(
	        "mimeType = 'application/vnd.google-apps.folder' and name = '%s' and '%s' in parents and trashed = false",
	        safeName, parentId
	    );

	    Drive.Files.List request = drive.files().list()
	        .setQ(query)
	        .setCorpora("drive")
	        .setDriveId(driveId)
	            .setIncludeItemsFromAllDrives(true)
	            .setSupportsAllDrives(true)
	        .setFields("files(id,name)");

	    FileList result = request.execute();
	    List<File> files = result.getFiles();
	    if (files != null && !files.isEmpty()) {
	        return files.get(0).getId();
	    }
	    return null;
	}

	/**
	 * Crée un dossier dans un Shared Drive, sous un parent donné.
	 * On utilise driveId comme contexte pour Shared Drives.
	 */
	public static String createFolderInDrive(Drive drive,
	                                         String driveId,
	                                         String parentId,
	                                         String folderName) throws IOException {
	    File meta = new File();
	    meta.setName(folderName);
	    meta.setMimeType("application/vnd.google-apps.folder");
	    meta.setParents(Collections.singletonList(parentId));
	    meta.setDriveId(driveId);

	    // supportsAllDrives lets the create succeed when the parent is inside a shared drive.
	    File created = drive.files().create(meta)
	        .setSupportsAllDrives(true)
	        .setFields("id,name")
	        .execute();

	    return created.getId();
	}

	/**
	 * Cherche un sous-dossier par nom dans "Mon Drive" (my drive) sous un parent donné.
	 */
	public static String findChildFolderIdInMyDrive(Drive drive,
	                                                String parentId,
	                                                String folderName) throws IOException {
	    String safeName = folderName.replace("'", "\\'");

	    String query = String.format(
	        "mimeType = 'application/vnd.google-apps.folder' and name = '%s' and '%s' in parents and trashed = false",
	        safeName, parentId
	    );

	    FileList result = drive.files().list()
	        .setQ(query)
	        .setCorpora("user")              // => Mon Drive uniquement
	        .setSupportsAllDrives(true)
	        .setFields("files(id,name)")
	        .execute();

	    List<File> files = result.getFiles();
	    if (files != null && !files.isEmpty()) {
	        return files.get(0).getId();
	    }
	    return null;
	}

	/**
	 * Crée un dossier dans "Mon Drive" (my drive) sous un parent donné.
	 */
	public static String createFolderInMyDrive(Drive drive,
	                                           String parentId,
	                                           String folderName) throws IOException {
	    File meta = new File();
	    meta.setName(folderName);
	    meta.setMimeType("application/vnd.google-apps.folder");
	    meta.setParents(Collections.singletonList(parentId));

	    File created = drive.files().create(meta)
	        .setSupportsAllDrives(true)
	        .setFields("id,name")
	        .execute();

	    return created.getId();
	}
	
	/*
	 * Retourne le fichier dont le nom est exactement "fileName" dans le dossier "folderId".
	 */
	public static File findFileByNameInFolder(
	        Drive drive,
	        String folderId,
	        String fileName
	) throws IOException {

	    // Rejects bad input up front with IllegalArgumentException; the other helpers here do no
	    // such checks.
	    if (drive == null) {
	        throw new IllegalArgumentException("drive is null");
	    }
	    if (folderId == null || folderId.isBlank()) {
	        throw new IllegalArgumentException("folderId is blank");
	    }
	    if (fileName == null || fileName.isBlank()) {
	        throw new IllegalArgumentException("fileName is blank");
	    }

	    // Protection des quotes simples dans la query Drive
	    String safeName = fileName.replace("'", "\\'");

	    // No mimeType filter, so a folder with the same name can also be returned.
	    String query =
	            "name = '" + safeName + "'" +
	            " and '" + folderId + "' in parents" +
	            " and trashed = false";

	    // Only the first page of results is examined, and only its first match is returned.
	    FileList result = drive.files().list()
	            .setQ(query)
	            .setSupportsAllDrives(true)
	            .setIncludeItemsFromAllDrives(true)
	            .setFields("files(id,name,parents,mimeType,modifiedTime,webViewLink),nextPageToken")
	            .execute();

	    List<File> files = result.getFiles();
	    return (files == null || files.isEmpty()) ? null : files.get(0);
	}
}
