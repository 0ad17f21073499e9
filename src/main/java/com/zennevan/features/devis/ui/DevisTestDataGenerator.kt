/*
 * Builds a fixed set of fifteen quote DTOs with hard-coded clients, room-by-room lines and extra
 * services. Ten are fully filled in, and five have blank, null or malformed fields. Each scenario
 * function creates a client with one of three client builders, a list of lines with ligne and
 * optional services with presta, then hands them all to buildDevis. buildDevis derives every
 * aggregate amount from those lists before it fills the quote. Timestamps and file names are
 * literals, so repeated runs give identical data, and each call constructs new DTO objects.
 */
package com.zennevan.features.devis.ui

import com.prileria.server.dto.commercial.ComDebarrasPhoneClientDTO
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisDTO
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisLigneDTO
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisPrestaSupDTO
import java.math.BigDecimal
import java.time.LocalDateTime

/**
 * Génère 10 devis de test variés + 5 devis volontairement "sales"
 * pour tester les cas limites (données manquantes, erreurs de saisie).
 */
object DevisTestDataGenerator {

    /**
     * Returns fifteen quotes in a fixed order: the ten complete scenarios first, then the five
     * incomplete ones. Each scenario function is called afresh here, so every call to buildAll
     * builds new DTO objects rather than returning earlier ones.
     */
    fun buildAll(): List<ComDebarrasPhoneDevisDTO> = listOf(
        devis01_particulier_paris(),
        devis02_particulier_lyon(),
        devis03_pro_bordeaux(),
        devis04_couple_nice(),
        devis05_succession_paris8(),
        devis06_pro_toulouse(),
        devis07_particulier_strasbourg(),
        devis08_particulier_nantes(),
        devis09_succession_reims(),
        devis10_pro_marseille(),
        // ---- devis "sales" ----
        devisE1_sans_nomprenom(),
        devisE2_lignes_sans_volume(),
        devisE3_sans_adresse_chantier(),
        devisE4_presta_sans_libelle(),
        devisE5_tout_vide()
    )

    // ------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------

    private fun bd(v: Double) = BigDecimal.valueOf(v)
    /**
     * Both overloads go through BigDecimal.valueOf. The Double one keeps the scale of the double's
     * shortest decimal text, so bd(65.0) has scale 1 and bd(0.5) is 0.5. The Int one gives scale
     * 0, so bd(6) is 6. Amounts that buildDevis computes in Double only become BigDecimal at this
     * last step.
     */
    private fun bd(v: Int) = BigDecimal.valueOf(v.toLong())

    /**
     * Replaces the DTO's lines only when listeLignes is non-null. Otherwise the call does nothing
     * and the DTO keeps whatever list it already had.
     * The content is copied into that list, so the caller's list object is never stored.
     */
    private fun ComDebarrasPhoneDevisDTO.setLignes(lignes: List<ComDebarrasPhoneDevisLigneDTO>) {
        // The list is emptied before addAll, so calling this twice leaves only the second set of
        // lines, never both sets joined together.
        this.listeLignes?.apply { clear(); addAll(lignes) }
    }

    /**
     * Follows the same rule as setLignes: the prestations are copied in only when listePrestaSup
     * is non-null. Otherwise nothing changes.
     */
    private fun ComDebarrasPhoneDevisDTO.setPrestas(prestas: List<ComDebarrasPhoneDevisPrestaSupDTO>) {
        // clear() runs first, so a DTO that already held services ends up with exactly the given
        // ones, in the given order.
        this.listePrestaSup?.apply { clear(); addAll(prestas) }
    }

    /**
     * Builds one room line. etage and piece accept null as well as their empty default, while
     * designation accepts only non-null text. A missing description can therefore only be
     * expressed as an empty string, as E4 and E5 do.
     */
    private fun ligne(
        num: Int,
        etage: String? = "",
        piece: String? = "",
        designation: String = "",
        vol: Double? = null,
        valeur: Double? = null
    ) = ComDebarrasPhoneDevisLigneDTO().apply {
        // The number is stored as given. Nothing here checks that numbers are unique or
        // consecutive within a quote.
        numeroLigne = num
        this.etage = etage
        this.piece = piece
        this.designation = designation
        // A null vol or valeur stays null on the DTO instead of becoming zero. buildDevis then
        // counts that line as 0 in its sums, so a line without a volume adds nothing to the per-m³
        // price.
        this.volume = vol?.let { bd(it) }
        this.valeur = valeur?.let { bd(it) }
    }

    private fun presta(libelle: String?, montant: Double?) =
        ComDebarrasPhoneDevisPrestaSupDTO().apply {
            // libelle is stored as given, whether null, empty or filled. A null montant leaves
            // valeur null, which buildDevis counts as 0 in montantPrestaSup.
            this.libelle = libelle
            this.valeur = montant?.let { bd(it) }
        }

    /**
     * The four chan* parameters default to the matching client address parameters, so a scenario
     * that gives only adresse, cp and ville gets a chantier at the home address. These defaults
     * are taken from the earlier parameters, so an empty adresse would also empty the chantier
     * unless chanAdresse is passed. E1 therefore passes empty client fields and explicit chan*
     * values to keep the two apart.
     */
    private fun clientParticulier(
        civilite: String = "",
        prenom: String = "",
        nom: String = "",
        tel: String = "",
        email: String = "",
        adresse: String = "",
        complement: String = "",
        cp: String = "",
        ville: String = "",
        chanAdresse: String = adresse,
        chanComplement: String = complement,
        chanCp: String = cp,
        chanVille: String = ville
    ) = ComDebarrasPhoneClientDTO().apply {
        // Every client built here gets this literal type, whatever the other fields hold,
        // including E5 whose name fields are all empty.
        typeClient = "PARTICULIER"
        clientCivilite = civilite
        clientPrenom = prenom
        clientNom = nom
        clientTelephone = tel
        clientEmail = email
        clientAdresse = adresse
        clientComplement = complement
        clientCodePostal = cp
        clientVille = ville
        debarrasAdresse = chanAdresse
        debarrasAdresseComplement = chanComplement
        debarrasCodePostal = chanCp
        debarrasVille = chanVille
    }

