/*
 * Carries a domain's two name servers, each as a host name plus an IP string, in one flat request
 * object. Ns1 and ns2 are separate fields rather than a list, so the object holds exactly two
 * entries; a third server does not fit and a missing one is simply left null.
 */
package com.prileria.server.dto.site;

import java.io.Serializable;

public class SiteServeurOvhNsDTO implements Serializable {

    private static final long serialVersionUID = 8472910563821749301L;

    private String domaine;
    private String ns1;
    private String ns1Ip;
    private String ns2;
    private String ns2Ip;

    public SiteServeurOvhNsDTO() {}

    public SiteServeurOvhNsDTO(String domaine, String ns1, String ns1Ip, String ns2, String ns2Ip) {
        this.domaine = domaine;
        this.ns1     = ns1;
        this.ns1Ip   = ns1Ip;
        this.ns2     = ns2;
        this.ns2Ip   = ns2Ip;
    }

    public String getDomaine()       { return domaine; }
    public void setDomaine(String d) { this.domaine = d; }
    public String getNs1()           { return ns1; }
    public void setNs1(String n)     { this.ns1 = n; }
    public String getNs1Ip()         { return ns1Ip; }
    public void setNs1Ip(String ip)  { this.ns1Ip = ip; }
    public String getNs2()           { return ns2; }
    public void setNs2(String n)     { this.ns2 = n; }
    public String getNs2Ip()         { return ns2Ip; }
    public void setNs2Ip(String ip)  { this.ns2Ip = ip; }
}
