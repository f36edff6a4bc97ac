/*
 * Drives BaggageSearchService through its Spring bean against seeded baggage rows, airports and
 * CAD exchange rates. It checks search pricing, the sales-id lookup, the provider search record,
 * free baggage recording, the Gordian markup and free cabin baggage, then one test per search
 * rule. Each test deletes and reseeds the rows of its own airline codes before calling, so tests
 * don't see each other's rows. The search helper keys results by journey and baggage type, and the
 * options helper turns pre-sale options into one string, so one assertion compares a whole option
 * list.
 */
package com.pribedor.ancillary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.pribedor.airytrip.baggage.resp.BaggageFreeCabinResp;
import com.pribedor.ancillary.model.AncillaryResult;
import com.pribedor.ancillary.model.dto.baggage.FreeBaggageDataReq;
import com.pribedor.ancillary.model.dto.baggage.OfferDataParam;
import com.pribedor.ancillary.model.dto.baggage.SzjzBaggageSegmentInfo;
import com.pribedor.ancillary.model.dto.baggage.SzjzProviderBaggageSearch;
import com.pribedor.ancillary.model.enums.ServiceType;
import com.pribedor.ancillary.model.req.BaggageSearchReq;
import com.pribedor.ancillary.model.req.GordianMarkUpRequest;
import com.pribedor.ancillary.model.req.SegmentInfo;
import com.pribedor.ancillary.model.resp.AfterSaleBaggage;
import com.pribedor.ancillary.model.resp.BaggageInfoBySalesIdResp;
import com.pribedor.ancillary.model.resp.BaggageSearchResp;
import com.pribedor.ancillary.model.resp.GordianMarkUpResponse;
import com.pribedor.ancillary.model.resp.PreSaleBaggage;
import com.pribedor.ancillary.model.resp.SegmentPriceInfo;
import com.pribedor.ancillary.service.BaggageSearchService;
import com.pribedor.quotation.model.offer.OfferDetail;
import com.pribedor.quotation.model.offer.SearchOfferParam;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The six BaggageSearchService calls, then the rules search rests on: route fallback, sale and
 * travel dates, excluded airports and the WS/PD free-piece deduction. Rows are in CAD, priced at
 * 0.68 EUR and 0.74 USD.
 */
class BaggageSearchServiceTest extends AncillaryTestBase {

    /**
     * One option of one 23 kg piece at 60 CAD before sale and 80 after, with at most 3
     * purchasable; at 0.68 the pre-sale price is 40.80 EUR.
     */
    private static final String ONE_PIECE = "[{\"piece\":1,\"weight\":23,\"preSaleBaggagePrice\":60,\"afterSaleBaggagePrice\":80,\"maximumPurchase\":3}]";

    @Resource
    private BaggageSearchService baggageSearchService;

    /**
     * Runs before every test, so each test sees the airports and rates even when earlier runs left
     * other values.
     */
    @BeforeEach
    void seedAirportsAndRates() {
        // Each entry is airport, city, city name and country, split into the four placeholders
        // with the time zone fixed at UTC. These rows give the route fallback the city and country
        // of each airport, such as YYZ in YTO in CA.
        for (String airport : Arrays.asList("YYZ,YTO,Toronto,CA", "YUL,YMQ,Montreal,CA", "LHR,LON,London,GB", "CDG,PAR,Paris,FR")) {
            jdbcTemplate.update("REPLACE INTO ccap_airport VALUES (?, ?, ?, ?, 'UTC')", (Object[]) airport.split(","));
        }
        // Only CAD rates are seeded because every baggage row is priced in CAD: 60 CAD is 40.80
        // EUR or 44.40 USD.
        jdbcTemplate.update("REPLACE INTO exchange_rate VALUES ('CAD', 'EUR', 0.68), ('CAD', 'USD', 0.74)");
    }

