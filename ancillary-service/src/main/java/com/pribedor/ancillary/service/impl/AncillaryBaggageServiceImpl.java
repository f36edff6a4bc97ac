/*
 * Answers baggage questions from the baggage table, the cache, a provider's segments and the
 * quotation service. A search gathers per-journey rows through collectBaggage and lets the domain
 * take off the free allowance. It then prices what remains, and pricing writes every option into
 * the cache under a fresh salesId. getBaggageInfoBySalesId later reads those options back by the
 * same key prefix. The provider search reuses collectBaggage only to learn which trips have a
 * policy, then saves its stage and summary rows. The markup and free-baggage-record methods stand
 * apart: one reads a single policy row, the other the quotation service.
 */
package com.pribedor.ancillary.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.gloryfares.framework.core.log.CommonLogger;
import com.gloryfares.framework.core.log.CommonLoggerFactory;
import com.gloryfares.framework.core.log.LogUtil;
import com.gloryfares.framework.core.vo.ResponseData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pribedor.airytrip.baggage.req.BaggageInfo;
import com.pribedor.airytrip.enums.BaggageTypeEnum;
import com.pribedor.airytrip.enums.StatusEnum;
import com.pribedor.airytrip.util.DealPriceUtil;
import com.pribedor.ancillary.dao.AncillaryBaggageMapper;
import com.pribedor.ancillary.dao.BaggageSearchDataMapper;
import com.pribedor.ancillary.dao.BaggageSearchDataSearchStageMapper;
import com.pribedor.ancillary.dao.FreeBaggageDataMapper;
import com.pribedor.ancillary.data.Baggage;
import com.pribedor.ancillary.data.BaggageSearchData;
import com.pribedor.ancillary.data.BaggageSearchDataSearchStage;
import com.pribedor.ancillary.data.FreeBaggageData;
import com.pribedor.ancillary.domain.CacheDomain;
import com.pribedor.ancillary.model.AncillaryResult;
import com.pribedor.ancillary.model.dto.baggage.BaggageReq;
import com.pribedor.ancillary.model.dto.baggage.FreeBaggageDataReq;
import com.pribedor.ancillary.model.dto.baggage.OfferDataParam;
import com.pribedor.ancillary.model.dto.baggage.SzjzBaggageSegmentInfo;
import com.pribedor.ancillary.model.dto.baggage.SzjzProviderBaggageSearch;
import com.pribedor.ancillary.model.enums.BaggageSourceType;
import com.pribedor.ancillary.model.enums.MethodOfWeighingEnum;
import com.pribedor.ancillary.model.enums.ServiceType;
import com.pribedor.ancillary.model.req.BaggageSearchReq;
import com.pribedor.ancillary.model.req.GordianMarkUpRequest;
import com.pribedor.ancillary.model.req.SegmentInfo;
import com.pribedor.ancillary.model.resp.AfterSaleBaggage;
import com.pribedor.ancillary.model.resp.BaggageInfoBySalesIdResp;
import com.pribedor.ancillary.model.resp.BaggageSearchResp;
import com.pribedor.ancillary.model.resp.FreeBaggageResp;
import com.pribedor.ancillary.model.resp.GordianMarkUpResponse;
import com.pribedor.ancillary.model.resp.PolicyId;
import com.pribedor.ancillary.model.resp.PreSaleBaggage;
import com.pribedor.ancillary.model.resp.SegmentPriceInfo;
import com.pribedor.ancillary.service.IAncillaryBaggageService;
import com.pribedor.ancillary.util.RedisCacheUtil;
import com.pribedor.infra.client.ccap.Ccap;
import com.pribedor.infra.client.ccap.CcapSearchClient;
import com.pribedor.infra.client.exchangerate.ExchangeRateClient;
import com.pribedor.quotation.model.context.enums.CurrenyCarryEnum;
import com.pribedor.quotation.model.offer.OfferResult;
import com.pribedor.quotation.model.offer.OfferSearch;
import com.pribedor.quotation.model.offer.SearchOfferParam;
import com.pribedor.quotation.model.response.Specification;
import com.pribedor.quotation.service.OfferService;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 行李查询: GloryHoliday baggage rows priced into the requested currency with each option kept
 * under its salesId, a provider's baggage search, free baggage records and the Gordian markup.
 */
