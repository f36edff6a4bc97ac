// Stand-in for the infra service's airport data: an airport with its city, country and time zone.
package com.pribedor.infra.client.ccap;

import java.io.Serializable;

import lombok.Data;

@Data
public class Ccap implements Serializable {
    private static final long serialVersionUID = 1L;

    private String airportCode;
    private String cityCode;
    private String cityName;
    private String countryCode;
    private String timeZone;
}