    @Test
    void searchPricesCarryOnAndCheckedOfBothJourneysInTheRequestedCurrency() {
        // Both journeys of one airline are priced from the four rows of seedTwoJourneys.
        seedTwoJourneys("Q1");
        Map<String, SegmentPriceInfo> eur = search(twoJourneys("Q1", "EUR"));
        // Entries come journey by journey, with carry-on before checked within each journey.
        assertEquals(Arrays.asList("1:Carry_on_baggage", "1:Checked_baggage", "2:Carry_on_baggage", "2:Checked_baggage"), new ArrayList<>(eur.keySet()));
        SegmentPriceInfo carryOn = eur.get("1:Carry_on_baggage");
        // Journey 1 YYZ-LHR has no exact carry-on row, so the airport-to-city row YYZ-LON serves
        // it.
        assertEquals("CO-Q1-AIRPORT-CITY", carryOn.getPolicyId().getBaggageId());
        // from and to are the requested airports, not the row's LON, and the city names come from
        // ccap_airport.
        assertEquals("YYZ/LHR/Toronto/London", carryOn.getFrom() + "/" + carryOn.getTo() + "/" + carryOn.getFromCityName() + "/" + carryOn.getToCityName());
        // 30 CAD x 0.68 = 20.40 and 45 x 0.68 = 30.60. BigDecimal equals also compares scale, so
        // the price must come back with two decimals.
        assertEquals(new BigDecimal("20.40"), carryOn.getPreSaleBaggage().get(0).getPreSaleBaggagePrice());
        assertEquals(new BigDecimal("30.60"), carryOn.getAfterSaleBaggage().get(0).getAfterSaleBaggagePrice());
        // 2 pieces of 46kg in all are 23kg a piece
        assertEquals("1x23=40.80 2x23=74.80", options(eur.get("1:Checked_baggage")));
        // The way value 1 set on the country row comes back as wayValue. Journey 2 LHR-YUL-YYZ
        // finds no airport or city row and falls back to the GB-CA row.
        assertEquals(1, eur.get("2:Carry_on_baggage").getWayValue());
        assertEquals("CO-Q1-COUNTRY", eur.get("2:Carry_on_baggage").getPolicyId().getBaggageId());
        // Journey 2's checked baggage comes from the country-country row: 70 CAD x 0.68 = 47.60.
        assertEquals("1x23=47.60", options(eur.get("2:Checked_baggage")));

        Map<String, SegmentPriceInfo> usd = search(twoJourneys("Q1", "USD"));
        // The same rows at 0.74: 60 x 0.74 = 44.40 and 110 x 0.74 = 81.40.
        assertEquals("1x23=44.40 2x23=81.40", options(usd.get("1:Checked_baggage")));
        // 25 CAD x 0.74 = 18.50 for the country carry-on row.
        assertEquals(new BigDecimal("18.50"), usd.get("2:Carry_on_baggage").getPreSaleBaggage().get(0).getPreSaleBaggagePrice());
    }

    @Test
    void salesIdsGiveBackTheOptionsTheSearchOffered() {
        seedTwoJourneys("Q1");
        Map<String, SegmentPriceInfo> offered = search(twoJourneys("Q1", "EUR"));
        List<String> salesIds = new ArrayList<>();
        // Every pre-sale and after-sale option carries its own salesId.
        offered.values().forEach(s -> {
            s.getPreSaleBaggage().forEach(p -> salesIds.add(p.getSalesId()));
            s.getAfterSaleBaggage().forEach(a -> salesIds.add(a.getSalesId()));
        });
        // An id the search never issued is left out of the answer instead of failing the whole
        // lookup.
        salesIds.add("no-such-sales-id");
        Map<String, BaggageInfoBySalesIdResp> kept = baggageSearchService.getBaggageInfoBySalesId(salesIds).getBusinessObject();
        // The answer holds one entry per known id, keyed by salesId.
        assertEquals(salesIds.size() - 1, kept.size());
        SegmentPriceInfo checked = offered.get("1:Checked_baggage");
        PreSaleBaggage twoPieces = checked.getPreSaleBaggage().get(1);
        BaggageInfoBySalesIdResp keptTwoPieces = kept.get(twoPieces.getSalesId());
        // A kept entry records the row's policy id together with the search's journey, baggage
        // type, requested airports and currency.
        assertEquals("CK-Q1-EXACT 1 Checked_baggage YYZ LHR EUR", keptTwoPieces.getPolicyId() + " " + keptTwoPieces.getJourneyType() + " "
                + keptTwoPieces.getBaggageType() + " " + keptTwoPieces.getFrom() + " " + keptTwoPieces.getTo() + " " + keptTwoPieces.getCurrency());
        assertEquals(2, keptTwoPieces.getPreSaleBaggage().getPiece());
        // Two pieces at 110 CAD = 74.80 EUR, the same price the search offered.
        assertEquals(new BigDecimal("74.80"), keptTwoPieces.getPreSaleBaggage().getPreSaleBaggagePrice());
        AfterSaleBaggage after = offered.get("2:Checked_baggage").getAfterSaleBaggage().get(0);
        // After-sale price of journey 2's country row: 90 x 0.68 = 61.20.
        assertEquals(new BigDecimal("61.20"), kept.get(after.getSalesId()).getAfterSaleBaggage().getAfterSaleBaggagePrice());
    }

    @Test
    void searchWithoutCurrencyOrSegmentsAnswersTheCheckCode() {
        seedTwoJourneys("Q1");
        // A null currency answers the check code 400 instead of running the search.
        assertEquals(400, baggageSearchService.search(twoJourneys("Q1", null)).getBusinessResultCode());
        BaggageSearchReq noSegments = new BaggageSearchReq();
        noSegments.setCurrency("EUR");
        // An empty segment list also answers 400.
        assertEquals(400, baggageSearchService.search(noSegments).getBusinessResultCode());
    }

