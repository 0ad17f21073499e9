/*
 * Names a domain and the integer id of one name-server entry to remove from it. Because nsId is an
 * int, an instance made with the empty constructor carries 0 until it is set.
 */
package com.prileria.server.dto.site;

import java.io.Serializable;

public class SiteServeurOvhNsDeleteDTO implements Serializable {

    private static final long serialVersionUID = 6183047295710384201L;

    private String domaine;
    private int    nsId;

    public SiteServeurOvhNsDeleteDTO() {}

    public SiteServeurOvhNsDeleteDTO(String domaine, int nsId) {
        this.domaine = domaine;
        this.nsId    = nsId;
    }

    public String getDomaine()       { return domaine; }
    public void setDomaine(String d) { this.domaine = d; }
    public int getNsId()             { return nsId; }
    public void setNsId(int id)      { this.nsId = id; }
}
