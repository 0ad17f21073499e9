/*
 * Declares who pays a charge as two constants, each carrying a display label, with a lookup that
 * maps a label back to its constant.
 */
package com.prileria.server.dto.immo.constants;

import org.apache.commons.lang3.StringUtils;

@SuppressWarnings("javadoc")
public enum ChargePayeurDTO {

    PROPRIETAIRE("Propriétaire"),
    LOCATAIRE("Locataire");
    
    private String libelle;
    
    private ChargePayeurDTO(final String libelle) {
        this.libelle = libelle;
    }
    
    public String getLibelle() {
        return libelle;
    }

    /**
     * Matches labels with case-sensitive equals, so "Locataire" gives LOCATAIRE but "locataire"
     * throws; a null or blank label skips the loop and throws too. Being an instance method, it
     * needs some constant as receiver, which does not affect the result.
     */
    public ChargePayeurDTO getChargePayeurDTOByLibelle(final String libelle) {
        if (StringUtils.isNotBlank(libelle)) {
            for (final ChargePayeurDTO dto : ChargePayeurDTO.values()) {
                if (dto.getLibelle().equals(libelle)) {
                    return dto;
                }
            }
        }
        throw new IllegalStateException(libelle + " n'est pas une valeur de ChargePayeurDTO");
    }    
}