    @Test
    void szjzBaggageSearchAnswersTheSupplierAndRecordsTheSearch() {
        seedTwoJourneys("Q1");
        // A fresh cid keeps the row queries below to this test's calls only.
        String cid = UUID.randomUUID().toString();
        // Q1 has rows for the trip and answers 1. The carrier Q9, which has no rows, answers 0
        // under SZJZLCC and 3 under SZJZ.
        assertEquals(1, baggageSearchService.szjzBaggageSearch(providerSearch("Q1", "SZJZ", cid)).getBusinessObject());
        assertEquals(0, baggageSearchService.szjzBaggageSearch(providerSearch("Q9", "SZJZLCC", cid)).getBusinessObject());
        assertEquals(3, baggageSearchService.szjzBaggageSearch(providerSearch("Q9", "SZJZ", cid)).getBusinessObject());
        // Each call adds one baggage_search_data row holding the code it returned, in call order.
        assertEquals(Arrays.asList(1, 0, 3), jdbcTemplate.queryForList("SELECT code FROM baggage_search_data WHERE cid = ? ORDER BY id", Integer.class, cid));
        // One stage row per trip for Q1. Trip type 0 is the direct YYZ-LHR, and trip type 1 joins
        // LHR-YUL-YYZ with YUL as its transfer. Each row carries the carry-on policy found for it;
        // CONCAT_WS skips nulls, so IFNULL makes a missing transfer show as a dash.
        assertEquals(Arrays.asList("0 YYZ LHR - CO-Q1-AIRPORT-CITY", "1 LHR YYZ YUL CO-Q1-COUNTRY"), jdbcTemplate.queryForList(
                "SELECT CONCAT_WS(' ', trip_type, dep_airport, arr_airport, IFNULL(transfer, '-'), policy_id) FROM baggage_search_data_search_stage"
                        + " WHERE cid = ? AND airline = 'Q1' ORDER BY trip_type", String.class, cid));
    }

    @Test
    void freeBaggageDataRecordsWritesTheFreeBaggageOfEachSegmentOfTheOffer() {
        String offerId = "OF-" + UUID.randomUUID();
        // The offer gives journey 1 a checked service of one free 23 kg piece.
        seedOffer(offerId, "{\"baggageType\":\"Piece\",\"baggagePiece\":1,\"baggageWeight\":\"23KG\"}");
        FreeBaggageDataReq known = freeBaggageDataReq(offerId);
        // The unknown offer id has no quotation_offer row, and the call still answers 200.
        FreeBaggageDataReq unknown = freeBaggageDataReq("OF-unknown-" + UUID.randomUUID());
        assertEquals(200, baggageSearchService.freeBaggageDataRecords(Arrays.asList(known, unknown)).getBusinessResultCode());
        // One row per segment, in id order. Journey 1's checked service records a free piece,
        // while journey 2's segments have only a carry-on service and are recorded with
        // have_free_baggage 0 and null details, which CONCAT_WS drops.
        assertEquals(Arrays.asList("1 YYZ LHR 1 Piece 1 23KG", "2 LHR YUL 0", "2 YUL YYZ 0"), jdbcTemplate.queryForList(
                "SELECT CONCAT_WS(' ', journey_no, dep_airport, arr_airport, have_free_baggage, baggage_type, baggage_piece, baggage_weight)"
                        + " FROM free_baggage_data WHERE offer_id = ? ORDER BY id", String.class, offerId));
    }

    @Test
    void gordianMarkUpSearchConvertsTheAirlinesMarkUpAndIsZeroWithoutOne() {
        jdbcTemplate.update("DELETE FROM baggage WHERE airline IN ('Q2', 'Q3')");
        // Type 2 is checked baggage, and the single option holds only the prices the markup reads.
        insertBaggage("MU-Q2", "Q2", "*", "*", null, 2, "[{\"piece\":1,\"preSaleBaggagePrice\":5,\"afterSaleBaggagePrice\":8}]");
        // The markup only picks up this row once its source is Gordian.
        jdbcTemplate.update("UPDATE baggage SET source = 'Gordian' WHERE policy_id = 'MU-Q2'");
        GordianMarkUpRequest request = new GordianMarkUpRequest();
        request.setAir("Q2");
        request.setBaggageType("Checked_baggage");
        request.setCurrency("EUR");
        GordianMarkUpResponse markUp = baggageSearchService.gordianMarkUpSearch(request).getBusinessObject();
        // The markup is the row's option converted: 5 x 0.68 = 3.40 before sale and 8 x 0.68 =
        // 5.44 after.
        assertEquals("MU-Q2 3.40 5.44", markUp.getPolicyId().getBaggageMarkUpId() + " " + markUp.getAddPriceQuote() + " " + markUp.getAddPriceAfter());
        request.setAir("Q3");
        markUp = baggageSearchService.gordianMarkUpSearch(request).getBusinessObject();
        // Q3 has no row, so the answer has no policy id and zero for both amounts instead of
        // failing.
        assertEquals("null 0 0", markUp.getPolicyId().getBaggageMarkUpId() + " " + markUp.getAddPriceQuote() + " " + markUp.getAddPriceAfter());
    }

