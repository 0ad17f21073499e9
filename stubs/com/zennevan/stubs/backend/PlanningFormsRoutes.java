/*
 * STAND-IN for the part of the company's backend that the planning forms call, which is not part
 * of this project: saving and cancelling devis, clearance (débarras) and hotel appointments over
 * the planning store of PlanningRoutes, the ERP quotes (list, validation, provisional acceptance,
 * physical reception) and the clients (incremental sync), with their own seeded stores.
 */
package com.zennevan.stubs.backend;

import com.prileria.server.dto.commercial.ComClientDTO;
import com.prileria.server.dto.commercial.ComDebarrasConfirmationReceptionDTO;
import com.prileria.server.dto.commercial.ComDebarrasDevisLightDTO;
import com.prileria.server.dto.planning.PlanningDebarrasDTO;
import com.prileria.server.dto.planning.PlanningDebarrasSplittedDTO;
import com.prileria.server.dto.planning.PlanningDevisDTO;
import com.prileria.server.dto.planning.PlanningHotelDTO;
import com.prileria.server.utils.PrileriaPlanningUtil;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Function;

public final class PlanningFormsRoutes {

	private static final Map<BackendStub, PlanningFormsRoutes> STORES = Collections.synchronizedMap(new WeakHashMap<>());

	public final List<ComDebarrasDevisLightDTO> devisErp = new CopyOnWriteArrayList<>();
	public final List<ComClientDTO> clients = new CopyOnWriteArrayList<>();

	private PlanningFormsRoutes() {
		seed();
	}

	/** The ERP quote and client stores of this stand-in (made on first use). */
	public static PlanningFormsRoutes of(BackendStub stub) {
		return STORES.computeIfAbsent(stub, k -> new PlanningFormsRoutes());
	}

	static void register(BackendStub stub) {
		PlanningRoutes planning = PlanningRoutes.of(stub);
		PlanningFormsRoutes store = of(stub);

		stub.route("PlanningDevis/savePlanningDevis", call -> {
			PlanningDevisDTO dto = call.body(PlanningDevisDTO.class);
			if (dto.getFkPlanning() == null || dto.getDebut() == null || dto.getFin() == null) {
				throw new BackendStub.HttpError(400, "Planning, début et fin obligatoires");
			}
			return save(planning, planning.devis, dto, PlanningDevisDTO::getId, dto::setId);
		});
		stub.route("DELETE PlanningDevis", call -> delete(planning.devis, call, PlanningDevisDTO::getId));

		stub.route("PlanningDebarras/savePlanningDebarras", call -> {
			PlanningDebarrasDTO dto = call.body(PlanningDebarrasDTO.class);
			store.checkDevisValide(dto);
			return save(planning, planning.debarras, dto, PlanningDebarrasDTO::getId, dto::setId);
		});
		stub.route("PlanningDebarras/savePlanningDebarrasExploded", call -> {
			PlanningDebarrasSplittedDTO splitted = call.body(PlanningDebarrasSplittedDTO.class);
			for (PlanningDebarrasDTO dto : splitted.getListeDebarrasReplace()) store.checkDevisValide(dto);
			PlanningDebarrasDTO remplace = splitted.getDebarrasToReplace();
			if (remplace != null && remplace.getId() != null) {
				planning.debarras.removeIf(d -> remplace.getId().equals(d.getId()));
			}
			List<PlanningDebarrasDTO> crees = new ArrayList<>();
			for (PlanningDebarrasDTO dto : splitted.getListeDebarrasReplace()) {
				dto.setId(null);
				crees.add(save(planning, planning.debarras, dto, PlanningDebarrasDTO::getId, dto::setId));
			}
			return crees;
		});
		stub.route("DELETE PlanningDebarras", call -> delete(planning.debarras, call, PlanningDebarrasDTO::getId));

		stub.route("PlanningHotel/savePlanningHotel", call -> {
			PlanningHotelDTO dto = call.body(PlanningHotelDTO.class);
			if (dto.getFkPlanning() == null || dto.getDebut() == null || dto.getFin() == null) {
				throw new BackendStub.HttpError(400, "Planning, arrivée et départ obligatoires");
			}
			try {
				PrileriaPlanningUtil.explodePlanningHotel(dto); // refuses a stay without a night
			} catch (IllegalStateException e) {
				throw new BackendStub.HttpError(400, e.getMessage());
			}
			return save(planning, planning.hotels, dto, PlanningHotelDTO::getId, dto::setId);
		});
		stub.route("DELETE PlanningHotel", call -> delete(planning.hotels, call, PlanningHotelDTO::getId));

		stub.route("ComDebarrasDevis/getListeComDebarrasDevisLight", call -> new ArrayList<>(store.devisErp));
		stub.route("ComDebarrasDevis/updateValidationDevis", call -> {
			ComDebarrasDevisLightDTO devis = store.devisErp(call.body(ComDebarrasDevisLightDTO.class).getId());
			devis.setValide(true);
			return devis;
		});
		stub.route("ComDebarrasDevis/validerProvisoire", call -> {
			ComDebarrasDevisLightDTO devis = store.devisErp(Integer.valueOf(call.body.trim()));
			if (Boolean.TRUE.equals(devis.getValide())) throw new BackendStub.HttpError(409, "Devis déjà validé");
			devis.setStatut("ACCEPTE_PROVISOIRE");
			return devis;
		});
		stub.route("ComDebarrasDevis/confirmerReceptionPhysique", call -> {
			ComDebarrasConfirmationReceptionDTO reception = call.body(ComDebarrasConfirmationReceptionDTO.class);
			ComDebarrasDevisLightDTO devis = store.devisErp(reception.getIdDevis());
			devis.setDevisSigne(reception.getDevisSigne());
			return devis;
		});

		stub.route("ComClient/getListeClientWithIdGreaterThan", call -> {
			int dernier = Integer.parseInt(call.body.trim());
			List<ComClientDTO> nouveaux = new ArrayList<>();
			for (ComClientDTO c : store.clients) if (c.getId() > dernier) nouveaux.add(c);
			return nouveaux;
		});
	}

