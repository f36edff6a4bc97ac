/*
 * Checks that checkInAndSeatedInfo returns the check-in base data and markup policies of exactly
 * the carriers flying a reservation. It is called both on the service bean and through the
 * /test/gordian HTTP endpoint. seed gives K7, K8 and K9 one row each in both tables, and order
 * builds reservations from carrier codes. The HTTP test reads the result from captured console
 * output, not from the response.
 */
package com.pribedor.ancillary.checkin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pribedor.ancillary.AncillaryTestBase;
import com.pribedor.ancillary.data.CheckInSeatSelection;
import com.pribedor.ancillary.data.CheckinMarkupPolicy;
import com.pribedor.ancillary.model.AncillaryResult;
import com.pribedor.ancillary.model.resp.CheckInAndSeatedInfoResp;
import com.pribedor.ancillary.service.AncillaryService;
import com.pribedor.flight.reservation.model.ReservationResult;
import com.pribedor.flight.reservation.model.basic.Flight;
import com.pribedor.flight.reservation.model.basic.Journey;
import com.pribedor.flight.reservation.model.basic.Segment;
import com.pribedor.flight.reservation.model.resp.PackageTicketOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * checkInAndSeatedInfo over the Dubbo service bean and over POST /test/gordian. Airlines K7 and K8
 * fly the reservation; K9 has rows too and must not come back.
 */
@ExtendWith(OutputCaptureExtension.class)
class AncillaryServiceTest extends AncillaryTestBase {

    @Resource
    private AncillaryService ancillaryService;
    @Resource
    private TestRestTemplate restTemplate;

    @BeforeEach
    void seed() {
        for (String airline : Arrays.asList("K7", "K8", "K9")) {
            // Deleting before inserting leaves exactly one row per airline in each table, whatever
            // earlier runs left behind.
            jdbcTemplate.update("DELETE FROM check_in_seat_selection WHERE airline = ?", airline);
            jdbcTemplate.update("DELETE FROM checkin_markup_policy WHERE airline = ?", airline);
            jdbcTemplate.update("INSERT INTO check_in_seat_selection (airline, check_in, seat_selection, free_seat_selection, provider) VALUES (?, 1, 1, 0, ?)",
                    airline, "seats-" + airline);
            // Every airline gets markup_type 1 with 2.5 in USD.
            jdbcTemplate.update("INSERT INTO checkin_markup_policy (airline, markup_type, markup_value, currency) VALUES (?, 1, 2.5, 'USD')", airline);
        }
    }

    /**
     * Builds one order with one journey holding one flight, whose segments carry the given
     * carriers in order.
     */
    private static PackageTicketOrder order(String... carriers) {
        Flight flight = new Flight();
        flight.setSegments(Arrays.stream(carriers).map(carrier -> {
            Segment segment = new Segment();
            segment.setCarrier(carrier);
            return segment;
        }).collect(Collectors.toList()));
        Journey journey = new Journey();
        journey.setFlights(new ArrayList<>(Arrays.asList(flight)));
        PackageTicketOrder order = new PackageTicketOrder();
        order.setJourney(journey);
        return order;
    }

    @Test
    void returnsTheRowsOfTheReservationsCarriersOnly() {
        AncillaryResult<CheckInAndSeatedInfoResp> result = ancillaryService.checkInAndSeatedInfo(
                ReservationResult.success(new ArrayList<>(Arrays.asList(order("K7", "K8"), order("K8")))), "USD");

        assertTrue(result.isSuccess());
        Set<String> baseData = result.getBusinessObject().getCheckInSeatSelectionList().stream()
                .map(CheckInSeatSelection::getAirline).collect(Collectors.toSet());
        // A sorted list, not a set, so the equals below also fails if K8's policy comes back
        // twice.
        List<String> policies = result.getBusinessObject().getCheckinMarkupPolicyList().stream()
                .map(CheckinMarkupPolicy::getAirline).sorted().collect(Collectors.toList());
        // K9 has rows as well but flies no segment, so it must be absent.
        assertEquals(Set.of("K7", "K8"), baseData);
        assertEquals(Arrays.asList("K7", "K8"), policies);
    }

    @Test
    void aFailedOrEmptyReservationIsAFailure() {
        AncillaryResult<CheckInAndSeatedInfoResp> failed = ancillaryService.checkInAndSeatedInfo(ReservationResult.failure("no order"), "USD");
        // A success that carries no order list is expected to fail as well.
        AncillaryResult<CheckInAndSeatedInfoResp> empty = ancillaryService.checkInAndSeatedInfo(ReservationResult.success(null), "USD");

        assertFalse(failed.isSuccess());
        // Code 500 is checked only on the failure path.
        assertEquals(500, failed.getBusinessResultCode());
        assertFalse(empty.isSuccess());
    }

    @Test
    void thePostedReservationRunsTheJob(CapturedOutput output) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // One order with one flight and one K7 segment, in the JSON shape of a successful
        // reservation result.
        String body = "{\"success\":true,\"businessObject\":[{\"journey\":{\"flights\":[{\"segments\":[{\"carrier\":\"K7\"}]}]}}]}";

        ResponseEntity<String> response = restTemplate.postForEntity("/test/gordian", new HttpEntity<>(body, headers), String.class);

        assertEquals(200, response.getStatusCodeValue());
        // lastIndexOf picks the latest matching log line, so output from earlier calls in the same
        // capture is skipped; the result then runs to the end of that line.
        String log = output.getOut().substring(output.getOut().lastIndexOf("checkInAndSeatedInfo carriers:[K7]"));
        String result = log.substring(0, log.indexOf('\n'));
        // The provider seeded for K7 must appear in the logged result.
        assertTrue(result.contains("\"provider\":\"seats-K7\""), result);
        assertFalse(result.contains("K8") || result.contains("K9"), result);
    }
}