    @Test
    void freeCabinBaggageComesBackForTheAirlinesAskedOnly() {
        jdbcTemplate.update("DELETE FROM baggage_free_cabin WHERE airline IN ('Q4', 'Q5')");
        // Q4 is cabin class 1, type 1, with one 7 kg piece on YYZ-LHR; Q5 is cabin class 3, type
        // 2, with an empty route.
        jdbcTemplate.update("INSERT INTO baggage_free_cabin (airline, cabin_class, type, piece, weight, route, status) VALUES"
                + " ('Q4', 1, 1, 1, 7, '[{\"from\":\"YYZ\",\"to\":\"LHR\"}]', 1), ('Q5', 3, 2, 2, 32, '[]', 1)");
        // Q5 was not asked for, so only Q4's row comes back.
        List<BaggageFreeCabinResp> found = baggageSearchService.findFreeCabinBaggageByAirline(Arrays.asList("Q4", "Q6")).getBusinessObject();
        assertEquals(1, found.size());
        BaggageFreeCabinResp q4 = found.get(0);
        // The codes come back as enum names (cabin class 1 is ECONOMY, type 1 is Carry_on_baggage,
        // status 1 is ON), and the route JSON is parsed into from/to objects.
        assertEquals("Q4 ECONOMY Carry_on_baggage 1 7 ON YYZ", q4.getAirline() + " " + q4.getCabinClass() + " " + q4.getType() + " "
                + q4.getPiece() + " " + q4.getWeight() + " " + q4.getStatus() + " " + q4.getRoute().get(0).getFrom());
        // An empty airline list answers 400 rather than an empty list.
        assertEquals(400, baggageSearchService.findFreeCabinBaggageByAirline(Collections.emptyList()).getBusinessResultCode());
    }

    @Test
    void routeFallbackWidensOriginFirstAndTriesTransfersBeforeNone() {
        jdbcTemplate.update("DELETE FROM baggage WHERE airline = 'Q6'");
        // Each row matches journey 1 or journey 2 at a different level of airport, city or
        // country, so the winners below show the order of preference.
        insertBaggage("CO-CITY-CITY", "Q6", "YTO", "LON", null, 1, ONE_PIECE);
        insertBaggage("CO-AIRPORT-COUNTRY", "Q6", "YYZ", "GB", null, 1, ONE_PIECE);
        insertBaggage("CO-NO-TRANSFER", "Q6", "GB", "CA", null, 1, ONE_PIECE);
        insertBaggage("CO-VIA-CITY", "Q6", "LHR", "YYZ", "YMQ", 1, ONE_PIECE);
        insertBaggage("CK-COUNTRY-COUNTRY", "Q6", "CA", "GB", null, 2, ONE_PIECE);
        insertBaggage("CK-CITY-COUNTRY", "Q6", "YTO", "GB", null, 2, ONE_PIECE);
        Map<String, SegmentPriceInfo> found = search(twoJourneys("Q6", "EUR"));
        // For YYZ-LHR the row from the airport to a country beats the row from city to city.
        assertEquals("CO-AIRPORT-COUNTRY", found.get("1:Carry_on_baggage").getPolicyId().getBaggageId());
        // CO-VIA-CITY matches because its transfer YMQ is the city of the via airport YUL, and it
        // is chosen over the GB-CA row that has no transfer.
        assertEquals("CO-VIA-CITY", found.get("2:Carry_on_baggage").getPolicyId().getBaggageId());
        // For checked baggage the row from the origin's city beats the row from its country.
        assertEquals("CK-CITY-COUNTRY", found.get("1:Checked_baggage").getPolicyId().getBaggageId());
    }

