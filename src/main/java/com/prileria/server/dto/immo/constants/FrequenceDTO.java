/*
 * Lists how often something recurs, from one-off to daily, each constant holding a display label
 * that the lookup method turns back into the constant.
 */
package com.prileria.server.dto.immo.constants;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("javadoc")
public enum FrequenceDTO {

    PONCTUEL("Ponctuel"),
    MENSUEL("Mensuel"),
    ANNUEL("Annuel"),
    HEBDOMADAIRE("Hebdomadaire"),
    QUOTIDIEN("Quotidien");
    
    private String libelle;
    
    private FrequenceDTO(final String libelle) {
        this.libelle = libelle;
    }

    public String getLibelle() {
        return libelle;
    }
  
    /**
     * The receiver plays no part; only the label matters, compared exactly. For example "Mensuel"
     * returns MENSUEL, while "mensuel", null or spaces end in IllegalStateException, whose message
     * starts with the given label.
     */
    public FrequenceDTO getFrequenceDTOByLibelle(final String libelle) {
        if (StringUtils.isNotBlank(libelle)) {
            for (final FrequenceDTO dto : FrequenceDTO.values()) {
                if (dto.getLibelle().equals(libelle)) {
                    return dto;
                }
            }
        }
        throw new IllegalStateException(libelle + " n'est pas une valeur de FrequenceDTO");
    }    
}
