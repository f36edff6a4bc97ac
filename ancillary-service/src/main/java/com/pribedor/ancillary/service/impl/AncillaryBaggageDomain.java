/*
 * Builds carry-on baggage rules for each journey of a baggage search, and trims the paid
 * checked-baggage piece options by the free allowance already included in the fare.
 * collectGloryHolidayCarryOnBaggageInfo groups segments by journey type and builds one key per
 * journey. It tries an exact row lookup first, then hands off to collectCarryOnBaggage, which
 * walks a fixed order of airport, city and country code combinations through getBaggageReqFromDb,
 * findMatchingBaggage and getBaggageReq. isDateInAnyRange checks travel-date windows against the
 * departure date and sale-date windows against today. dealBaggage reads the free allowance from an
 * offer result or from stored order segments, asks isConditionMet whether piece subtraction
 * applies, and changes entries of the caller's map in place. The lookup methods and the order
 * reader log and swallow exceptions, while dealBaggage and the offer path let them propagate.
 */
package com.pribedor.ancillary.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.gloryfares.framework.core.log.CommonLogger;
import com.gloryfares.framework.core.log.CommonLoggerFactory;
import com.gloryfares.framework.core.log.LogUtil;
import com.gloryfares.framework.core.runtime.ProductContextHolder;
import com.gloryfares.framework.core.vo.ResponseData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pribedor.airytrip.baggage.req.BaggageInfo;
import com.pribedor.airytrip.baggage.req.RangeTimeNew;
import com.pribedor.airytrip.enums.BaggageTypeEnum;
import com.pribedor.airytrip.enums.DatasourceEnum;
import com.pribedor.airytrip.enums.MethodOfWeighingEnum;
import com.pribedor.airytrip.enums.StatusEnum;
import com.pribedor.ancillary.dao.AncillaryBaggageMapper;
import com.pribedor.ancillary.dao.OrderFlightMapper;
import com.pribedor.ancillary.dao.OrderSegmentMapper;
import com.pribedor.ancillary.dao.SeasonalBaggageMapper;
import com.pribedor.ancillary.data.Baggage;
import com.pribedor.ancillary.data.OrderFlight;
import com.pribedor.ancillary.data.OrderSegment;
import com.pribedor.ancillary.model.dto.baggage.BaggageReq;
import com.pribedor.ancillary.model.enums.BaggageSourceType;
import com.pribedor.ancillary.model.req.BaggageSearchReq;
import com.pribedor.ancillary.model.req.SegmentInfo;
import com.pribedor.ancillary.model.resp.FreeBaggageResp;
import com.pribedor.infra.client.ccap.Ccap;
import com.pribedor.infra.client.ccap.CcapSearchClient;
import com.pribedor.manager.model.data.PassengerType;
import com.pribedor.quotation.model.context.VerifyRequestModel;
import com.pribedor.quotation.model.offer.OfferResult;
import com.pribedor.quotation.model.offer.OfferSearch;
import com.pribedor.quotation.model.offer.SearchOfferParam;
import com.pribedor.quotation.model.response.Flight;
import com.pribedor.quotation.model.response.FlightVerifyResponse;
import com.pribedor.quotation.model.response.Journey;
import com.pribedor.quotation.model.response.Offer;
import com.pribedor.quotation.model.response.Segment;
import com.pribedor.quotation.model.response.ServiceRef;
import com.pribedor.quotation.model.response.Services;
import com.pribedor.quotation.model.response.Solution;
import com.pribedor.quotation.model.response.Specification;
import com.pribedor.quotation.service.OfferService;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.dubbo.config.annotation.DubboReference;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service that keeps no per-request fields: every method works only on its arguments, the
 * injected mappers and clients, and the static formatter and Gson instance. Results pass between
 * methods as return values or as the caller's map, which dealBaggage changes in place.
 */
@Service
public class AncillaryBaggageDomain {

    /**
     * 日志
     */
    private static final Logger log = LoggerFactory.getLogger(AncillaryBaggageDomain.class);
    /**
     * LogUtil calls in this class use MessageFormat-style {0} placeholders with this logger, while
     * the slf4j log field uses {} placeholders, so a message moved between the two needs its
     * placeholders rewritten.
     */
    protected final CommonLogger logger = CommonLoggerFactory.getLogger(getClass());
    @Resource
    private AncillaryBaggageMapper ancillaryBaggageMapper;
    @Autowired
    private SeasonalBaggageMapper seasonalBaggageMapper;
    /**
     * Departure times arrive as yyyyMMddHHmm strings of twelve digits. LocalDate.parse with this
     * pattern keeps only the date part, and LocalDateTime.parse keeps the minutes too.
     */
    private static final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
    @Autowired
    private CcapSearchClient ccapSearchClient;
    /**
     * Leading part of every cache-style key built here, followed by airline, origin, optional
     * comma-joined transfer codes, destination and a baggage type suffix.
     */
    private static final String prefix = "BAGGAGE:";
    /**
     * Only used to read back JSON that fastjson wrote, so each matched rule becomes a fresh
     * BaggageReq separate from the object getBaggageReq built. Disabling HTML escaping affects
     * only Gson output and has no effect on these parses.
     */
    private static Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * With check=false Dubbo does not fail startup when no provider is available; a missing
     * provider shows up only when dealBaggage calls getOfferResult.
     */
    @DubboReference(check = false, version = "1.0.0")
    private OfferService offerService;
    @Autowired
    private OrderSegmentMapper orderSegmentMapper;
    @Autowired
    private OrderFlightMapper orderFlightMapper;


