package com.melrovel.lvke.bean;

/**
 * Event carrying the air quality text reported by the air purifier.
 */
public class AirQualityBean {

    private String airQuality;

    /**
     * No setter: a new reading is sent as a new event object.
     */
    public AirQualityBean(String airQuality) {
        this.airQuality = airQuality;
    }

    public String getAirQuality() {
        return airQuality;
    }
}
