/*
 * Builds a create-offer request for a trip add-on provider, sends it through the remote
 * TripAddService, and turns the returned products into prices in the customer's search currency.
 * createOffer is the fixed flow. Subclasses supply the category, the bundle id and the request
 * through createOfferReq. That request can come from buildPreCreateOfferReq, which uses search
 * journeys, or from buildCreateOfferReq, which uses an order loaded from FlightCommonService.
 * buildTripaddCreateOfferRes converts and marks up each product price, then caches the whole
 * result in Redis for two hours. Any exception in the flow ends in an empty response instead of
 * propagating.
 */
package com.pribedor.ancillary.domain.tripadd.v2;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribedor.ancillary.model.dto.MarkUpReqInfo;
import com.pribedor.ancillary.model.dto.tripadd.v2.TripaddCreateOfferReq;
import com.pribedor.ancillary.model.dto.tripadd.v2.TripaddCreateOfferRes;
import com.pribedor.ancillary.model.dto.tripadd.v2.TripaddV2ProductSub;
import com.pribedor.ancillary.model.resp.MarkUpResp;
import com.pribedor.ancillary.service.impl.MetaGateWayMarkUpDomain;
import com.pribedor.ancillary.util.GeoIpUtils;
import com.pribedor.flight.reservation.model.ReservationResult;
import com.pribedor.flight.reservation.model.resp.OrderFlight;
import com.pribedor.flight.reservation.model.resp.OrderPassenger;
import com.pribedor.flight.reservation.model.resp.OrderSegment;
import com.pribedor.flight.reservation.service.FlightCommonService;
import com.pribedor.gateway.api.fight.search.JourneyParam;
import com.pribedor.gateway.api.fight.util.DealPriceUtil;
import com.pribedor.infra.client.exchangerate.ExchangeRateClient;
import com.pribedor.infra.client.util.LangTypeEnum;
import com.pribedor.infra.rate.CurrencyExchangeRate;
import com.pribedor.notification.service.DingDingService;
import com.pribedor.provider.aggregator.model.ProviderResult;
import com.pribedor.provider.aggregator.model.tripAdd.TripAddPassenger;
import com.pribedor.provider.aggregator.model.tripAdd.bundleOffers.TripAddAvailableData;
import com.pribedor.provider.aggregator.model.tripAdd.bundleOffers.TripAddDestination;
import com.pribedor.provider.aggregator.model.tripAdd.enums.TripAddAgeCategoryEnum;
import com.pribedor.provider.aggregator.model.tripAdd.enums.TripAddCurrencyEnum;
import com.pribedor.provider.aggregator.model.tripaddV2.TripaddV2Flight;
import com.pribedor.provider.aggregator.model.tripaddV2.TripaddV2Pricing;
import com.pribedor.provider.aggregator.model.tripaddV2.TripaddV2Product;
import com.pribedor.provider.aggregator.model.tripaddV2.offers.TripaddV2CreateOfferRequest;
import com.pribedor.provider.aggregator.model.tripaddV2.offers.TripaddV2CreateOfferResponse;
import com.pribedor.provider.aggregator.service.ancillary.TripAddService;
import com.pribedor.quotation.model.context.enums.CurrenyCarryEnum;
import com.pribedor.quotation.model.response.Segment;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.config.annotation.DubboReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;

public abstract class AbstractTripaddCategoryStrategyV2 implements TripaddV2Service {

    private static final Logger log = LoggerFactory.getLogger(AbstractTripaddCategoryStrategyV2.class);