    /**
     * 获取手提行李信息
     *
     * @param baggageSearchReq 行李信息搜索请求
     * @param fromAndToMap     机场国家市信息
     * @return 包含行李信息的映射关系
     */
    public Map<String, BaggageReq> collectGloryHolidayCarryOnBaggageInfo(BaggageSearchReq baggageSearchReq,
                                                                         Map<String, Ccap> fromAndToMap
    ) {
        // The result maps each journey key to a BaggageReq, or to null when the journey was
        // examined but got no rule or was suppressed by the 72-hour check. A journey skipped for
        // missing time-zone data, or not reached because an exception ended the loop, has no key
        // at all, so callers must tell a missing key from a null value.
        LogUtil.info(logger,
                "collectGloryHolidayCarryOnBaggageInfo----开始组装手提行李数据,请求的航段信息 segmentInfo={0},fromAndToMap={1}",
                JSON.toJSONString(baggageSearchReq.getSegmentInfo()), JSON.toJSONString(fromAndToMap));
        Map<String, BaggageReq> map = new HashMap<>();
        try {
            List<SegmentInfo> segmentInfo = baggageSearchReq.getSegmentInfo();
            // 72小时的秒数
            long max72Seconds = 72 * 3600L;

            // Only codes in this list are suppressed, but the time check below runs only when the
            // first airline equals AV, so adding a code here has no effect unless that condition
            // changes as well.
            List<String> carrier72List = Arrays.asList("AV");
            // 按行程类型对航段分组
            Map<Integer, List<SegmentInfo>> journeyTypeMap =
                    segmentInfo.stream().collect(Collectors.groupingBy(SegmentInfo::getJourneyType));
            // Segments inside each group keep their request order, because groupingBy collects in
            // encounter order. This matters because the first segment supplies origin, airline and
            // departure time, and the last supplies the destination.
            for (Map.Entry<Integer, List<SegmentInfo>> journeyEntry : journeyTypeMap.entrySet()) {
                List<SegmentInfo> segmentInfoList = journeyEntry.getValue();
                // The first segment's departure time is used both for the 72-hour check and for
                // the travel-date windows of every row of this journey.
                String depTime = segmentInfoList.get(0).getDepTime();
                // 本段的出发城市
                String from = segmentInfoList.get(0).getFrom();
                // 本段的航空公司
                String firstAirline = segmentInfoList.get(0).getAirline();
                boolean isAv72Airline = false;
                if ("AV".equals(firstAirline)) {
                    // Parses the full minute-precision departure time. A value that does not match
                    // yyyyMMddHHmm throws here, and the outer catch then ends processing for all
                    // remaining journeys.
                    LocalDateTime depLocalDateTime = LocalDateTime.parse(depTime, formatter);
                    // 获取出发时区
                    List<Ccap> departureAirports = ccapSearchClient.searchResult(from, "en");
                    if (departureAirports.isEmpty()) {
                        LogUtil.info(logger, "collectGloryHolidayCarryOnBaggageInfo fromCode:{0} 由于缺少基础数据 不能计算时差"
                                , from
                        );
                        // Skipping here leaves no map entry for this journey, unlike the
                        // suppressed case, which stores an explicit null.
                        continue;
                    }
                    Optional<Ccap> departureAirport =
                            departureAirports.stream().filter(ccap -> ccap.getAirportCode().equalsIgnoreCase(from)).findFirst();
                    if (!departureAirport.isPresent()) {
                        LogUtil.info(logger, "collectGloryHolidayCarryOnBaggageInfo from:{0} 由于缺少基础数据 不能计算时差 optional is null"
                                , from
                        );
                        continue;
                    }
                    String departureTimeZoneId = departureAirport.get().getTimeZone();
                    // The departure wall time is placed in the airport's own zone. An unknown zone
                    // id makes ZoneId.of throw, which is caught by the outer handler.
                    ZonedDateTime zonedDateTime = depLocalDateTime.atZone(ZoneId.of(departureTimeZoneId));

                    // 获取当前时间
                    LocalDateTime now = LocalDateTime.now();
                    // The server's current wall-clock time is labelled as Asia/Shanghai time
                    // before comparing instants. Example: departure 10:00 at a UTC+2 airport and
                    // now 09:00 in Shanghai (UTC+8) on the same day gives 08:00 UTC against 01:00
                    // UTC, so 25200 seconds, within the limit.
                    ZonedDateTime nowZoned = now.atZone(ZoneId.of("Asia/Shanghai"));

                    // 计算从现在到出发时间的时差
                    Duration duration = Duration.between(nowZoned, zonedDateTime);

                    // 获取持续时间的秒数
                    long durationInSeconds = duration.getSeconds();
                    LogUtil.info(logger, "collectGloryHolidayCarryOnBaggageInfo durationInSeconds:{0}"
                            , durationInSeconds
                    );
                    // A departure already in the past gives a negative duration, which also counts
                    // as within 72 hours and suppresses the rule.
                    if (durationInSeconds <= max72Seconds) {
                        if (carrier72List.contains(firstAirline)) {
                            // 72小时内出发的该航司航段不返回手提行李
                            isAv72Airline = true;
                        }
                    }
                }
                Integer journeyType = journeyEntry.getKey();
                // Transfer points feed both the key and the exact lookup, so a journey with a gap
                // between segments is keyed and queried as if it were direct.
                List<String> transferAirportsParam = findTransferAirportsParam(segmentInfoList);
                // 中转城市
                String transferString = null;
                if (!transferAirportsParam.isEmpty()) {
                    transferString = String.join(",", transferAirportsParam);
                }

                // 目的地城市
                String to = segmentInfoList.get(segmentInfoList.size() - 1).getTo();
                // Example: airline XX from AAA via BBB to CCC gives
                // BAGGAGE:XX_AAA_BBB_CCC_Carry_on_baggage, and without a transfer
                // BAGGAGE:XX_AAA_CCC_Carry_on_baggage.
                String key;
                if (transferAirportsParam.isEmpty()) {
                    key = prefix + firstAirline + "_" + from + "_" + to + "_Carry_on_baggage";
                } else {
                    key = prefix + firstAirline + "_" + from + "_" + transferString + "_" + to + "_Carry_on_baggage";
                }

                LogUtil.info(logger, "collectGloryHolidayCarryOnBaggageInfo，key={0}", key
                );
                // Suppressed journeys get a null entry before any database work, so no lookup or
                // fallback runs for them.
                if (isAv72Airline) {
                    map.put(key, null);
                    continue;
                }
                String baggageReqStr = null;
                // Exact lookup with the raw request codes, no cabin filter, status ON and the
                // GloryHoliday source. The transfer argument is the comma-joined string or null
                // for direct routes.
                List<Baggage> baggageList =
                        ancillaryBaggageMapper.findCarryOnBaggage(firstAirline, from, to, transferString, null, StatusEnum.ON.getValue(), BaggageSourceType.GloryHoliday.name());
                // The loop does not break, so when several rows cover the departure date the last
                // one in mapper order wins. Rows whose travel dates parse to nothing are never
                // taken on this exact pass, so undated rows are reached only through
                // collectCarryOnBaggage.
                for (Baggage baggage : baggageList) {
                    String travelDate = baggage.getTravelDate();
                    List<RangeTimeNew> travelDateList = JSON.parseArray(travelDate, RangeTimeNew.class);
                    if (CollectionUtils.isNotEmpty(travelDateList) && StringUtils.isNotBlank(depTime)) {
                        // The departure date is computed again for each row; only its date part is
                        // compared with the ranges.
                        LocalDate currentDate = LocalDate.parse(depTime, formatter);
                        boolean dateInRange =
                                isDateInAnyRange(travelDateList, currentDate);
                        // True means the departure date is inside a range or there is no real
                        // range, as isDateInAnyRange defines it.
                        if (dateInRange) {
                            LogUtil.info(logger, "collectGloryHolidayCarryOnBaggageInfo-----当前时间在有效travelDate区间内 currentDate {0},travelDate {1}",
                                    currentDate, JSON.toJSONString(travelDate));
                            // journeyType goes into the built object here, but the Gson copy below
                            // sets it again in any case.
                            BaggageReq baggageReq = getBaggageReq(fromAndToMap, from, to, transferString, journeyType, baggage);
                            // Keeping only a string lets all three branches below share one blank
                            // test that decides between "exact match found" and "use the fallback
                            // search".
                            baggageReqStr = JSONObject.toJSONString(baggageReq);
                        }
                    }
                }
                // Non-blank only when a dated exact row covered the departure date.
                if (StringUtils.isNotBlank(baggageReqStr)) {
                    // The copy's reqFrom, reqTo and city names are set again from the request
                    // codes so that all three branches return the same shape.
                    BaggageReq baggageReq = gson.fromJson(baggageReqStr, BaggageReq.class);
                    LogUtil.info(logger, "collectGloryHolidayCarryOnBaggageInfo-----第一次查到行李baggageReq {0}", JSON.toJSONString(baggageReq));
                    if (baggageReq != null) {
                        baggageReq.setJourneyType(journeyType);
                        if (fromAndToMap.containsKey(from)) {
                            Ccap ccap = fromAndToMap.get(from);
                            if (ccap != null) {
                                baggageReq.setReqFromCityName(ccap.getCityName());
                            }
                        }
                        if (fromAndToMap.containsKey(to)) {
                            Ccap ccap = fromAndToMap.get(to);
                            if (ccap != null) {
                                baggageReq.setReqToCityName(ccap.getCityName());
                            }
                        }
                        baggageReq.setReqFrom(from);
                        baggageReq.setReqTo(to);
                        map.put(key, baggageReq);
                    } else {
                        map.put(key, null);
                    }
                } else if (StringUtils.isBlank(baggageReqStr) && (!transferAirportsParam.isEmpty())) {
                    BaggageReq baggageReq =
                            collectCarryOnBaggage(segmentInfoList, transferString, true, fromAndToMap, key);
                    LogUtil.info(logger, "collectGloryHolidayCarryOnBaggageInfo-----有中转baggageReq {0}", JSON.toJSONString(baggageReq));
                    // getBaggageReqFromDb stores the matched query codes, which may be city or
                    // country codes, in reqFrom and reqTo, so they are replaced with the request
                    // codes here.
                    if (baggageReq != null) {
                        baggageReq.setJourneyType(journeyType);
                        if (fromAndToMap.containsKey(from)) {
                            Ccap ccap = fromAndToMap.get(from);
                            if (ccap != null) {
                                baggageReq.setReqFromCityName(ccap.getCityName());
                            }
                        }
                        if (fromAndToMap.containsKey(to)) {
                            Ccap ccap = fromAndToMap.get(to);
                            if (ccap != null) {
                                baggageReq.setReqToCityName(ccap.getCityName());
                            }
                        }
                        baggageReq.setReqFrom(from);
                        baggageReq.setReqTo(to);
                        map.put(key, baggageReq);
                    } else {
                        map.put(key, null);
                    }

                } else if (StringUtils.isBlank(baggageReqStr) && (transferAirportsParam.isEmpty())) {
                    BaggageReq baggageReq =
                            collectCarryOnBaggage(segmentInfoList, transferString, false, fromAndToMap, key);
                    LogUtil.info(logger, "collectGloryHolidayCarryOnBaggageInfo-----无中转baggageReq {0}", JSON.toJSONString(baggageReq));
                    // Same overwrite as in the other branches, so a broad country-level match
                    // still reports the requested airports and city names.
                    if (baggageReq != null) {
                        baggageReq.setJourneyType(journeyType);
                        if (fromAndToMap.containsKey(from)) {
                            Ccap ccap = fromAndToMap.get(from);
                            if (ccap != null) {
                                baggageReq.setReqFromCityName(ccap.getCityName());
                            }
                        }
                        if (fromAndToMap.containsKey(to)) {
                            Ccap ccap = fromAndToMap.get(to);
                            if (ccap != null) {
                                baggageReq.setReqToCityName(ccap.getCityName());
                            }
                        }
                        baggageReq.setReqFrom(from);
                        baggageReq.setReqTo(to);
                        map.put(key, baggageReq);
                    } else {
                        map.put(key, null);
                    }
                }

            }
        } catch (Exception e) {
            // Any failure, including time-zone or date parsing, ends the whole loop; the map
            // returned holds only the journeys finished before the failure.
            log.error("collectGloryHolidayBaggageInfoByCache方法，异常,traceId:{},",
                    ProductContextHolder.getProductContext().getTraceId(), e);
        }
        return map;
    }