@Service
public class AncillaryBaggageServiceImpl extends ServiceImpl<AncillaryBaggageMapper, Baggage> implements IAncillaryBaggageService {
    /**
     * Start of each checked-baggage journey key built in collectCheckedBaggageInfo; the map handed
     * to dealBaggage carries keys of this form, so changing the prefix changes every key it
     * receives.
     */
    private final static String prefix = "BAGGAGE:";
    /**
     * Cache key prefix for priced options. keep writes prefix plus salesId through cacheDomain,
     * and getBaggageInfoBySalesId reads the same string through redisCache, so both sides depend
     * on this one constant.
     */
    private final static String baggageInfoPrefix = "BaggageInfo:";
    /**
     * Shared by all calls; it turns the JSON string that findMatchingBaggage returns into a
     * BaggageReq, with HTML escaping turned off.
     */
    private static Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    protected final CommonLogger logger = CommonLoggerFactory.getLogger(getClass());

    /**
     * Read side of the option cache only; writes go through cacheDomain instead.
     */
    @Resource
    private RedisCacheUtil redisCache;

    @Autowired
    private CacheDomain cacheDomain;

    /**
     * Holds the matching logic this class leans on: carry-on collection, matching by travel date,
     * free-allowance removal, transfer airports and free-baggage extraction from an offer.
     */
    @Autowired
    private AncillaryBaggageDomain ancillaryBaggageDomain;

    /**
     * Used by szjzBaggageSearch; search is handed its own client as a parameter and uses that one
     * instead.
     */
    @Autowired
    private CcapSearchClient ccapSearchClient;

    /**
     * Used by gordianBaggageMarkUp; search and price use the client passed in to search.
     */
    @Autowired
    private ExchangeRateClient exchangeRateClient;

    @Resource
    private FreeBaggageDataMapper freeBaggageDataMapper;

    @Resource
    private BaggageSearchDataMapper baggageSearchDataMapper;

    @Resource
    private BaggageSearchDataSearchStageMapper baggageSearchDataSearchStageMapper;

    /**
     * check = false lets this bean start even when no provider of the quotation service is
     * available yet.
     */
    @DubboReference(check = false, version = "1.0.0")
    private OfferService offerService;

    /**
     * One SegmentPriceInfo per journey and baggage type that has options left after the free
     * allowance is taken off (dealBaggage), in journey order.
     */
    @Override
    public BaggageSearchResp search(BaggageSearchReq baggageSearchReq, ExchangeRateClient exchangeRateClient, CcapSearchClient ccapSearchClient) {
        LogUtil.info(logger, "search-----请求的航段信息 segmentInfo {0}", JSON.toJSONString(baggageSearchReq.getSegmentInfo()));
        // Airport data is fetched once for every airport in the request and shared by the carry-on
        // and checked lookups; the returned map keeps carry-on entries ahead of checked ones.
        Map<String, BaggageReq> baggageMap = collectBaggage(baggageSearchReq, findAirports(baggageSearchReq, ccapSearchClient));
        // Runs before pricing and changes the map in place, so only what is left after the free
        // allowance gets priced; afterwards an entry may be null or hold no options, and the loop
        // below skips both.
        ancillaryBaggageDomain.dealBaggage(baggageSearchReq, baggageMap);
        String currency = baggageSearchReq.getCurrency();
        List<SegmentPriceInfo> segmentPriceInfo = new ArrayList<>();
        for (BaggageReq baggageReq : baggageMap.values()) {
            // A null value is a journey with no allowance to offer.
            if (baggageReq != null && CollectionUtils.isNotEmpty(baggageReq.getBaggageInfo())) {
                // Pricing has a side effect: every option priced here is written to the cache
                // under a new salesId, so each search call adds cache entries even if its answer
                // is never used.
                segmentPriceInfo.add(price(baggageReq, currency, exchangeRateClient));
            }
        }
        // Orders by journey, then by the baggage type's enum name. "Carry_on_baggage" sorts before
        // "Checked_baggage" because 'a' precedes 'h', so the order runs journey 1 carry-on,
        // journey 1 checked, then journey 2 carry-on.
        segmentPriceInfo.sort(Comparator.comparing(SegmentPriceInfo::getJourneyType).thenComparing(SegmentPriceInfo::getBaggageType));
        BaggageSearchResp baggageSearchResp = new BaggageSearchResp();
        baggageSearchResp.setType(baggageSearchReq.getType());
        baggageSearchResp.setCurrency(currency);
        baggageSearchResp.setSegmentPriceInfo(segmentPriceInfo);
        // Marks the answer with the code of the source that every checked-baggage row read here is
        // filtered on.
        baggageSearchResp.setCode(BaggageSourceType.GloryHoliday.getCode());
        return baggageSearchResp;
    }