    /**
     * Used only by buildCreateOfferReq to load the flights, segments and passengers of a booked
     * order.
     */
    @DubboReference(version = "1.0.0", check = false)
    private FlightCommonService flightCommonService;
    @DubboReference(check = false, version = "1.0.0")
    protected TripAddService tripAddService;
    @DubboReference(check = false, version = "1.0.0")
    protected DingDingService dingDingService;
    /**
     * Holds each built response as a JSON string under a key of prefix, system type and order
     * number.
     */
    @Autowired
    private RedisTemplate<String, String> redisTemplate;
    /**
     * Applies markup to the converted sale price; if it throws, the unmarked price is kept.
     */
    @Autowired
    private MetaGateWayMarkUpDomain markUpDomain;
    @Autowired
    protected ExchangeRateClient exchangeRateClient;
    @Autowired
    protected GeoIpUtils geoIpUtils;

    /**
     * The full key is this prefix followed by the category's sysType and then the order number,
     * with no separators between them.
     */
    private static final String TRIPADD_V2_PREFIX = "Tripadd_v2_";

    /**
     * Parses compact twelve-digit flight times (year, month, day, hour, minute). The formatter
     * below rewrites them with dashes, a 'T' and colons, and the seconds are always 00.
     */
    private static final DateTimeFormatter FLIGHT_DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
    private static final DateTimeFormatter LOCAL_DATETIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    @Override
    public TripaddCreateOfferRes createOffer(TripaddCreateOfferReq tripaddCreateOfferReq) {
        log.info("tripadd V2 createOffer request{}", JSON.toJSONString(tripaddCreateOfferReq));
        try {
            TripaddV2CreateOfferRequest tripaddV2CreateOfferRequest = createOfferReq(tripaddCreateOfferReq);
            ProviderResult<TripaddV2CreateOfferResponse> tripaddV2CreateOfferResponseProviderResult = tripAddService.createOfferV2(tripaddV2CreateOfferRequest);
            TripaddV2CreateOfferResponse offerResponse = tripaddV2CreateOfferResponseProviderResult.getBusinessObject();
            return buildTripaddCreateOfferRes(tripaddCreateOfferReq, offerResponse);
        } catch (Exception e) {
            log.error("tripadd V2 createOffer request{} error:{},traceId:{}",getTripaddCategory(), e, tripaddCreateOfferReq.getProductContext().getTraceId());
            // An empty response carries no products and no provider response, and nothing is
            // cached for it.
            return new TripaddCreateOfferRes();
        }
    }

    /**
     * Used here only to tag error logs with the strategy's category.
     */
    public abstract String getTripaddCategory();

    /**
     * 获取bundle
     *
     * @return String
     */
    protected abstract String getBundleId();

    /**
     * 创建请求体
     *
     */
    protected abstract TripaddV2CreateOfferRequest createOfferReq(TripaddCreateOfferReq tripaddCreateOfferReq);