    /**
     * Unlike clientParticulier, this sets neither the client's own address fields nor
     * debarrasAdresseComplement. Those properties keep whatever value a fresh
     * ComDebarrasPhoneClientDTO starts with. The chantier fields default to empty strings, the
     * same values E3 passes explicitly.
     */
    private fun clientPro(
        entreprise: String = "",
        siret: String = "",
        prenom: String = "",
        nom: String = "",
        tel: String = "",
        email: String = "",
        chanAdresse: String = "",
        chanCp: String = "",
        chanVille: String = ""
    ) = ComDebarrasPhoneClientDTO().apply {
        // The type is a fixed literal, so every client from this builder is PROFESSIONNEL even
        // when entreprise or siret is empty.
        typeClient = "PROFESSIONNEL"
        entrepriseNom = entreprise
        entrepriseSiret = siret
        clientPrenom = prenom
        clientNom = nom
        clientTelephone = tel
        clientEmail = email
        debarrasAdresse = chanAdresse
        debarrasCodePostal = chanCp
        debarrasVille = chanVille
    }

    /**
     * Sets the notary and family fields plus the chantier address. It has no email parameter and
     * never writes clientEmail or the client's own address, so those keep the DTO's initial
     * values.
     */
    private fun clientSuccession(
        cabinet: String = "",
        notaire: String = "",
        famille: String = "",
        prenom: String = "",
        nom: String = "",
        tel: String = "",
        chanAdresse: String = "",
        chanComplement: String = "",
        chanCp: String = "",
        chanVille: String = ""
    ) = ComDebarrasPhoneClientDTO().apply {
        typeClient = "SUCCESSION"
        notaireCabinet = cabinet
        notaireNom = notaire
        successionFamille = famille
        clientPrenom = prenom
        clientNom = nom
        clientTelephone = tel
        debarrasAdresse = chanAdresse
        debarrasAdresseComplement = chanComplement
        debarrasCodePostal = chanCp
        debarrasVille = chanVille
    }

    /**
     * Turns raw lines and services into a complete quote. It sums the lines and services, prices
     * the light fittings, applies the per-m³ rate, then subtracts the declared line value and the
     * discount, and stores both the inputs and the results. With the defaults, a caller passing
     * only the four required arguments gets total = volume × 60 − valeur, since there are no
     * fittings, no services and no discount.
     */
    private fun buildDevis(
        fileName: String,
        date: LocalDateTime,
        client: ComDebarrasPhoneClientDTO,
        lignes: List<ComDebarrasPhoneDevisLigneDTO>,
        coutM3: Double = 60.0,
        nbLum: Int = 0,
        tarifLum: Double = 10.0,
        prestas: List<ComDebarrasPhoneDevisPrestaSupDTO> = emptyList(),
        remise: Double = 0.0,
        voirie: Boolean = false,
        voirieDetails: String? = null,
        materiel: String? = null,
        remarques: String? = null,
        remarquesPerso: String? = null
    ): ComDebarrasPhoneDevisDTO {
        // Each sum treats a null volume or valeur as 0, and an empty list sums to 0.0, so neither
        // an empty list nor a line with missing figures throws. The sums run in Double, so
        // fractional volumes such as 0.8 go through binary floating-point rounding before bd
        // converts them.
        val volumeTotal = lignes.sumOf { it.volume?.toDouble() ?: 0.0 }
        val valeurTotal = lignes.sumOf { it.valeur?.toDouble() ?: 0.0 }
        val montantPresta = prestas.sumOf { it.valeur?.toDouble() ?: 0.0 }
        // The fitting cost is a plain product. For example, devis01 gives 6 × 12.0 = 72.0, and any
        // nbLum of 0 gives 0 whatever tarifLum is.
        val montantLum = nbLum * tarifLum
        // The line value is subtracted from the price along with the discount. For devis01: 21 m³
        // × 65 = 1365, plus 72 for fittings and 0 for services, minus 690 of line value and 0
        // discount, gives 747. Nothing clamps the result, so it can drop below zero. For devis05:
        // 40 × 75 + 120 + 450 − 3650 − 0 = −80.
        val total = volumeTotal * coutM3 + montantLum + montantPresta - valeurTotal - remise

        // devisTraite always starts false here. Every other field set below comes either from the
        // arguments or from the sums above.
        return ComDebarrasPhoneDevisDTO().apply {
            fileNameOnPhone = fileName
            dateDevis = date
            devisTraite = false
            phoneClient = client
            // These two calls copy into the DTO's own lists and do nothing if those lists are
            // null. volume, valeur, montantPrestaSup and total were already computed from the
            // arguments, so the stored totals do not depend on whether the copies took place.
            setLignes(lignes)
            setPrestas(prestas)
            // The aggregates are stored through bd(Double). For devis01 that gives volume 21.0 and
            // valeur 690.0, both with scale 1, while nbDouilles stays a plain Int.
            volume = bd(volumeTotal)
            valeur = bd(valeurTotal)
            coutAuMetreCube = bd(coutM3)
            nbDouilles = nbLum
            tarifParDouilles = bd(tarifLum)
            montantLuminaires = bd(montantLum)
            montantPrestaSup = bd(montantPresta)
            // Inside apply, a parameter or local value hides the DTO property of the same name.
            // The this. prefix is what writes to the property; without it, remise, total and
            // remarques would name the local values instead.
            this.remise = bd(remise)
            this.total = bd(total)
            autorisationVoirie = voirie
            autorisationVoirieDetails = voirieDetails
            materielNecessaire = materiel
            this.remarques = remarques
            remarquesPersonnelles = remarquesPerso
        }
    }