    @Test
    void saleAndTravelDatesDecideWhichRowServes() {
        jdbcTemplate.update("DELETE FROM baggage WHERE airline = 'Q7'");
        insertBaggage("SOLD-OUT", "Q7", "YYZ", "PAR", null, 1, ONE_PIECE);
        // The sale window lies long past, so this row is never on sale.
        jdbcTemplate.update("UPDATE baggage SET sale_date = '[{\"begin\":\"2000-01-01\",\"end\":\"2000-12-31\"}]' WHERE policy_id = 'SOLD-OUT'");
        insertBaggage("OTHER-YEAR", "Q7", "YYZ", "FR", null, 1, ONE_PIECE);
        // The travel window is a year after the departure searched, so this row never serves.
        jdbcTemplate.update("UPDATE baggage SET travel_date = '[{\"begin\":\"2031-01-01\",\"end\":\"2031-12-31\"}]' WHERE policy_id = 'OTHER-YEAR'");
        insertBaggage("UNDATED", "Q7", "YTO", "CDG", null, 1, ONE_PIECE);
        insertBaggage("DATED", "Q7", "YTO", "CDG", null, 1, ONE_PIECE);
        jdbcTemplate.update("UPDATE baggage SET travel_date = '[{\"begin\":\"2030-05-01\",\"end\":\"2030-06-30\"}]',"
                + " sale_date = '[{\"begin\":\"2000-01-01\",\"end\":\"2099-12-31\"}]' WHERE policy_id = 'DATED'");
        // The departure falls inside DATED's travel window, so DATED is chosen over UNDATED for
        // the same route.
        BaggageSearchReq request = request("EUR", segment("Q7", "YYZ", "CDG", "203006011000", 1));
        assertEquals("DATED", search(request).get("1:Carry_on_baggage").getPolicyId().getBaggageId());
        // A departure one month later is outside that window, so the undated row serves.
        request.getSegmentInfo().get(0).setDepTime("203007011000");
        assertEquals("UNDATED", search(request).get("1:Carry_on_baggage").getPolicyId().getBaggageId());
    }

    @Test
    void excludedAirportsDropTheirRowAtAirportCityOrCountryLevel() {
        jdbcTemplate.update("DELETE FROM baggage WHERE airline = 'Q8'");
        insertBaggage("NOT-FROM-GB", "Q8", "LHR", "YTO", null, 1, ONE_PIECE);
        // LHR is in GB, so excluding GB as a departure drops this row.
        jdbcTemplate.update("UPDATE baggage SET dep_exclude_codes = '[\"GB\"]' WHERE policy_id = 'NOT-FROM-GB'");
        insertBaggage("NOT-TO-YTO", "Q8", "LHR", "CA", null, 1, ONE_PIECE);
        // YYZ is in the city YTO, so excluding YTO as an arrival drops this row at city level.
        jdbcTemplate.update("UPDATE baggage SET arr_exclude_codes = '[\"YTO\"]' WHERE policy_id = 'NOT-TO-YTO'");
        insertBaggage("KEPT", "Q8", "LON", "YYZ", null, 1, ONE_PIECE);
        // Excluding YUL does not touch an arrival at YYZ, so this row is the one kept.
        jdbcTemplate.update("UPDATE baggage SET arr_exclude_codes = '[\"YUL\"]' WHERE policy_id = 'KEPT'");
        BaggageSearchReq request = request("EUR", segment("Q8", "LHR", "YYZ", "203006011000", 1));
        assertEquals("KEPT", search(request).get("1:Carry_on_baggage").getPolicyId().getBaggageId());
    }