    /**
     * 创建预创建在线包
     *
     * @param ip
     * @param lang
     * @param journeys
     * @return
     */
    protected TripaddV2CreateOfferRequest buildPreCreateOfferReq(String ip, String lang, List<JourneyParam> journeys) {
        // Before booking, no passenger data exists, so exactly one ADULT passenger is sent.
        TripaddV2CreateOfferRequest tripaddV2CreateOfferRequest = new TripaddV2CreateOfferRequest();
        tripaddV2CreateOfferRequest.setBundle_id(getBundleId());
        // The settlement currency is fixed to EUR here. Later price conversion uses each product's
        // own pricing currency, not this constant.
        tripaddV2CreateOfferRequest.setSettlement_currency(TripAddCurrencyEnum.EUR.name());
        List<TripAddPassenger> tripAddPassengers = new ArrayList<>();
        TripAddPassenger tripAddPassenger = new TripAddPassenger();
        tripAddPassenger.setAge_category(TripAddAgeCategoryEnum.ADULT.name());
        tripAddPassengers.add(tripAddPassenger);
        tripaddV2CreateOfferRequest.setPassengers(tripAddPassengers);

        TripAddAvailableData availableData = new TripAddAvailableData();
        // The same three flags are set in buildCreateOfferReq.
        availableData.setCustomer_phone(true);
        availableData.setPassenger_citizenship(true);
        availableData.setPassenger_date_of_birth(true);
        tripaddV2CreateOfferRequest.setAvailable_data(availableData);

        // Pools the segment refs of every journey by flight id. Two journeys with the same id both
        // add to one list, and each of them later gets the combined list. The map is complete
        // before the loop below reads it.
        Map<String, List<Segment>> flightOutInSegmentMap = new HashMap<>();
        for (JourneyParam journey : journeys) {
            flightOutInSegmentMap.computeIfAbsent(journey.getFlightId(), k -> new ArrayList<>()).addAll(journey.getSegmentRefs());
        }

        // OW fills the outbound side. RT journey 1 fills the outbound side and journey 2 the
        // inbound side. Other types or journey numbers set nothing. If several journeys match the
        // same case, the last one wins because the setters overwrite.
        journeys.forEach(journey -> {
            // 单程
            if (StringUtils.equals("OW", journey.getJourneyType())) {
                List<TripaddV2Flight> outboundFlights = preSegment2TripAddFlight(flightOutInSegmentMap, journey);
                // 出港航班
                tripaddV2CreateOfferRequest.setOutbound_flights(outboundFlights);
                // 目的地
                TripAddDestination destination = new TripAddDestination();
                // The destination is the arrival airport of the outbound routing. The return
                // journey never sets it.
                destination.setIata(journey.getRouting().getArrAirportCode());
                tripaddV2CreateOfferRequest.setDestination(destination);
                // 到达日期
                tripaddV2CreateOfferRequest.setArrival_date_time(flightDateTime2LocalDateTime(journey.getRouting().getArrTime()));
            } else if (StringUtils.equals("RT", journey.getJourneyType())) {
                // 去程
                if (1 == journey.getJourneyNo()) {
                    List<TripaddV2Flight> outboundFlights = preSegment2TripAddFlight(flightOutInSegmentMap, journey);
                    // 出港航班
                    tripaddV2CreateOfferRequest.setOutbound_flights(outboundFlights);
                    // 目的地
                    TripAddDestination destination = new TripAddDestination();
                    destination.setIata(journey.getRouting().getArrAirportCode());
                    tripaddV2CreateOfferRequest.setDestination(destination);
                    // 到达日期
                    tripaddV2CreateOfferRequest.setArrival_date_time(flightDateTime2LocalDateTime(journey.getRouting().getArrTime()));
                } else if (2 == journey.getJourneyNo()) {
                    // 返程
                    List<TripaddV2Flight> inboundFlights = preSegment2TripAddFlight(flightOutInSegmentMap, journey);
                    // 入港航班
                    tripaddV2CreateOfferRequest.setInbound_flights(inboundFlights);
                    // 返回日期
                    tripaddV2CreateOfferRequest.setReturn_date_time(flightDateTime2LocalDateTime(journey.getRouting().getArrTime()));
                }
            }
        });
        // The language goes through tripaddLang, and the market is the country code that
        // geoIpUtils resolves from the caller's IP.
        tripaddV2CreateOfferRequest.setLanguage(tripaddLang(lang));
        tripaddV2CreateOfferRequest.setMarket(geoIpUtils.getCountryCodeFromIp(ip));
        return tripaddV2CreateOfferRequest;
    }