    // ------------------------------------------------------------------
    // 10 DEVIS VALIDES
    // ------------------------------------------------------------------

    /** 1. Particulier — Paris */
    private fun devis01_particulier_paris(): ComDebarrasPhoneDevisDTO {
        // Each scenario uses a fixed timestamp, so the generated data is identical on every run.
        val date = LocalDateTime.of(2026, 1, 8, 9, 30)
        // No chan* argument is passed, so the clientParticulier defaults copy the client address
        // into the chantier fields.
        val client = clientParticulier(
            civilite = "M.", prenom = "Jean", nom = "Martin",
            tel = "06 12 34 56 78", email = "jean.martin@gmail.com",
            adresse = "12 rue de la Convention", cp = "75015", ville = "Paris"
        )
        val lignes = listOf(
            ligne(1, "RdC", "Salon", "Canapé 2 places + fauteuil", 3.0, 150.0),
            ligne(2, "", "", "Buffet enfilade + meuble TV", 2.0, 80.0),
            ligne(3, "", "", "Luminaires, tapis, bibelots", 1.0, 20.0),
            ligne(4, "", "Cuisine", "Cuisinière + réfrigérateur", 2.0, 80.0),
            ligne(5, "", "", "Lave-vaisselle + micro-ondes", 1.0, 40.0),
            ligne(6, "", "", "Vaisselle, épicerie, divers", 0.5, 10.0),
            ligne(7, "", "Couloir", "Penderie, chaussures, divers", 2.0, 30.0),
            ligne(8, "1er", "Chambre 1", "Lit double + sommier + matelas", 2.5, 120.0),
            ligne(9, "", "", "Armoire 2 portes", 1.5, 50.0),
            ligne(10, "", "", "Commode + 2 tables de nuit", 1.0, 30.0),
            ligne(11, "", "Chambre 2", "Lit simple + literie", 1.5, 50.0),
            ligne(12, "", "", "Bureau + chaise", 1.5, 20.0),
            ligne(13, "", "", "Bibliothèque, jouets, livres", 1.5, 10.0)
        )
        // Overrides both the per-m³ rate and the fitting price and passes no services. This
        // produces the total of 747 traced in buildDevis.
        return buildDevis(
            fileName = "2026-01-08-001",
            date = date,
            client = client,
            lignes = lignes,
            coutM3 = 65.0,
            nbLum = 6,
            tarifLum = 12.0,
            remarques = "Accès escalier étroit — prévoir courroies. Parking possible rue devant l'immeuble."
        )
    }

    /** 2. Particulier — maison, Lyon */
    private fun devis02_particulier_lyon(): ComDebarrasPhoneDevisDTO {
        val date = LocalDateTime.of(2026, 1, 15, 14, 0)
        val client = clientParticulier(
            civilite = "Mme", prenom = "Sophie", nom = "Dubois",
            tel = "04 72 11 22 33", email = "s.dubois@orange.fr",
            adresse = "8 avenue Foch", cp = "69006", ville = "Lyon"
        )
        val lignes = listOf(
            ligne(1, "Sous-sol", "Cave", "Mobilier ancien stocké", 4.0, 30.0),
            ligne(2, "", "", "Outils de jardin", 3.0, 10.0),
            ligne(3, "", "", "Cartons divers", 3.0, 0.0),
            ligne(4, "Combles", "Grenier", "Malles + vêtements anciens", 8.0, 150.0),
            ligne(5, "", "", "Jouets, livres, magazines", 5.0, 50.0),
            ligne(6, "", "", "Vaisselle ancienne", 5.0, 80.0),
            ligne(7, "RdC", "Salon", "Canapés × 2 + fauteuils", 6.0, 400.0),
            ligne(8, "", "", "Téléviseur + meuble TV", 2.0, 150.0),
            ligne(9, "", "", "Tapis, luminaires, divers", 2.0, 50.0),
            ligne(10, "", "Cuisine", "Cuisinière + réfrigérateur", 2.5, 60.0),
            ligne(11, "", "", "Lave-linge + lave-vaisselle", 1.5, 20.0),
            ligne(12, "1er", "Chambre parentale", "Lit 160 + sommier + matelas", 3.0, 200.0),
            ligne(13, "", "", "Armoire 3 portes", 2.5, 50.0),
            ligne(14, "", "", "Commode + tables de nuit", 2.5, 30.0),
            ligne(15, "", "Chambre 2", "Lit enfant + mobilier complet", 5.0, 150.0)
        )
        // 55 m³ × 60 = 3300, plus 10 × 10 = 100 for fittings and 180 for the single service, minus
        // 1430 of line value, gives a total of 2150.
        return buildDevis(
            fileName = "2026-01-15-001",
            date = date,
            client = client,
            lignes = lignes,
            coutM3 = 60.0,
            nbLum = 10,
            tarifLum = 10.0,
            prestas = listOf(
                presta("Démontage cuisine équipée", 180.0)
            ),
            remarques = "Maison de plain-pied. Accès aisé. Garage disponible pour le camion."
        )
    }

