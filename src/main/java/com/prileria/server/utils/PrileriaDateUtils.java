package com.prileria.server.utils;

import com.prileria.server.dto.commons.IntervalleLocalDateTimeDTO;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Month;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAdjusters;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PrileriaDateUtils {

	/*
	 * ##########################################
	 * ##########################################
	 * ##                                      ##
	 * ##             Conversions              ##
	 * ##                                      ##
	 * ##########################################
	 * ##########################################
	 */


	/**
	 * Transforme une date de type {@link LocalDateTime} en String au format 'yyyy-MM-dd'.
	 * 
	 * @param pDate	Date
	 * @return String au format 'yyyy-MM-dd'
	 */
	public static final String localDateTimeToDateString(LocalDateTime pDate) {
		if(pDate != null)
			return pDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
		else
			return "";
	}

	/**
	 * Transforme une date de type {@link LocalDateTime} en String au format 'kk:mm'.
	 * 
	 * @param pDate  Date
	 * @return String au format 'kk:mm'
	 */
	public static final String localDateTimeToHourString(LocalDateTime pDate) {
		// The kk pattern counts hours 1 to 24, so midnight prints as "24:00", unlike the HH
		// patterns used elsewhere.
		if(pDate != null)
			return pDate.format(DateTimeFormatter.ofPattern("kk:mm"));
		else
			return "";
	}

	public static final String localDateTimeToDateStringFormatFr(LocalDateTime pDate) {
		if(pDate != null)
			return pDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
		else
			return "";
	}


	/**
	 * Transforme une date de type {@link LocalDateTime} en String au format 'yyyy-MM-dd HH:mm:ss'.
	 * 
	 * @param pDate Date
	 * @return String au format 'yyyy-MM-dd HH:mm:ss'
	 */
	public static final String localDateTimeToDateTimeString(LocalDateTime pDate) {
		if(pDate != null)
			return pDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		else
			return "";
	}

	/**
	 * The local date-time is placed in the JVM default time zone before becoming an instant, so
	 * the Calendar follows that zone's rules.
	 */
	public static final Calendar localDateTimeToCalendar(LocalDateTime pLocalDateTime) {
		// On récupère la date de type LocalDateTime
		java.util.Date dateTmp = Date.from(pLocalDateTime.atZone(ZoneId.systemDefault()).toInstant());
		// Conversion en calendar
		Calendar out = Calendar.getInstance();
		out.setTime(dateTmp);

		return out;
	}

	public static final Calendar localDateToCalendar(LocalDate pLocalDate) {
		return localDateTimeToCalendar(pLocalDate.atStartOfDay());
	}

	public static final String localTimeToString(LocalTime pHeure) {
		if(pHeure != null)
			return pHeure.format(DateTimeFormatter.ofPattern("HH:mm"));
		else
			return "";
	}

	/**
	 * Transforme une date de type {@link LocalDate} en String au format 'yyyy-MM-dd'.
	 *
	 * @param pLocalDate Date
	 * @return String au format 'yyyy-MM-dd'
	 */
	public static final String localDateToDateString(LocalDate pLocalDate) {
		if(pLocalDate != null)
			return pLocalDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
		else
			return "";
	}

	/**
	 * Transforme une date de type {@link LocalDate} en String au format 'dd/MM/yyyy'.
	 *
	 * @param pLocalDate Date
	 * @return String au format 'dd/MM/yyyy'
	 */
	public static final String localDateToDateStringFormatFr(LocalDate pLocalDate) {
		if(pLocalDate != null)
			return pLocalDate.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
		else
			return "";
	}

	public static String extractNumerosDeSemaineFromIntervalle(LocalDateTime pDateDebut, LocalDateTime pDateFin) {

		if(pDateDebut != null) {
			Integer numeroSemaineDebut = getNumeroSemaine(pDateDebut);
			if(pDateFin != null) {
				Integer numeroSemaineFin = getNumeroSemaine(pDateFin);
				// Only week numbers are compared, not years, so two dates in different years with
				// the same week number give a single "S" label.
				if(numeroSemaineDebut.equals(numeroSemaineFin)) {
					return "S" + numeroSemaineDebut;
				} else {
					return "De S" + numeroSemaineDebut + " à S" + numeroSemaineFin;
				}
			} else {
				return "A partir de S" + numeroSemaineDebut;
			}
		} else if(pDateFin != null) {
			return "Jusque S" + getNumeroSemaine(pDateFin);
		} else {
			return "";
		}
	}

	/**
	 * Renvoie le numero de la semaine.
	 * @param pDate	La date à extraire
	 * @return	Le numero de la semaine
	 */
	public static Integer getNumeroSemaine(LocalDateTime pDate) {
		// Week numbering follows the JVM default locale, so the first day of the week and which
		// week counts as week 1 can differ between machines.
		return pDate.get(WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear());
	}

	public static Integer getNumeroSemaine(LocalDate pDate) {
		return pDate.get(WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear());
	}

	public static LocalDate getPremierJourDuMois(LocalDateTime pDate) {
		return getPremierJourDuMois(pDate.toLocalDate());
	}

	public static LocalDate getPremierJourDuMois(LocalDate pDate) {
		return LocalDate.of(pDate.getYear(), pDate.getMonth(), 1);
	}

	public static LocalDate getDernierJourDuMois(LocalDateTime pDate) {
		return getDernierJourDuMois(pDate.toLocalDate());
	}

	public static LocalDate getPremierJourDeLAnnee(LocalDate pDate) {
		return getPremierJourDeLAnnee(pDate.atStartOfDay());
	}

	public static LocalDate getPremierJourDeLAnnee(LocalDateTime pDate) {
		return LocalDate.of(pDate.getYear(), Month.JANUARY, 1);
	}

	public static LocalDate getDernierJourDeLAnnee(LocalDate pDate) {
		return getDernierJourDeLAnnee(pDate.atStartOfDay());
	}

	public static LocalDate getDernierJourDeLAnnee(LocalDateTime pDate) {
		return LocalDate.of(pDate.getYear(), Month.DECEMBER, 31);
	}

	public static LocalDate getDernierJourDuMois(LocalDate pDate) {
		// Le jour 31 est ramené au dernier jour valide du mois lors du parsing
		DateTimeFormatter formatter = new DateTimeFormatterBuilder()
				.parseDefaulting(ChronoField.DAY_OF_MONTH, 31)
				// add pattern
				.appendPattern("uuuu-MM")
				.toFormatter(Locale.FRANCE);

		// Example: 2024-02-10 becomes "2024-02", which is parsed with day 31 defaulted and
		// resolved to 2024-02-29.
		return LocalDate.parse(YearMonth.from(pDate).toString(), formatter);
	}

	/**
	 * Renvoi le premier jour de la semaine de la date passée en paramètre.<br>
	 * Si et seulement si cette méthode est invoquée avec une date correspondant au premier jour de la semaine (Lundi), alors la date en paramètre est retourné sans être modifiée.<br>
	 * <u>Exemples</u> :<br>
	 * 	- <i>Si la date en paramètre est le lundi 02/10/2017, la méthode retournera le lundi 02/10/2017.</i><br>
	 * 	- <i>Si la date en paramètre est le dimanche 08/10/2017, la méthode retournera le nouveau lundi 02/10/2017.</i>
	 */
	public static LocalDate getPremierJourDeLaSemaine(LocalDate pDate) {
		if(pDate.getDayOfWeek().equals(DayOfWeek.MONDAY)) {
			return pDate;
		}
		// In the French locale the week starts on Monday, and with(DayOfWeek) stays inside that
		// Monday-to-Sunday week, so the result is never later than the input.
		return pDate.with(WeekFields.of(Locale.FRANCE).getFirstDayOfWeek());
	}

	/**
	 * Renvoi le dimanche qui suit la date passée en paramètre.<br>
	 * <u>Exemples</u> :<br>
	 * 	- <i>Si la date en paramètre est le lundi 02/10/2017, la méthode retournera le dimanche 08/10/2017.</i><br>
	 * 	- <i>Si la date en paramètre est le dimanche 08/10/2017, la méthode retournera le dimanche 15/10/2017.</i>
	 */
	public static LocalDate getDernierJourDeLaSemaine(LocalDate pDate) {
		return pDate.with(TemporalAdjusters.next(DayOfWeek.SUNDAY));
	}

	/**
	 * Renvoi le dernier vendredi de la semaine de la date passée en paramètre.<br>
	 * Si et seulement si cette méthode est invoquée avec une date correspondant au vendredi de la semaine (Vendredi), alors la date en paramètre est retourné sans être modifiée.<br>
	 * <u>Exemples</u> :<br>
	 * 	- <i>Si la date en paramètre est le lundi 02/10/2017, la méthode retournera le vendredi 06/10/2017.</i><br>
	 * 	- <i>Si la date en paramètre est le vendredi 06/10/2017, la méthode retournera le même vendredi 06/10/2017.</i>
	 */
	public static LocalDate getDernierVendrediDeLaSemaine(LocalDate pDate) {
		if(pDate.getDayOfWeek().equals(DayOfWeek.FRIDAY)) {
			return pDate;
		}
		// A Saturday or Sunday moves forward to the Friday of the following week, e.g. Saturday
		// 07/10/2017 gives 13/10/2017.
		return pDate.with(TemporalAdjusters.next(DayOfWeek.FRIDAY));
	}

	/**
	 * Renvoie tous les jour fériés d'une année.
	 * @param pAnnee	L'année voulue
	 * @return	Les jour férié de l'année voulue
	 */
	public static List<LocalDate> getJourFeries(int pAnnee) {
		List<LocalDate> holidays = new ArrayList<>();

		holidays.add(LocalDate.of(pAnnee, 1, 1)); // Jour de l'an
		// The offsets 38 and 49 count from Easter Monday: in 2024, 1 April plus 38 gives 9 May and
		// plus 49 gives 20 May.
		LocalDate lundiPaques = calculLundiPacques(pAnnee);
		holidays.add(lundiPaques); // Lundi de Pâques
		holidays.add(LocalDate.of(pAnnee, 5, 1)); // Fête du travail
		holidays.add(LocalDate.of(pAnnee, 5, 8)); // Victoire de 1945 (la fin de la deuxième Guerre Mondiale)
		holidays.add(LocalDate.of(pAnnee, lundiPaques.getMonth(), lundiPaques.getDayOfMonth()).plusDays(38)); // Ascension
		holidays.add(LocalDate.of(pAnnee, lundiPaques.getMonth(), lundiPaques.getDayOfMonth()).plusDays(49)); // Lundi de Pentecôte
		holidays.add(LocalDate.of(pAnnee, 7, 14)); // Fête nationale
		holidays.add(LocalDate.of(pAnnee, 8, 15)); // Assomption
		holidays.add(LocalDate.of(pAnnee, 11, 1)); // Toussaint
		holidays.add(LocalDate.of(pAnnee, 11, 11)); // Armistice de 1918
		holidays.add(LocalDate.of(pAnnee, 12, 25)); // Noël
		// The movable dates can land before or after the fixed May dates, so the list is sorted to
		// stay chronological.
		Collections.sort(holidays, (final LocalDate first, final LocalDate second) -> {
			return first.compareTo(second);
		});

		return holidays;
	}

	/**
	 * Calcule le jour où tombe le lundi de Pâques.
	 * @param pAnnee	L'année pour laquelle il faut calculer Pâques
	 * @return	La date correspondante au lundi de Pâques de l'année paramétrée
	 */
	private static LocalDate calculLundiPacques(int pAnnee) {
		// Computes Easter Sunday as month n/31 and day n%31+1, then adds one day. For 2024 n is
		// 123, giving 31 March and a result of 1 April.
		int a = pAnnee / 100;
		int b = pAnnee % 100;

		int c = (3 * (a + 25)) / 4;
		int d = (3 * (a + 25)) % 4;

		int e = (8 * (a + 11)) / 25;
		int f = (5 * a + b) % 19;

		int g = (19 * f + c - e) % 30;
		int h = (f + 11 * g) / 319;

		int j = (60 * (5 - d) + b) / 4;
		int k = (60 * (5 - d) + b) % 4;

		int m = (2 * j - k - g + h) % 7;
		int n = 114 + g - h + m;

		int day = (n%31)+1;
		int mon = n/31;

		return LocalDate.of(pAnnee, mon, day).plusDays(1);
	}

	public static final String extractDateFormateeSansHeureSansAnnee(LocalDate pDate) {
		// Produces French day and month names, e.g. "lundi 02 octobre" for 02/10/2017.
		return pDate.format(DateTimeFormatter.ofPattern("EEEE dd MMMM", Locale.FRANCE));
	}

	public static List<LocalDate> getDatesBetween(List<LocalDate> pListeDates, LocalDate pDateDebut, LocalDate pDateFin) {
		// A null or empty list returns null, whereas a list with no matching date returns an empty
		// list.
		if(pListeDates != null && !pListeDates.isEmpty()) {
			List<LocalDate> out = new ArrayList<>();
			for(LocalDate date : pListeDates) {
				// Keeps dates with pDateDebut <= date <= pDateFin, both bounds included.
				if(!((!date.isBefore(pDateFin) && !date.isEqual(pDateFin)) || ((!date.isAfter(pDateDebut)) && (!date.isEqual(pDateDebut))))) {
					out.add(date);
				}
			}
			return out;
		} else {
			return null;
		}
	}

	public static boolean isIntervalleIntersect(IntervalleLocalDateTimeDTO pIntervalle, LocalDateTime pDebut, LocalDateTime pFin) {
		LocalDateTime dateDebutIntervalle = pIntervalle.getDebut();
		LocalDateTime dateFinIntervalle = pIntervalle.getFin();

		// Touching counts only in some cases: starting on the interval's start or end, or ending
		// on its end, is an overlap, but ending exactly on its start is not.
		return (pDebut.isBefore(dateDebutIntervalle) && pFin.isAfter(dateDebutIntervalle)) || (pDebut.isBefore(dateFinIntervalle) && pFin.isAfter(dateFinIntervalle))
				|| (pDebut.isAfter(dateDebutIntervalle) && pFin.isBefore(dateFinIntervalle)) || pDebut.equals(pIntervalle.getFin()) || pFin.equals(pIntervalle.getFin())
				|| pDebut.equals(dateDebutIntervalle);
	}

}
