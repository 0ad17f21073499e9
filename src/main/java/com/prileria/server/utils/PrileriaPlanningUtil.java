package com.prileria.server.utils;

import com.prileria.server.constants.Constantes;
import com.prileria.server.dto.commercial.ComDebarrasDatesInterventionDTO;
import com.prileria.server.dto.planning.PlanningDebarrasDTO;
import com.prileria.server.dto.planning.PlanningDebarrasSplittedDTO;
import com.prileria.server.dto.planning.PlanningDevisDTO;
import com.prileria.server.dto.planning.PlanningDevisSplittedDTO;
import com.prileria.server.dto.planning.PlanningHotelDTO;
import com.prileria.server.dto.planning.PlanningHotelSplittedDTO;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

public class PrileriaPlanningUtil {
	
	public static PlanningDevisDTO copyPlanningDevis(PlanningDevisDTO planningDevis){
		
		if(planningDevis != null){
			
			PlanningDevisDTO copiePlanningDevis = new PlanningDevisDTO();
			
			copiePlanningDevis.setAdresse(planningDevis.getAdresse());
			copiePlanningDevis.setCivilite(planningDevis.getCivilite());
			copiePlanningDevis.setCodePostal(planningDevis.getCodePostal());
			copiePlanningDevis.setComplement(planningDevis.getComplement());
			copiePlanningDevis.setDebut(planningDevis.getDebut());
			copiePlanningDevis.setEmail(planningDevis.getEmail());
			copiePlanningDevis.setEntrepriseNom(planningDevis.getEntrepriseNom());
			copiePlanningDevis.setEntrepriseSiret(planningDevis.getEntrepriseSiret());
			copiePlanningDevis.setFin(planningDevis.getFin());
			copiePlanningDevis.setFkMandataire(planningDevis.getFkMandataire());
			copiePlanningDevis.setFkPlanning(planningDevis.getFkPlanning());
			copiePlanningDevis.setInformations(planningDevis.getInformations());
			copiePlanningDevis.setNom(planningDevis.getNom());
			copiePlanningDevis.setPrenom(planningDevis.getPrenom());
			copiePlanningDevis.setSuccessionFamille(planningDevis.getSuccessionFamille());
			copiePlanningDevis.setTelephone(planningDevis.getTelephone());
			copiePlanningDevis.setTypeClient(planningDevis.getTypeClient());
			copiePlanningDevis.setVille(planningDevis.getVille());
			
			return copiePlanningDevis;
		}
		
		return null;
	}
	
	public static PlanningDebarrasDTO copyPlanningDebarras(PlanningDebarrasDTO planningDebarras){
		
		if(planningDebarras != null){
			
			PlanningDebarrasDTO copiePlanningDebarras = new PlanningDebarrasDTO();
			
			copiePlanningDebarras.setAdresse(planningDebarras.getAdresse());
			copiePlanningDebarras.setCivilite(planningDebarras.getCivilite());
			copiePlanningDebarras.setCodePostal(planningDebarras.getCodePostal());
			copiePlanningDebarras.setComplement(planningDebarras.getComplement());
			copiePlanningDebarras.setDebut(planningDebarras.getDebut());
			copiePlanningDebarras.setEmail(planningDebarras.getEmail());
			copiePlanningDebarras.setEntrepriseNom(planningDebarras.getEntrepriseNom());
			copiePlanningDebarras.setEntrepriseSiret(planningDebarras.getEntrepriseSiret());
			copiePlanningDebarras.setFin(planningDebarras.getFin());
			copiePlanningDebarras.setFkClient(planningDebarras.getFkClient());
			copiePlanningDebarras.setFkDevis(planningDebarras.getFkDevis());
			copiePlanningDebarras.setFkMandataire(planningDebarras.getFkMandataire());
			copiePlanningDebarras.setFkPlanning(planningDebarras.getFkPlanning());
			copiePlanningDebarras.setFkPlanningDevis(planningDebarras.getFkPlanningDevis());
			copiePlanningDebarras.setInformations(planningDebarras.getInformations());
			copiePlanningDebarras.setNom(planningDebarras.getNom());
			copiePlanningDebarras.setPrenom(planningDebarras.getPrenom());
			copiePlanningDebarras.setSuccessionFamille(planningDebarras.getSuccessionFamille());
			copiePlanningDebarras.setTelephone(planningDebarras.getTelephone());
			copiePlanningDebarras.setTypeDebarras(planningDebarras.getTypeDebarras());
			copiePlanningDebarras.setVille(planningDebarras.getVille());
			copiePlanningDebarras.setVolume(planningDebarras.getVolume());
			
			return copiePlanningDebarras;
		}
		
		return null;
	}
	