    /** 3. Professionnel — Bordeaux */
    private fun devis03_pro_bordeaux(): ComDebarrasPhoneDevisDTO {
        val date = LocalDateTime.of(2026, 1, 22, 10, 15)
        // clientPro records only the chantier address here, so the company's own address fields
        // stay unset.
        val client = clientPro(
            entreprise = "SAS Bâtiment Renov", siret = "84321567800042",
            prenom = "Thomas", nom = "Girard",
            tel = "05 56 78 90 12", email = "t.girard@bat-renov.fr",
            chanAdresse = "45 quai des Chartrons", chanCp = "33000", chanVille = "Bordeaux"
        )
        val lignes = listOf(
            ligne(1, "RdC", "Bureaux", "Bureaux × 4 + caissons", 8.0, 600.0),
            ligne(2, "", "", "Chaises de bureau × 8", 2.0, 150.0),
            ligne(3, "", "", "Imprimantes, matériel informatique", 2.0, 250.0),
            ligne(4, "", "Réserve", "Outillage ancien, palettes vides", 20.0, 200.0),
            ligne(5, "", "", "Stock divers, ferraille", 15.0, 100.0),
            ligne(6, "1er", "Salle réunion", "Grande table de conf. + chaises × 12", 8.0, 600.0),
            ligne(7, "", "", "Écran mural + vidéoprojecteur", 2.0, 150.0),
            ligne(8, "", "", "Mobilier d'appoint, divers", 2.0, 50.0),
            ligne(9, "", "Vestiaires", "Casiers métalliques × 20", 5.0, 100.0),
            ligne(10, "", "", "Bancs + équipements EPI", 3.0, 50.0)
        )
        // 67 m³ × 55 = 3685, plus 180 for fittings and 570 for the two services, minus 2250, gives
        // 2185. voirie is true and its details text is stored as given.
        return buildDevis(
            fileName = "2026-01-22-001",
            date = date,
            client = client,
            lignes = lignes,
            coutM3 = 55.0,
            nbLum = 18,
            tarifLum = 10.0,
            prestas = listOf(
                presta("Évacuation déchets dangereux (peintures, solvants)", 250.0),
                presta("Dépose rack de stockage 3 niveaux", 320.0)
            ),
            voirie = true,
            voirieDetails = "Autorisation stationnement camion sur quai — mairie de Bordeaux réf. AUT-2026-0122",
            remarques = "Bâtiment en cours de cession. Délai impératif avant le 31/01/2026."
        )
    }

    /** 4. Couple — villa, Nice */
    private fun devis04_couple_nice(): ComDebarrasPhoneDevisDTO {
        val date = LocalDateTime.of(2026, 2, 3, 11, 0)
        val client = clientParticulier(
            civilite = "M. et Mme", prenom = "Marc", nom = "Leclerc",
            tel = "06 98 76 54 32", email = "leclerc.marc@sfr.fr",
            adresse = "3 chemin des Oliviers", cp = "06200", ville = "Nice"
        )
        // These volumes add up to 62.5 m³, so the half-cubic-metre lines make the Double sum
        // fractional.
        val lignes = listOf(
            ligne(1, "RdC", "Salon", "Canapé d'angle", 4.0, 400.0),
            ligne(2, "", "", "Fauteuils × 2", 1.5, 80.0),
            ligne(3, "", "", "Table salle à manger + chaises", 3.0, 150.0),
            ligne(4, "", "", "Buffet + meuble TV", 2.5, 120.0),
            ligne(5, "", "Cuisine", "Cuisine équipée", 3.0, 300.0),
            ligne(6, "", "", "Électroménager (hors cuisine)", 1.5, 50.0),
            ligne(7, "", "Garage", "Outils divers", 2.5, 50.0),
            ligne(8, "", "", "Étagères métalliques", 3.5, 50.0),
            ligne(9, "", "", "Vélos × 3", 3.0, 50.0),
            ligne(10, "", "", "Tondeuse autoportée", 3.0, 30.0),
            ligne(11, "", "", "Divers jardinage + cartons", 4.5, 20.0),
            ligne(12, "Sous-sol", "Cave", "Bouteilles de vin", 1.5, 80.0),
            ligne(13, "", "", "Meubles anciens stockés", 6.0, 20.0),
            ligne(14, "", "", "Cartons divers", 5.0, 0.0),
            ligne(15, "1er", "Chambre parentale", "Lit 160 + sommier + matelas", 4.0, 280.0),
            ligne(16, "", "", "Armoire 3 portes", 3.0, 60.0),
            ligne(17, "", "", "Commode + linge de maison", 2.0, 40.0),
            ligne(18, "", "Chambre 2", "Lit 140 + literie", 2.5, 100.0),
            ligne(19, "", "", "Bureau + bibliothèque", 2.5, 20.0),
            ligne(20, "", "Chambre 3", "Lit 90 + literie", 1.5, 60.0),
            ligne(21, "", "", "Mobilier enfant, jouets divers", 2.5, 20.0)
        )
        // This is the only one of the ten complete scenarios with a non-zero discount: 62.5 × 70 =
        // 4375, plus 14 × 12 = 168, minus 1980 and the 200 discount, gives 2363.
        return buildDevis(
            fileName = "2026-02-03-001",
            date = date,
            client = client,
            lignes = lignes,
            coutM3 = 70.0,
            nbLum = 14,
            tarifLum = 12.0,
            remise = 200.0,
            remarques = "Villa avec piscine — accès par allée privée. Portail motorisé code 1234. Remise accordée (client fidèle)."
        )
    }

