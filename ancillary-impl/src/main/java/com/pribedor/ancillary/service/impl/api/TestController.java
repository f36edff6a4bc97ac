/*
 * Exposes one POST endpoint that hands a posted reservation result straight to the ancillary
 * service to gather check-in and seat information, always priced in US dollars. The remaining
 * private helpers build sample travel, flight and insured records with fixed values, using today's
 * date wherever a travel date is derived.
 */
package com.pribedor.ancillary.service.impl.api;

import com.google.common.collect.Lists;
import com.pribedor.ancillary.domain.insurance.hepstar.HepStarFacade;
import com.pribedor.ancillary.model.dto.common.FlightInformation;
import com.pribedor.ancillary.model.dto.common.FlightInformations;
import com.pribedor.ancillary.model.dto.common.Insured;
import com.pribedor.ancillary.model.dto.common.TravelInformation;
import com.pribedor.ancillary.service.AncillaryService;
import com.pribedor.flight.reservation.model.ReservationResult;
import com.pribedor.flight.reservation.model.resp.PackageTicketOrder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
public class TestController {


    @Autowired
    private HepStarFacade hepStarFacade;

    @Autowired
    private AncillaryService ancillaryService;

    @PostMapping(value = "/test/gordian")
    public void gordian(@RequestBody ReservationResult<List<PackageTicketOrder>> detail) throws Exception {
         // The currency code is fixed here, and any exception from the service reaches the caller
         // unhandled.
         ancillaryService.checkInAndSeatedInfo(detail, "USD");
    }

    private TravelInformation getTravelInformation() {
        // Both date arguments come from the same clock read pattern, so on a normal call they
        // carry today's date.
        return TravelInformation.newInstance(getDate(), getDate(), "DE", "DE", "1000",
                getFlightInformations());
    }

    private FlightInformations getFlightInformations() {
        List<FlightInformation> flightInformation = Lists.newArrayList();

        flightInformation.addAll(getFromSegments());

        return FlightInformations.newInstance(flightInformation);

    }


    private List<FlightInformation> getFromSegments() {
        List<FlightInformation> flightInformation = Lists.newArrayList();

        // Builds exactly one segment, with a null in the sixth position.
        flightInformation.add(FlightInformation.newInstance("1", "FR", "orderno-001", "flightno",
                "2023-12-16", null, "CTU", "SHA", "CN"));
        return flightInformation;
    }


    /**
     * DateTimeFormatter is immutable and thread-safe, so one static instance serves all requests.
     */
    private static final DateTimeFormatter dayfmt = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private String getDate() {
        // Reads the clock in the JVM default time zone, so the day can differ from UTC near
        // midnight.
        return LocalDateTime.now().format(dayfmt);
    }


    public static final int ADULT = 0;
    public static final int CHILD = 1;
    public static final int INFANT = 2;

    private List<Insured> buildAncillaryRequestInsureds() throws Exception {


        List<Insured> insureds = Lists.newArrayList();


        Insured insured = Insured.newInstance("1", "2020-01-01", "US", "male", "1000", "E2121");
        insureds.add(insured);


        return insureds;


    }

    private static String convertGender(String gender) {
        // Matching is case-sensitive, so "m" yields "other", and a null gender throws
        // NullPointerException from the string switch.
        switch (gender) {
            case "M":
                return "male";
            case "F":
                return "female";
            default:
                return "other";
        }
    }

    private BigDecimal convertTravelItemValue(BigDecimal oriTotalPrice, boolean needConvertCurrency, BigDecimal convertRate) {
        if (!needConvertCurrency) {
            return oriTotalPrice;
        }
        // For example, 12.34 times 0.9 is 11.106, which rounds half-up to 11.11; when conversion
        // is needed, a null rate throws.
        return oriTotalPrice.multiply(convertRate).setScale(2, RoundingMode.HALF_UP);
    }


}
