package com.prileria.server.utils;

import com.prileria.server.exceptions.PrileriaException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;

public class PrileriaFileUtils {

	/**
	 * Walks depth-first and adds each directory before its subdirectories; files are skipped and a
	 * path that is not a directory adds nothing.
	 */
	public static void listDirectories(String pCheminDossierToParse, List<String> pOutputList) {
		File f = new File(pCheminDossierToParse);
		if(f.isDirectory()) {
			pOutputList.add(pCheminDossierToParse);
			String[] str = f.list();
			for(int i = 0; str != null && i < str.length; i++) {
				// Children are joined with '/' whatever the platform separator is.
				listDirectories(pCheminDossierToParse + "/" + str[i], pOutputList);
			}
		}

	}

	public static File createFile(String pNomFichier, String pContenuFichier) throws IOException {
		File fichierTmp = new File(pNomFichier);
		// FileWriter overwrites an existing file and encodes with the platform default charset.
		FileWriter fileWriter = new FileWriter(fichierTmp);
		try {
			fileWriter.write(pContenuFichier);
		} finally {
			fileWriter.close();
		}
		return fichierTmp;
	}
	
	/**
	 * 
	 * @param pFichierSource
	 * @param pFichierDestination
	 * @throws PrileriaException En cas d'IOException
	 */
	public static void safeMove(File pFichierSource, File pFichierDestination) throws PrileriaException {
		// On vérifie l'existence de la source
		if(pFichierSource.exists()) {
			// Si la cible existe déjà, on la supprime
			if(pFichierDestination.exists())
				pFichierDestination.delete();
			// On déplace le fichier (pour gagner en rapidité)
			if(!pFichierSource.renameTo(pFichierDestination)) {
				// Si le rename n'a pas fonctionné, on effectue le déplacement manuellement (plus long)
				// The bytes are copied as they are; a missing source makes the whole method do nothing.
				try {
					PrileriaFileUtils.copyFile(pFichierSource.toPath(), pFichierDestination.toPath());
				} catch (IOException e) {
					throw new PrileriaException(e);
				}
				// Et on supprime le fichier d'origine
				pFichierSource.delete();
			}
		}
	}
	
	/**
	 * 
	 * @param pFichier
	 * @return
	 * @throws PrileriaException En cas d'IOException
	 */
	public static String readUtf8(File pFichier) throws PrileriaException {
		try(BufferedInputStream bais = new BufferedInputStream(new FileInputStream(pFichier))) {
			// Le ByteArrayOutputStream a initialement une capacité égale à la taille du fichier (ou minimum de 1 ko) qu'il va aggrandir au besoin
			ByteArrayOutputStream baos = new ByteArrayOutputStream((int)Math.max(1024, pFichier.length()));
			byte[] buffer = new byte[4096];
			int longueurLue = 0;
			while((longueurLue = bais.read(buffer)) != -1)
				baos.write(buffer, 0, longueurLue);
			return baos.toString(StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new PrileriaException(e);
		}
	}
	
	/**
	 * 
	 * @param pFichier
	 * @throws PrileriaException En cas d'IOException
	 */
	public static void writeUtf8(File pFichier, String pContenu) throws PrileriaException {
		// The false flag truncates an existing file instead of appending to it.
		try(BufferedOutputStream baos = new BufferedOutputStream(new FileOutputStream(pFichier, false))) {
			baos.write(pContenu.getBytes(StandardCharsets.UTF_8));
			baos.flush();
		} catch (IOException e) {
			throw new PrileriaException(e);
		}
	}
	
	public static boolean isFileFree(String pNomFichier) {

		FileInputStream fichier = null;
		boolean fichierDispo = false;

		// Retries every second until the file opens, so it returns true unless the thread is
		// interrupted, and may block indefinitely if the file never becomes readable.
		while(!fichierDispo) {
			try {
				fichier = new FileInputStream(pNomFichier);
				fichierDispo = true;
			} catch(FileNotFoundException e) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					// On restaure le statut d'interruption et on abandonne l'attente
					Thread.currentThread().interrupt();
					return false;
				}
			} finally {
				// On ferme le flux
				if(fichier != null)
					try {
						// The stream is opened only as a probe and is closed at once.
						fichier.close();
					} catch (IOException e) {
						System.out.println("Erreur de fermeture");
					}
			}
		}

		return fichierDispo;
	}
	
	/**
	 * 
	 * @param pCheminFichierSource
	 * @param pCheminFichierDestination
	 * @throws IOException
	 */
	public static void copyFile(Path pCheminFichierSource, Path pCheminFichierDestination) throws IOException {
		// On copie le fichier depuis n'importe quel stockage
		try(InputStream inputStream = Files.newInputStream(pCheminFichierSource)) {
			// En l'écrivant dans un autre
			try(OutputStream outputStream = Files.newOutputStream(pCheminFichierDestination, 
					// Si le fichier existe, on l'écrase
					StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING)) {
				inputStream.transferTo(outputStream);
			} 	
		}
	}
	
	/**
	 * Détermine le ContentType (MIME) à partir de l'extension du nom de fichier.
	 * 
	 * @param fileName Nom du fichier (avec extension)
	 * @return ContentType ou null
	 */
	public static String guessContentType(String fileName) {
	    if (fileName == null) return null;
	    // Matching is on the lower-cased, trimmed suffix, so " REPORT.PDF " gives application/pdf;
	    // unknown or missing extensions return null.
	    String name = fileName.toLowerCase().trim();

	    if (name.endsWith(".pdf"))  return "application/pdf";
	    if (name.endsWith(".docx")) return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
	    if (name.endsWith(".doc"))  return "application/msword";

	    if (name.endsWith(".xlsx")) return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
	    if (name.endsWith(".xls"))  return "application/vnd.ms-excel";

	    if (name.endsWith(".csv"))  return "text/csv";
	    if (name.endsWith(".txt"))  return "text/plain";

	    if (name.endsWith(".json")) return "application/json";
	    if (name.endsWith(".xml"))  return "application/xml";

	    if (name.endsWith(".png"))  return "image/png";
	    if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
	    if (name.endsWith(".gif"))  return "image/gif";

	    if (name.endsWith(".zip"))  return "application/zip";

	    return null;
	}

}