    /**
     * 创建在线包
     * @param ip
     * @param lang
     * @param orderNo
     * @return
     */
    protected TripaddV2CreateOfferRequest buildCreateOfferReq(String ip, String lang, String orderNo) {
        TripaddV2CreateOfferRequest tripaddV2CreateOfferRequest = new TripaddV2CreateOfferRequest();
        //获取航程信息
        ReservationResult<List<OrderFlight>> flightJourneysInfoResult = flightCommonService.getFlightJourneysInfo(orderNo);
        // Each of the three lookups must report success. Otherwise a RuntimeException with the
        // result message ends the build, and createOffer turns it into an empty response.
        if (flightJourneysInfoResult.isSuccess()) {
            log.info("tripadd V2 getFlightJourneysInfo success, result : {}", JSONObject.toJSONString(flightJourneysInfoResult));
        } else {
            log.error("tripadd V2 getFlightJourneysInfo failed, result : {}", JSONObject.toJSONString(flightJourneysInfoResult));
            throw new RuntimeException("tripadd V2 getFlightJourneysInfo failed, result : " + flightJourneysInfoResult.getResultCodeMsg());
        }

        //查询航段信息
        ReservationResult<List<OrderSegment>> flightSegmentInfoResult = flightCommonService.getFlightSegmentInfo(orderNo);
        if (flightSegmentInfoResult.isSuccess()) {
            log.info("tripadd V2 getFlightSegmentInfo success, result : {}", JSONObject.toJSONString(flightSegmentInfoResult));
        } else {
            log.error("tripadd V2 getFlightSegmentInfo failed, result : {}", JSONObject.toJSONString(flightSegmentInfoResult));
            throw new RuntimeException("tripadd V2 getFlightSegmentInfo failed, result : " + flightSegmentInfoResult.getResultCodeMsg());
        }

        //获取乘机人信息
        ReservationResult<List<OrderPassenger>> flightPassengerInfoResult = flightCommonService.getFlightPassengerInfo(orderNo);
        if (flightPassengerInfoResult.isSuccess()) {
            log.info("tripadd V2 getFlightPassengerInfo success, result : {}", JSONObject.toJSONString(flightPassengerInfoResult));
        } else {
            log.error("tripadd V2 getFlightPassengerInfo failed, result : {}", JSONObject.toJSONString(flightPassengerInfoResult));
            throw new RuntimeException("tripadd V2 getFlightPassengerInfo failed, result : " + flightPassengerInfoResult.getResultCodeMsg());
        }

        // On success the business objects are used without a null check.
        List<OrderFlight> orderFlightList = flightJourneysInfoResult.getBusinessObject();
        List<OrderSegment> orderSegmentList = flightSegmentInfoResult.getBusinessObject();
        // Sorts in place by segment id. groupingBy keeps encounter order, so each flight's segment
        // list comes out ordered by id.
        orderSegmentList.sort(Comparator.comparing(OrderSegment::getId));

        Map<String, List<OrderSegment>> flightOutInSegmentMap = orderSegmentList.stream().collect(Collectors.groupingBy(OrderSegment::getFlightId));
        log.info("tripadd V2 {}, flightOutInSegmentMap : {}", orderNo, JSON.toJSONString(flightOutInSegmentMap));

        List<OrderPassenger> orderPassengerList = flightPassengerInfoResult.getBusinessObject();
        tripaddV2CreateOfferRequest.setBundle_id(getBundleId());
        tripaddV2CreateOfferRequest.setSettlement_currency(TripAddCurrencyEnum.EUR.name());
        // ADT, CHD and INF map to ADULT, CHILD and INFANT. Any other type gives a passenger with
        // no age category, so the list size always equals the passenger count.
        List<TripAddPassenger> tripAddPassengers = orderPassengerList.stream().map(orderPassenger -> {
            TripAddPassenger tripAddPassenger = new TripAddPassenger();
            String passengerType = orderPassenger.getPassengerType();
            if ("ADT".equals(passengerType)) {
                tripAddPassenger.setAge_category(TripAddAgeCategoryEnum.ADULT.name());
            } else if ("CHD".equals(passengerType)) {
                tripAddPassenger.setAge_category(TripAddAgeCategoryEnum.CHILD.name());
            } else if ("INF".equals(passengerType)) {
                tripAddPassenger.setAge_category(TripAddAgeCategoryEnum.INFANT.name());
            }
            return tripAddPassenger;
        }).collect(Collectors.toList());
        tripaddV2CreateOfferRequest.setPassengers(tripAddPassengers);

        TripAddAvailableData availableData = new TripAddAvailableData();
        availableData.setCustomer_phone(true);
        availableData.setPassenger_citizenship(true);
        availableData.setPassenger_date_of_birth(true);
        tripaddV2CreateOfferRequest.setAvailable_data(availableData);


        // Order data uses "one way"/"round trip" and flightSequence 1/2, while search journeys use
        // "OW"/"RT" and journeyNo. The overwrite rules match those in buildPreCreateOfferReq.
        orderFlightList.forEach(orderFlight -> {
            // 单程
            if (StringUtils.equals("one way", orderFlight.getTripType())) {
                List<TripaddV2Flight> outboundFlights = segment2TripAddFlight(flightOutInSegmentMap, orderFlight);
                // 出港航班
                tripaddV2CreateOfferRequest.setOutbound_flights(outboundFlights);
                // 目的地
                TripAddDestination destination = new TripAddDestination();
                destination.setIata(orderFlight.getArrAirportCode());
                tripaddV2CreateOfferRequest.setDestination(destination);
                // 到达日期
                tripaddV2CreateOfferRequest.setArrival_date_time(flightDateTime2LocalDateTime(orderFlight.getArrTime()));
            } else if (StringUtils.equals("round trip", orderFlight.getTripType())) {
                // 去程
                if (1 == orderFlight.getFlightSequence()) {
                    List<TripaddV2Flight> outboundFlights = segment2TripAddFlight(flightOutInSegmentMap, orderFlight);
                    // 出港航班
                    tripaddV2CreateOfferRequest.setOutbound_flights(outboundFlights);
                    // 目的地
                    TripAddDestination destination = new TripAddDestination();
                    destination.setIata(orderFlight.getArrAirportCode());
                    tripaddV2CreateOfferRequest.setDestination(destination);
                    // 到达日期
                    tripaddV2CreateOfferRequest.setArrival_date_time(flightDateTime2LocalDateTime(orderFlight.getArrTime()));
                } else if (2 == orderFlight.getFlightSequence()) {
                    // 返程
                    List<TripaddV2Flight> inboundFlights = segment2TripAddFlight(flightOutInSegmentMap, orderFlight);
                    // 入港航班
                    tripaddV2CreateOfferRequest.setInbound_flights(inboundFlights);
                    // 返回日期
                    tripaddV2CreateOfferRequest.setReturn_date_time(flightDateTime2LocalDateTime(orderFlight.getArrTime()));
                }
            }
        });
        // Language and market are resolved the same way as in the pre-booking request.
        tripaddV2CreateOfferRequest.setLanguage(tripaddLang(lang));
        tripaddV2CreateOfferRequest.setMarket(geoIpUtils.getCountryCodeFromIp(ip));
        return tripaddV2CreateOfferRequest;
    }

