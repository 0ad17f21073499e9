/*
 * Identifies one record to delete under a domain by the domain name and an integer record id. The
 * id is a primitive int, so a default-constructed instance targets id 0 unless setDsRecordId is
 * called.
 */
package com.prileria.server.dto.site;

import java.io.Serializable;

public class SiteServeurOvhDsDeleteDTO implements Serializable {

    private static final long serialVersionUID = 4729103856218739401L;

    private String domaine;
    private int    dsRecordId;

    public SiteServeurOvhDsDeleteDTO() {}

    public SiteServeurOvhDsDeleteDTO(String domaine, int dsRecordId) {
        this.domaine    = domaine;
        this.dsRecordId = dsRecordId;
    }

    public String getDomaine()          { return domaine; }
    public void setDomaine(String d)    { this.domaine = d; }
    public int getDsRecordId()          { return dsRecordId; }
    public void setDsRecordId(int id)   { this.dsRecordId = id; }
}