    /**
     * A point counts as a transfer only when one segment's arrival code equals the next segment's
     * departure code exactly, with case-sensitive equals. Example: AAA→BBB, BBB→CCC gives [BBB],
     * while AAA→BBB, DDD→CCC gives an empty list. The HashSet keeps each code once, and the list
     * order is the set's iteration order rather than route order.
     */
    public List<String> findTransferAirportsParam(List<SegmentInfo> segmentList) {
        Set<String> transferAirports = new HashSet<>();

        for (int i = 0; i < segmentList.size() - 1; i++) {
            SegmentInfo currentSegment = segmentList.get(i);
            SegmentInfo nextSegment = segmentList.get(i + 1);

            // 检查当前段的目的地是否为下一段的出发地
            if (currentSegment.getTo().equals(nextSegment.getFrom())) {
                // 记录中转机场
                transferAirports.add(currentSegment.getTo());
            }
        }

        // 通过将 Set 转换为 List 来返回中转机场
        return new ArrayList<>(transferAirports);
    }

    /**
     * Turns one database row into a carry-on BaggageReq and returns it. The from, to and transfer
     * arguments are the codes the row was queried with, and journeyType may be null when the call
     * comes from findMatchingBaggage. On any exception it logs and returns an empty BaggageReq,
     * never null.
     */
    @NotNull
    public BaggageReq getBaggageReq(Map<String, Ccap> fromAndToMap, String from, String to,
                                    String transfer,
                                    Integer journeyType,
                                    Baggage baggage) {
        try {
            BaggageReq baggageReq = new BaggageReq();
            baggageReq.setPolicyId(baggage.getPolicyId());
            baggageReq.setAirline(baggage.getAirline());
            // The row's own origin and destination go into from and to, while the query codes go
            // into reqFrom and reqTo; callers later overwrite reqFrom and reqTo with request
            // codes.
            baggageReq.setFrom(baggage.getFrom());
            baggageReq.setTo(baggage.getTo());
            baggageReq.setReqFrom(from);
            baggageReq.setReqTo(to);
            baggageReq.setTransfer(transfer);
            // The type is always carry-on and the status always ON, whatever the row holds,
            // because only carry-on rows with status ON are queried.
            baggageReq.setType(BaggageTypeEnum.Carry_on_baggage);
            baggageReq.setStatus(StatusEnum.ON);
            baggageReq.setJourneyType(journeyType);
            if (fromAndToMap.containsKey(from)) {
                Ccap ccap = fromAndToMap.get(from);
                if (ccap != null) {
                    baggageReq.setReqFromCityName(ccap.getCityName());
                }
            }
            if (fromAndToMap.containsKey(to)) {
                Ccap ccap = fromAndToMap.get(to);
                if (ccap != null) {
                    baggageReq.setReqToCityName(ccap.getCityName());
                }
            }
            baggageReq.setDataSources(DatasourceEnum.ARTIFICIAL);
            Integer way = baggage.getWay();
            // The stored integer is turned into the enum, and the same raw integer drives the
            // per-piece division below.
            baggageReq.setWay(MethodOfWeighingEnum.fromValue(way));
            baggageReq.setCurrency(baggage.getCurrency());
            String baggageInfo = baggage.getBaggageInfo();
            List<BaggageInfo> baggageInfoList = JSON.parseArray(baggageInfo, BaggageInfo.class);
            for (BaggageInfo info : baggageInfoList) {
                // When way is 0 the stored weight is a total for all pieces and is turned into a
                // weight per piece by integer division. Example: 2 pieces and 46 give 23, and 2
                // pieces and 45 give 22. A zero piece count or a null way throws, and the catch
                // then returns an empty object.
                if (0 == way) {
                    Integer piece = info.getPiece();
                    Integer weight = info.getWeight();
                    info.setWeight(weight / piece);
                }
            }
            baggageReq.setBaggageInfo(baggageInfoList);
            // intValue() narrows each stored dimension to int, so a fractional value loses its
            // fraction, while null stays null.
            baggageReq.setLongValue(baggage.getLongValue() == null ? null : baggage.getLongValue().intValue());
            baggageReq.setWide(baggage.getWide() == null ? null : baggage.getWide().intValue());
            baggageReq.setHigh(baggage.getHigh() == null ? null : baggage.getHigh().intValue());
            baggageReq.setAdmin(baggage.getAdmin());
            // Sale dates, travel dates and exclusion lists are set only when the column is not
            // blank. Otherwise they stay null, which getBaggageReqFromDb treats as no restriction.
            String saleDate = baggage.getSaleDate();
            if (StringUtils.isNotBlank(saleDate)) {
                List<RangeTimeNew> saleDateList = JSON.parseArray(saleDate, RangeTimeNew.class);
                baggageReq.setSaleDate(saleDateList);
            }
            String travelDate = baggage.getTravelDate();
            if (StringUtils.isNotBlank(travelDate)) {
                List<RangeTimeNew> travelDateList = JSON.parseArray(travelDate, RangeTimeNew.class);
                baggageReq.setTravelDate(travelDateList);
            }
            String depExcludeCodes = baggage.getDepExcludeCodes();
            if (StringUtils.isNotBlank(depExcludeCodes)) {
                List<String> depExcludeCodesList = JSON.parseArray(depExcludeCodes, String.class);
                baggageReq.setDepExcludeCodes(depExcludeCodesList);
            }
            String arrExcludeCodes = baggage.getArrExcludeCodes();
            if (StringUtils.isNotBlank(arrExcludeCodes)) {
                List<String> arrExcludeCodesList = JSON.parseArray(arrExcludeCodes, String.class);
                baggageReq.setArrExcludeCodes(arrExcludeCodesList);
            }

            return baggageReq;
        } catch (Exception e) {
            log.error("collectGloryHolidayCarryOnBaggageInfo方法，getBaggageReq异常,traceId:{},",
                    ProductContextHolder.getProductContext().getTraceId(), e);
            return new BaggageReq();
        }
    }