    /**
     * The kept options of these salesIds; an unknown or expired salesId is left out.
     */
    @Override
    public Map<String, BaggageInfoBySalesIdResp> getBaggageInfoBySalesId(List<String> salesIds) {
        Map<String, BaggageInfoBySalesIdResp> map = new HashMap<>();
        // A repeated salesId gives a single entry, and the map holds only ids that still have a
        // cache value.
        for (String salesId : salesIds) {
            // This is the same key keep wrote, so only salesIds handed out by an earlier search
            // can be found.
            String baggageInfo = redisCache.getCacheObject(baggageInfoPrefix + salesId);
            if (StringUtils.isNotBlank(baggageInfo)) {
                map.put(salesId, JSON.parseObject(baggageInfo, BaggageInfoBySalesIdResp.class));
            }
        }
        return map;
    }

    /**
     * Records a provider's baggage search (one row per call, one search-stage row per trip with
     * the GloryHoliday policy found for it, carry-on first) and answers the supplier of its
     * baggage: GloryHoliday when GloryHoliday rows serve every trip, else the provider itself
     * (SZJZLCC, or SZJZ for any other provider code).
     */
    @Override
    public Integer szjzBaggageSearch(SzjzProviderBaggageSearch providerBaggageSearch) {
        // tripType 0 is the outward trip, 1 the return: journeys 1 and 2 of a baggage search
        Map<Integer, List<SzjzBaggageSegmentInfo>> trips = providerBaggageSearch.getSzjzBaggageSegmentInfos().stream()
                .sorted(Comparator.comparing(SzjzBaggageSegmentInfo::getSegmentIndex))
                .collect(Collectors.groupingBy(SzjzBaggageSegmentInfo::getTripType, TreeMap::new, Collectors.toList()));
        // The provider's segments are turned into a baggage search request so that collectBaggage
        // can be reused unchanged; no language is set here, and a blank language makes
        // findAirports use English.
        BaggageSearchReq baggageSearchReq = new BaggageSearchReq();
        // Segments are added trip by trip in segmentIndex order, so collectCheckedBaggageInfo sees
        // each journey's origin first and its destination last; journeyType is tripType plus one,
        // so trip 0 becomes journey 1.
        trips.values().forEach(trip -> trip.forEach(s -> baggageSearchReq.getSegmentInfo().add(new SegmentInfo()
                .setAirline(s.getCarrier()).setFrom(s.getDepAirport()).setTo(s.getArrAirport())
                .setDepTime(s.getDepTime()).setCabin(s.getCabin()).setJourneyType(s.getTripType() + 1))));
        // Policy found per trip, keyed by tripType (journeyType minus one) so that its keys line
        // up with those of trips.
        Map<Integer, String> policyIds = new HashMap<>();
        // dealBaggage is not run here, so any matched row counts whatever its free allowance. Null
        // entries (no match) are skipped. putIfAbsent keeps the first policy met per trip, which
        // is the carry-on one when both types match, because collectBaggage puts carry-on first.
        collectBaggage(baggageSearchReq, findAirports(baggageSearchReq, ccapSearchClient)).values().stream()
                .filter(Objects::nonNull).forEach(b -> policyIds.putIfAbsent(b.getJourneyType() - 1, b.getPolicyId()));
        String provideCode = providerBaggageSearch.getProvideCode();
        // Example: with trips 0 and 1 and a policy only for trip 0, containsAll fails. A provider
        // code of "SZJZLCC" then gives SZJZLCC, and any other code, null included, gives SZJZ,
        // since the name comparison is exact and case-sensitive.
        BaggageSourceType supplier = policyIds.keySet().containsAll(trips.keySet()) ? BaggageSourceType.GloryHoliday
                : BaggageSourceType.SZJZLCC.name().equals(provideCode) ? BaggageSourceType.SZJZLCC : BaggageSourceType.SZJZ;
        // One timestamp for every row this call writes, so the stage rows and the summary row
        // share their create time.
        LocalDateTime now = LocalDateTime.now();
        for (Map.Entry<Integer, List<SzjzBaggageSegmentInfo>> trip : trips.entrySet()) {
            List<SzjzBaggageSegmentInfo> segments = trip.getValue();
            // groupingBy never yields an empty group, so get(0) always finds a segment. The first
            // segment supplies airline, departure, cabin and fare basis, and the last one supplies
            // the arrival.
            SzjzBaggageSegmentInfo first = segments.get(0);
            BaggageSearchDataSearchStage stage = new BaggageSearchDataSearchStage();
            stage.setProvideCode(provideCode);
            stage.setCid(providerBaggageSearch.getCid());
            stage.setTripType(trip.getKey());
            stage.setAirline(first.getCarrier());
            stage.setDepAirport(first.getDepAirport());
            stage.setArrAirport(segments.get(segments.size() - 1).getArrAirport());
            // The transfer is the arrival airport of every segment but the last, comma-joined, so
            // PEK-HKG, HKG-LHR gives "HKG"; a one-segment trip joins nothing into "", which
            // trimToNull stores as null.
            stage.setTransfer(StringUtils.trimToNull(segments.subList(0, segments.size() - 1).stream()
                    .map(SzjzBaggageSegmentInfo::getArrAirport).collect(Collectors.joining(","))));
            stage.setCabin(first.getCabin());
            stage.setFareBasis(first.getFareBasis());
            // Null when no row matched this trip, which is also the case that steers the supplier
            // away from the table's own source.
            stage.setPolicyId(policyIds.get(trip.getKey()));
            stage.setCreateTime(now);
            // One stage row is saved per trip, and all of them are saved before the summary row.
            baggageSearchDataSearchStageMapper.saveBaggageSearchDataSearchStage(stage);
        }
        BaggageSearchData baggageSearchData = new BaggageSearchData();
        baggageSearchData.setProvideCode(provideCode);
        baggageSearchData.setCid(providerBaggageSearch.getCid());
        baggageSearchData.setCode(supplier.getCode());
        // Stores the provider's segments as they arrived, not in the sorted and grouped order used
        // above.
        baggageSearchData.setSegmentInfo(JSON.toJSONString(providerBaggageSearch.getSzjzBaggageSegmentInfos()));
        baggageSearchData.setCreateTime(now);
        baggageSearchDataMapper.saveBaggageSearchData(baggageSearchData);
        LogUtil.info(logger, "szjzBaggageSearch-----provideCode {0},supplier {1},policyIds {2}", provideCode, supplier, JSON.toJSONString(policyIds));
        // The answer is the supplier's numeric code rather than the enum itself.
        return supplier.getCode();
    }

