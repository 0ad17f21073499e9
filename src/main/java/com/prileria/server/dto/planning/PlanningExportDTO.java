/*
 * Gathers, for one export, the date or time range plus every list of plannings, employees,
 * absences and clearance quotes that the export may need. Every field is set and read through
 * plain accessors with no checks, so any field left unset stays null and readers must expect that.
 * Unlike the planning DTOs it does not implement Serializable, so it is meant to be filled and
 * consumed in memory.
 */
package com.prileria.server.dto.planning;

import com.prileria.server.dto.commercial.ComDebarrasDevisDTO;
import com.prileria.server.dto.commons.IntervalleLocalDateTimeDTO;
import com.prileria.server.dto.rh.RHAbsencesDTO;
import com.prileria.server.dto.rh.RHSalariesDTO;

import java.time.LocalDate;
import java.util.List;

public class PlanningExportDTO {

    /**
     * Single day of the export; kept separate from intervalle, and nothing here forces the two to
     * agree.
     */
    private LocalDate date;
    
    /**
     * Date-time range of the export, set independently of date.
     */
    private IntervalleLocalDateTimeDTO intervalle;

    /**
     * General planning entries, while the three lists below hold quote, clearance and hotel
     * entries separately.
     */
    private List<PlanningDTO> listePlannings;
    
    private List<PlanningDevisDTO> listePlanningsDevis;
    
    private List<PlanningDebarrasDTO> listePlanningsDebarras;

    private List<PlanningHotelDTO> listePlanningsHotels;
    
    /**
     * Employees and their absences are kept as two unlinked lists, so a reader must match absences
     * to employees itself.
     */
    private List<RHSalariesDTO> listeSalaries;

    private List<RHAbsencesDTO> listeAbsences;
    
    /**
     * Holds commercial clearance quotes, not planning entries; those are in
     * listePlanningsDebarras.
     */
    private List<ComDebarrasDevisDTO> listeDebarras;

    public LocalDate getDate() {
        return date;
    }

    public void setDate(final LocalDate date) {
        this.date = date;
    }

    public List<PlanningDTO> getListePlannings() {
        return listePlannings;
    }

    public void setListePlannings(final List<PlanningDTO> listePlannings) {
        this.listePlannings = listePlannings;
    }

    public List<PlanningDevisDTO> getListePlanningsDevis() {
        return listePlanningsDevis;
    }

    public void setListePlanningsDevis(final List<PlanningDevisDTO> listePlanningsDevis) {
        this.listePlanningsDevis = listePlanningsDevis;
    }

    public List<PlanningDebarrasDTO> getListePlanningsDebarras() {
        return listePlanningsDebarras;
    }

    public void setListePlanningsDebarras(final List<PlanningDebarrasDTO> listePlanningsDebarras) {
        this.listePlanningsDebarras = listePlanningsDebarras;
    }

    public List<PlanningHotelDTO> getListePlanningsHotels() {
        return listePlanningsHotels;
    }

    public void setListePlanningsHotels(final List<PlanningHotelDTO> listePlanningsHotels) {
        this.listePlanningsHotels = listePlanningsHotels;
    }

    public List<RHSalariesDTO> getListeSalaries() {
        return listeSalaries;
    }

    public void setListeSalaries(final List<RHSalariesDTO> listeSalaries) {
        this.listeSalaries = listeSalaries;
    }

    public List<RHAbsencesDTO> getListeAbsences() {
        return listeAbsences;
    }

    public void setListeAbsences(final List<RHAbsencesDTO> listeAbsences) {
        this.listeAbsences = listeAbsences;
    }

    public List<ComDebarrasDevisDTO> getListeDebarras() {
        return listeDebarras;
    }

    public void setListeDebarras(final List<ComDebarrasDevisDTO> listeDebarras) {
        this.listeDebarras = listeDebarras;
    }

    public IntervalleLocalDateTimeDTO getIntervalle() {
        return intervalle;
    }

    public void setIntervalle(final IntervalleLocalDateTimeDTO intervalle) {
        this.intervalle = intervalle;
    }

}