    /** 5. Succession — appartement haussmannien, Paris 8e */
    private fun devis05_succession_paris8(): ComDebarrasPhoneDevisDTO {
        val date = LocalDateTime.of(2026, 2, 10, 9, 0)
        // clientSuccession takes no email, so this client has no email set here.
        val client = clientSuccession(
            cabinet = "Cabinet Bernard & Associés", notaire = "Me Philippe Bernard",
            famille = "Rousseau", prenom = "Isabelle", nom = "Rousseau",
            tel = "01 44 55 66 77",
            chanAdresse = "24 avenue George V", chanCp = "75008", chanVille = "Paris"
        )
        val lignes = listOf(
            ligne(1, "RdC", "Entrée", "Meubles d'entrée, miroirs", 1.5, 50.0),
            ligne(2, "", "", "Penderie, porte-manteaux", 0.5, 0.0),
            ligne(3, "", "Salon", "Canapés Louis-Philippe × 2", 4.5, 500.0),
            ligne(4, "", "", "Fauteuils, tapis", 2.0, 200.0),
            ligne(5, "", "", "Luminaires, tableaux, bibelots", 1.5, 100.0),
            ligne(6, "", "Salle manger", "Vaisselier + table ovale + chaises", 5.0, 400.0),
            ligne(7, "", "", "Argenterie, porcelaine", 1.0, 300.0),
            ligne(8, "", "Bureau", "Bureau Napoléon III", 3.5, 900.0),
            ligne(9, "", "", "Bibliothèques × 3", 3.0, 300.0),
            ligne(10, "", "", "Tableaux, archives, livres", 2.5, 200.0),
            ligne(11, "1er", "Chambre 1", "Lit baldaquin", 4.0, 400.0),
            ligne(12, "", "", "Armoires × 2 + commode", 3.5, 100.0),
            ligne(13, "", "", "Linge de maison, literie", 2.5, 0.0),
            ligne(14, "", "Chambre 2", "Lit invités + mobilier", 5.0, 200.0)
        )
        // The line values (3650) exceed the volume price plus the extras, so the stored total is
        // negative, as traced in buildDevis.
        return buildDevis(
            fileName = "2026-02-10-001",
            date = date,
            client = client,
            lignes = lignes,
            coutM3 = 75.0,
            nbLum = 8,
            tarifLum = 15.0,
            prestas = listOf(
                presta("Tri et conditionnement objets de valeur (inventaire notaire)", 450.0)
            ),
            remarques = "Appartement haussmannien. Présence obligatoire du notaire lors du premier passage."
        )
    }

    /** 6. Professionnel — zone industrielle, Toulouse */
    private fun devis06_pro_toulouse(): ComDebarrasPhoneDevisDTO {
        val date = LocalDateTime.of(2026, 2, 17, 8, 30)
        val client = clientPro(
            entreprise = "SARL Technic Pro", siret = "51234789600028",
            prenom = "Ludovic", nom = "Faure",
            tel = "05 61 23 45 67", email = "l.faure@technicpro.com",
            chanAdresse = "Zone industrielle de Montaudran, bât. D", chanCp = "31400", chanVille = "Toulouse"
        )
        val lignes = listOf(
            ligne(1, "RdC", "Atelier principal", "Établis × 4 + étaux", 12.0, 1500.0),
            ligne(2, "", "", "Tours, fraiseuses (démontées)", 20.0, 2000.0),
            ligne(3, "", "", "Outils à main, outillage divers", 8.0, 500.0),
            ligne(4, "", "Réserve pièces", "Palettes de pièces mécaniques", 30.0, 1500.0),
            ligne(5, "", "", "Stocks divers identifiés", 15.0, 500.0),
            ligne(6, "", "Vestiaires", "Casiers × 30", 8.0, 80.0),
            ligne(7, "", "", "Mobilier sanitaire, divers", 4.0, 20.0),
            ligne(8, "1er", "Bureau direction", "Mobilier de bureau", 6.0, 500.0),
            ligne(9, "", "", "Serveurs, imprimantes, archives", 4.0, 300.0),
            ligne(10, "", "Salle formation", "Tables × 10 + chaises × 20", 5.0, 200.0),
            ligne(11, "", "", "Matériel pédagogique, TV, écran", 3.0, 100.0)
        )
        // 115 m³ × 50 = 5750, plus 300 and 1000, minus 7200, gives −150, another negative total.
        // This scenario also fills materiel and remarquesPerso.
        return buildDevis(
            fileName = "2026-02-17-001",
            date = date,
            client = client,
            lignes = lignes,
            coutM3 = 50.0,
            nbLum = 30,
            tarifLum = 10.0,
            prestas = listOf(
                presta("Découpe et évacuation machines hors gabarit", 600.0),
                presta("Nettoyage industriel post-débarras", 400.0)
            ),
            voirie = true,
            voirieDetails = "Autorisation zone industrielle — accès semi-remorque nécessaire",
            materiel = "Semi-remorque plateau 13 m / Nacelle élévatrice / Sangles et palans",
            remarques = "Chantier important. Prévoir 2 équipes sur 2 jours.",
            remarquesPerso = "Contacter Ludovic Faure la veille pour confirmation d'accès."
        )
    }

    /** 7. Particulier — cave et grenier, Strasbourg */
    private fun devis07_particulier_strasbourg(): ComDebarrasPhoneDevisDTO {
        val date = LocalDateTime.of(2026, 2, 24, 15, 30)
        val client = clientParticulier(
            civilite = "M.", prenom = "Pierre", nom = "Moreau",
            tel = "03 88 12 34 56", email = "pierre.moreau@wanadoo.fr",
            adresse = "7 rue des Bouchers", cp = "67000", ville = "Strasbourg"
        )
        // Two lines carry a value of 0.0, so only six of the eight lines reduce the total.
        val lignes = listOf(
            ligne(1, "Sous-sol", "Cave", "Vélos × 2", 2.0, 0.0),
            ligne(2, "", "", "Mobilier extérieur (chaises, table)", 3.0, 20.0),
            ligne(3, "", "", "Outils de jardinage", 2.0, 20.0),
            ligne(4, "", "Local technique", "Vieux électroménager", 2.5, 20.0),
            ligne(5, "", "", "Outillage divers, ferraille", 2.5, 20.0),
            ligne(6, "Combles", "Grenier", "Cartons divers", 5.0, 0.0),
            ligne(7, "", "", "Vêtements anciens, jouets", 4.0, 20.0),
            ligne(8, "", "", "Livres, magazines", 2.5, 10.0)
        )
        // 23.5 m³ × 60 = 1410, plus 2 × 10 = 20 for fittings, minus 110, gives 1320.
        return buildDevis(
            fileName = "2026-02-24-001",
            date = date,
            client = client,
            lignes = lignes,
            coutM3 = 60.0,
            nbLum = 2,
            tarifLum = 10.0,
            remarques = "Cave humide — prévoir équipements adaptés. Accès sous-sol de l'immeuble (largeur 1,20 m)."
        )
    }