    /**
     * Nothing calls it.
     */
    @Override
    public AncillaryResult gordianBaggageSearch(SzjzProviderBaggageSearch providerBaggageSearch, String airlineCode) {
        throw new UnsupportedOperationException("gordianBaggageSearch");
    }

    /**
     * The markup policy of an airline's Gordian baggage of one type is its first enabled Gordian
     * baggage row: the first option's pre-sale and after-sale prices are the markups, in the row's
     * currency. Without such a row the markup is 0.
     */
    @Override
    public GordianMarkUpResponse gordianBaggageMarkUp(GordianMarkUpRequest gordianMarkUpRequest) {
        String currency = gordianMarkUpRequest.getCurrency();
        PolicyId policyId = new PolicyId();
        GordianMarkUpResponse gordianMarkUpResponse = new GordianMarkUpResponse();
        gordianMarkUpResponse.setPolicyId(policyId);
        gordianMarkUpResponse.setCurrency(currency);
        // Zero markups and an empty PolicyId are set first, so a request with no matching row
        // still gets a complete answer.
        gordianMarkUpResponse.setAddPriceQuote(BigDecimal.ZERO);
        gordianMarkUpResponse.setAddPriceAfter(BigDecimal.ZERO);
        // valueOf throws IllegalArgumentException for a baggage type name outside BaggageTypeEnum.
        // The query takes the row with the lowest id, and LIMIT 1 is appended raw so getOne never
        // sees more than one row.
        Baggage policy = getOne(new LambdaQueryWrapper<Baggage>()
                .eq(Baggage::getAirline, gordianMarkUpRequest.getAir())
                .eq(Baggage::getType, BaggageTypeEnum.valueOf(gordianMarkUpRequest.getBaggageType()).getValue())
                .eq(Baggage::getStatus, StatusEnum.ON.getValue())
                .eq(Baggage::getSource, BaggageSourceType.Gordian.name())
                .orderByAsc(Baggage::getId).last("LIMIT 1"));
        if (policy != null) {
            // Only the first element of the row's stored option list is used, so that list must
            // hold at least one entry.
            BaggageInfo markUp = JSON.parseArray(policy.getBaggageInfo(), BaggageInfo.class).get(0);
            // Rate from the row's currency to the requested one; both markups use this same rate.
            BigDecimal rate = exchangeRateClient.getExchangeRate(policy.getCurrency(), currency).getExChangeRate();
            policyId.setBaggageMarkUpId(policy.getPolicyId());
            // convert passes null through, so a row with no pre-sale or after-sale price replaces
            // the zero default with null.
            gordianMarkUpResponse.setAddPriceQuote(convert(markUp.getPreSaleBaggagePrice(), rate, currency));
            gordianMarkUpResponse.setAddPriceAfter(convert(markUp.getAfterSaleBaggagePrice(), rate, currency));
        }
        return gordianMarkUpResponse;
    }