    protected TripaddCreateOfferRes buildTripaddCreateOfferRes(TripaddCreateOfferReq tripaddCreateOfferReq, TripaddV2CreateOfferResponse createOfferResponse) {
        TripaddCreateOfferRes tripaddCreateOfferRes = new TripaddCreateOfferRes();
        String orderNo = tripaddCreateOfferReq.getOrderNo();
        String searchCurrency = tripaddCreateOfferReq.getSearchCurrency();
        // The cid comes from the platform context and selects the markup rules.
        String cid = tripaddCreateOfferReq.getProductContext().getPlatformContext().getCid();


        List<TripaddV2Product> products = createOfferResponse.getProducts();
        // Null or empty products return the empty response before anything is converted or cached.
        if (CollectionUtil.isEmpty(products)) {
            log.info("tripadd V2 createOffer products is empty");
            return tripaddCreateOfferRes;
        }

        List<TripaddV2ProductSub> tripaddV2ProductSubs = products.stream().map(tripaddV2Product -> {
            TripaddV2ProductSub tripaddV2ProductSub = new TripaddV2ProductSub();
            TripaddV2Pricing pricing = tripaddV2Product.getPricing();

            // The sale price starts from total. The cost is net_price plus fee, so a net of 20 and
            // a fee of 2.5 gives a cost of 22.5.
            BigDecimal tripaddV2ProductSubSalePrice = new BigDecimal(pricing.getTotal());
            BigDecimal tripaddV2ProductSubNetPrice = new BigDecimal(pricing.getNet_price());
            BigDecimal tripaddV2ProductSubFee = new BigDecimal(pricing.getFee());
            BigDecimal tripaddV2ProductSubCostPrice = tripaddV2ProductSubNetPrice.add(tripaddV2ProductSubFee);

            // The rate runs from the product's own pricing currency to the search currency,
            // whatever the variable name says.
            CurrencyExchangeRate eurToOrderCurrencyRate = exchangeRateClient.getExchangeRate(pricing.getCurrency(), searchCurrency);
            // A total of 30 at a rate of 1.1 gives a sale price of 33.0 before markup.
            BigDecimal salePrice = tripaddV2ProductSubSalePrice.multiply(eurToOrderCurrencyRate.getExChangeRate());

            //加价
            try {
                MarkUpReqInfo markUpReqInfo = new MarkUpReqInfo();
                markUpReqInfo.setCid(cid);
                markUpReqInfo.setSearchCurrency(searchCurrency);
                markUpReqInfo.setPrice(salePrice);
                // The marked-up final price replaces the converted price only if the search
                // succeeds.
                MarkUpResp markUpResp = markUpDomain.search(markUpReqInfo);
                salePrice = markUpResp.getFinalPrice();
            } catch (Exception e) {
                log.error("tripadd V2 {} markUp error", getTripaddCategory(), e);
            }

            // Copies the matching product properties first, so the search-price fields set
            // afterwards are not overwritten.
            BeanUtils.copyProperties(tripaddV2Product, tripaddV2ProductSub);
            CurrenyCarryEnum currenyCarryEnum = CurrenyCarryEnum.getByCurrey(searchCurrency);
            // Rounds according to the carry rule of the search currency. The net price below uses
            // the same rule.
            tripaddV2ProductSub.setSearchPrice(DealPriceUtil.dealPrice(salePrice, currenyCarryEnum));

            // The net price is the cost converted at the same rate, with no markup. A cost of 22.5
            // at 1.1 gives 24.75 before rounding.
            BigDecimal netPrice = tripaddV2ProductSubCostPrice.multiply(eurToOrderCurrencyRate.getExChangeRate());
            tripaddV2ProductSub.setSearchNetPrice(DealPriceUtil.dealPrice(netPrice, currenyCarryEnum));

            tripaddV2ProductSub.setSearchCurrency(searchCurrency);
            return tripaddV2ProductSub;
        }).collect(Collectors.toList());


        tripaddCreateOfferRes.setTripaddV2ProductSubs(tripaddV2ProductSubs);
        tripaddCreateOfferRes.setTripaddV2CreateOfferResponse(createOfferResponse);

        log.info("orderNo:{}, tripAddSearchResponse:{}", orderNo, JSONObject.toJSONString(tripaddCreateOfferRes));
        // The cache write is reached only when products are non-empty. It replaces any earlier
        // entry for the same sysType and order, and the entry expires after 2 hours.
        redisTemplate.opsForValue().set(TRIPADD_V2_PREFIX + tripaddCreateOfferReq.getCategory().getSysType() + orderNo, JSON.toJSONString(tripaddCreateOfferRes), 2L, TimeUnit.HOURS);
        return tripaddCreateOfferRes;
    }


