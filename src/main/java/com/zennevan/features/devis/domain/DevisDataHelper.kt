/*
 * Holds the stateless rules for phone quotes. newDevis builds a fresh DTO and picks its file name
 * by probing the devis and devis_trash folders. recalcTotals writes the aggregate amounts back
 * into the DTO from its lines, extras and unit prices. validateForSend and normalizeForSend
 * prepare the quote for sending, and the remaining functions convert between text fields and
 * BigDecimal or build the display strings used by the adapters. The mutating functions change the
 * DTO passed in rather than returning a copy. Running normalizeForSend before or after
 * recalcTotals gives the same totals, because the rows it removes carry neither volume nor value.
 */
package com.zennevan.features.devis.domain

import com.prileria.server.dto.commercial.ComDebarrasPhoneClientDTO
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisDTO
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisLigneDTO
import java.io.File
import java.math.BigDecimal
import java.text.NumberFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Règles des devis téléphone : création, totaux, contrôle avant envoi, formats d'affichage.
 */
object DevisDataHelper {

    /** Erreurs (bloquent l'envoi) et avertissements (joints au message de succès). */
    class ValidationResult(val errors: List<String>, val warnings: List<String>) {
        fun hasErrors() = errors.isNotEmpty()
        fun hasWarnings() = warnings.isNotEmpty()
    }

    /**
     * Currency formatter for the French locale, so amounts use a comma decimal separator and a
     * euro sign. NumberFormat instances are not synchronized, and this one is shared by every
     * caller of formatPrix.
     */
    private val nfMoney = NumberFormat.getCurrencyInstance(Locale.FRANCE)
    /**
     * Plain number formatter used by formatVolume, with French grouping and decimal separators:
     * 1234.5 shows as "1 234,5".
     */
    private val nfNumber = NumberFormat.getNumberInstance(Locale.FRANCE)

    /**
     * Nouveau devis daté de maintenant, une ligne vide. Le nom de fichier est le jour suivi d'un
     * numéro d'ordre ("2026-01-08-001"), le premier libre dans devis/ et devis_trash/.
     */
    fun newDevis(filesDir: File): ComDebarrasPhoneDevisDTO {
        // Captured once so that the day in the file name and dateDevis come from the same instant,
        // even around midnight.
        val now = LocalDateTime.now()
        val jour = now.format(DateTimeFormatter.ISO_LOCAL_DATE)
        // Lazy sequence 1, 2, 3… where first stops at the lowest counter whose name exists in
        // neither folder. With -001 and -002 taken, even if only in the trash, the result ends in
        // -003. %03d pads to three digits but does not cap them, so a thousandth name on the same
        // day gets four.
        val nom = generateSequence(1) { it + 1 }.map { "%s-%03d".format(jour, it) }
            .first { n -> listOf("devis", "devis_trash").none { File(filesDir, "$it/$n").exists() } }
        return ComDebarrasPhoneDevisDTO().apply {
            fileNameOnPhone = nom
            dateDevis = now
            devisTraite = false
            // Seeded with one numbered empty line so the form has a row to edit; normalizeForSend
            // drops it again if it stays blank.
            listeLignes.add(ComDebarrasPhoneDevisLigneDTO().apply { numeroLigne = 1 })
        }
    }

    /**
     * total = volume × coût au m³ + luminaires + prestations − valeur des lignes − remise
     * (une valeur absente compte pour zéro).
     */
    fun recalcTotals(d: ComDebarrasPhoneDevisDTO) {
        val z = BigDecimal.ZERO
        // Sums the line volumes. A null volume adds nothing, and an empty list gives zero.
        d.volume = d.listeLignes.fold(z) { acc, l -> acc + (l.volume ?: z) }
        d.valeur = d.listeLignes.fold(z) { acc, l -> acc + (l.valeur ?: z) }
        // Price per socket times the socket count: 12.50 with 4 sockets gives 50.00. If either
        // value is missing, the amount is zero.
        d.montantLuminaires = (d.tarifParDouilles ?: z) * BigDecimal(d.nbDouilles ?: 0)
        d.montantPrestaSup = d.listePrestaSup.fold(z) { acc, p -> acc + (p.valeur ?: z) }
        // Worked example: 10 m³ at 40 per m³ gives 400, plus 50 for lighting and 30 for extras,
        // minus 100 of line value and a discount of 20, which gives 360. The result goes negative
        // when the deductions exceed the charges.
        d.total = d.volume * (d.coutAuMetreCube ?: z) + d.montantLuminaires + d.montantPrestaSup -
            d.valeur - (d.remise ?: z)
    }

