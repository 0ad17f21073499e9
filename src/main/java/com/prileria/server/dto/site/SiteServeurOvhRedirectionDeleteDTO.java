/*
 * Identifies a redirection to remove by the domain name it belongs to and its integer id. The id
 * is a primitive int, so it stays 0 when the no-argument constructor is used and the setter is
 * skipped.
 */
package com.prileria.server.dto.site;

import java.io.Serializable;

public class SiteServeurOvhRedirectionDeleteDTO implements Serializable {

    private static final long serialVersionUID = 3917204856103847201L;

    private String domaine;
    private int    redirectionId;

    public SiteServeurOvhRedirectionDeleteDTO() {}

    public SiteServeurOvhRedirectionDeleteDTO(String domaine, int redirectionId) {
        this.domaine       = domaine;
        this.redirectionId = redirectionId;
    }

    public String getDomaine()           { return domaine; }
    public void setDomaine(String d)     { this.domaine = d; }
    public int getRedirectionId()        { return redirectionId; }
    public void setRedirectionId(int id) { this.redirectionId = id; }
}