	/** Creates the item when it has no id (with the store's next id), else replaces the one with its id. */
	private static <T> T save(PlanningRoutes planning, List<T> items, T dto, Function<T, Integer> id,
			Consumer<Integer> setId) {
		if (id.apply(dto) == null) {
			setId.accept(planning.nextId.getAndIncrement());
			items.add(dto);
			return dto;
		}
		for (int i = 0; i < items.size(); i++) {
			if (id.apply(dto).equals(id.apply(items.get(i)))) {
				items.set(i, dto);
				return dto;
			}
		}
		throw new BackendStub.HttpError(404, "Créneau inconnu : " + id.apply(dto));
	}

	/** DELETE Entity/{id}. */
	private static <T> Object delete(List<T> items, BackendStub.Call call, Function<T, Integer> id) {
		Integer cible = Integer.valueOf(call.path.substring(call.path.lastIndexOf('/') + 1));
		if (!items.removeIf(item -> cible.equals(id.apply(item)))) {
			throw new BackendStub.HttpError(404, "Créneau inconnu : " + cible);
		}
		return null;
	}

	private ComDebarrasDevisLightDTO devisErp(Integer id) {
		for (ComDebarrasDevisLightDTO d : devisErp) if (d.getId().equals(id)) return d;
		throw new BackendStub.HttpError(404, "Devis inconnu : " + id);
	}

	/** An intervention needs a validated quote (422 otherwise); a new one takes the quote's client. */
	private void checkDevisValide(PlanningDebarrasDTO dto) {
		if (dto.getFkDevis() == null) return;
		ComDebarrasDevisLightDTO devis = null;
		for (ComDebarrasDevisLightDTO d : devisErp) if (d.getId().equals(dto.getFkDevis())) devis = d;
		if (devis == null || !Boolean.TRUE.equals(devis.getValide())) {
			throw new BackendStub.HttpError(422, BackendStub.GSON.toJson(
					Map.of("erreur", "Le devis " + (devis == null ? dto.getFkDevis() : devis.getNumero()) + " n'est pas validé")));
		}
		if (dto.getNom() == null) {
			dto.setNom(devis.getIdentiteClient());
			dto.setAdresse(devis.getAdresse());
			dto.setComplement(devis.getComplement());
			dto.setCodePostal(devis.getCodePostal());
			dto.setVille(devis.getVille());
			dto.setVolume(devis.getVolume());
		}
	}

	// ---------------------------------------------------------------------------------------
	// Seed: ERP quotes in each status, and a few clients.
	// ---------------------------------------------------------------------------------------

	private void seed() {
		LocalDate today = LocalDate.now();
		// Quote 1 is the one that DevisRoutes holds (and serves the file of) under the same id.
		devisErp(1, "DEV-2026-001", "MARTIN Claire", "75011", "PARIS", today.minusDays(10), true, null, 12);
		devisErp(102, "DEV-2026-102", "Bernard Claire", "13001", "Marseille", today.minusDays(5), false, null, 8);
		devisErp(103, "DEV-2025-103", "Dubois Marc", "59100", "Roubaix", today.minusMonths(6), false, null, 15);
		devisErp(104, "DEV-2026-104", "Moreau Anne", "83000", "Toulon", today.minusDays(20), false, "ACCEPTE_PROVISOIRE", 20);
		devisErp(105, "DEV-2026-105", "Laurent Hugo", "59200", "Tourcoing", today.minusDays(2), false, null, 6);

		client(1, "PARTICULIER", "M.", "MARTIN", "Paul", null, "12 rue des Lilas", "59000", "LILLE", "0612345678");
		client(2, "PARTICULIER", "Mme", "BERNARD", "Claire", null, "4 avenue Foch", "13001", "MARSEILLE", "0623456789");
		client(3, "PROFESSIONNEL", null, "DUBOIS", "Marc", "Dubois Immobilier", "8 place du Marché", "59100", "ROUBAIX", "0634567890");
	}

	private void devisErp(int id, String numero, String identite, String cp, String ville, LocalDate date,
			boolean valide, String statut, int volume) {
		ComDebarrasDevisLightDTO d = new ComDebarrasDevisLightDTO();
		d.setId(id);
		d.setNumero(numero);
		d.setIdentiteClient(identite);
		d.setAdresse("1 rue du Devis");
		d.setCodePostal(cp);
		d.setVille(ville);
		d.setDateDevis(date.atTime(10, 0));
		d.setValide(valide);
		d.setStatut(statut);
		d.setDevisSigne(false);
		d.setVolume(BigDecimal.valueOf(volume));
		d.setTotal(BigDecimal.valueOf(volume * 45L));
		devisErp.add(d);
	}

	private void client(int id, String type, String civilite, String nom, String prenom, String entreprise,
			String adresse, String cp, String ville, String telephone) {
		ComClientDTO c = new ComClientDTO();
		c.setId(id);
		c.setTypeClient(type);
		c.setCivilite(civilite);
		c.setNom(nom);
		c.setPrenom(prenom);
		c.setEntrepriseNom(entreprise);
		c.setAdresse(adresse);
		c.setCodePostal(cp);
		c.setVille(ville);
		c.setTelephone(telephone);
		clients.add(c);
	}
}