    @Test
    void wsAndPdFaresDeductTheirFreePieceFromCheckedOptions() {
        // Options of 1, 2 and 3 pieces at 23, 46 and 69 kg, all 23 kg a piece.
        String threePieces = "[{\"piece\":1,\"weight\":23,\"preSaleBaggagePrice\":60,\"afterSaleBaggagePrice\":80,\"maximumPurchase\":3},"
                + "{\"piece\":2,\"weight\":46,\"preSaleBaggagePrice\":110,\"afterSaleBaggagePrice\":150,\"maximumPurchase\":3},"
                + "{\"piece\":3,\"weight\":69,\"preSaleBaggagePrice\":150,\"afterSaleBaggagePrice\":200,\"maximumPurchase\":3}]";
        jdbcTemplate.update("DELETE FROM baggage WHERE airline IN ('PD', 'Q5')");
        insertBaggage("CK-PD", "PD", "YYZ", "LHR", null, 2, threePieces);
        insertBaggage("CK-Q5", "Q5", "YYZ", "LHR", null, 2, threePieces);
        String offerId = "OF-" + UUID.randomUUID();
        // The offer's journey 1 includes one free checked piece.
        seedOffer(offerId, "{\"baggageType\":\"Piece\",\"baggagePiece\":1,\"baggageWeight\":\"23KG\"}");
        SearchOfferParam searchOfferParam = new SearchOfferParam();
        searchOfferParam.setOfferId(offerId);
        searchOfferParam.setSearchRefTraceId("T");

        BaggageSearchReq pd = request("EUR", segment("PD", "YYZ", "LHR", "203006011000", 1));
        pd.setType(ServiceType.Checked_baggage);
        pd.setSearchOfferParam(searchOfferParam);
        pd.setSolutionId("S1");
        // PD loses its free piece: the 1-piece option is dropped, and pieces 2 and 3 are sold as 1
        // and 2 extra at 110 and 150 CAD, which is 74.80 and 102.00 EUR.
        assertEquals("1x23=74.80 2x23=102.00", options(search(pd).get("1:Checked_baggage")));

        BaggageSearchReq other = request("EUR", segment("Q5", "YYZ", "LHR", "203006011000", 1));
        other.setSearchOfferParam(searchOfferParam);
        other.setSolutionId("S1");
        // Q5 keeps all three options at 40.80, 74.80 and 102.00 despite the same free piece.
        assertEquals("1x23=40.80 2x23=74.80 3x23=102.00", options(search(other).get("1:Checked_baggage")));

        // from the order when there is no offer: a free allowance by weight is not deducted
        String orderNo = "ORD-" + UUID.randomUUID();
        // The segment's flight id ties it to flight sequence 1, so its allowance belongs to
        // journey 1.
        jdbcTemplate.update("INSERT INTO t_order_flight (order_no, flight_id, flight_sequence) VALUES (?, ?, 1)", orderNo, orderNo);
        jdbcTemplate.update("INSERT INTO t_order_segment (order_no, flight_id, dep_airport_code, arr_airport_code, supplier_baggage_info)"
                + " VALUES (?, ?, 'YYZ', 'LHR', ?)", orderNo, orderNo, "[" + service("SV1", "Checked_baggage",
                "{\"baggageType\":\"Weight\",\"baggagePiece\":1,\"baggageWeight\":\"20KG\"}") + "]");
        // Without an offer the order number is used, so the allowance comes from the order's
        // segment.
        pd.setSearchOfferParam(null);
        pd.setOrderNo(orderNo);
        assertEquals("1x23=40.80 2x23=74.80 3x23=102.00", options(search(pd).get("1:Checked_baggage")));

        // a round trip: each journey loses its own free pieces, one out and two back
        insertBaggage("CK-PD-BACK", "PD", "LHR", "YYZ", null, 2, threePieces);
        String roundTrip = "ORD-" + UUID.randomUUID();
        for (int journey = 1; journey <= 2; journey++) {
            jdbcTemplate.update("INSERT INTO t_order_flight (order_no, flight_id, flight_sequence) VALUES (?, ?, ?)", roundTrip, roundTrip + journey, journey);
            jdbcTemplate.update("INSERT INTO t_order_segment (order_no, flight_id, dep_airport_code, arr_airport_code, supplier_baggage_info)"
                    + " VALUES (?, ?, ?, ?, ?)", roundTrip, roundTrip + journey, journey == 1 ? "YYZ" : "LHR", journey == 1 ? "LHR" : "YYZ",
                    "[" + service("SV1", "Checked_baggage", "{\"baggageType\":\"Piece\",\"baggagePiece\":" + journey + ",\"baggageWeight\":\"23KG\"}") + "]");
        }
        // Each segment's flight id is the order number plus its journey, and its flight sequence
        // matches that journey.
        BaggageSearchReq both = request("EUR", segment("PD", "YYZ", "LHR", "203006011000", 1), segment("PD", "LHR", "YYZ", "203006151000", 2));
        both.setType(ServiceType.Checked_baggage);
        both.setOrderNo(roundTrip);
        Map<String, SegmentPriceInfo> found = search(both);
        // Outbound loses one free piece and keeps two options. The return loses two, so only the
        // third piece, at 150 x 0.68 = 102.00, remains, sold as one piece.
        assertEquals("1x23=74.80 2x23=102.00", options(found.get("1:Checked_baggage")));
        assertEquals("1x23=102.00", options(found.get("2:Checked_baggage")));
    }

