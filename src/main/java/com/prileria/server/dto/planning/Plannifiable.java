/*
 * Contract shared by the planning assignment DTOs, giving an id, a parent planning key and a start
 * and end time.
 */
package com.prileria.server.dto.planning;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Extends Serializable, so each implementation declares its own serialVersionUID.
 */
public interface Plannifiable extends Serializable {

    Integer getId();

    Integer getFkPlanning();

    void setFkPlanning(Integer fkPlanning);

    LocalDateTime getDebut();

    void setDebut(LocalDateTime debut);

    LocalDateTime getFin();

    void setFin(LocalDateTime fin);

}
