/*
 * Names a domain and the integer id of one of its tasks to accelerate; the two-argument
 * constructor sets both, while the empty one leaves taskId at 0.
 */
package com.prileria.server.dto.site;

import java.io.Serializable;

public class SiteServeurOvhTaskAccelerateDTO implements Serializable {

    private static final long serialVersionUID = 1720394856102837401L;

    private String domaine;
    private int    taskId;

    public SiteServeurOvhTaskAccelerateDTO() {}

    public SiteServeurOvhTaskAccelerateDTO(String domaine, int taskId) {
        this.domaine = domaine;
        this.taskId  = taskId;
    }

    public String getDomaine()        { return domaine; }
    public void setDomaine(String d)  { this.domaine = d; }
    public int getTaskId()            { return taskId; }
    public void setTaskId(int id)     { this.taskId = id; }
}