    /**
     * Journey 1 YYZ-LHR direct, journey 2 LHR-YUL-YYZ: carry-on airport-city and country-country,
     * checked exact airports and country-country.
     */
    private void seedTwoJourneys(String airline) {
        // Deleting first keeps rows from earlier runs out of this airline's results.
        jdbcTemplate.update("DELETE FROM baggage WHERE airline = ?", airline);
        // Carry-on from the airport YYZ to the city LON at 30 and 45 CAD.
        insertBaggage("CO-" + airline + "-AIRPORT-CITY", airline, "YYZ", "LON", null, 1,
                "[{\"piece\":1,\"weight\":10,\"preSaleBaggagePrice\":30,\"afterSaleBaggagePrice\":45,\"maximumPurchase\":1}]");
        insertBaggage("CO-" + airline + "-COUNTRY", airline, "GB", "CA", null, 1,
                "[{\"piece\":1,\"weight\":8,\"preSaleBaggagePrice\":25,\"afterSaleBaggagePrice\":35,\"maximumPurchase\":1}]");
        // way 1 is set only on the country carry-on row, so only journey 2 reports wayValue 1.
        jdbcTemplate.update("UPDATE baggage SET way = 1 WHERE policy_id = ?", "CO-" + airline + "-COUNTRY");
        // The exact checked row offers 1 and 2 pieces; 46 kg for two pieces comes back as 23 a
        // piece.
        insertBaggage("CK-" + airline + "-EXACT", airline, "YYZ", "LHR", null, 2,
                "[{\"piece\":1,\"weight\":23,\"preSaleBaggagePrice\":60,\"afterSaleBaggagePrice\":80,\"maximumPurchase\":3},"
                        + "{\"piece\":2,\"weight\":46,\"preSaleBaggagePrice\":110,\"afterSaleBaggagePrice\":150,\"maximumPurchase\":3}]");
        // The country checked row serves journey 2 at 70 and 90 CAD.
        insertBaggage("CK-" + airline + "-COUNTRY", airline, "GB", "CA", null, 2,
                "[{\"piece\":1,\"weight\":23,\"preSaleBaggagePrice\":70,\"afterSaleBaggagePrice\":90,\"maximumPurchase\":2}]");
    }

    /**
     * An enabled GloryHoliday row in CAD, counted by piece.
     */
    private void insertBaggage(String policyId, String airline, String from, String to, String transfer, int type, String baggageInfo) {
        // way 0, status 1, currency CAD and source GloryHoliday are fixed. The from and to columns
        // are quoted with backticks because they are SQL keywords.
        jdbcTemplate.update("INSERT INTO baggage (policy_id, airline, `from`, `to`, transfer, type, way, currency, baggage_info, status, source)"
                + " VALUES (?, ?, ?, ?, ?, ?, 0, 'CAD', ?, 1, 'GloryHoliday')", policyId, airline, from, to, transfer, type, baggageInfo);
    }

    /**
     * Solution S1 of the trace T: its journey 1 (YYZ-LHR) includes a checked-baggage service of
     * this specification for adults, its journey 2 (LHR-YUL-YYZ) a carry-on one.
     */
    private void seedOffer(String offerId, String checkedSpecification) {
        // The verify response maps solution S1's journeys to flights and its flights to segments
        // G1 to G3. The no-policy response ties the offer's services to segments for ADT, and SV2
        // covers both G2 and G3.
        String json = "{\"verifyRequestModel\":{\"verifyResponse\":{\"solutions\":[{\"solutionId\":\"S1\",\"journeys\":["
                + "{\"journeyNo\":1,\"flightId\":\"F1\"},{\"journeyNo\":2,\"flightId\":\"F2\"}]}],"
                + "\"flights\":[{\"flightId\":\"F1\",\"segmentRefs\":[\"G1\"]},{\"flightId\":\"F2\",\"segmentRefs\":[\"G2\",\"G3\"]}],"
                + "\"segments\":[{\"segmentId\":\"G1\",\"depAirportCode\":\"YYZ\",\"arrAirportCode\":\"LHR\"},"
                + "{\"segmentId\":\"G2\",\"depAirportCode\":\"LHR\",\"arrAirportCode\":\"YUL\"},"
                + "{\"segmentId\":\"G3\",\"depAirportCode\":\"YUL\",\"arrAirportCode\":\"YYZ\"}]},"
                + "\"noPolicyResponse\":{\"solutions\":[{\"solutionId\":\"S1\",\"offers\":[{\"offerId\":\"" + offerId + "\",\"serviceRefs\":["
                + "{\"serviceId\":\"SV1\",\"segmentId\":\"G1\",\"passengerType\":\"ADT\"},{\"serviceId\":\"SV2\",\"segmentId\":\"G2\",\"passengerType\":\"ADT\"},"
                + "{\"serviceId\":\"SV2\",\"segmentId\":\"G3\",\"passengerType\":\"ADT\"}]}]}],\"services\":["
                + service("SV1", "Checked_baggage", checkedSpecification) + ","
                + service("SV2", "Carry_on_baggage", "{\"baggageType\":\"Piece\",\"baggagePiece\":1,\"baggageWeight\":\"7KG\"}") + "]}}}";
        // The row is keyed by offer id with trace T, which matches the trace ids the requests
        // carry.
        jdbcTemplate.update("REPLACE INTO quotation_offer VALUES (?, 'T', ?)", offerId, json);
    }