    /**
     * One free_baggage_data row per segment of each offer's solution; an offer the quotation
     * service does not answer is skipped.
     */
    @Override
    public AncillaryResult freeBaggageDataRecords(List<FreeBaggageDataReq> freeBaggageDataReqs) {
        // One timestamp for every row saved by this call.
        LocalDateTime now = LocalDateTime.now();
        for (FreeBaggageDataReq freeBaggageDataReq : freeBaggageDataReqs) {
            OfferDataParam offerDataParam = freeBaggageDataReq.getOfferDataParam();
            OfferSearch offerSearch = new OfferSearch();
            offerSearch.setOfferId(offerDataParam.getOfferId());
            offerSearch.setVerifyRefTraceId(offerDataParam.getVerifyRefTraceId());
            ResponseData<OfferResult> responseData = offerService.getOfferResult(offerSearch);
            // Any non-zero code counts as not found and skips only this offer; the loop goes on
            // with the next one.
            if (responseData.getCode() != 0) {
                LogUtil.info(logger, "freeBaggageDataRecords-----offer not found offerId {0},code {1}", offerDataParam.getOfferId(), responseData.getCode());
                continue;
            }
            // The verify trace id is passed as the search trace id of the lookup parameter.
            SearchOfferParam searchOfferParam = new SearchOfferParam();
            searchOfferParam.setOfferId(offerDataParam.getOfferId());
            searchOfferParam.setSearchRefTraceId(offerDataParam.getVerifyRefTraceId());
            String solutionId = freeBaggageDataReq.getOfferDetail().getSolutionId();
            // Each FreeBaggageResp returned here becomes one saved row carrying the offer,
            // solution and segment fields.
            List<FreeBaggageResp> freeBaggageRespList =
                    ancillaryBaggageDomain.collectFreeBaggageData(responseData.getData(), searchOfferParam, solutionId);
            for (FreeBaggageResp freeBaggageResp : freeBaggageRespList) {
                FreeBaggageData freeBaggageData = new FreeBaggageData();
                freeBaggageData.setOfferId(offerDataParam.getOfferId());
                freeBaggageData.setOfferType(offerDataParam.getOfferType());
                freeBaggageData.setVerifyRefTraceId(offerDataParam.getVerifyRefTraceId());
                freeBaggageData.setSolutionId(solutionId);
                freeBaggageData.setJourneyNo(freeBaggageResp.getJourneyNo());
                freeBaggageData.setDepAirport(freeBaggageResp.getDepAirport());
                freeBaggageData.setArrAirport(freeBaggageResp.getArrAirport());
                freeBaggageData.setHaveFreeBaggage(freeBaggageResp.isHaveFreeBaggage());
                Specification specification = freeBaggageResp.getSpecification();
                // Without a specification, only the route, journey and have-free-baggage flag are
                // recorded; type, pieces and weight stay unset.
                if (specification != null) {
                    freeBaggageData.setBaggageType(specification.getBaggageType());
                    freeBaggageData.setBaggagePiece(specification.getBaggagePiece());
                    freeBaggageData.setBaggageWeight(specification.getBaggageWeight());
                }
                freeBaggageData.setCreateTime(now);
                freeBaggageDataMapper.saveFreeBaggageData(freeBaggageData);
            }
        }
        return AncillaryResult.success();
    }

    /**
     * 三字码数据 of every airport of the request; a failed lookup leaves its airport out.
     */
    private Map<String, Ccap> findAirports(BaggageSearchReq baggageSearchReq, CcapSearchClient ccapSearchClient) {
        // A blank or missing language falls back to "en", the string form of Locale.ENGLISH.
        String language = StringUtils.isBlank(baggageSearchReq.getLanguage()) ? Locale.ENGLISH.toString() : baggageSearchReq.getLanguage();
        // The set removes repeats, so PEK-HKG, HKG-LHR needs only three lookups: PEK, HKG and LHR.
        Set<String> fromAndToSet = new HashSet<>();
        for (SegmentInfo info : baggageSearchReq.getSegmentInfo()) {
            fromAndToSet.add(info.getTo());
            fromAndToSet.add(info.getFrom());
        }
        Map<String, Ccap> fromAndToMap = new HashMap<>();
        for (String fromAndTo : fromAndToSet) {
            // Each lookup fails on its own. A missing airport later becomes a new Ccap in
            // collectCheckedBaggageInfo, whose codes then feed its fallback routes.
            try {
                fromAndToMap.put(fromAndTo, ccapSearchClient.searchByAirport(fromAndTo, language));
            } catch (Exception e) {
                LogUtil.error(logger, "search-----查询三字码异常 {0}", e.getMessage());
            }
        }
        return fromAndToMap;
    }

