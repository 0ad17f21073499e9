package com.zennevan.features.planning.domain

import com.prileria.server.dto.commercial.ComDebarrasDatesInterventionDTO
import com.prileria.server.dto.planning.PlanningDebarrasDTO
import com.prileria.server.dto.planning.PlanningDebarrasSplittedDTO
import com.prileria.server.dto.planning.PlanningHotelDTO
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Utilitaires pour la construction et la conversion d'entités Planning.
 *
 * Règle métier :
 *   - Débarras multi-jours → explosé en un planning par jour (8h–19h)
 */
object PlanningUtil {

    // Heures fixes pour les hôtels
    val HOTEL_HEURE_DEBUT: LocalTime = LocalTime.of(20, 0)   // Arrivée 20h00
    /**
     * Departure time is earlier in the day than arrival time, so a stay needs a departure date
     * after the arrival date. Arrival on day D and departure on D+1 gives D 20:00 to D+1 07:00;
     * the same date for both gives an end 13 hours before the start.
     */
    val HOTEL_HEURE_FIN   : LocalTime = LocalTime.of(7, 0)   // Départ 07h00

    /**
     * Construit un [PlanningHotelDTO] à partir des données saisies dans le Devis.
     *
     * @param dateArrivee  Date d'arrivée (jour du planning associé)
     * @param dateDepart   Date de départ (jour du planning suivant)
     * @param fkPlanning   Planning de destination (jour d'arrivée)
     * @param nomHotel     Nom de l'hôtel (obligatoire)
     * @param adresse      Rue / adresse (optionnel)
     * @param codePostal   Code postal (optionnel)
     * @param ville        Ville (optionnel)
     * @param telephone    Téléphone (optionnel)
     * @param prix         Prix de la chambre (optionnel)
     * @param informations Informations complémentaires (optionnel)
     */
    fun buildHotelDTO(
        dateArrivee  : LocalDate,
        dateDepart   : LocalDate,
        fkPlanning   : Int,
        nomHotel     : String,
        adresse      : String?       = null,
        codePostal   : String?       = null,
        ville        : String?       = null,
        telephone    : String?       = null,
        prix         : BigDecimal?   = null,
        informations : String?       = null,
    ): PlanningHotelDTO = PlanningHotelDTO().apply {
        this.fkPlanning   = fkPlanning
        this.debut        = dateArrivee.atTime(HOTEL_HEURE_DEBUT)
        // Nothing checks that dateDepart follows dateArrivee.
        this.fin          = dateDepart.atTime(HOTEL_HEURE_FIN)
        this.nom          = nomHotel
        this.adresse      = adresse
        this.codePostal   = codePostal
        this.ville        = ville
        this.telephone    = telephone
        this.prix         = prix
        this.informations = informations
    }

    /**
     * Copie les infos d'un [PlanningHotelDTO] existant en les reliant à de nouvelles dates.
     */
    fun copierHotelAvecDates(
        source          : PlanningHotelDTO,
        nouvelleArrivee : LocalDate,
        nouveauDepart   : LocalDate,
    ): PlanningHotelDTO = PlanningHotelDTO().apply {
        // Unlike copierAvecDates, this copy keeps the source id along with fkPlanning. Only debut
        // and fin change.
        this.id           = source.id
        this.fkPlanning   = source.fkPlanning
        this.debut        = nouvelleArrivee.atTime(HOTEL_HEURE_DEBUT)
        this.fin          = nouveauDepart.atTime(HOTEL_HEURE_FIN)
        this.nom          = source.nom
        this.adresse      = source.adresse
        this.complement   = source.complement
        this.codePostal   = source.codePostal
        this.ville        = source.ville
        this.telephone    = source.telephone
        this.email        = source.email
        this.prix         = source.prix
        this.preregle     = source.preregle
        this.informations = source.informations
    }

