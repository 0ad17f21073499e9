/*
 * Checks the quote rules of DevisDataHelper against the quotes built by DevisTestDataGenerator,
 * which are indexed by their on-phone file name. Recalculated totals must match the generator's
 * own figures, and the check before sending must give the expected errors and warnings. Text must
 * parse to numbers with a decimal comma, and a new quote must take the first free name of the day.
 * recalcTotals and normalizeForSend change the generated quotes in place, so each test relies on
 * JUnit giving it a fresh instance and a fresh map.
 */
package com.zennevan.features.devis

import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisLigneDTO
import com.zennevan.features.devis.domain.DevisDataHelper
import com.zennevan.features.devis.ui.DevisTestDataGenerator
import java.io.File
import java.math.BigDecimal
import java.nio.file.Files
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules that the quote jobs rest on: totals, the check before sending, parsing. */
class DevisDataHelperTest {

    /**
     * Keyed by fileNameOnPhone, so if two generated quotes shared a name, only the last of them
     * would be kept.
     */
    private val tests = DevisTestDataGenerator.buildAll().associateBy { it.fileNameOnPhone }

    @Test
    fun totalsAreThoseOfTheTestData() {
        for (d in tests.values) {
            // The generator's five figures are captured before recalcTotals overwrites them on the
            // same object, and zip pairs each figure with its recalculated counterpart.
            val attendu = listOf(d.volume, d.valeur, d.montantLuminaires, d.montantPrestaSup, d.total)
            DevisDataHelper.recalcTotals(d)
            val calcule = listOf(d.volume, d.valeur, d.montantLuminaires, d.montantPrestaSup, d.total)
            // The difference is compared against 0.001 rather than with equals, so that results
            // such as 60 and 60.00, which BigDecimal.equals treats as unequal, still match.
            attendu.zip(calcule).forEach { (a, c) ->
                assertTrue("${d.fileNameOnPhone}: $a != $c", (a - c).abs() < BigDecimal("0.001"))
            }
        }
    }

    @Test
    fun validationBlocksMissingEssentialsAndWarnsOfTheRest() {
        fun check(name: String) = DevisDataHelper.validateForSend(tests.getValue(name))
        val complet = check("2026-01-15-001")
        assertTrue(!complet.hasErrors() && !complet.hasWarnings())
        assertEquals(listOf("Nom du client manquant"), check("2026-03-18-001").errors)          // E1
        val e2 = check("2026-03-18-002")
        // Missing volumes on some lines only warn, one warning per line. E5 shows that a quote
        // with no volume on any line gets an error instead.
        assertTrue(!e2.hasErrors() && e2.warnings.size == 6)                                      // six lines without volume
        assertEquals(listOf("Adresse du chantier manquante"), check("2026-03-19-001").errors)   // E3
        assertEquals(2, check("2026-03-19-002").warnings.count { "sans libellé" in it })          // E4
        val e5 = check("2026-03-20-001")
        assertEquals(listOf("Nom du client manquant", "Aucune ligne avec un volume"), e5.errors)
        assertEquals(3, e5.warnings.size)                                                          // e-mail, postal code, phone

        // A line holding only a designation is put ahead of e5's lines. After normalizeForSend the
        // only line left is that one, renumbered 1.
        val d = tests.getValue("2026-03-20-001")
        d.listeLignes.add(0, ComDebarrasPhoneDevisLigneDTO().apply { designation = "Armoire" })
        DevisDataHelper.normalizeForSend(d)
        assertEquals(listOf("Armoire" to 1), d.listeLignes.map { it.designation to it.numeroLigne })
    }

    @Test
    fun parsingAcceptsTheCommaAndRefusesTheRest() {
        // Surrounding spaces are trimmed and the comma is read as the decimal point. equals also
        // checks the scale here, so "12,5" must come back with scale 1.
        assertEquals(BigDecimal("12.5"), DevisDataHelper.stringToBigDecimal(" 12,5 "))
        // A trailing comma still gives 12, but the scale of the result is not fixed, hence
        // compareTo.
        assertEquals(0, BigDecimal("12").compareTo(DevisDataHelper.stringToBigDecimal("12,")))
        assertNull(DevisDataHelper.stringToBigDecimal(" "))
        assertNull(DevisDataHelper.stringToBigDecimal("douze"))
        // Trailing zeros are dropped when formatting, and null formats as the empty string.
        assertEquals("60", DevisDataHelper.bigDecimalToString(BigDecimal("60.00")))
        assertEquals("", DevisDataHelper.bigDecimalToString(null))
    }

    @Test
    fun aNewQuoteTakesTheFirstFreeNameOfTheDay() {
        // newDevis receives a temporary root holding a devis folder and a devis_trash folder, each
        // with one file of today.
        val dir = Files.createTempDirectory("devis").toFile()
        val jour = LocalDate.now().toString()
        File(dir, "devis").mkdirs(); File(dir, "devis/$jour-001").writeText("{}")
        // A name used only in the trash still counts as taken, so 001 and 002 are both skipped and
        // the new quote gets 003.
        File(dir, "devis_trash").mkdirs(); File(dir, "devis_trash/$jour-002").writeText("{}")
        val d = DevisDataHelper.newDevis(dir)
        assertEquals("$jour-003", d.fileNameOnPhone)
        // A new quote starts with a single line numbered 1.
        assertEquals(listOf(1), d.listeLignes.map { it.numeroLigne })
        dir.deleteRecursively()
    }
}