    /**
     * The baggage of each journey for the type asked for, both types when none is; carry-on
     * entries come first.
     */
    private Map<String, BaggageReq> collectBaggage(BaggageSearchReq baggageSearchReq, Map<String, Ccap> fromAndToMap) {
        ServiceType type = baggageSearchReq.getType();
        // Insertion order keeps carry-on entries ahead of checked ones; a key present in both
        // would end up with the checked value.
        Map<String, BaggageReq> baggageMap = new LinkedHashMap<>();
        // A null type asks for both kinds.
        if (type == null || type == ServiceType.Carry_on_baggage) {
            baggageMap.putAll(ancillaryBaggageDomain.collectGloryHolidayCarryOnBaggageInfo(baggageSearchReq, fromAndToMap));
        }
        if (type == null || type == ServiceType.Checked_baggage) {
            baggageMap.putAll(collectCheckedBaggageInfo(baggageSearchReq, fromAndToMap));
        }
        return baggageMap;
    }

    /**
     * Checked baggage per journey, under the keys dealBaggage reads; a null value means no
     * allowance. A journey takes the rows of its own airports first, then the fallback order
     * TestBaggageServiceImpl keeps (airport-country, city-country, country-country, country-city,
     * country-airport). Rows for the journey's transfer or for none count, and findMatchingBaggage
     * picks one by travel date.
     */
    private Map<String, BaggageReq> collectCheckedBaggageInfo(BaggageSearchReq baggageSearchReq, Map<String, Ccap> fromAndToMap) {
        Map<String, BaggageReq> map = new HashMap<>();
        // groupingBy keeps request order inside each journey, so the request must list a journey's
        // segments in travel order. The first segment gives origin and airline, and the last gives
        // the destination.
        Map<Integer, List<SegmentInfo>> journeyTypeMap =
                baggageSearchReq.getSegmentInfo().stream().collect(Collectors.groupingBy(SegmentInfo::getJourneyType));
        for (Map.Entry<Integer, List<SegmentInfo>> entry : journeyTypeMap.entrySet()) {
            List<SegmentInfo> segmentInfoList = entry.getValue();
            SegmentInfo first = segmentInfoList.get(0);
            String from = first.getFrom();
            String to = segmentInfoList.get(segmentInfoList.size() - 1).getTo();
            List<String> transferAirportsParam = ancillaryBaggageDomain.findTransferAirportsParam(segmentInfoList);
            // No transfer gives null. That drops the transfer from the key and, through
            // defaultString, narrows the transfer filter to rows whose transfer is null or empty.
            String transferString = transferAirportsParam.isEmpty() ? null : String.join(",", transferAirportsParam);
            // Example: airline XX from PEK via HKG to LHR gives
            // "BAGGAGE:XX_PEK_HKG_LHR_Checked_baggage"; without a transfer it is
            // "BAGGAGE:XX_PEK_LHR_Checked_baggage".
            String key = prefix + first.getAirline() + "_" + from + (transferString == null ? "" : "_" + transferString)
                    + "_" + to + "_Checked_baggage";
            // An airport missing from the lookup map becomes a new Ccap, so the route list below
            // can still be built.
            Ccap fromCcap = Optional.ofNullable(fromAndToMap.get(from)).orElseGet(Ccap::new);
            Ccap toCcap = Optional.ofNullable(fromAndToMap.get(to)).orElseGet(Ccap::new);
            // Each array is {row from, row to}. The first route uses the request's own airport
            // strings, and the rest pair airport, city and country codes in the order they are
            // tried.
            String[][] routes = {{from, to}, {fromCcap.getAirportCode(), toCcap.getCountryCode()},
                    {fromCcap.getCityCode(), toCcap.getCountryCode()}, {fromCcap.getCountryCode(), toCcap.getCountryCode()},
                    {fromCcap.getCountryCode(), toCcap.getCityCode()}, {fromCcap.getCountryCode(), toCcap.getAirportCode()}};
            BaggageReq baggageReq = null;
            // The loop stops at the first route whose rows give a match, so an earlier, more
            // specific route always wins over a broader one later in the array.
            for (String[] route : routes) {
                // A row matches the transfer when it has none or exactly the journey's
                // comma-joined transfer. For transfer "HKG", rows with null, "" or "HKG" count,
                // while a row for "HKG,DXB" does not.
                List<Baggage> baggageList = list(new LambdaQueryWrapper<Baggage>()
                        .eq(Baggage::getAirline, first.getAirline())
                        .eq(Baggage::getFrom, route[0])
                        .eq(Baggage::getTo, route[1])
                        .and(w -> w.isNull(Baggage::getTransfer).or().in(Baggage::getTransfer, "", StringUtils.defaultString(transferString)))
                        .eq(Baggage::getType, BaggageTypeEnum.Checked_baggage.getValue())
                        .eq(Baggage::getStatus, StatusEnum.ON.getValue())
                        .eq(Baggage::getSource, BaggageSourceType.GloryHoliday.name())
                        .orderByAsc(Baggage::getId));
                // Only the first segment's departure time is passed, so the whole journey is dated
                // by its first flight.
                String baggageReqStr = ancillaryBaggageDomain.findMatchingBaggage(baggageList, from, transferString, to, fromAndToMap, first.getDepTime());
                if (StringUtils.isNotBlank(baggageReqStr)) {
                    LogUtil.info(logger, "collectCheckedBaggageInfo-----原请求:{0},匹配到了 {1}-{2}", key, route[0], route[1]);
                    // Type and journey are set on the parsed request because search sorts by them
                    // and price copies both into the answer.
                    baggageReq = gson.fromJson(baggageReqStr, BaggageReq.class);
                    baggageReq.setType(BaggageTypeEnum.Checked_baggage);
                    baggageReq.setJourneyType(entry.getKey());
                    break;
                }
            }
            // A journey with no match is still stored, with a null value, which search skips.
            map.put(key, baggageReq);
        }
        return map;
    }

