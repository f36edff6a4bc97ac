/*
 * Builds a bundle-offer request for the configured TripAdd bundle from the journeys in an SMS
 * pre-search request, and sends it to the TripAdd provider over Dubbo. It turns the first offered
 * product's prices into a sale price and a net price in the caller's currency. The request is
 * assembled in one pass: fixed passenger and data flags, segments grouped by flight id, then
 * outbound, inbound and destination data per journey. Date-times in the "yyyyMMddHHmm" flight
 * format are reformatted for the provider, terminals lose a leading "T", and two language codes
 * are remapped.
 */
package com.pribedor.ancillary.domain;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribedor.ancillary.model.AncillaryResult;
import com.pribedor.ancillary.model.dto.MarkUpReqInfo;
import com.pribedor.ancillary.model.req.SmsPreSearchRequest;
import com.pribedor.ancillary.model.resp.MarkUpResp;
import com.pribedor.gateway.api.fight.order.dto.ancillary.tripAdd.TripAddSearchResponse;
import com.pribedor.gateway.api.fight.search.JourneyParam;
import com.pribedor.gateway.api.fight.util.DealPriceUtil;
import com.pribedor.infra.client.util.LangTypeEnum;
import com.pribedor.infra.rate.CurrencyExchangeRate;
import com.pribedor.provider.aggregator.model.ProviderResult;
import com.pribedor.provider.aggregator.model.tripAdd.TripAddPassenger;
import com.pribedor.provider.aggregator.model.tripAdd.TripAddProduct;
import com.pribedor.provider.aggregator.model.tripAdd.bundleOffers.TripAddAvailableData;
import com.pribedor.provider.aggregator.model.tripAdd.bundleOffers.TripAddCreateBundleOfferRequest;
import com.pribedor.provider.aggregator.model.tripAdd.bundleOffers.TripAddCreateBundleOfferResponse;
import com.pribedor.provider.aggregator.model.tripAdd.bundleOffers.TripAddDestination;
import com.pribedor.provider.aggregator.model.tripAdd.bundleOffers.TripAddFlight;
import com.pribedor.provider.aggregator.model.tripAdd.enums.TripAddAgeCategoryEnum;
import com.pribedor.provider.aggregator.model.tripAdd.enums.TripAddCurrencyEnum;
import com.pribedor.provider.aggregator.service.ancillary.TripAddService;
import com.pribedor.quotation.model.context.enums.CurrenyCarryEnum;
import com.pribedor.quotation.model.response.Segment;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.config.annotation.DubboReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class TripaddSmsDomain extends AbstractTripAddPreDomain {

    private static final Logger log = LoggerFactory.getLogger(TripaddSmsDomain.class);

    /**
     * Bundle id read from configuration; it is sent as bundle_id on every offer request this class
     * builds.
     */
    @Value("${tripAdd.flightNotification.bundleId}")
    private String flightNotificationBundleId;

    @DubboReference(version = "1.0.0", check = false)
    private TripAddService tripAddService;

    // 去掉横线，时分间不要冒号
    private static final DateTimeFormatter FLIGHT_DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMddHHmm");

    /**
     * Output format for the provider: no zone or offset, and seconds are always "00" because the
     * input format has no seconds.
     */
    private static final DateTimeFormatter LOCAL_DATETIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    @Override
    protected String getProductCacheKey() {
        // Prefix string handed to the base class; it differs from the product type only by the
        // trailing underscore.
        return "tripadd_sms_";
    }

    @Override
    protected String getProductType() {
        return "tripadd_sms";
    }

    /**
     * Returns an empty response when the provider gives no products. It returns a response with
     * only nothing set when the provider succeeds with a null body. When the provider call fails
     * it throws a RuntimeException, so callers must handle a result with no prices as well as an
     * exception.
     */
    public TripAddSearchResponse tripaddSmsInfo(SmsPreSearchRequest smsPreSearchRequest){
        String currency = smsPreSearchRequest.getCurrency();
        TripAddSearchResponse tripAddSearchResponse = new TripAddSearchResponse();
        List<JourneyParam> journeys = smsPreSearchRequest.getJourneys();
        TripAddCreateBundleOfferRequest tripAddCreateBundleOfferRequest = new TripAddCreateBundleOfferRequest();
        // bundle_id
        tripAddCreateBundleOfferRequest.setBundle_id(this.flightNotificationBundleId);
        // currency
        tripAddCreateBundleOfferRequest.setCurrency(TripAddCurrencyEnum.EUR.name());
        // passengers
        List<TripAddPassenger> tripAddPassengers = new ArrayList<>();
        // A single adult passenger is always sent, whatever passengers the search involves, so the
        // quoted price is for one person.
        TripAddPassenger tripAddPassenger = new TripAddPassenger();
        tripAddPassenger.setAge_category(TripAddAgeCategoryEnum.ADULT.name());
        tripAddPassengers.add(tripAddPassenger);
        tripAddCreateBundleOfferRequest.setPassengers(tripAddPassengers);
        // available_data
        TripAddAvailableData availableData = new TripAddAvailableData();
        availableData.setCustomer_phone(true);
        availableData.setPassenger_citizenship(true);
        availableData.setPassenger_date_of_birth(true);
        tripAddCreateBundleOfferRequest.setAvailable_data(availableData);
        // flightId => List<Segment>
        Map<String, List<Segment>> flightOutInSegmentMap = new HashMap<>();
        // Segments are grouped by flight id, so journeys sharing an id share one list: journey 1
        // "F1" [a,b] and journey 2 "F1" [c,d] give F1→[a,b,c,d], and both outbound and inbound
        // then carry all four.
        for (JourneyParam journey : journeys) {
            flightOutInSegmentMap.computeIfAbsent(journey.getFlightId(), k -> new ArrayList<>())
                .addAll(journey.getSegmentRefs());
        }
        // segment
        journeys.forEach(journey -> {
            // Journey types other than "OW" and "RT" are ignored; if several outbound journeys
            // appear, the last one processed overwrites flights, destination and arrival time.
            if (StringUtils.equals("OW", journey.getJourneyType())) {
                List<TripAddFlight> outboundFlights = segment2TripAddFlight(flightOutInSegmentMap, journey);
                tripAddCreateBundleOfferRequest.setOutbound_flights(outboundFlights);
                TripAddDestination destination = new TripAddDestination();
                destination.setIata(journey.getRouting().getArrAirportCode());
                tripAddCreateBundleOfferRequest.setDestination(destination);
                // The routing's arrival time must be in "yyyyMMddHHmm" form, otherwise the parse
                // throws and the whole search fails.
                tripAddCreateBundleOfferRequest.setArrival_date_time(flightDateTime2LocalDateTime(journey.getRouting().getArrTime()));
            } else if (StringUtils.equals("RT", journey.getJourneyType())) {
                // journeyNo == 1 outBound ; journeyNo == 2 inBound
                if (1 == journey.getJourneyNo()) {
                    List<TripAddFlight> outboundFlights = segment2TripAddFlight(flightOutInSegmentMap, journey);
                    tripAddCreateBundleOfferRequest.setOutbound_flights(outboundFlights);
                    TripAddDestination destination = new TripAddDestination();
                    destination.setIata(journey.getRouting().getArrAirportCode());
                    tripAddCreateBundleOfferRequest.setDestination(destination);
                    tripAddCreateBundleOfferRequest.setArrival_date_time(flightDateTime2LocalDateTime(journey.getRouting().getArrTime()));
                } else if (2 == journey.getJourneyNo()) {
                    List<TripAddFlight> inboundFlights = segment2TripAddFlight(flightOutInSegmentMap, journey);
                    tripAddCreateBundleOfferRequest.setInbound_flights(inboundFlights);
                    // The inbound journey's arrival time is sent as the return date-time; the
                    // destination stays the one set by the outbound journey.
                    tripAddCreateBundleOfferRequest.setReturn_date_time(flightDateTime2LocalDateTime(journey.getRouting().getArrTime()));
                }
            }
        });

        // Language is mapped before the call because the provider expects the codes produced by
        // tripaddLang.
        tripAddCreateBundleOfferRequest.setLanguage(tripaddLang(smsPreSearchRequest.getLang()));
        ProviderResult<TripAddCreateBundleOfferResponse> tripAddBundleOfferResponseProviderResult = tripAddService.bundleOffers(tripAddCreateBundleOfferRequest);
        if (tripAddBundleOfferResponseProviderResult.isSuccess()) {
            log.info("provider tripAddBundleOffer success, result : {}", JSONObject.toJSONString(tripAddBundleOfferResponseProviderResult));
            TripAddCreateBundleOfferResponse offerResponse = tripAddBundleOfferResponseProviderResult.getBusinessObject();
            if (offerResponse != null) {
                List<TripAddProduct> products = offerResponse.getProducts();
                if (CollectionUtil.isEmpty(products)) {
                    log.info("tripAddBundleOffer products is Empty");
                    // A fresh empty response is returned, with no currency or prices set.
                    return new TripAddSearchResponse();
                }
                // Only the first product is priced; any others stay only inside the returned offer
                // response.
                TripAddProduct product = products.get(0);
                BigDecimal  flightNotificationSalePrice = new BigDecimal(product.getBundled_pricing().getTotal());
                BigDecimal  flightNotificationNetPrice = new BigDecimal(product.getBundled_pricing().getNet_price());
                BigDecimal  flightNotificationFee = new BigDecimal(product.getBundled_pricing().getFee());
                // Cost is net plus fee, e.g. net 2.50 and fee 0.50 give 3.00; the provider's total
                // is used separately as the sale basis.
                BigDecimal  flightNotificationCostPrice = flightNotificationNetPrice.add(flightNotificationFee);
                // 货币汇率
                CurrencyExchangeRate eurToOrderCurrencyRate = exchangeRateClient.getExchangeRate(offerResponse.getCurrency(), currency);
                // Example: total 4.00 at rate 10.5 gives a sale price of 42.00 before markup.
                BigDecimal salePrice = flightNotificationSalePrice.multiply(eurToOrderCurrencyRate.getExChangeRate());
                // 加价
                try {
                    MarkUpReqInfo markUpReqInfo = new MarkUpReqInfo();
                    markUpReqInfo.setCid(smsPreSearchRequest.getCid());
                    markUpReqInfo.setSearchCurrency(currency);
                    markUpReqInfo.setPrice(salePrice);
                    AncillaryResult<MarkUpResp> markUpResult = markUpService.search(markUpReqInfo);
                    // 更新售价
                    salePrice = markUpResult.getBusinessObject().getFinalPrice();
                } catch (Exception e) {
                    log.error("tripAdd sms markUp error", e);
                }
                tripAddSearchResponse.setTripAddCreateBundleOfferResponse(offerResponse);
                // The sale price goes through DealPriceUtil with the CurrenyCarryEnum value for
                // the request currency.
                tripAddSearchResponse.setSearchPrice(DealPriceUtil.dealPrice(salePrice, CurrenyCarryEnum.getByCurrey(currency)));
                // The net price is converted at the same rate but never marked up, so the gap
                // between sale and net holds the provider fee margin plus the markup.
                BigDecimal netPrice = flightNotificationCostPrice.multiply(eurToOrderCurrencyRate.getExChangeRate());
                tripAddSearchResponse.setSearchNetPrice(DealPriceUtil.dealPrice(netPrice, CurrenyCarryEnum.getByCurrey(currency)));
                tripAddSearchResponse.setSearchCurrency(currency);
            }
            log.info("TripAdd sms response: {}", JSON.toJSONString(tripAddSearchResponse));
            return tripAddSearchResponse;
        } else {
            log.error("provider tripAddBundleOffer failed, result : {}", JSONObject.toJSONString(tripAddBundleOfferResponseProviderResult));
            // The error message carries the provider's result code message so callers see why the
            // offer failed.
            throw new RuntimeException("provider tripAddBundleOffer failed, result : " + tripAddBundleOfferResponseProviderResult.getResultCodeMsg());
        }
    }

    /**
     * Converts the grouped segments for the journey's flight id into provider flights, keeping
     * list order. The map is built from the same journeys, so the key is present.
     */
    private List<TripAddFlight> segment2TripAddFlight(Map<String, List<Segment>> flightOutInSegmentMap,
                                                      JourneyParam journey) {
        List<Segment> orderSegmentList = flightOutInSegmentMap.get(journey.getFlightId());
        return orderSegmentList.stream().map(orderSegment -> {
            TripAddFlight tripAddFlight = new TripAddFlight();
            // 运营航班号
            tripAddFlight.setNumber(orderSegment.getOperatingFlightNo());
            tripAddFlight.setDeparture_airport(orderSegment.getDepAirportCode());
            // 去掉航站楼 T 前缀
            tripAddFlight.setDeparture_terminal(removeT(orderSegment.getDepTerminal()));
            tripAddFlight.setDestination_airport(orderSegment.getArrAirportCode());
            tripAddFlight.setArrival_terminal(removeT(orderSegment.getArrTerminal()));
            // Example: "202312052230" becomes "2023-12-05T22:30:00".
            tripAddFlight.setDeparture_date_time(flightDateTime2LocalDateTime(orderSegment.getDepDateTime()));
            tripAddFlight.setArrival_date_time(flightDateTime2LocalDateTime(orderSegment.getArrDateTime()));
            return tripAddFlight;
        }).collect(Collectors.toList());
    }

    /**
     * "departureTime": "2023-12-05T22:30:00",
     * "flightNotification": {
     * "scheduled": "202312052230",
     */
    private static String flightDateTime2LocalDateTime(String flightDateTime) {
        // LocalDateTime.parse throws NullPointerException on null and DateTimeParseException on
        // any other layout; the caller does not catch either.
        return LocalDateTime.parse(flightDateTime, FLIGHT_DATE_FORMATTER).format(LOCAL_DATETIME_FORMATTER);
    }

    /**
     * Blank or null terminals become null; a single leading capital "T" is stripped, so "T1"→"1",
     * "2"→"2" and "TT"→"T".
     */
    private static String removeT (String terminal) {
        if (StrUtil.isBlank(terminal)) {
            return null;
        }
        if (terminal.startsWith("T")) {
            return terminal.substring("T".length());
        }
        return terminal;
    }

    /**
     * Only the Norway and Malaysia enum messages are rewritten, to "no" and "ms"; every other
     * value, null included, passes through unchanged.
     */
    private static String tripaddLang(String lang) {
        if (StrUtil.equals(lang, LangTypeEnum.NORWAY.getMsg())) {
            return "no";
        }else if (StrUtil.equals(lang, LangTypeEnum.MALAYSIA.getMsg())) {
            return "ms";
        }
        return lang;
    }

}