    /**
     * Collects blocking errors and non-blocking warnings without touching the quote. Every check
     * runs, so a single call reports all the problems at once.
     */
    fun validateForSend(d: ComDebarrasPhoneDevisDTO): ValidationResult {
        val errors = mutableListOf<String>()
        val warnings = mutableListOf<String>()
        // A missing client is checked as an empty one, so it yields both client errors instead of
        // failing on null.
        val c = d.phoneClient ?: ComDebarrasPhoneClientDTO()
        // Any one of clientNom, entrepriseNom or successionFamille is enough to satisfy the name
        // check.
        if (listOf(c.clientNom, c.entrepriseNom, c.successionFamille).all { it.isNullOrBlank() })
            errors += "Nom du client manquant"
        // Street and city of the job site are both required. The site postal code is only checked
        // for format, and only as a warning, further down.
        if (c.debarrasAdresse.isNullOrBlank() || c.debarrasVille.isNullOrBlank())
            errors += "Adresse du chantier manquante"
        // At least one line needs a strictly positive volume; lines with zero or negative volumes
        // do not count.
        if (d.listeLignes.none { (it.volume ?: BigDecimal.ZERO).signum() > 0 })
            errors += "Aucune ligne avec un volume"
        // Numbers in messages are 1-based positions in the current list, which can differ from
        // numeroLigne until normalizeForSend renumbers. A line with a designation or a value but
        // no volume is only warned about.
        d.listeLignes.forEachIndexed { i, l ->
            if (l.volume == null && (!l.designation.isNullOrBlank() || l.valeur != null))
                warnings += "Ligne ${i + 1} : volume non renseigné"
        }
        d.listePrestaSup.forEachIndexed { i, p ->
            if (p.libelle.isNullOrBlank()) warnings += "Prestation ${i + 1} sans libellé"
        }
        if (!c.clientEmail.isNullOrBlank() && '@' !in c.clientEmail) warnings += "E-mail invalide : ${c.clientEmail}"
        // The client and site postal codes are checked independently, with blank ones skipped and
        // surrounding spaces ignored. " 31000 " passes, while "3100" or "31 000" gets a warning.
        listOf(c.clientCodePostal, c.debarrasCodePostal).filterNot { it.isNullOrBlank() }.forEach {
            if (!it.trim().matches(Regex("\\d{5}"))) warnings += "Code postal invalide : $it"
        }
        // Counts digits only, so spaces and dots do not matter. "05 61 00" has 6 digits and is
        // warned; no phone at all, or 10 or more digits, is not.
        val chiffres = c.clientTelephone?.count { it.isDigit() } ?: 0
        if (chiffres in 1..9) warnings += "Téléphone incomplet : ${c.clientTelephone}"
        return ValidationResult(errors, warnings)
    }

    /** Retire les lignes et prestations entièrement vides, puis renumérote les lignes. */
    fun normalizeForSend(d: ComDebarrasPhoneDevisDTO) {
        // A line is dropped only when etage, piece and designation are all blank and it has
        // neither volume nor value. A line holding only a value survives.
        d.listeLignes.removeAll { l ->
            listOf(l.etage, l.piece, l.designation).all { it.isNullOrBlank() } && l.volume == null && l.valeur == null
        }
        // An extra survives if it has either a label or a value.
        d.listePrestaSup.removeAll { it.libelle.isNullOrBlank() && it.valeur == null }
        // Renumbering runs after the removals so that the numbers stay contiguous from 1.
        d.listeLignes.forEachIndexed { i, l -> l.numeroLigne = i + 1 }
    }

    /** Accepte la virgule ; null si vide ou illisible. */
    fun stringToBigDecimal(s: String): BigDecimal? =
        s.trim().replace(',', '.').takeIf { it.isNotEmpty() }?.let { it.toBigDecimalOrNull() }

    /**
     * 12.50 gives "12.5", and 100.00 gives "100" rather than "1E+2". Null gives "", which
     * stringToBigDecimal turns back into null.
     */
    fun bigDecimalToString(v: BigDecimal?): String = v?.stripTrailingZeros()?.toPlainString() ?: ""

    /**
     * Blank or whitespace-only input becomes null, so empty form fields are stored as absent.
     */
    fun trimOrNull(s: String?): String? = s?.trim()?.takeIf { it.isNotEmpty() }

    /** "Mme Marie Durand", précédé de l'entreprise pour un professionnel. */
    fun buildClientLine(c: ComDebarrasPhoneClientDTO?): String {
        // Null or blank parts are skipped, so without a civility only the first and last names
        // remain.
        val personne = listOfNotNull(c?.clientCivilite, c?.clientPrenom, c?.clientNom).filter { it.isNotBlank() }.joinToString(" ")
        // The company is included only when typeClient is exactly "PROFESSIONNEL". If either part
        // is empty, the blank filter leaves a single element and no dash is added.
        val ligne = listOfNotNull(c?.entrepriseNom?.takeIf { c.typeClient == "PROFESSIONNEL" }, personne)
            .filter { it.isNotBlank() }.joinToString(" — ")
        // Used when neither part has content, including for a null client.
        return ligne.ifBlank { "(Client non renseigné)" }
    }

    /** Adresse du chantier, sinon celle du client : "5 impasse des Lilas, 31000 Toulouse". */
    fun buildAddressLine(c: ComDebarrasPhoneClientDTO?): String {
        // A null client gives an empty string rather than a placeholder, unlike buildClientLine.
        c ?: return ""
        val chantier = listOf(c.debarrasAdresse, c.debarrasCodePostal, c.debarrasVille)
        // The site address wins as soon as any one of its three fields is filled, even the city
        // alone. The two sources are never mixed.
        val adresse = if (chantier.any { !it.isNullOrBlank() }) chantier
                      else listOf(c.clientAdresse, c.clientCodePostal, c.clientVille)
        // Postal code and city joined by a space, skipping whichever is missing.
        val ville = adresse.drop(1).filterNot { it.isNullOrBlank() }.joinToString(" ")
        // Street and town are joined with ", " only when both exist; with only a city, the result
        // is just the city.
        return listOf(adresse[0] ?: "", ville).filter { it.isNotBlank() }.joinToString(", ")
    }

    /**
     * Null becomes an em dash; 12.5 gives "12,5 m³".
     */
    fun formatVolume(v: BigDecimal?): String = v?.let { "${nfNumber.format(it)} m³" } ?: "—"

    /**
     * Null becomes an em dash; the French currency format places the euro sign after the amount.
     */
    fun formatPrix(v: BigDecimal?): String = v?.let { nfMoney.format(it) } ?: "—"
}
