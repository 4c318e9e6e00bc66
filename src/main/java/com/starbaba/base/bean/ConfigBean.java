/*
 * Holds a single project string, which is null until setProject is called.
 */
package com.starbaba.base.bean;

/** The app's config: its project (app version) facts. */
public class ConfigBean {
    private String project;

    public String getProject() { return project; }
    public void setProject(String project) { this.project = project; }
}