    private static String service(String serviceId, String serviceType, String specification) {
        // The specification is embedded as raw JSON rather than as a quoted string.
        return "{\"serviceId\":\"" + serviceId + "\",\"passengerType\":\"ADT\",\"serviceCategory\":1,\"serviceType\":\""
                + serviceType + "\",\"specification\":" + specification + "}";
    }

    private static FreeBaggageDataReq freeBaggageDataReq(String offerId) {
        // Points at trace T and solution S1, as seedOffer writes them.
        OfferDataParam offerDataParam = new OfferDataParam();
        offerDataParam.setOfferId(offerId);
        offerDataParam.setOfferType("NORMAL");
        offerDataParam.setVerifyRefTraceId("T");
        OfferDetail offerDetail = new OfferDetail();
        offerDetail.setSolutionId("S1");
        FreeBaggageDataReq req = new FreeBaggageDataReq();
        req.setOfferDataParam(offerDataParam);
        req.setOfferDetail(offerDetail);
        return req;
    }

    /**
     * Three segments: trip type 0 index 0 YYZ-LHR, then trip type 1 LHR-YUL at index 0 and YUL-YYZ
     * at index 1, all sharing one departure, cabin Y and fare basis YOW.
     */
    private static SzjzProviderBaggageSearch providerSearch(String carrier, String provideCode, String cid) {
        List<SzjzBaggageSegmentInfo> segments = new ArrayList<>();
        // The columns are departure airport, arrival airport, trip type and segment index.
        String[][] flights = {{"YYZ", "LHR", "0", "0"}, {"LHR", "YUL", "1", "0"}, {"YUL", "YYZ", "1", "1"}};
        for (String[] flight : flights) {
            SzjzBaggageSegmentInfo segment = new SzjzBaggageSegmentInfo();
            segment.setCarrier(carrier);
            segment.setDepAirport(flight[0]);
            segment.setArrAirport(flight[1]);
            segment.setDepTime("203006011000");
            segment.setCabin("Y");
            segment.setFareBasis("YOW");
            segment.setTripType(Integer.valueOf(flight[2]));
            segment.setSegmentIndex(Integer.valueOf(flight[3]));
            segments.add(segment);
        }
        SzjzProviderBaggageSearch search = new SzjzProviderBaggageSearch();
        search.setSzjzBaggageSegmentInfos(segments);
        search.setProvideCode(provideCode);
        search.setCid(cid);
        return search;
    }

    private static BaggageSearchReq twoJourneys(String airline, String currency) {
        // Journey 1 flies direct, and journey 2 stops at YUL on the way to YYZ.
        return request(currency, segment(airline, "YYZ", "LHR", "203006011000", 1), segment(airline, "LHR", "YUL", "203006151200", 2),
                segment(airline, "YUL", "YYZ", "203006151800", 2));
    }

    private static BaggageSearchReq request(String currency, SegmentInfo... segments) {
        BaggageSearchReq req = new BaggageSearchReq();
        req.setCurrency(currency);
        // addAll needs getSegmentInfo to return a ready, mutable list.
        req.getSegmentInfo().addAll(Arrays.asList(segments));
        return req;
    }

    private static SegmentInfo segment(String airline, String from, String to, String depTime, int journeyType) {
        // The setters chain, each returning the same SegmentInfo.
        return new SegmentInfo().setAirline(airline).setFrom(from).setTo(to).setDepTime(depTime).setCabin("Y").setJourneyType(journeyType);
    }

    /**
     * The search's price entries by journey and baggage type, in the order they came.
     */
    private Map<String, SegmentPriceInfo> search(BaggageSearchReq req) {
        AncillaryResult<BaggageSearchResp> result = baggageSearchService.search(req);
        // Every caller expects success and at least one entry, so both are asserted here.
        assertEquals(200, result.getBusinessResultCode());
        assertFalse(result.getBusinessObject().getSegmentPriceInfo().isEmpty());
        Map<String, SegmentPriceInfo> map = new LinkedHashMap<>();
        // Keys look like 1:Checked_baggage. A later entry with the same key replaces the earlier
        // one but keeps the earlier position.
        result.getBusinessObject().getSegmentPriceInfo().forEach(s -> map.put(s.getJourneyType() + ":" + s.getBaggageType(), s));
        return map;
    }

    /**
     * Pre-sale options as pieces x weight = price.
     */
    private static String options(SegmentPriceInfo segmentPriceInfo) {
        // Pieces 1 and 2 at 40.80 and 74.80 give 1x23=40.80 2x23=74.80; BigDecimal keeps its scale
        // in text, so 74.8 would not match.
        return segmentPriceInfo.getPreSaleBaggage().stream().map(p -> p.getPiece() + "x" + p.getWeight() + "=" + p.getPreSaleBaggagePrice())
                .collect(Collectors.joining(" "));
    }
}