	public static PlanningHotelDTO copyPlanningHotel(PlanningHotelDTO planningHotel){
		
		if(planningHotel != null){
			
			PlanningHotelDTO copiePlanningHotel = new PlanningHotelDTO();
			
			copiePlanningHotel.setAdresse(planningHotel.getAdresse());
			copiePlanningHotel.setCodePostal(planningHotel.getCodePostal());
			copiePlanningHotel.setComplement(planningHotel.getComplement());
			copiePlanningHotel.setDebut(planningHotel.getDebut());
			copiePlanningHotel.setEmail(planningHotel.getEmail());
			copiePlanningHotel.setFin(planningHotel.getFin());
			copiePlanningHotel.setFkPlanning(planningHotel.getFkPlanning());
			copiePlanningHotel.setInformations(planningHotel.getInformations());
			copiePlanningHotel.setNom(planningHotel.getNom());
			copiePlanningHotel.setPreregle(planningHotel.getPreregle());
			copiePlanningHotel.setPrix(planningHotel.getPrix());
			copiePlanningHotel.setTelephone(planningHotel.getTelephone());
			copiePlanningHotel.setVille(planningHotel.getVille());
			
			return copiePlanningHotel;
		}
		
		return null;
	}

	
	public static PlanningDevisSplittedDTO explodePlanningDevis(PlanningDevisDTO planningDevis) {
		
		List<PlanningDevisDTO> listePlanningDevis = new ArrayList<PlanningDevisDTO>();
		
		LocalDateTime dateDebut = planningDevis.getDebut();
		LocalDateTime dateFin = planningDevis.getFin();
		
		// si le jour de debut et le jour de fin sont identiques, pas besoin de remplacer
		if(dateDebut.toLocalDate().isEqual(dateFin.toLocalDate())) {
			
			listePlanningDevis.add(planningDevis);
			
		} else {
			
			// Si le jour de debut et le jour de fin sont differents, on cree un planning devis par jour. Les horaires
			// sont de 8h00 - 19h00 ; sauf pour le premier jour ou on garde le debut indique et le dernier jour, ou l'on 
			// garde la fin indiquee
			
			LocalDateTime debutCurrent = dateDebut;
			
			while(!debutCurrent.toLocalDate().isEqual(dateFin.toLocalDate().plusDays(1))){
				
				// creation de nouveau debut et nouvelle fin
				LocalDateTime debutNew = debutCurrent.equals(dateDebut) ? dateDebut : LocalDateTime.of(debutCurrent.toLocalDate(), LocalTime.of(8, 00, 00));
				LocalDateTime finNew = debutCurrent.toLocalDate().equals(dateFin.toLocalDate()) ? dateFin : LocalDateTime.of(debutCurrent.toLocalDate(), LocalTime.of(19, 00, 00));
				
				// creation du nouveau planning
				PlanningDevisDTO nouveau = copyPlanningDevis(planningDevis);
				nouveau.setDebut(debutNew);
				nouveau.setFin(finNew);
				
				// ajout a la liste de planning devis
				listePlanningDevis.add(nouveau);
				
				// mise a jour debut current
				debutCurrent = debutCurrent.plusDays(1);
			}
		}
		
		PlanningDevisSplittedDTO planningDevisSplitted = new PlanningDevisSplittedDTO();
		planningDevisSplitted.setDevisToReplace(planningDevis);
		planningDevisSplitted.setListeDevisReplace(listePlanningDevis);
		
		return planningDevisSplitted;
	}
	
public static PlanningDebarrasSplittedDTO explodePlanningDebarras(PlanningDebarrasDTO planningDebarras) {
		
		List<PlanningDebarrasDTO> listePlanningDebarras = new ArrayList<PlanningDebarrasDTO>();
		
		LocalDateTime dateDebut = planningDebarras.getDebut();
		LocalDateTime dateFin = planningDebarras.getFin();
		
		// si le jour de debut et le jour de fin sont identiques, pas besoin de remplacer
		if(dateDebut.toLocalDate().isEqual(dateFin.toLocalDate())) {
			
			listePlanningDebarras.add(planningDebarras);
			
		} else {
			
			// Si le jour de debut et le jour de fin sont differents, on cree un planning debarras par jour. Les horaires
			// sont de 8h00 - 19h00 ; sauf pour le premier jour ou on garde le debut indique et le dernier jour, ou l'on 
			// garde la fin indiquee
			
			LocalDateTime debutCurrent = dateDebut;
			
			while(!debutCurrent.toLocalDate().isEqual(dateFin.toLocalDate().plusDays(1))){
				
				// creation de nouveau debut et nouvelle fin
				LocalDateTime debutNew = debutCurrent.equals(dateDebut) ? dateDebut : LocalDateTime.of(debutCurrent.toLocalDate(), LocalTime.of(8, 00, 00));
				LocalDateTime finNew = debutCurrent.toLocalDate().equals(dateFin.toLocalDate()) ? dateFin : LocalDateTime.of(debutCurrent.toLocalDate(), LocalTime.of(19, 00, 00));
				
				// creation du nouveau planning
				PlanningDebarrasDTO nouveau = copyPlanningDebarras(planningDebarras);
				nouveau.setDebut(debutNew);
				nouveau.setFin(finNew);
				
				if(nouveau.getTypeDebarras().equals(Constantes.TYPE_DEBARRAS.DEBARRAS.toString())){
					
					// creation d'une date d'intervention
					ComDebarrasDatesInterventionDTO dateIntervention = new ComDebarrasDatesInterventionDTO();
					dateIntervention.setDebut(debutNew);
					dateIntervention.setFin(finNew);
					dateIntervention.setFkDevis(planningDebarras.getFkDevis());
					
					nouveau.getListeDatesIntervention().add(dateIntervention);
				}
				
				// ajout a la liste de planning debarras
				listePlanningDebarras.add(nouveau);
				
				// mise a jour debut current
				debutCurrent = debutCurrent.plusDays(1);
			}
		}
		
		PlanningDebarrasSplittedDTO planningDebarrasSplitted = new PlanningDebarrasSplittedDTO();
		planningDebarrasSplitted.setDebarrasToReplace(planningDebarras);
		planningDebarrasSplitted.setListeDebarrasReplace(listePlanningDebarras);
		
		return planningDebarrasSplitted;
	}
	
