/*
 * Carries a key entry for a domain: the domain name, three integer fields for key tag, flag and
 * algorithm, and a public key string. The five-argument constructor sets every field at once.
 */
package com.prileria.server.dto.site;

import java.io.Serializable;

public class SiteServeurOvhDsDTO implements Serializable {

    private static final long serialVersionUID = 3810274651283940711L;

    private String domaine;
    /**
     * The numeric fields are primitive int, so an instance built with the empty constructor
     * reports 0 for each; callers cannot tell an unset value from zero.
     */
    private int    keyTag;
    private int    flag;
    private int    algorithm;
    private String publicKey;

    public SiteServeurOvhDsDTO() {}

    public SiteServeurOvhDsDTO(String domaine, int keyTag, int flag, int algorithm, String publicKey) {
        this.domaine   = domaine;
        this.keyTag    = keyTag;
        this.flag      = flag;
        this.algorithm = algorithm;
        this.publicKey = publicKey;
    }

    public String getDomaine()           { return domaine; }
    public void setDomaine(String d)     { this.domaine = d; }
    public int getKeyTag()               { return keyTag; }
    public void setKeyTag(int k)         { this.keyTag = k; }
    public int getFlag()                 { return flag; }
    public void setFlag(int f)           { this.flag = f; }
    public int getAlgorithm()            { return algorithm; }
    public void setAlgorithm(int a)      { this.algorithm = a; }
    public String getPublicKey()         { return publicKey; }
    public void setPublicKey(String k)   { this.publicKey = k; }
}
