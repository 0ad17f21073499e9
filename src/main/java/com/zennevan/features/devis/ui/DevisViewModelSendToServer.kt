package com.zennevan.features.devis.ui

import com.prileria.server.dto.commons.IntervalleLocalDateTimeDTO
import com.zennevan.core.logging.AppLogger
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Envoi au serveur, avec garde côté client : un devis non relié à un rendez-vous de planning
// propose d'abord les rendez-vous proches auxquels le lier.

/**
 * Recharge le devis (par [fileName], sinon celui en cours d'édition) puis l'envoie.
 * La fin de traitement est toujours signalée sur le thread principal.
 */
private suspend fun DevisViewModel.sendToServer(fileName: String?) {
    try {
        val target = fileName ?: devis?.fileNameOnPhone
        // A named file is reloaded from storage; with no name at all, the in-memory devis is sent
        // as is.
        val candidate = if (target != null) repository.loadDevis(target) else devis
        if (candidate == null) {
            withContext(Dispatchers.Main) { onDevisMissing() }
            return
        }
        AppLogger.i(tag, "Tentative d'envoi devis : $target")

        // Garde client : devis non relié à un rendez-vous → proposer de choisir parmi les candidats.
        if (candidate.fkPlanningDevis == null && target != null) {
            val daysBackByServerChannel = 5
            val daysForwardByServerChannel = 5
            // An undated devis is centred on today. Example: dated the 10th at 14:00, the window
            // runs from the 5th at 00:00 to the 15th at 23:59:59.
            val reference = candidate.dateDevis ?: LocalDateTime.now()
            val from = reference.toLocalDate()
                .minusDays(daysBackByServerChannel.toLong())
                .atStartOfDay()
            val to = reference.toLocalDate()
                .plusDays(daysForwardByServerChannel.toLong())
                .atTime(23, 59, 59)
            val candidates = try {
                planningRepository.getPlanningDevisInIntervalle(
                    IntervalleLocalDateTimeDTO(from, to)
                )
            } catch (e: Exception) {
                // A failed lookup counts as no candidates, so the devis is sent without a link.
                emptyList()
            }
            if (candidates.isNotEmpty()) {
                AppLogger.i(tag, "Lien planning requis pour $target : ${candidates.size} candidat(s)")
                withContext(Dispatchers.Main) {
                    onPlanningLinkRequired(target, candidates)
                }
                return
            }
        }
        executeSend(candidate, target)
    } catch (e: Exception) {
        AppLogger.e(tag, "Envoi devis échoué : ${e.javaClass.simpleName} — ${e.message}", e)
        withContext(Dispatchers.Main) { onSendFailed(e) }
    } finally {
        // Runs on every path, including both early returns and failures.
        withContext(Dispatchers.Main) { onSendFinished() }
    }
}