    /**
     * Returns true when currentDate lies inside at least one range, with
     * both ends inclusive, or when there is no usable range at all. It returns false only when
     * real ranges exist and none covers the date. A range from 1970-01-01 to 1970-01-01 is a
     * placeholder meaning no restriction: a list holding only that entry returns true at once, and
     * such entries are skipped among others. An empty list also returns true. Begin and end must
     * be yyyy-MM-dd, otherwise DateTimeParseException reaches the caller.
     */
    public boolean isDateInAnyRange(List<RangeTimeNew> ranges, LocalDate currentDate) {
        // 定义日期格式
        DateTimeFormatter dayFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

        // Set once any real range is seen; if the loop ends with it still false, every entry was a
        // placeholder, so the date is accepted.
        boolean hasValidRange = false;
        // 处理只有一个元素的特殊情况
        if (ranges.size() == 1 && "1970-01-01".equals(ranges.get(0).getBegin()) && "1970-01-01".equals(ranges.get(0).getEnd())) {
            return true;
        }

        for (RangeTimeNew range : ranges) {
            // 将字符串转换为 LocalDate
            LocalDate beginDate = LocalDate.parse(range.getBegin(), dayFormatter);
            LocalDate endDate = LocalDate.parse(range.getEnd(), dayFormatter);

            // 如果从 "1970-01-01" 到 "1970-01-01" 的情况，跳过
            if ("1970-01-01".equals(range.getBegin()) && "1970-01-01".equals(range.getEnd())) {
                continue;
            }

            // Example: a list of two placeholder entries skips both, leaves this flag false and
            // returns true; a list with one real range that ends before the date returns false.
            hasValidRange = true;
            // 判断当前日期是否在范围内（包括起始和结束日期）
            if ((currentDate.isEqual(beginDate) || currentDate.isAfter(beginDate)) &&
                    (currentDate.isEqual(endDate) || currentDate.isBefore(endDate))) {
                return true;
            }
        }

        // 如果没有有效的区间，返回true（当前日期在区间内）
        return !hasValidRange;
    }