    /**
     * Explose un [PlanningDebarrasDTO] multi-jours en créneaux quotidiens.
     * Si début et fin sont le même jour → retourne la liste avec un seul élément.
     *
     * Règle : chaque créneau va de 8h00 à 19h00.
     *         Le premier créneau commence à l'heure de début.
     *         Le dernier créneau se termine à l'heure de fin.
     */
    fun explodePlanningDebarras(source: PlanningDebarrasDTO): List<PlanningDebarrasDTO> {
        // A missing debut or fin returns the source unchanged instead of copies.
        val debut = source.debut ?: return listOf(source)
        val fin   = source.fin   ?: return listOf(source)
        val dateDeb = debut.toLocalDate()
        val dateFin = fin.toLocalDate()

        // Un seul jour : pas d'explosion nécessaire
        if (dateDeb == dateFin) return listOf(source)

        val result = mutableListOf<PlanningDebarrasDTO>()
        var current = dateDeb

        // The end date is included. For example, debut Mon 10:00 and fin Wed 15:00 give Mon
        // 10:00–19:00, Tue 08:00–19:00 and Wed 08:00–15:00. If fin falls on an earlier date than
        // debut, the loop never runs and the list is empty.
        while (!current.isAfter(dateFin)) {
            val debutJour = when {
                // The first day keeps its real start time even after 19:00. A start at 20:00 gives
                // a first slot ending at 19:00, before it begins.
                current == dateDeb -> debut                  // Premier jour : heure exacte de début
                else               -> current.atTime(8, 0)   // Jours suivants : 8h
            }
            val finJour = when {
                current == dateFin -> fin                    // Dernier jour : heure exacte de fin
                else               -> current.atTime(19, 0)  // Jours précédents : 19h
            }
            result.add(copierAvecDates(source, debutJour, finJour))
            current = current.plusDays(1)
        }

        return result
    }

    /**
     * Construit un [PlanningDebarrasSplittedDTO] dont le débarras à remplacer est vide.
     *
     * @param creneaux Créneaux quotidiens issus de [explodePlanningDebarras]
     */
    fun buildSplittedDTO(creneaux: List<PlanningDebarrasDTO>): PlanningDebarrasSplittedDTO =
        PlanningDebarrasSplittedDTO().apply {
            // debarrasToReplace gets an empty DTO rather than null when nothing is replaced.
            this.debarrasToReplace    = PlanningDebarrasDTO()
            this.listeDebarrasReplace = creneaux
        }

    /**
     * Construit un [PlanningDebarrasSplittedDTO] AVEC remplacement d'un débarras existant.
     *
     * @param creneauxRemplacement Nouveaux créneaux à créer
     * @param creneauOriginal      Débarras existant à remplacer
     */
    fun buildSplittedDTOWithReplacement(
        creneauxRemplacement : List<PlanningDebarrasDTO>,
        creneauOriginal      : PlanningDebarrasDTO
    ): PlanningDebarrasSplittedDTO = PlanningDebarrasSplittedDTO().apply {
        this.debarrasToReplace    = creneauOriginal
        this.listeDebarrasReplace = creneauxRemplacement
    }

    /**
     * Copie un [PlanningDebarrasDTO] en changeant ses dates de début/fin.
     */
    private fun copierAvecDates(
        source      : PlanningDebarrasDTO,
        nouveauDebut: LocalDateTime,
        nouvelleFin : LocalDateTime,
    ): PlanningDebarrasDTO = PlanningDebarrasDTO().apply {
        // id is not copied, so each daily slot is a new entry.
        this.fkPlanning         = source.fkPlanning
        this.fkDevis            = source.fkDevis
        this.fkPlanningDevis    = source.fkPlanningDevis
        this.fkMandataire       = source.fkMandataire
        this.fkClient           = source.fkClient
        this.debut              = nouveauDebut
        this.fin                = nouvelleFin
        this.typeDebarras       = source.typeDebarras
        this.successionFamille  = source.successionFamille
        this.entrepriseNom      = source.entrepriseNom
        this.entrepriseSiret    = source.entrepriseSiret
        this.civilite           = source.civilite
        this.nom                = source.nom
        this.prenom             = source.prenom
        this.adresse            = source.adresse
        this.complement         = source.complement
        this.codePostal         = source.codePostal
        this.ville              = source.ville
        this.telephone          = source.telephone
        this.email              = source.email
        this.volume             = source.volume
        this.informations       = source.informations
        this.sourceCreation     = source.sourceCreation

        // Dates Intervention + Devis associées : génère une seule entrée avec les nouvelles dates
        val datesDevis = ComDebarrasDatesInterventionDTO().apply {
            this.debut    = nouveauDebut
            this.fin      = nouvelleFin
            this.fkDevis  = source.fkDevis
        }
        // The source's own intervention dates are not carried over. Each copy gets exactly one
        // entry, matching its slot.
        this.listeDatesIntervention = mutableListOf(datesDevis)
    }
}
