/*
 * STAND-IN for the planning part of the company's backend, which is not part of this project.
 * An in-memory store of the plannings (swimlanes), their colours, and the devis, clearance
 * (débarras) and hotel appointments, seeded over the weeks around today, and the read endpoints
 * that the app's planning screen and the devis send flow call. Other route files of this package
 * reach the same store through PlanningRoutes.of(stub) to add their own endpoints over it.
 */
package com.zennevan.stubs.backend;

import com.prileria.server.dto.commons.IntervalleLocalDateTimeDTO;
import com.prileria.server.dto.planning.PlanningCouleurDTO;
import com.prileria.server.dto.planning.PlanningDTO;
import com.prileria.server.dto.planning.PlanningDebarrasDTO;
import com.prileria.server.dto.planning.PlanningDevisDTO;
import com.prileria.server.dto.planning.PlanningHotelDTO;
import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public final class PlanningRoutes {

	private static final Map<BackendStub, PlanningRoutes> STORES = Collections.synchronizedMap(new WeakHashMap<>());

	public final List<PlanningDTO> plannings = new CopyOnWriteArrayList<>();
	public final List<PlanningCouleurDTO> couleurs = new CopyOnWriteArrayList<>();
	public final List<PlanningDevisDTO> devis = new CopyOnWriteArrayList<>();
	public final List<PlanningDebarrasDTO> debarras = new CopyOnWriteArrayList<>();
	public final List<PlanningHotelDTO> hotels = new CopyOnWriteArrayList<>();
	/** The next id of a new appointment, whatever its type. */
	public final AtomicInteger nextId = new AtomicInteger(1);

	private PlanningRoutes() {
		seed();
	}

	/** The planning store of this stand-in (made on first use). */
	public static PlanningRoutes of(BackendStub stub) {
		return STORES.computeIfAbsent(stub, k -> new PlanningRoutes());
	}

	static void register(BackendStub stub) {
		PlanningRoutes store = of(stub);
		stub.route("Planning/getListePlanning", call -> new ArrayList<>(store.plannings));
		stub.route("PlanningCouleur/getListePlanningCouleur", call -> new ArrayList<>(store.couleurs));
		stub.route("PlanningDevis/getListePlanningDevisInIntervalle",
				call -> inIntervalle(store.devis, call, PlanningDevisDTO::getDebut, PlanningDevisDTO::getFin));
		stub.route("PlanningDebarras/getListePlanningDebarrasInIntervalle",
				call -> inIntervalle(store.debarras, call, PlanningDebarrasDTO::getDebut, PlanningDebarrasDTO::getFin));
		stub.route("PlanningHotel/getListePlanningHotelsInIntervalle",
				call -> inIntervalle(store.hotels, call, PlanningHotelDTO::getDebut, PlanningHotelDTO::getFin));
	}

	/** The items that overlap the interval of the request, bounds included. */
	private static <T> List<T> inIntervalle(List<T> items, BackendStub.Call call,
			Function<T, LocalDateTime> debut, Function<T, LocalDateTime> fin) {
		IntervalleLocalDateTimeDTO intervalle = call.body(IntervalleLocalDateTimeDTO.class);
		if (intervalle == null || intervalle.getDebut() == null || intervalle.getFin() == null) {
			throw new BackendStub.HttpError(400, "Intervalle incomplet");
		}
		List<T> out = new ArrayList<>();
		for (T item : items) {
			if (!debut.apply(item).isAfter(intervalle.getFin()) && !fin.apply(item).isBefore(intervalle.getDebut())) {
				out.add(item);
			}
		}
		return out;
	}

	// ---------------------------------------------------------------------------------------
	// Seed: four swimlanes (two devis, two intervention teams), their colours, and appointments
	// spread over the previous, current and next two weeks.
	// ---------------------------------------------------------------------------------------

	private void seed() {
		LocalDateTime ouverture = LocalDate.now().minusYears(1).atStartOfDay();
		LocalDateTime cloture = LocalDate.now().plusYears(1).atStartOfDay();
		planning(1, "Devis secteur Nord", "D1", "DEVIS", "BLEU", ouverture, cloture);
		planning(2, "Devis secteur Sud", "D2", "DEVIS", "VERT", ouverture, cloture);
		planning(3, "Équipe intervention A", "I1", "INTERVENTION", "ORANGE", ouverture, cloture);
		planning(4, "Équipe intervention B", "I2", "INTERVENTION", null, ouverture, cloture);
		planning(5, "Ancien secteur", "D9", "DEVIS", "BLEU", ouverture.minusYears(2), ouverture);
		couleur("BLEU", 1.0, 0.13, 0.40, 0.80);
		couleur("VERT", 1.0, 0.18, 0.60, 0.25);
		couleur("ORANGE", 1.0, 0.95, 0.55, 0.10);
		couleur("NOIR", 1.0, 0.0, 0.0, 0.0);

		String[][] clients = {
				{ "M.", "Martin", "Paul", "12 rue des Lilas", "59000", "Lille", "0612345678" },
				{ "Mme", "Bernard", "Claire", "4 avenue Foch", "13001", "Marseille", "0623456789" },
				{ "M.", "Dubois", "Marc", "8 place du Marché", "59100", "Roubaix", "0634567890" },
				{ "Mme", "Moreau", "Anne", "21 chemin Vert", "83000", "Toulon", "0645678901" },
				{ "M.", "Laurent", "Hugo", "3 impasse des Saules", "59200", "Tourcoing", "0656789012" },
		};
		LocalDate lundi = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
		for (int semaine = -1; semaine <= 2; semaine++) {
			LocalDate l = lundi.plusWeeks(semaine);
			int k = semaine + 1;
			devisRdv(1, l.atTime(9, 0), l.atTime(10, 30), clients[k % 5]);
			devisRdv(2, l.plusDays(1).atTime(14, 0), l.plusDays(1).atTime(15, 0), clients[(k + 1) % 5]);
			devisRdv(1, l.plusDays(3).atTime(11, 0), l.plusDays(3).atTime(12, 0), clients[(k + 2) % 5]);
			debarras(3, l.plusDays(1).atTime(8, 0), l.plusDays(1).atTime(17, 0), clients[(k + 3) % 5], 12);
			debarras(4, l.plusDays(2).atTime(8, 0), l.plusDays(2).atTime(16, 0), clients[(k + 4) % 5], 20);
			hotel(2, l.plusDays(2).atTime(20, 0), l.plusDays(3).atTime(7, 0), "Hôtel du Centre");
		}
	}

	private void planning(int id, String label, String labelCourt, String type, String style,
			LocalDateTime debut, LocalDateTime fin) {
		PlanningDTO p = new PlanningDTO();
		p.setId(id);
		p.setLabel(label);
		p.setLabelCourt(labelCourt);
		p.setTypePlanning(type);
		p.setStyle(style);
		p.setDateDebut(debut);
		p.setDateFin(fin);
		plannings.add(p);
	}

	private void couleur(String label, double a, double r, double g, double b) {
		PlanningCouleurDTO c = new PlanningCouleurDTO();
		c.setLabel(label);
		c.setAlpha(a);
		c.setRed(r);
		c.setGreen(g);
		c.setBlue(b);
		couleurs.add(c);
	}

	private void devisRdv(int fkPlanning, LocalDateTime debut, LocalDateTime fin, String[] c) {
		PlanningDevisDTO d = new PlanningDevisDTO();
		d.setId(nextId.getAndIncrement());
		d.setFkPlanning(fkPlanning);
		d.setDebut(debut);
		d.setFin(fin);
		d.setTypeClient("PARTICULIER");
		d.setCivilite(c[0]);
		d.setNom(c[1]);
		d.setPrenom(c[2]);
		d.setAdresse(c[3]);
		d.setCodePostal(c[4]);
		d.setVille(c[5]);
		d.setTelephone(c[6]);
		d.setInformations("Estimation sur place");
		devis.add(d);
	}

	private void debarras(int fkPlanning, LocalDateTime debut, LocalDateTime fin, String[] c, int volume) {
		PlanningDebarrasDTO d = new PlanningDebarrasDTO();
		d.setId(nextId.getAndIncrement());
		d.setFkPlanning(fkPlanning);
		d.setDebut(debut);
		d.setFin(fin);
		d.setTypeDebarras("DEBARRAS");
		d.setCivilite(c[0]);
		d.setNom(c[1]);
		d.setPrenom(c[2]);
		d.setAdresse(c[3]);
		d.setCodePostal(c[4]);
		d.setVille(c[5]);
		d.setTelephone(c[6]);
		d.setVolume(BigDecimal.valueOf(volume));
		d.setInformations("Accès par la cour");
		debarras.add(d);
	}

	private void hotel(int fkPlanning, LocalDateTime debut, LocalDateTime fin, String nom) {
		PlanningHotelDTO h = new PlanningHotelDTO();
		h.setId(nextId.getAndIncrement());
		h.setFkPlanning(fkPlanning);
		h.setDebut(debut);
		h.setFin(fin);
		h.setNom(nom);
		h.setAdresse("1 place de la Gare");
		h.setCodePostal("13001");
		h.setVille("Marseille");
		h.setTelephone("0491000000");
		h.setPrix(new BigDecimal("79.00"));
		hotels.add(h);
	}
}