    /**
     * Every journey's flight id is a key in the map because the map was built from the same
     * journeys. All journeys that share an id get the same pooled segments.
     */
    private List<TripaddV2Flight> preSegment2TripAddFlight(Map<String, List<Segment>> flightOutInSegmentMap, JourneyParam journey) {
        List<Segment> orderSegmentList = flightOutInSegmentMap.get(journey.getFlightId());
        return orderSegmentList.stream().map(orderSegment -> {
            TripaddV2Flight tripaddV2Flight = new TripaddV2Flight();
            tripaddV2Flight.setDesignator(orderSegment.getOperatingFlightNo());
            tripaddV2Flight.setDeparture_airport(orderSegment.getDepAirportCode());
            // Terminals drop a leading "T", and blank terminals become null.
            tripaddV2Flight.setDeparture_terminal(removeT(orderSegment.getDepTerminal()));
            // Search segment times are compact strings and must parse with FLIGHT_DATE_FORMATTER.
            tripaddV2Flight.setDeparture_date_time(flightDateTime2LocalDateTime(orderSegment.getDepDateTime()));
            tripaddV2Flight.setArrival_airport(orderSegment.getArrAirportCode());
            tripaddV2Flight.setArrival_terminal(removeT(orderSegment.getArrTerminal()));
            tripaddV2Flight.setArrival_date_time(flightDateTime2LocalDateTime(orderSegment.getArrDateTime()));
            return tripaddV2Flight;
        }).collect(Collectors.toList());
    }

