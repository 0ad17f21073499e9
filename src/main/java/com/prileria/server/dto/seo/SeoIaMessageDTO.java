/*
 * Describes one message in an AI conversation: its role, content, input and output token counts,
 * creation time and the list of propositions attached to it.
 */
package com.prileria.server.dto.seo;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

/**
 * DTO d'un message d'une conversation IA
 */
public class SeoIaMessageDTO implements Serializable {

    /**
     * Changing this value makes older serialized instances unreadable.
     */
    private static final long serialVersionUID = 2233445566778899001L;

    private Integer id;
    private Integer fkConversation;
    private String role;
    private String contenu;
    /**
     * Token counts are primitive ints that default to 0, so an unset count cannot be told apart
     * from a real count of zero.
     */
    private int tokensEntree;
    private int tokensSortie;
    private LocalDateTime dateCreation;
    /**
     * Null until set. Java serialization of this object only succeeds if the list implementation
     * and its elements are serializable.
     */
    private List<SeoIaPropositionDTO> propositions;

    // Getters/Setters
    public Integer getId() { return id; }
    public void setId(Integer id) { this.id = id; }

    public Integer getFkConversation() { return fkConversation; }
    public void setFkConversation(Integer fkConversation) { this.fkConversation = fkConversation; }

    public String getRole() { return role; }
    public void setRole(String role) { this.role = role; }

    public String getContenu() { return contenu; }
    public void setContenu(String contenu) { this.contenu = contenu; }

    public LocalDateTime getDateCreation() { return dateCreation; }
    public void setDateCreation(LocalDateTime dateCreation) { this.dateCreation = dateCreation; }

    public List<SeoIaPropositionDTO> getPropositions() { return propositions; }
    /**
     * Stores the caller's list itself, not a copy, so later changes made through either reference
     * are visible to both.
     */
    public void setPropositions(List<SeoIaPropositionDTO> propositions) { this.propositions = propositions; }

    public int getTokensEntree() { return tokensEntree; }
    public void setTokensEntree(int tokensEntree) { this.tokensEntree = tokensEntree; }

    public int getTokensSortie() { return tokensSortie; }
    public void setTokensSortie(int tokensSortie) { this.tokensSortie = tokensSortie; }
}
