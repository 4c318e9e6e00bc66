/*
 * Pairs a loading type string with an arbitrary object for a data source's beginTask or saveData;
 * both are null until set.
 */
package com.starbaba.base.data;

/** A task for a data source: its type and its object. */
public class Task {
    private String loadingType;
    private Object object;

    public String getLoadingType() { return loadingType; }
    public void setLoadingType(String loadingType) { this.loadingType = loadingType; }
    public Object getObject() { return object; }
    public void setObject(Object object) { this.object = object; }
}
