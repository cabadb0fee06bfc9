/*
 * Holds a single dname string, which stays null until setDname sets it.
 */
package com.milefen.obdtracking.model;

public class ModelClassDeviceNameAll {

    private String dname;

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }
}
