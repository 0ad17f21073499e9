/*
 * Checks PrileriaFileUtils on a fresh TemporaryFolder for each test: UTF-8 writing and reading,
 * copying and moving, directory listing, and content types by extension. The move test covers a
 * rename within one file system and a move from /dev/shm. It therefore needs a system where that
 * directory exists.
 */
package com.prileria.server.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PrileriaFileUtilsTest {

	@Rule
	public final TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesReadsCopiesAndMovesFiles() throws Exception {
		File source = tmp.newFile("devis.txt");
		PrileriaFileUtils.writeUtf8(source, "Débarras – 450 €");
		assertEquals("Débarras – 450 €", PrileriaFileUtils.readUtf8(source));
		// The target starts with longer text, so reading back exactly the source text shows that
		// copyFile replaces the old content rather than writing over its start.
		File copie = PrileriaFileUtils.createFile(tmp.getRoot() + "/copie.txt", "ancienne copie plus longue");
		PrileriaFileUtils.copyFile(source.toPath(), copie.toPath());
		assertEquals("Débarras – 450 €", PrileriaFileUtils.readUtf8(copie));
		File cible = tmp.newFile("cible.txt");
		// cible already exists, so safeMove must replace an existing target and remove the source.
		PrileriaFileUtils.safeMove(source, cible);
		assertFalse(source.exists());
		assertEquals("Débarras – 450 €", PrileriaFileUtils.readUtf8(cible));
		assertTrue(PrileriaFileUtils.isFileFree(cible.getPath()));
		// From /dev/shm, another file system, the rename fails and the bytes are copied as they are.
		File photo = File.createTempFile("photo", ".jpg", new File("/dev/shm"));
		byte[] octets = {(byte) 0xFF, (byte) 0xD8, 0x00, (byte) 0xC3, 0x28};
		Files.write(photo.toPath(), octets);
		File deplacee = new File(tmp.getRoot(), "photo.jpg");
		PrileriaFileUtils.safeMove(photo, deplacee);
		assertFalse(photo.exists());
		// The bytes are compared one by one, so the copy path must not pass through text decoding.
		assertArrayEquals(octets, Files.readAllBytes(deplacee.toPath()));
	}

	@Test
	public void listsDirectoriesOnly() throws Exception {
		tmp.newFolder("a", "b");
		tmp.newFolder("a", "c");
		Files.writeString(tmp.getRoot().toPath().resolve("a/f.txt"), "x");
		List<String> out = new ArrayList<>();
		PrileriaFileUtils.listDirectories(tmp.getRoot().getPath(), out);
		String root = tmp.getRoot().getPath();
		// The starting directory comes first. The order of the rest is not checked, hence the set.
		assertEquals(root, out.get(0));
		assertEquals(Set.of(root, root + "/a", root + "/a/b", root + "/a/c"), Set.copyOf(out));
		// Four entries together with the set above mean there are no duplicates and no plain file
		// such as f.txt.
		assertEquals(4, out.size());
	}

	@Test
	public void guessesTheContentTypeFromTheExtension() {
		// The extension is matched after trimming and regardless of case.
		assertEquals("application/pdf", PrileriaFileUtils.guessContentType(" DEVIS.PDF "));
		assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", PrileriaFileUtils.guessContentType("a.docx"));
		assertEquals("application/msword", PrileriaFileUtils.guessContentType("a.doc"));
		assertEquals("image/jpeg", PrileriaFileUtils.guessContentType("photo.jpeg"));
		// An extension with no mapping gives null, and so does a null name.
		assertNull(PrileriaFileUtils.guessContentType("archive.tar"));
		assertNull(PrileriaFileUtils.guessContentType(null));
	}
}