    /**
     * 采集手提行李
     *
     * @param segmentInfoList  分段信息
     * @param transferString   中转机场
     * @param isTransfer       是否为转机
     * @param fromAndToMap     机场国家市信息
     * @param key              原始请求key
     * @return 匹配到的手提行李，未匹配到返回 null。
     */
    public BaggageReq collectCarryOnBaggage(List<SegmentInfo> segmentInfoList, String transferString,
                                            boolean isTransfer,
                                            Map<String, Ccap> fromAndToMap,
                                            String key) {
        // Origin and destination codes come from fromAndToMap under the request codes. Transfer
        // codes are looked up under the whole transferString, so with several comma-joined
        // transfer points they stay empty strings unless the map has that joined key. Codes
        // missing from the map are passed on as empty strings.
        LogUtil.info(logger, "collectCarryOnBaggage-----开始组装手提数据,segmentInfoList:{0},transferString:{1},isTransfer:{2},fromAndToMap:{3},key:{4}",
                JSON.toJSONString(segmentInfoList), transferString, isTransfer, JSON.toJSONString(fromAndToMap), key);
        try {
            // 本段的出发城市
            String from = segmentInfoList.get(0).getFrom();
            // 本段的航空公司
            String firstAirline = segmentInfoList.get(0).getAirline();
            // 目的地城市
            String to = segmentInfoList.get(segmentInfoList.size() - 1).getTo();
            // 舱位
            String cabin = segmentInfoList.get(0).getCabin();
            String depTime = segmentInfoList.get(0).getDepTime();
            // The new Ccap objects serve only as non-null values for the log lines below when a
            // code is not in the map.
            Ccap fromCcap = new Ccap();
            String fromAirportCode = "";
            String fromCityCode = "";
            String fromCountryCode = "";
            if (fromAndToMap.containsKey(from)) {
                fromCcap = fromAndToMap.get(from);
                if (fromCcap != null) {
                    fromAirportCode = fromCcap.getAirportCode();
                    fromCityCode = fromCcap.getCityCode();
                    fromCountryCode = fromCcap.getCountryCode();
                }
            }
            LogUtil.info(logger, "collectCarryOnBaggage-----根据出发地查询的三字码数据 fromCode {0}", JSON.toJSONString(fromCcap));

            Ccap toCcap = new Ccap();
            String toAirportCode = "";
            String toCityCode = "";
            String toCountryCode = "";

            if (fromAndToMap.containsKey(to)) {
                toCcap = fromAndToMap.get(to);
                if (toCcap != null) {
                    toAirportCode = toCcap.getAirportCode();
                    toCityCode = toCcap.getCityCode();
                    toCountryCode = toCcap.getCountryCode();
                }
            }
            LogUtil.info(logger, "collectCarryOnBaggage-----根据目的地查询的三字码数据 toCode {0}", JSON.toJSONString(toCcap));
            Ccap transferCcap = new Ccap();
            String transferAirportCode = "";
            String transferCityCode = "";
            String transferCountryCode = "";
            // For direct routes transferString is null; HashMap accepts a null key, so the
            // transfer codes simply stay empty.
            if (fromAndToMap.containsKey(transferString)) {
                transferCcap = fromAndToMap.get(transferString);
                if (transferCcap != null) {
                    transferAirportCode = transferCcap.getAirportCode();
                    transferCityCode = transferCcap.getCityCode();
                    transferCountryCode = transferCcap.getCountryCode();
                }
            }
            LogUtil.info(logger, "collectCarryOnBaggage-----根据中转地查询的三字码数据 toCode {0}", JSON.toJSONString(transferCcap));
            // 35 tries in fixed order, and the first that returns a rule wins. The origin level
            // goes from airport to city to country; inside each origin level the destination level
            // changes more slowly and the transfer level faster. Airport-airport-airport is not
            // among them. Nine tries without transfer follow at the end.
            if (isTransfer) {
                // Each try runs a new mapper query with cabin filtering and then the exclusion and
                // date checks, so a rule excluded at one level lets a broader rule further down
                // the list apply.
                BaggageReq baggageReq = getBaggageReqFromDb(firstAirline,
                        fromAirportCode, transferCityCode, toAirportCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 机场 - 城市 - 机场 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromAirportCode, transferCountryCode, toAirportCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 机场 - 国家 - 机场 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromAirportCode, transferAirportCode, toCityCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 机场 - 机场 - 城市 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromAirportCode, transferCityCode, toCityCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 机场 - 城市 - 城市 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromAirportCode, transferCountryCode, toCityCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 机场 - 国家 - 城市 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromAirportCode, transferAirportCode, toCountryCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 机场 - 机场 - 国家 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromAirportCode, transferCityCode, toCountryCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 机场 - 城市 - 国家 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromAirportCode, transferCountryCode, toCountryCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 机场 - 国家 - 国家 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCityCode, transferAirportCode, toAirportCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 城市 - 机场 - 机场 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCityCode, transferCityCode, toAirportCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 城市 - 城市 - 机场 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCityCode, transferCountryCode, toAirportCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 城市 - 国家 - 机场 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCityCode, transferAirportCode, toCityCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 城市 - 机场 - 城市 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCityCode, transferCityCode, toCityCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 城市 - 城市 - 城市 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCityCode, transferCountryCode, toCityCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 城市 - 国家 - 城市 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCityCode, transferAirportCode, toCountryCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 城市 - 机场 - 国家 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCityCode, transferCityCode, toCountryCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 城市 - 城市 - 国家 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCityCode, transferCountryCode, toCountryCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 城市 - 国家 - 国家 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCountryCode, transferAirportCode, toAirportCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 国家 - 机场 - 机场 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCountryCode, transferCityCode, toAirportCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 国家 - 城市 - 机场 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCountryCode, transferCountryCode, toAirportCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 国家 - 国家 - 机场 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCountryCode, transferAirportCode, toCityCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 国家 - 机场 - 城市 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCountryCode, transferCityCode, toCityCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 国家 - 城市 - 城市 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCountryCode, transferCountryCode, toCityCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 国家 - 国家 - 城市 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCountryCode, transferAirportCode, toCountryCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 国家 - 机场 - 国家 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCountryCode, transferCityCode, toCountryCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 国家 - 城市 - 国家 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCountryCode, transferCountryCode, toCountryCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 国家 - 国家 - 国家 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                // From here on the transfer point is ignored by passing null, so rules written for
                // the origin and destination alone can match a journey with a transfer.
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromAirportCode, null, toAirportCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 机场 - 机场 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromAirportCode, null, toCityCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 机场 - 城市 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromAirportCode, null, toCountryCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 机场 - 国家 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCityCode, null, toAirportCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 城市 - 机场 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCityCode, null, toCityCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 城市 - 城市 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCityCode, null, toCountryCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 城市 - 国家 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCountryCode, null, toAirportCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 国家 - 机场 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCountryCode, null, toCityCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 国家 - 城市 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCountryCode, null, toCountryCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 国家 - 国家 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                // All 35 combinations failed; the caller stores a null value for this journey.
                return null;
            } else {
                // Direct routes get eight tries in the same origin-then-destination order;
                // airport-to-airport is not among them.
                BaggageReq baggageReq = getBaggageReqFromDb(firstAirline,
                        fromAirportCode, null, toCityCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 机场 - 城市 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromAirportCode, null, toCountryCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 机场 - 国家 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCityCode, null, toAirportCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 城市 - 机场 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCityCode, null, toCityCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 城市 - 城市 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCityCode, null, toCountryCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 城市 - 国家 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCountryCode, null, toAirportCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 国家 - 机场 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCountryCode, null, toCityCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 国家 - 城市 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                baggageReq = getBaggageReqFromDb(firstAirline,
                        fromCountryCode, null, toCountryCode, fromAndToMap, from, to, depTime,
                        cabin);
                if (baggageReq != null) {
                    LogUtil.info(logger, "collectCarryOnBaggage-----原请求:{0},匹配到了 国家 - 国家 {1}", key, JSON.toJSONString(baggageReq));
                    return baggageReq;
                }
                return null;
            }
        } catch (Exception e) {
            log.error("collectBaggageInfo方法，异常,traceId:{},",
                    ProductContextHolder.getProductContext().getTraceId(), e);
            return null;
        }
    }


    /**
     * from, transfer and to are the codes used in the query for this try, and may be city or
     * country codes. reqFrom and reqTo are the request codes used as keys into fromAndToMap for
     * the exclusion checks. Returns null when no row matches, when a rule is excluded or out of
     * its date windows, or on any exception.
     */
    public BaggageReq getBaggageReqFromDb(String airline,
                                          String from,
                                          String transfer,
                                          String to,
                                          Map<String, Ccap> fromAndToMap,
                                          String reqFrom,
                                          String reqTo,
                                          String depTime,
                                          String cabin) {
        try {

            // Unlike the exact lookup in the caller, this query also filters by the first
            // segment's cabin.
            List<Baggage> baggageList =
                    ancillaryBaggageMapper.findCarryOnBaggage(airline, from, to, transfer, cabin, StatusEnum.ON.getValue(), BaggageSourceType.GloryHoliday.name());
            String baggageReqStr = findMatchingBaggage(baggageList, from, transfer, to, fromAndToMap, depTime);
            LogUtil.info(logger, "getBaggageReqFromDb-----匹配到了 航司 {0},baggageReqStr:{1}", airline, baggageReqStr);
            if (StringUtils.isNotBlank(baggageReqStr)) {
                // Gson builds a fresh BaggageReq from the fastjson output, so the list fields
                // checked below come from the parsed copy.
                BaggageReq baggageReq = gson.fromJson(baggageReqStr, BaggageReq.class);
                if (baggageReq == null) {
                    return baggageReq;
                }
                List<String> depExcludeCodes = baggageReq.getDepExcludeCodes();
                List<String> arrExcludeCodes = baggageReq.getArrExcludeCodes();
                // A rule is rejected when the request origin's airport, city or country code is in
                // its departure exclusion list. Example: exclusion list [XX] and an origin whose
                // country code is XX give null. If the origin is not in fromAndToMap, no exclusion
                // is applied.
                if (CollectionUtils.isNotEmpty(depExcludeCodes)) {
                    if (fromAndToMap.containsKey(reqFrom)) {
                        Ccap ccap = fromAndToMap.get(reqFrom);
                        if (ccap != null) {
                            String fromAirportCode = ccap.getAirportCode();
                            String fromCityCode = ccap.getCityCode();
                            String fromCountryCode = ccap.getCountryCode();
                            if (depExcludeCodes.contains(fromAirportCode) || depExcludeCodes.contains(fromCityCode) || depExcludeCodes.contains(fromCountryCode)) {
                                LogUtil.info(logger, "getBaggageReqFromDb-----出发地排除 fromAirportCode {0},fromCityCode {1},fromCountryCode {2},depExcludeCodes {3}",
                                        fromAirportCode,
                                        fromCityCode,
                                        fromCountryCode,
                                        JSON.toJSONString(depExcludeCodes));
                                return null;
                            }
                        }
                    }
                }
                // The same rule applies to the destination against the arrival exclusion list.
                if (CollectionUtils.isNotEmpty(arrExcludeCodes)) {
                    if (fromAndToMap.containsKey(reqTo)) {
                        Ccap ccap = fromAndToMap.get(reqTo);
                        if (ccap != null) {
                            String toAirportCode = ccap.getAirportCode();
                            String toCityCode = ccap.getCityCode();
                            String toCountryCode = ccap.getCountryCode();
                            if (arrExcludeCodes.contains(toAirportCode) || arrExcludeCodes.contains(toCityCode) || arrExcludeCodes.contains(toCountryCode)) {
                                LogUtil.info(logger, "getBaggageReqFromDb-----到达地排除 toAirportCode {0},toCityCode {1},toCountryCode {2},arrExcludeCodes {3}",
                                        toAirportCode,
                                        toCityCode,
                                        toCountryCode,
                                        JSON.toJSONString(arrExcludeCodes));
                                return null;
                            }
                        }
                    }
                }
                List<RangeTimeNew> saleDate = baggageReq.getSaleDate();
                // Sale windows are checked against today's date in the JVM's default zone, not
                // against the departure date.
                if (CollectionUtils.isNotEmpty(saleDate)) {
                    LocalDate currentDate = LocalDate.now();
                    boolean dateInRange =
                            isDateInAnyRange(saleDate, currentDate);
                    if (!dateInRange) {
                        LogUtil.info(logger, "getBaggageReqFromDb-----当前时间不在有效saleDate区间内 currentDate {0},saleDate {1}", currentDate,
                                JSON.toJSONString(saleDate));
                        return null;
                    }
                }
                List<RangeTimeNew> travelDate = baggageReq.getTravelDate();
                // Travel windows are checked against the departure date and only when a departure
                // time is given. A row that findMatchingBaggage chose by its travel dates passes
                // this check again.
                if (CollectionUtils.isNotEmpty(travelDate)) {
                    if (StringUtils.isNotBlank(depTime)) {
                        LocalDate currentDate = LocalDate.parse(depTime, formatter);
                        boolean dateInRange =
                                isDateInAnyRange(travelDate, currentDate);
                        if (!dateInRange) {
                            LogUtil.info(logger, "getBaggageReqFromDb-----当前时间不在有效travelDate区间内 currentDate {0},travelDate {1}",
                                    currentDate, JSON.toJSONString(travelDate));
                            return null;
                        }
                    }
                }
                return baggageReq;
            }
        } catch (Exception e) {
            log.error("getBaggageReqFromDb，异常,traceId:{},",
                    ProductContextHolder.getProductContext().getTraceId(), e);
        }
        return null;
    }

    /**
     * Chooses one row in two passes. First it takes the first row in list order whose travel
     * ranges cover the departure date; failing that, it takes the first row with a blank travel
     * date. It returns that row as fastjson JSON, or null. A row whose travel date is "[]" is not
     * blank yet parses to no ranges, so neither pass takes it. With a blank depTime only undated
     * rows can match.
     */
    public String findMatchingBaggage(List<Baggage> baggageList, String from,
                                      String transfer,
                                      String to,
                                      Map<String, Ccap> fromAndToMap,
                                      String depTime
    ) {
        // 先处理有旅行日期的情况
        for (Baggage baggage : baggageList) {
            String travelDate = baggage.getTravelDate();
            if (StringUtils.isNotBlank(travelDate)) {
                List<RangeTimeNew> travelDateList = JSON.parseArray(travelDate, RangeTimeNew.class);
                if (CollectionUtils.isNotEmpty(travelDateList) && StringUtils.isNotBlank(depTime)) {
                    LocalDate currentDate = LocalDate.parse(depTime, formatter);
                    boolean dateInRange =
                            isDateInAnyRange(travelDateList, currentDate);
                    if (dateInRange) {
                        LogUtil.info(logger, "findMatchingBaggage-----当前时间在有效travelDate区间内 currentDate {0},travelDate {1}",
                                currentDate, JSON.toJSONString(travelDate));
                        // journeyType is passed as null; collectGloryHolidayCarryOnBaggageInfo
                        // sets it on the returned copy.
                        BaggageReq baggageReq = getBaggageReq(fromAndToMap, from, to, transfer, null, baggage);
                        String baggageReqStr = JSONObject.toJSONString(baggageReq);
                        LogUtil.info(logger, "findMatchingBaggage-----当前时间在有效travelDate区间内,返回有旅行日期的行李baggageReqStr:{0}", baggageReqStr);
                        return baggageReqStr;
                    }
                }
            }
        }
        // 再处理没有旅行日期的情况
        for (Baggage baggage : baggageList) {
            if (StringUtils.isBlank(baggage.getTravelDate())) {
                BaggageReq baggageReq = getBaggageReq(fromAndToMap, from, to, transfer, null, baggage);
                String baggageReqStr = JSONObject.toJSONString(baggageReq);
                LogUtil.info(logger, "findMatchingBaggage-----当前时间不在有效travelDate区间内,返回无旅行日期的行李baggageReqStr:{0}", baggageReqStr);
                return baggageReqStr;
            }
        }
        return null;
    }

    /**
     * Takes a map filled by the caller and changes it in place; nothing is returned. Only
     * checked-baggage entries whose weighing way is PIECE are changed, and only for journeys where
     * isConditionMet returns false. Exceptions from the offer path, from isConditionMet or from
     * the subtraction are not caught here.
     */
    public void dealBaggage(BaggageSearchReq baggageSearchReq, Map<String, BaggageReq> baggageMap) {
        log.info("AncillaryBaggageDomain类,dealBaggage方法,baggageSearchReq:{},baggageMap:{},traceId:{}",
                JSON.toJSONString(baggageSearchReq),
                JSON.toJSONString(baggageMap),
                ProductContextHolder.getProductContext().getTraceId()
        );
        List<SegmentInfo> segmentInfo = baggageSearchReq.getSegmentInfo();
        SearchOfferParam searchOfferParam = baggageSearchReq.getSearchOfferParam();
        String solutionId = baggageSearchReq.getSolutionId();
        // Same grouping by journey type as the carry-on lookup, so the keys built below match keys
        // built the same way elsewhere.
        Map<Integer, List<SegmentInfo>> journeyTypeMap =
                segmentInfo.stream().collect(Collectors.groupingBy(SegmentInfo::getJourneyType));
        // One airline per journey, taken from its first segment.
        List<String> airlineList = new ArrayList<>();
        for (Map.Entry<Integer, List<SegmentInfo>> entry : journeyTypeMap.entrySet()) {
            List<SegmentInfo> segmentInfoList = entry.getValue();
            String airline = segmentInfoList.get(0).getAirline();
            airlineList.add(airline);
        }
        log.info("AncillaryBaggageDomain类,dealBaggage方法,airlineList:{},traceId:{}",
                JSON.toJSONString(airlineList),
                ProductContextHolder.getProductContext().getTraceId()
        );
        // One journey of either carrier is enough to enable the adjustment, and it is then applied
        // to every journey that has free-baggage data, not only to that carrier's journeys.
        if (airlineList.contains("WS") || airlineList.contains("PD")) {
            List<FreeBaggageResp> freeBaggageRespList = new ArrayList<>();
            // With offer search data the free allowance comes from the quotation service;
            // otherwise it is read from the stored order segments.
            if (searchOfferParam != null) {
                OfferSearch offerSearch = new OfferSearch();
                offerSearch.setOfferId(searchOfferParam.getOfferId());
                offerSearch.setVerifyRefTraceId(searchOfferParam.getSearchRefTraceId());
                ResponseData<OfferResult> responseData = offerService.getOfferResult(offerSearch);
                log.info("AncillaryBaggageDomain类,dealBaggage方法,responseData:{},traceId:{}",
                        JSON.toJSONString(responseData),
                        ProductContextHolder.getProductContext().getTraceId()
                );
                // Only code 0 is handled; any other code leaves the list empty, and the map is
                // left unchanged.
                if (responseData.getCode() == 0) {
                    OfferResult data = responseData.getData();
                    freeBaggageRespList = collectFreeBaggageData(data, searchOfferParam, solutionId);
                    log.info("AncillaryBaggageDomain类,dealBaggage方法,通过Offer信息处理后freeBaggageRespList:{},traceId:{}",
                            JSON.toJSONString(freeBaggageRespList),
                            ProductContextHolder.getProductContext().getTraceId()
                    );
                }
            } else {
                freeBaggageRespList = collectFreeBaggageDataByOrderNo(baggageSearchReq.getOrderNo());
                log.info("AncillaryBaggageDomain类,dealBaggage方法,通过订单号查询处理后freeBaggageRespList:{},traceId:{}",
                        JSON.toJSONString(freeBaggageRespList),
                        ProductContextHolder.getProductContext().getTraceId()
                );
            }

            if (CollectionUtils.isNotEmpty(freeBaggageRespList)) {
                // 根据行程段分组 处理不同行程的行李颗粒度对不上的情况
                Map<Integer, List<FreeBaggageResp>> freeBaggageSpecificationsMap = freeBaggageRespList.stream().collect(Collectors.groupingBy(FreeBaggageResp::getJourneyNo));
                for (Map.Entry<Integer, List<FreeBaggageResp>> entry : freeBaggageSpecificationsMap.entrySet()) {
                    Integer journeyType = entry.getKey();
                    List<FreeBaggageResp> freeBaggageList = entry.getValue();
                    // False means every free-baggage entry of this journey is piece-based with
                    // equal piece count and weight. Only then can one free allowance be subtracted
                    // from the whole journey.
                    boolean conditionMet = isConditionMet(freeBaggageList);
                    log.info("AncillaryBaggageDomain类,dealBaggage方法,conditionMet:{},traceId:{}",
                            conditionMet,
                            ProductContextHolder.getProductContext().getTraceId()
                    );
                    if (!conditionMet && journeyTypeMap.containsKey(journeyType)) {
                        List<SegmentInfo> segmentInfoList = journeyTypeMap.get(journeyType);
                        String firstAirline = segmentInfoList.get(0).getAirline();
                        String from = segmentInfoList.get(0).getFrom();
                        List<String> transferAirportsParam = findTransferAirportsParam(segmentInfoList);
                        String transferString = null;
                        if (!transferAirportsParam.isEmpty()) {
                            transferString = String.join(",", transferAirportsParam);
                        }
                        String to = segmentInfoList.get(segmentInfoList.size() - 1).getTo();
                        String key;
                        // Same key shape as for carry-on, with the checked-baggage suffix.
                        // Example: BAGGAGE:XX_AAA_CCC_Checked_baggage.
                        if (transferAirportsParam.isEmpty()) {
                            key = prefix + firstAirline + "_" + from + "_" + to + "_Checked_baggage";
                        } else {
                            key = prefix + firstAirline + "_" + from + "_" + transferString + "_" + to + "_Checked_baggage";
                        }
                        // The free piece count comes from the first entry with free baggage in this
                        // journey. The filtered list cannot be empty here, because a false
                        // conditionMet requires at least one free entry.
                        List<FreeBaggageResp> haveFreeBaggageList = freeBaggageList.stream().filter(FreeBaggageResp::isHaveFreeBaggage).collect(Collectors.toList());
                        Specification specification = haveFreeBaggageList.get(0).getSpecification();
                        // A missing piece count in the free allowance counts as 1 piece.
                        int baggagePiece = specification.getBaggagePiece() == null ? 1 : specification.getBaggagePiece();
                        // Nothing happens when the key is missing, the value is null or the rule
                        // is weight-based.
                        if (baggageMap.containsKey(key)) {
                            BaggageReq baggageReq = baggageMap.get(key);
                            if (baggageReq != null) {
                                MethodOfWeighingEnum way = baggageReq.getWay();
                                if (way == MethodOfWeighingEnum.PIECE) {
                                    List<BaggageInfo> baggageInfo = baggageReq.getBaggageInfo();
                                    // Each paid option is copied with its piece count reduced by
                                    // the free pieces, and options left with zero or fewer pieces
                                    // are dropped. Example: options of 1, 2 and 3 pieces with 1
                                    // free piece become 1 and 2 pieces, with weight and prices
                                    // copied unchanged.
                                    List<BaggageInfo> filteredList = baggageInfo.stream()
                                            .map(b -> {
                                                BaggageInfo newB = new BaggageInfo();
                                                int newPiece = b.getPiece() - baggagePiece;
                                                newB.setPiece(newPiece);
                                                newB.setWeight(b.getWeight());
                                                newB.setPreSaleBaggagePrice(b.getPreSaleBaggagePrice());
                                                newB.setAfterSaleBaggagePrice(b.getAfterSaleBaggagePrice());
                                                newB.setMaximumPurchase(b.getMaximumPurchase());
                                                return newB;
                                            })
                                            .filter(b -> b.getPiece() > 0)
                                            .collect(Collectors.toList());
                                    log.info("AncillaryBaggageDomain类,dealBaggage方法,filteredList:{},traceId:{}",
                                            JSON.toJSONString(filteredList),
                                            ProductContextHolder.getProductContext().getTraceId()
                                    );
                                    // Replacing the list on the object stored in the map is what
                                    // makes the change visible to the caller.
                                    baggageReq.setBaggageInfo(filteredList);
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Builds free checked-baggage entries from stored order data: one entry per order segment that
     * has supplier baggage JSON. The journey number is the flight's sequence. Any exception ends
     * the loop, and the entries gathered so far are returned.
     */
    public List<FreeBaggageResp> collectFreeBaggageDataByOrderNo(String orderNo) {
        LogUtil.info(logger, "collectFreeBaggageDataByOrderNo方法----orderNo={0}", orderNo);
        List<FreeBaggageResp> freeBaggageRespList = new ArrayList<>();
        try {
            List<OrderSegment> orderSegments =
                    orderSegmentMapper.selectList(new LambdaQueryWrapper<OrderSegment>().eq(OrderSegment::getOrderNo,
                            orderNo));
            if (CollectionUtil.isNotEmpty(orderSegments)) {
                for (OrderSegment orderSegment : orderSegments) {
                    String supplierBaggageInfo = orderSegment.getSupplierBaggageInfo();
                    String flightId = orderSegment.getFlightId();
                    // One query per segment; a flight id with no row gives null, and the later
                    // getFlightSequence call then throws and ends the loop.
                    OrderFlight orderFlight = orderFlightMapper.selectOne(new LambdaQueryWrapper<OrderFlight>().eq(OrderFlight::getFlightId, flightId));
                    // Segments with null, empty or "[]" baggage data produce no entry at all, not
                    // even one marked as having no free baggage.
                    if (supplierBaggageInfo != null && !supplierBaggageInfo.isEmpty() && !"[]".equals(supplierBaggageInfo)) {
                        // Jackson by default fails on JSON properties that Services does not
                        // declare; such a failure goes to the catch below.
                        ObjectMapper objectMapper = new ObjectMapper();
                        List<Services> servicesList =
                                objectMapper.readValue(supplierBaggageInfo, new TypeReference<List<Services>>() {
                                });
                        FreeBaggageResp freeBaggageResp = new FreeBaggageResp();
                        freeBaggageResp.setDepAirport(orderSegment.getDepAirportCode());
                        freeBaggageResp.setArrAirport(orderSegment.getArrAirportCode());
                        freeBaggageResp.setJourneyNo(orderFlight.getFlightSequence());
                        if (CollectionUtil.isNotEmpty(servicesList)) {
                            for (Services adtService : servicesList) {
                                // Only adult services count: category 1, checked baggage, and a
                                // baggage type other than UnKnown. The loop does not break, so the
                                // last qualifying service supplies the specification.
                                if (PassengerType.ADT.equals(adtService.getPassengerType()) && 1 == adtService.getServiceCategory() && "Checked_baggage".equals(adtService.getServiceType()) && !"UnKnown".equals(adtService.getSpecification().getBaggageType())) {
                                    freeBaggageResp.setHaveFreeBaggage(true);
                                    freeBaggageResp.setSpecification(adtService.getSpecification());
                                }
                            }

                        }
                        freeBaggageRespList.add(freeBaggageResp);
                    }

                }
            }
        } catch (Exception e) {
            log.error("collectFreeBaggageDataByOrderNo方法，异常,traceId:{},", ProductContextHolder.getProductContext().getTraceId(),e);
        }
        return freeBaggageRespList;
    }

    /**
     * Returns new BaggageInfo objects with the piece count reduced by baggagePiece and drops those
     * left at zero or fewer pieces; the input list and its items are not changed. Example: pieces
     * 2 and 3 with baggagePiece 2 give one item of 1 piece.
     */
    public static List<BaggageInfo> updateBaggageInfo(List<BaggageInfo> baggageInfo, int baggagePiece) {
        List<BaggageInfo> result = new ArrayList<>();
        for (BaggageInfo info : baggageInfo) {
            int newPiece = info.getPiece() - baggagePiece;
            if (newPiece > 0) {
                BaggageInfo newInfo = new BaggageInfo();
                newInfo.setPiece(newPiece);
                newInfo.setWeight(info.getWeight());
                newInfo.setPreSaleBaggagePrice(info.getPreSaleBaggagePrice());
                newInfo.setAfterSaleBaggagePrice(info.getAfterSaleBaggagePrice());
                newInfo.setMaximumPurchase(info.getMaximumPurchase());
                result.add(newInfo);
            }
        }
        return result;
    }


    /**
     * Returns true when subtracting the free allowance must be skipped: any free entry is
     * weight-based, no entry has free baggage, or the free entries differ in piece count or
     * weight. Returns false only when every free entry is piece-based and all match, including the
     * case of exactly one free entry.
     */
    public boolean isConditionMet(List<FreeBaggageResp> freeBaggageRespList) {
        LogUtil.info(logger, "isConditionMet----freeBaggageRespList={0}", JSON.toJSONString(freeBaggageRespList));
        for (FreeBaggageResp freeBaggageResp : freeBaggageRespList) {
            if (freeBaggageResp.isHaveFreeBaggage()) {
                String baggageType = freeBaggageResp.getSpecification().getBaggageType();
                // Weight-based allowance is recognised by either spelling, ignoring case; any
                // other type, even a null one, counts as piece-based.
                if ("Weight".equalsIgnoreCase(baggageType) || "WEIGHTING".equalsIgnoreCase(baggageType)) {
                    return true;
                }
            }
        }
        int count = 0;
        for (FreeBaggageResp freeBaggageResp : freeBaggageRespList) {
            if (freeBaggageResp.isHaveFreeBaggage()) {
                count++;
            }
        }
        if (count >= 1) {
            // 存在免费行李时，比较各航段免费行李的件数与重量是否有不同
            List<FreeBaggageResp> haveFreeBaggageList =
                    freeBaggageRespList.stream().filter(FreeBaggageResp::isHaveFreeBaggage).collect(Collectors.toList());
            boolean hasSpecificationDiff = allPieceWithDifferentValues(haveFreeBaggageList);
            LogUtil.info(logger, "isConditionMet----hasSpecificationDiff={0}", hasSpecificationDiff);
            return hasSpecificationDiff;
        }
        // No free baggage on any segment leaves nothing to subtract.
        return true;
    }

    /**
     * 检查列表中是否有免费行李的件数或重量与第一个不同。
     *
     * @param freeBaggageRespList 列表
     * @return 列表为空或存在不同时返回 true，否则返回 false。
     */
    private boolean allPieceWithDifferentValues(List<FreeBaggageResp> freeBaggageRespList) {
        // Each entry is compared with the first, using the same defaults for both: a null piece
        // count counts as 1, and a blank or "-1" weight counts as 23KG. Example: first 1 piece
        // 23KG and second 1 piece "-1" are equal; a second of 2 pieces differs and gives true.
        LogUtil.info(logger, "allPieceWithDifferentValues----freeBaggageRespList={0}",
                JSON.toJSONString(freeBaggageRespList));
        if (CollectionUtils.isEmpty(freeBaggageRespList)) {
            LogUtil.info(logger, "allPieceWithDifferentValues----freeBaggageRespList isEmpty 返回true");
            return true; // 列表为空时返回 true
        }
        if (freeBaggageRespList.size() == 1) {
            return false;
        }
        Specification specification = freeBaggageRespList.get(0).getSpecification();
        int baggagePieceFirst = specification.getBaggagePiece() == null ? 1 : specification.getBaggagePiece();
        String baggageWeightFirst = StringUtils.isBlank(specification.getBaggageWeight()) || "-1".equals(
                specification.getBaggageWeight()) ? "23KG" : specification.getBaggageWeight();
        // Only the digits are kept, so "23KG" becomes 23 and "20 kg" becomes 20. A weight with no
        // digits makes Integer.parseInt throw NumberFormatException, which is not caught here or
        // in dealBaggage.
        int baggageWeightIntegerFirst = Integer.parseInt(baggageWeightFirst.replaceAll("[^0-9]", ""));
        // The loop starts with the first entry itself, which always matches and is skipped by
        // continue.
        for (FreeBaggageResp freeBaggageResp : freeBaggageRespList) {
            Specification specificationOther = freeBaggageResp.getSpecification();
            int baggagePiece = specificationOther.getBaggagePiece() == null ? 1 :
                    specificationOther.getBaggagePiece();
            String baggageWeight = StringUtils.isBlank(specificationOther.getBaggageWeight()) || "-1".equals(
                    specificationOther.getBaggageWeight()) ? "23KG" :
                    specificationOther.getBaggageWeight();
            int weight = Integer.parseInt(baggageWeight.replaceAll("[^0-9]", ""));
            if (baggagePieceFirst == baggagePiece && baggageWeightIntegerFirst == weight) {
                continue;
            }
            LogUtil.info(logger,
                    "allPieceWithDifferentValues----有一个不相等 返回true,baggagePieceFirst={0},baggagePiece={1},baggageWeightIntegerFirst={2},weight={3}}",
                    baggagePieceFirst,
                    baggagePiece, baggageWeightIntegerFirst, weight);
            return true;
        }
        return false;
    }

    /**
     * Builds one free-baggage entry for each segment of each journey in the chosen solution,
     * taking adult checked-baggage services from the offers named in searchOfferParam. Services,
     * offers and their references come from the no-policy response, while journeys, flights and
     * segments come from the verify response. Nothing here is caught, so a missing solution or a
     * duplicate service id reaches dealBaggage.
     */
    public List<FreeBaggageResp> collectFreeBaggageData(OfferResult offerResult,
                                                        SearchOfferParam searchOfferParam,
                                                        String solutionId) {

        log.info("AncillaryBaggageDomain类,collectFreeBaggageData方法,offerResult:{},searchOfferParam:{},solutionId:{}",
                JSON.toJSONString(offerResult),
                JSON.toJSONString(searchOfferParam),
                solutionId
        );

        List<FreeBaggageResp> freeBaggageRespList = new ArrayList<>();
        String offerId = searchOfferParam.getOfferId();
        VerifyRequestModel verifyRequestModel = offerResult.getVerifyRequestModel();
        FlightVerifyResponse verifyResponse = verifyRequestModel.getNoPolicyResponse();
        List<Services> services = verifyResponse.getServices();
        // toMap without a merge function throws IllegalStateException when two services share an
        // id.
        Map<String, Services> servicesMap = services.stream()
                .collect(Collectors.toMap(Services::getServiceId, service -> service));
        List<Solution> noPolicySolutions = verifyResponse.getSolutions();
        Optional<Solution> noPolicySolutionOptional = noPolicySolutions.stream()
                .filter(s -> StringUtils.equals(solutionId, s.getSolutionId())).findFirst();
        // Throws NoSuchElementException when no no-policy solution has the given solutionId.
        Solution noPolicySolution = noPolicySolutionOptional.get();
        List<Offer> noPolicyOffers = noPolicySolution.getOffers();
        Map<String, List<String>> servicesIdAndSegmentIdMap = new HashMap<>();
        // 找到offerId对应的serviceRefs，按serviceId归集 航段:乘客类型
        for (Offer noPolicyOffer : noPolicyOffers) {
            // Substring match: an offer is taken when its id appears anywhere inside the requested
            // offerId string, so one request id can select several offers.
            if (offerId.contains(noPolicyOffer.getOfferId())) {
                for (ServiceRef serviceRef : noPolicyOffer.getServiceRefs()) {
                    // Builds serviceId → list of "segmentId:passengerTypeCode" entries; a service
                    // used by several segments or passenger types gets one entry for each.
                    List<String> servicesIdAndSegmentIdMapStrs =
                            servicesIdAndSegmentIdMap.get(serviceRef.getServiceId());
                    if (CollectionUtils.isEmpty(servicesIdAndSegmentIdMapStrs)) {
                        List<String> passengers = new ArrayList<>();
                        passengers.add(serviceRef.getSegmentId() + ":" +
                                serviceRef.getPassengerType().getType());
                        servicesIdAndSegmentIdMap.put(serviceRef.getServiceId(),
                                passengers);
                    } else {
                        servicesIdAndSegmentIdMap.get(serviceRef.getServiceId()).add(serviceRef.getSegmentId() +
                                ":" +
                                serviceRef.getPassengerType().getType());
                    }
                }
            }
        }
        // 处理servicesIdAndSegmentIdMap得到servicesSegmentMap -> 每个航段乘客 与 对应的Service的Map
        Map<String, List<Services>> servicesSegmentMap = new HashMap<>();
        // Inverts the map so each "segmentId:passengerTypeCode" lists the services it references,
        // looked up by id in servicesMap.
        servicesIdAndSegmentIdMap.forEach((k, v) -> {
            for (String s : v) {
                if (servicesSegmentMap.get(s) == null) {
                    servicesSegmentMap.put(s, new ArrayList<>());
                }
                servicesSegmentMap.get(s).add(servicesMap.get(k));
            }
        });

        log.info("ConvertBaggageData类,collectFreeBaggageData方法,servicesSegmentMap:{},traceId:{}",
                JSON.toJSONString(servicesSegmentMap),
                ProductContextHolder.getProductContext().getTraceId()
        );
        // 找出solutionId对应的solution
        List<Solution> solutions = verifyRequestModel.getVerifyResponse().getSolutions();
        Optional<Solution> solutionOptional = solutions.stream()
                .filter(s -> StringUtils.equals(solutionId, s.getSolutionId())).findFirst();
        // The solution is looked up again in the verify response and needs the same solutionId
        // there, or get throws.
        Solution solution = solutionOptional.get();
        List<Journey> journeys = solution.getJourneys();
        List<Flight> flightsFromCache = verifyRequestModel.getVerifyResponse().getFlights();
        // flightId 重复时保留第一个
        Map<String, Flight> flightMap = flightsFromCache.stream().collect(Collectors.toMap(Flight::getFlightId,
                Function.identity(),
                (k1, k2) -> k1));
        List<Segment> segments = verifyRequestModel.getVerifyResponse().getSegments();
        Map<String, Segment> segmentMap =
                segments.stream().collect(Collectors.toMap(Segment::getSegmentId, Function.identity(), (k1, k2) -> k1));
        // A journey whose flight id is not in the verify response's flights produces no entries.
        for (Journey journey : journeys) {
            String flightId = journey.getFlightId();
            if (flightMap.containsKey(flightId)) {
                Flight flight = flightMap.get(flightId);
                List<String> segmentRefs = flight.getSegmentRefs();
                for (String segmentRefId : segmentRefs) {
                    Segment segment = segmentMap.get(segmentRefId);
                    String from = segment.getDepAirportCode();
                    String to = segment.getArrAirportCode();
                    // Only adult services are read, so an allowance given only to other passenger
                    // types is ignored.
                    List<Services> adtServices =
                            servicesSegmentMap.get(segmentRefId + ":" + PassengerType.ADT.getType());
                    FreeBaggageResp freeBaggageResp = new FreeBaggageResp();
                    freeBaggageResp.setDepAirport(from);
                    freeBaggageResp.setArrAirport(to);
                    freeBaggageResp.setJourneyNo(journey.getJourneyNo());
                    if (!CollectionUtils.isEmpty(adtServices)) {
                        // The loop does not break, so when several services qualify the last one
                        // supplies the specification.
                        for (Services adtService : adtServices) {
                            if (1 == adtService.getServiceCategory() && "Checked_baggage"
                                    .equals(adtService.getServiceType()) && !"UnKnown".equals(adtService.getSpecification().getBaggageType())) {
                                freeBaggageResp.setHaveFreeBaggage(true);
                                freeBaggageResp.setSpecification(adtService.getSpecification());
                            }
                        }
                    }
                    // Segments without a qualifying service are still added, with haveFreeBaggage
                    // left unset, so isConditionMet sees every segment of the journey.
                    freeBaggageRespList.add(freeBaggageResp);
                }
            }

        }
        log.info("ConvertBaggageData类,collectFreeBaggageData方法,freeBaggageSpecifications:{},traceId:{}",
                JSON.toJSONString(freeBaggageRespList),
                ProductContextHolder.getProductContext().getTraceId()
        );
        return freeBaggageRespList;
    }

}
