/*
 * Holds one fence as plain strings: id, value, type, name and manager id. The tests show fencetype
 * as circle or polygon, and a polygon's fencevalue as comma-joined lat,lng pairs ending on the
 * first point. managerid can be set but has no getter.
 */
package com.milefen.obdtracking.model;

public class FenceListModel {

    private String fenceId, fencevalue, fencetype, fencename, managerid;

    public String getFenceId() {
        return fenceId;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public String getFencevalue() {
        return fencevalue;
    }

    public void setFencevalue(String fencevalue) {
        this.fencevalue = fencevalue;
    }

    public String getFencetype() {
        return fencetype;
    }

    public void setFencetype(String fencetype) {
        this.fencetype = fencetype;
    }

    public String getFencename() {
        return fencename;
    }

    public void setFencename(String fencename) {
        this.fencename = fencename;
    }

    public void setManagerid(String managerid) {
        this.managerid = managerid;
    }
}