    /** 8. Particulier — maison de famille, Nantes */
    private fun devis08_particulier_nantes(): ComDebarrasPhoneDevisDTO {
        val date = LocalDateTime.of(2026, 3, 3, 10, 0)
        val client = clientParticulier(
            civilite = "Mme", prenom = "Anne", nom = "Petit",
            tel = "02 40 98 76 54", email = "anne.petit@gmail.com",
            adresse = "15 rue de la Paix", cp = "44000", ville = "Nantes"
        )
        val lignes = listOf(
            ligne(1, "RdC", "Salon", "Canapé d'angle", 4.0, 400.0),
            ligne(2, "", "", "Fauteuils, meuble TV", 2.0, 80.0),
            ligne(3, "", "", "Tapis, bibelots, luminaires", 1.0, 20.0),
            ligne(4, "", "Cuisine", "Cuisinière + réfrigérateur", 2.0, 130.0),
            ligne(5, "", "", "Congélateur", 1.0, 50.0),
            ligne(6, "", "", "Vaisselle, batterie de cuisine", 1.0, 20.0),
            ligne(7, "", "Salle à manger", "Table 8 couverts + chaises", 3.5, 250.0),
            ligne(8, "", "", "Buffet + vaisselier", 3.5, 150.0),
            ligne(9, "1er", "Chambre 1", "Lit 160 + 2 armoires + commode", 5.0, 280.0),
            ligne(10, "", "", "Literie, linge de maison", 1.5, 20.0),
            ligne(11, "", "Chambre 2", "Lit 140 + armoire", 3.0, 130.0),
            ligne(12, "", "", "Bureau + chaise", 1.5, 30.0),
            ligne(13, "", "Chambre 3", "Lit 90 + mobilier enfant", 3.0, 80.0),
            ligne(14, "", "", "Jouets, livres", 1.5, 10.0),
            ligne(15, "", "Chambre 4", "Lit + tables de nuit", 2.5, 60.0),
            ligne(16, "", "", "Meubles divers", 1.5, 20.0),
            ligne(17, "Sous-sol", "Cave", "Outillage, vélos", 4.0, 50.0),
            ligne(18, "", "", "Mobilier de jardin", 6.0, 30.0),
            ligne(19, "", "", "Cartons divers", 6.0, 0.0)
        )
        // 53.5 m³ × 62 = 3317, plus 120 for fittings and 120 for the service, minus 1810, gives
        // 1747.
        return buildDevis(
            fileName = "2026-03-03-001",
            date = date,
            client = client,
            lignes = lignes,
            coutM3 = 62.0,
            nbLum = 12,
            tarifLum = 10.0,
            prestas = listOf(
                presta("Évacuation canapé d'angle XXL (passage par fenêtre)", 120.0)
            ),
            remarques = "Maison de famille. Les 4 enfants récupèrent leurs affaires perso avant J-2."
        )
    }

    /** 9. Succession — maison avec grenier et grange, Rilly-la-Montagne */
    private fun devis09_succession_reims(): ComDebarrasPhoneDevisDTO {
        val date = LocalDateTime.of(2026, 3, 10, 14, 30)
        val client = clientSuccession(
            cabinet = "Étude Fontaine", notaire = "Me Claire Fontaine",
            famille = "Lambert", prenom = "Henri", nom = "Lambert",
            tel = "03 26 47 58 69",
            chanAdresse = "Route de Rilly, lieu-dit Les Vignes", chanCp = "51500", chanVille = "Rilly-la-Montagne"
        )
        val lignes = listOf(
            ligne(1, "RdC", "Salon", "Mobilier ancien, collection de livres", 5.0, 400.0),
            ligne(2, "", "", "Pendule, tableaux, bibelots", 1.5, 200.0),
            ligne(3, "", "Cuisine", "Batterie ancienne, vaisselle", 3.0, 60.0),
            ligne(4, "", "", "Électroménager", 2.0, 20.0),
            ligne(5, "", "Chambre", "Lit + armoire chêne massif", 4.5, 300.0),
            ligne(6, "", "", "Linge de maison", 2.5, 50.0),
            ligne(7, "Combles", "Grenier", "Barriques vides, outils agricoles", 15.0, 50.0),
            ligne(8, "", "", "Meubles anciens stockés", 10.0, 50.0),
            ligne(9, "Extérieur", "Grange", "Tracteur ancien", 8.0, 400.0),
            ligne(10, "", "", "Outillage agricole", 7.0, 80.0),
            ligne(11, "", "", "Matériaux divers, ferraille", 5.0, 20.0)
        )
        // 63.5 m³ × 58 = 3683, plus 40 and 280, minus 1630, gives 2373. voirie keeps its default
        // of false while materiel is filled.
        return buildDevis(
            fileName = "2026-03-10-001",
            date = date,
            client = client,
            lignes = lignes,
            coutM3 = 58.0,
            nbLum = 4,
            tarifLum = 10.0,
            prestas = listOf(
                presta("Évacuation déchets verts et ferraille agricole", 280.0)
            ),
            materiel = "Camion plateau pour tracteur ancien / Gants renforcés / Bâche",
            remarques = "Accès par chemin de terre — vérifier praticabilité selon météo. Propriété mise en vente."
        )
    }