    /**
     * Prices one journey's options the way AncillaryFreeBaggageServiceImpl.freeBaggageSearch does:
     * the row's prices turned into the requested currency and rounded for it, a salesId per
     * option, and each option kept under its salesId.
     */
    private SegmentPriceInfo price(BaggageReq baggageReq, String currency, ExchangeRateClient exchangeRateClient) {
        // One rate, from the row's currency to the requested one, serves every option of the
        // journey.
        BigDecimal rate = exchangeRateClient.getExchangeRate(baggageReq.getCurrency(), currency).getExChangeRate();
        SegmentPriceInfo segmentPriceInfo = new SegmentPriceInfo();
        PolicyId policyId = new PolicyId();
        policyId.setBaggageId(baggageReq.getPolicyId());
        segmentPriceInfo.setPolicyId(policyId);
        segmentPriceInfo.setAirline(baggageReq.getAirline());
        segmentPriceInfo.setFrom(baggageReq.getReqFrom());
        segmentPriceInfo.setTo(baggageReq.getReqTo());
        segmentPriceInfo.setTransfer(baggageReq.getTransfer());
        segmentPriceInfo.setCabin(baggageReq.getCabin());
        segmentPriceInfo.setFareBasis(baggageReq.getFareBasis());
        segmentPriceInfo.setFromCityName(baggageReq.getReqFromCityName());
        segmentPriceInfo.setToCityName(baggageReq.getReqToCityName());
        // Way and type must be set on the request, since both are dereferenced here.
        segmentPriceInfo.setWayValue(baggageReq.getWay().getValue());
        segmentPriceInfo.setBaggageType(baggageReq.getType().name());
        segmentPriceInfo.setJourneyType(baggageReq.getJourneyType());
        List<PreSaleBaggage> preSaleBaggageList = new ArrayList<>();
        List<AfterSaleBaggage> afterSaleBaggageList = new ArrayList<>();
        // Pre-sale and after-sale prices are handled separately. An entry with both prices yields
        // two options with two salesIds, and an entry with neither yields none.
        for (BaggageInfo info : baggageReq.getBaggageInfo()) {
            if (info.getPreSaleBaggagePrice() != null) {
                PreSaleBaggage preSaleBaggage = new PreSaleBaggage();
                // A random UUID with its four dashes removed, leaving 32 hex characters.
                preSaleBaggage.setSalesId(UUID.randomUUID().toString().replace("-", ""));
                preSaleBaggage.setPiece(info.getPiece());
                preSaleBaggage.setWeight(info.getWeight());
                preSaleBaggage.setMaximumPurchase(info.getMaximumPurchase());
                preSaleBaggage.setLongValue(baggageReq.getLongValue());
                preSaleBaggage.setWide(baggageReq.getWide());
                preSaleBaggage.setHigh(baggageReq.getHigh());
                preSaleBaggage.setPreSaleBaggagePrice(convert(info.getPreSaleBaggagePrice(), rate, currency));
                // The unconverted price and the row's currency are kept next to the converted
                // price.
                preSaleBaggage.setSupplierPreSaleBaggagePrice(info.getPreSaleBaggagePrice());
                preSaleBaggage.setSupplierCurrency(baggageReq.getCurrency());
                preSaleBaggageList.add(preSaleBaggage);
                // Cached immediately, with the after-sale side null.
                keep(segmentPriceInfo, preSaleBaggage.getSalesId(), currency, preSaleBaggage, null);
            }
            if (info.getAfterSaleBaggagePrice() != null) {
                AfterSaleBaggage afterSaleBaggage = new AfterSaleBaggage();
                afterSaleBaggage.setSalesId(UUID.randomUUID().toString().replace("-", ""));
                afterSaleBaggage.setPiece(info.getPiece());
                afterSaleBaggage.setWeight(info.getWeight());
                afterSaleBaggage.setMaximumPurchase(info.getMaximumPurchase());
                afterSaleBaggage.setLongValue(baggageReq.getLongValue());
                afterSaleBaggage.setWide(baggageReq.getWide());
                afterSaleBaggage.setHigh(baggageReq.getHigh());
                afterSaleBaggage.setAfterSaleBaggagePrice(convert(info.getAfterSaleBaggagePrice(), rate, currency));
                afterSaleBaggage.setSupplierAfterSaleBaggagePrice(info.getAfterSaleBaggagePrice());
                afterSaleBaggage.setSupplierCurrency(baggageReq.getCurrency());
                afterSaleBaggageList.add(afterSaleBaggage);
                // Cached with the pre-sale side null, so every cached record carries exactly one
                // of the two sides.
                keep(segmentPriceInfo, afterSaleBaggage.getSalesId(), currency, null, afterSaleBaggage);
            }
        }
        segmentPriceInfo.setPreSaleBaggage(preSaleBaggageList);
        segmentPriceInfo.setAfterSaleBaggage(afterSaleBaggageList);
        return segmentPriceInfo;
    }

