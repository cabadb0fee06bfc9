/*
 * Plain holder for one request entry: vehicleName, requestResponse, massage and date. Each is a
 * String set through its setter and read through its getter, and each stays null until set.
 */
package com.milefen.obdtracking.model;

public class ModelAllRequest {

    private String vehicleName, requestResponse, massage, date;

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getRequestResponse() {
        return requestResponse;
    }

    public void setRequestResponse(String requestResponse) {
        this.requestResponse = requestResponse;
    }

    public String getMassage() {
        return massage;
    }

    public void setMassage(String massage) {
        this.massage = massage;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