	public static PlanningHotelSplittedDTO explodePlanningHotel(PlanningHotelDTO planningHotel) {
		
		List<PlanningHotelDTO> listePlanningHotel = new ArrayList<PlanningHotelDTO>();
		
		LocalDateTime dateDebut = planningHotel.getDebut();
		LocalDateTime dateFin = planningHotel.getFin();
		
		// si le jour de debut et le jour de fin sont identiques, exception
		if(dateDebut.toLocalDate().isEqual(dateFin.toLocalDate())) {
			
			throw new IllegalStateException("Un hotel ne peut pas être reservé sur une journée : uniquement pour une nuit");
			
		} else {
			
			if(dateDebut.toLocalDate().isEqual(dateFin.toLocalDate().minusDays(1))){
				
				// premier et dernier jour => on ne modifie rien, on cree un nouveau planningHotel
				listePlanningHotel.add(copyPlanningHotel(planningHotel));
				
			} else {
				
				// Si le jour de debut et le jour de fin sont differents, on cree un planning hotel par jour. Les horaires
				// sont de 20h00 - 07h00 ; sauf pour le premier jour ou on garde le debut indique et le dernier jour, ou l'on 
				// garde la fin indiquee
				
				LocalDateTime debutCurrent = dateDebut;
				
				while(!debutCurrent.toLocalDate().isEqual(dateFin.toLocalDate())){
					
					// creation de nouveau debut et nouvelle fin
					LocalDateTime debutNew = debutCurrent.equals(dateDebut) ? dateDebut : LocalDateTime.of(debutCurrent.toLocalDate(), LocalTime.of(20, 00, 00));
					LocalDateTime finNew = debutCurrent.toLocalDate().plusDays(1).equals(dateFin.toLocalDate()) ? dateFin : LocalDateTime.of(debutCurrent.toLocalDate().plusDays(1), LocalTime.of(07, 00, 00));
					
					// creation du nouveau planning
					PlanningHotelDTO nouveau = copyPlanningHotel(planningHotel);
					nouveau.setDebut(debutNew);
					nouveau.setFin(finNew);
					
					// ajout a la liste de planning hotel
					if(!nouveau.getDebut().toLocalDate().equals(nouveau.getFin().toLocalDate())){
						listePlanningHotel.add(nouveau);
					}
					
					// mise a jour debut current
					debutCurrent = debutCurrent.plusDays(1);
				}
			}
			
		}
		
		PlanningHotelSplittedDTO planningHotelSplitted = new PlanningHotelSplittedDTO();
		planningHotelSplitted.setHotelToReplace(planningHotel);
		planningHotelSplitted.setListeHotelReplace(listePlanningHotel);
		
		return planningHotelSplitted;
	}

}