    /**
     * Copies route, policy, journey and baggage type from the already filled segment, so price
     * must set these before calling it. The way value is turned back into MethodOfWeighingEnum,
     * and the currency is the requested one, matching the converted price in the option.
     */
    private void keep(SegmentPriceInfo segmentPriceInfo, String salesId, String currency,
                      PreSaleBaggage preSaleBaggage, AfterSaleBaggage afterSaleBaggage) {
        BaggageInfoBySalesIdResp baggageInfo = new BaggageInfoBySalesIdResp();
        baggageInfo.setSalesId(salesId);
        baggageInfo.setPolicyId(segmentPriceInfo.getPolicyId().getBaggageId());
        baggageInfo.setAirline(segmentPriceInfo.getAirline());
        baggageInfo.setFrom(segmentPriceInfo.getFrom());
        baggageInfo.setTo(segmentPriceInfo.getTo());
        baggageInfo.setTransfer(segmentPriceInfo.getTransfer());
        baggageInfo.setJourneyType(segmentPriceInfo.getJourneyType());
        baggageInfo.setBaggageType(segmentPriceInfo.getBaggageType());
        baggageInfo.setWay(MethodOfWeighingEnum.fromValue(segmentPriceInfo.getWayValue()));
        baggageInfo.setCurrency(currency);
        baggageInfo.setPreSaleBaggage(preSaleBaggage);
        baggageInfo.setAfterSaleBaggage(afterSaleBaggage);
        cacheDomain.saveBaggageDataCache(baggageInfoPrefix + salesId, baggageInfo);
    }

    /**
     * Multiplies by the rate, then rounds through dealPrice under the carry rule CurrenyCarryEnum
     * gives the target currency; for example, 100 at rate 7.1 becomes 710.0 before rounding. A
     * null price returns null.
     */
    private static BigDecimal convert(BigDecimal price, BigDecimal rate, String currency) {
        return price == null ? null : DealPriceUtil.dealPrice(price.multiply(rate), CurrenyCarryEnum.getByCurrey(currency));
    }
}