    /** 10. Professionnel — entrepôt logistique, Marseille */
    private fun devis10_pro_marseille(): ComDebarrasPhoneDevisDTO {
        val date = LocalDateTime.of(2026, 3, 17, 9, 0)
        val client = clientPro(
            entreprise = "SA Logistik Sud", siret = "78901234500015",
            prenom = "Rachid", nom = "Benali",
            tel = "04 91 23 45 67", email = "r.benali@logistiksud.fr",
            chanAdresse = "Entrepôt B2 — Zone industrielle Les Arnavaux", chanCp = "13014", chanVille = "Marseille"
        )
        val lignes = listOf(
            ligne(1, "RdC", "Zone A", "Rayonnages lot 1 (produits divers)", 30.0, 700.0),
            ligne(2, "", "", "Palettes lot 1", 25.0, 500.0),
            ligne(3, "", "Zone B", "Rayonnages lot 2", 25.0, 600.0),
            ligne(4, "", "", "Palettes lot 2", 25.0, 500.0),
            ligne(5, "", "Zone C", "Rayonnages + stock obsolète", 25.0, 200.0),
            ligne(6, "", "", "Palettes cassées, déchets divers", 15.0, 100.0),
            ligne(7, "", "Vestiaires", "Casiers × 40", 4.0, 30.0),
            ligne(8, "", "", "Bancs, équipement sanitaire", 1.0, 20.0),
            ligne(9, "Mezzanine", "Bureau", "Mobilier bureau, informatique", 5.0, 350.0),
            ligne(10, "", "", "Archives papier (palettes)", 3.0, 150.0)
        )
        // 158 m³ × 48 = 7584, plus 250 and 1150 for the three services, minus 3150, gives 5834.
        // The explicit remise = 0.0 matches the default.
        return buildDevis(
            fileName = "2026-03-17-001",
            date = date,
            client = client,
            lignes = lignes,
            coutM3 = 48.0,
            nbLum = 25,
            tarifLum = 10.0,
            prestas = listOf(
                presta("Destruction archives confidentielles (certificat fourni)", 350.0),
                presta("Dépose + évacuation rayonnages métalliques 8 m", 480.0),
                presta("Nettoyage haute pression sol entrepôt", 320.0)
            ),
            remise = 0.0,
            voirie = true,
            voirieDetails = "Accès camion semi par portail nord — contact gardien M. Slimane 06 XX XX XX XX",
            materiel = "Semi-remorque / Gerbeur électrique / Cercleuse palettes",
            remarques = "Entrepôt opérationnel jusqu'au 31/03. Intervenir de 7h à 15h uniquement.",
            remarquesPerso = "Tarif négocié — voir dossier commercial."
        )
    }

    // ------------------------------------------------------------------
    // 5 DEVIS "SALES" — cas limites / données incomplètes
    // ------------------------------------------------------------------

    /** E1. Nom et prénom vides, seule l'adresse du chantier est renseignée */
    private fun devisE1_sans_nomprenom(): ComDebarrasPhoneDevisDTO {
        val date = LocalDateTime.of(2026, 3, 18, 10, 0)
        // The client name and address fields are empty strings while chan* values are given
        // explicitly, so the chantier is filled even though the client block is blank.
        val client = clientParticulier(
            civilite = "M.",
            prenom = "",          // vide
            nom = "",             // vide
            tel = "06 00 11 22 33",
            email = "",
            adresse = "",
            complement = "",
            cp = "",
            ville = "",
            chanAdresse = "5 impasse des Lilas",  // adresse présente ici
            chanCp = "31000",
            chanVille = "Toulouse"
        )
        val lignes = listOf(
            ligne(1, "RdC", "Séjour", "Canapé", 2.5, 150.0),
            ligne(2, "", "", "Table basse, étagères", 2.0, 80.0),
            ligne(3, "", "Cuisine", "Réfrigérateur", 0.8, 30.0),
            ligne(4, "", "", "Micro-ondes, petits élec.", 0.5, 10.0),
            ligne(5, "1er", "Chambre", "Lit, armoire", 4.0, 100.0)
        )
        // nbLum 0 makes the fitting cost 0 regardless of the default tarifLum. The nulls passed
        // for the remarks match their defaults. In exact arithmetic the total is 9.8 × 60 − 370 =
        // 218, before any Double rounding.
        return buildDevis(
            fileName = "2026-03-18-001",
            date = date,
            client = client,
            lignes = lignes,
            coutM3 = 60.0,
            nbLum = 0,
            remarques = null,
            remarquesPerso = null
        )
    }

    /** E2. Lignes sans volume (valeurs non saisies) */
    private fun devisE2_lignes_sans_volume(): ComDebarrasPhoneDevisDTO {
        val date = LocalDateTime.of(2026, 3, 18, 14, 30)
        val client = clientParticulier(
            civilite = "Mme",
            prenom = "Lucie",
            nom = "Bernard",
            tel = "06 55 44 33 22",
            email = "lucie.bernard@free.fr",
            adresse = "22 rue Voltaire",
            cp = "69003",
            ville = "Lyon",
            chanAdresse = "22 rue Voltaire",
            chanCp = "69003",
            chanVille = "Lyon"
        )
        // Six of the eight lines have a null volume but still carry a value, so only 8 + 3 = 11 m³
        // is priced while all 860 of value is deducted.
        val lignes = listOf(
            ligne(1, "RdC", "Salon", "Canapé d'angle", vol = 8.0, valeur = 300.0),
            ligne(2, "", "", "Fauteuils, tables", vol = null, valeur = 80.0),
            ligne(3, "", "", "Meuble TV + buffet", vol = null, valeur = 50.0),
            ligne(4, "", "Cuisine", "Électroménager", vol = null, valeur = 100.0),
            ligne(5, "", "", "Vaisselle", vol = null, valeur = 30.0),
            ligne(6, "1er", "Chambre 1", "Lit double + armoire", vol = null, valeur = 200.0),
            ligne(7, "", "Chambre 2", "Mobilier enfant complet", vol = null, valeur = 80.0),
            ligne(8, "Ss-sol", "Cave", "Cartons divers", vol = 3.0, valeur = 20.0)
        )
        // 11 × 62 = 682, plus 50 for fittings, minus 860, gives a total of −128.
        return buildDevis(
            fileName = "2026-03-18-002",
            date = date,
            client = client,
            lignes = lignes,
            coutM3 = 62.0,
            nbLum = 5,
            tarifLum = 10.0,
            prestas = emptyList(),
            remise = 0.0,
            remarques = "Visite rapide — volumes à confirmer lors du 2e passage."
        )
    }