    /**
     * If an order flight has no segment with its flight id, get returns null and the stream call
     * throws. createOffer catches that and returns an empty response.
     */
    private List<TripaddV2Flight> segment2TripAddFlight(Map<String, List<OrderSegment>> flightOutInSegmentMap, OrderFlight orderFlight) {
        List<OrderSegment> orderSegmentList = flightOutInSegmentMap.get(orderFlight.getFlightId());
        return orderSegmentList.stream().map(orderSegment -> {
            TripaddV2Flight tripaddV2Flight = new TripaddV2Flight();

            tripaddV2Flight.setDesignator(orderSegment.getOperatingFlightNo());
            tripaddV2Flight.setDeparture_airport(orderSegment.getDepAirportCode());
            tripaddV2Flight.setDeparture_terminal(removeT(orderSegment.getDepTerminal()));
            // Segment times here are already date-time objects, so they are only formatted, not
            // parsed.
            tripaddV2Flight.setDeparture_date_time(orderSegment.getDepDateTime().format(LOCAL_DATETIME_FORMATTER));
            tripaddV2Flight.setArrival_airport(orderSegment.getArrAirportCode());
            tripaddV2Flight.setArrival_terminal(removeT(orderSegment.getArrTerminal()));
            tripaddV2Flight.setArrival_date_time(orderSegment.getArrDateTime().format(LOCAL_DATETIME_FORMATTER));
            return tripaddV2Flight;
        }).collect(Collectors.toList());
    }


    /**
     * Converts a twelve-digit compact time into ISO local form with seconds 00. Text of any other
     * shape throws DateTimeParseException.
     */
    private static String flightDateTime2LocalDateTime(String flightDateTime) {
        return LocalDateTime.parse(flightDateTime, FLIGHT_DATE_FORMATTER).format(LOCAL_DATETIME_FORMATTER);
    }


    /**
     * Only the Norway and Malaysia codes are remapped, to "no" and "ms". Every other value, null
     * included, passes through unchanged, because StrUtil.equals is null-safe.
     */
    private static String tripaddLang(String lang) {
        if (StrUtil.equals(lang, LangTypeEnum.NORWAY.getMsg())) {
            return "no";
        } else if (StrUtil.equals(lang, LangTypeEnum.MALAYSIA.getMsg())) {
            return "ms";
        }
        return lang;
    }

    /**
     * Strips a single leading uppercase "T". "T2" becomes "2", "2" stays "2", "TT" becomes "T" and
     * "t2" is unchanged. Blank input, including null, returns null.
     */
    protected static String removeT(String terminal) {
        if (StrUtil.isBlank(terminal)) {
            return null;
        }
        if (terminal.startsWith("T")) {
            return terminal.substring(1);
        }
        return terminal;
    }
}