    /** E3. Client professionnel sans adresse chantier */
    private fun devisE3_sans_adresse_chantier(): ComDebarrasPhoneDevisDTO {
        val date = LocalDateTime.of(2026, 3, 19, 9, 15)
        // Professionnel sans adresse de débarras
        val client = clientPro(
            entreprise = "EURL Duplessis Menuiserie",
            siret = "73456789100011",
            prenom = "Cyril",
            nom = "Duplessis",
            tel = "04 76 12 34 56",
            email = "c.duplessis@menuiserie-dp.fr",
            chanAdresse = "",     // pas d'adresse chantier
            chanCp = "",
            chanVille = ""
        )
        val lignes = listOf(
            ligne(1, "RdC", "Atelier", "Établis × 2", 10.0, 300.0),
            ligne(2, "", "", "Machines à bois (scie, rabot...)", 10.0, 300.0),
            ligne(3, "", "", "Chutes de bois, stocks bois", 8.0, 150.0),
            ligne(4, "", "Réserve", "Ferrures, visserie", 3.0, 100.0),
            ligne(5, "", "", "Quincaillerie diverse", 2.0, 50.0),
            ligne(6, "1er", "Bureaux", "Bureau + chaises + classeurs", 4.0, 100.0),
            ligne(7, "", "", "Archives papier", 2.0, 50.0)
        )
        // 39 m³ × 55 = 2145, plus 80, minus 1050, gives 1175.
        return buildDevis(
            fileName = "2026-03-19-001",
            date = date,
            client = client,
            lignes = lignes,
            coutM3 = 55.0,
            nbLum = 8,
            tarifLum = 10.0,
            remarques = "Adresse du chantier à confirmer — appeler avant l'envoi.",
            remarquesPerso = null
        )
    }

    /** E4. Prestas suppl sans libellé ou sans montant */
    private fun devisE4_presta_sans_libelle(): ComDebarrasPhoneDevisDTO {
        val date = LocalDateTime.of(2026, 3, 19, 16, 0)
        val client = clientSuccession(
            cabinet = "Étude Marchand",
            notaire = "Me Robert Marchand",
            famille = "Vidal",
            prenom = "Nathalie",
            nom = "Vidal",
            tel = "01 39 12 34 56",
            chanAdresse = "14 rue des Sablons",
            chanCp = "78000",
            chanVille = "Versailles"
        )
        val lignes = listOf(
            ligne(1, "RdC", "Salon", "Mobilier XIX° — canapés, fauteuils", 6.0, 800.0),
            ligne(2, "", "", "Bureau + bibliothèques", 4.0, 400.0),
            ligne(3, "", "Cuisine", "Batterie ancienne, faïences", 3.0, 400.0),
            ligne(4, "", "", "Argenterie, divers", 1.0, 200.0),
            ligne(5, "1er", "Chambre", "", 7.0, 500.0),
            ligne(6, "Ss-sol", "Cave", "Malles, mobilier stocké", 8.0, 50.0),
            ligne(7, "", "", "Outils divers", 2.0, 30.0)
        )
        // A null and an empty libellé both pass through presta unchanged. All three montants are
        // set, so the services still add 670 to the total.
        val prestas = listOf(
            presta(libelle = null, montant = 350.0),       // libellé null, montant valide
            presta(libelle = "", montant = 120.0),         // libellé vide, montant valide
            presta(libelle = "Transport objets fragiles vers stockage", montant = 200.0)  // libellé ok, montant valide
        )
        // 31 m³ × 70 = 2170, plus 60 for fittings and 670 for services, minus 2380, gives 520.
        return buildDevis(
            fileName = "2026-03-19-002",
            date = date,
            client = client,
            lignes = lignes,
            coutM3 = 70.0,
            nbLum = 6,
            tarifLum = 10.0,
            prestas = prestas,
            remise = 0.0,
            remarques = "Compléter les libellés des prestations avant envoi au notaire.",
            remarquesPerso = null
        )
    }

    /** E5. Quasi-tout vide : une seule ligne totalement vide, coordonnées client invalides */
    private fun devisE5_tout_vide(): ComDebarrasPhoneDevisDTO {
        val date = LocalDateTime.of(2026, 3, 20, 8, 0)
        // tel, email and cp are stored exactly as given. None of the builders checks their format,
        // so these values reach the DTO unchanged.
        val client = clientParticulier(
            civilite = "",
            prenom = "",
            nom = "",
            tel = "07 99 99 99",
            email = "sans-arobase",    // email invalide volontaire
            adresse = "",
            cp = "1234",               // CP invalide (4 chiffres)
            ville = "",
            chanAdresse = "Appartement 3B, résidence Les Pins",
            chanCp = "13100",
            chanVille = "Aix-en-Provence"
        )
        val lignes = listOf(
            ligne(       // une seule ligne vide complète
                num = 1,
                etage = "",
                piece = "",
                designation = "",
                vol = null,
                valeur = null
            )
        )
        return buildDevis(
            fileName = "2026-03-20-001",
            date = date,
            client = client,
            lignes = lignes,
            coutM3 = 60.0,
            nbLum = 0,
            tarifLum = 10.0,
            prestas = emptyList(),
            remise = 0.0,
            remarques = "À COMPLÉTER — appel entrant 8h00. Client à rappeler dans la journée.",
            remarquesPerso = null
        )
    }
}
