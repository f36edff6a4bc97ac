/*
 * Prices a self-support insurance add-on for one flight offer before it is booked, and caches the
 * quote. search reads the insurance policies and the verified offer result, rejects solutions
 * whose first flight departs within 24 hours (UTC), and stores the solution, lookup maps, policies
 * and a global sale id in the SearchContext. buildSaleProductByOfferType then reads that shared
 * context for each offer of the solution. It works out a refund loss per passenger type and a sale
 * price per discount rate, passes that price through the mark-up service, and returns only
 * discount rates that price every passenger type.
 */
package com.pribedor.ancillary.domain;

import com.gloryfares.framework.core.log.CommonLogger;
import com.gloryfares.framework.core.log.CommonLoggerFactory;
import com.gloryfares.framework.core.log.LogUtil;
import com.gloryfares.framework.core.runtime.ProductContextHolder;
import com.gloryfares.framework.core.vo.ResponseData;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.pribedor.airytrip.pojo.selfSupportInsurance.AncillarySelfSupportInsurancePolicy;
import com.pribedor.airytrip.util.DealPriceUtil;
import com.pribedor.airytrip.util.GsonUtils;
import com.pribedor.ancillary.model.AncillaryResult;
import com.pribedor.ancillary.model.dto.MarkUpReqInfo;
import com.pribedor.ancillary.model.dto.selfSupportInsurance.PassengerTypeSaleInfo;
import com.pribedor.ancillary.model.dto.selfSupportInsurance.SalePackage;
import com.pribedor.ancillary.model.dto.selfSupportInsurance.SaleProduct;
import com.pribedor.ancillary.model.dto.selfSupportInsurance.SearchContext;
import com.pribedor.ancillary.model.resp.MarkUpResp;
import com.pribedor.ancillary.service.MarkUpService;
import com.pribedor.ancillary.util.GZIPUtil;
import com.pribedor.ancillary.util.RedisCacheUtil;
import com.pribedor.flight.reservation.model.basic.Penalty;
import com.pribedor.flight.reservation.model.basic.PriceInfo;
import com.pribedor.infra.client.ccap.Ccap;
import com.pribedor.infra.client.ccap.CcapSearchClient;
import com.pribedor.infra.rate.CurrencyExchangeRate;
import com.pribedor.manager.model.data.PassengerType;
import com.pribedor.quotation.model.context.enums.CurrenyCarryEnum;
import com.pribedor.quotation.model.offer.OfferResult;
import com.pribedor.quotation.model.offer.OfferSearch;
import com.pribedor.quotation.model.response.Flight;
import com.pribedor.quotation.model.response.Journey;
import com.pribedor.quotation.model.response.Offer;
import com.pribedor.quotation.model.response.Segment;
import com.pribedor.quotation.model.response.Solution;
import com.pribedor.quotation.service.OfferService;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Spring service whose collaborators are injected: a policy repository, a Redis helper, an airport
 * lookup client and two Dubbo services. The Dubbo references use check = false, so startup does
 * not wait for their providers.
 */
@Service
public class SelfSupportInsuranceOrderBeforeDomain {
    private final CommonLogger logger = CommonLoggerFactory.getLogger(getClass());
    @Autowired
    private SelfSupportInsuranceRepository selfSupportInsuranceRepository;
    @Autowired
private RedisCacheUtil redisCacheUtil;
    @Autowired
    private CcapSearchClient ccapSearchClient;
    @DubboReference(version = "1.0.0", check = false)
    private MarkUpService metaMarkUpService;
    @DubboReference(group = "${quotation.dubbo.group:}", version = "1.0.0", check = false)
    private OfferService offerService;

    /**
     * Per-product sale id: global sale id, offer type, discount rate and passenger type, joined by
     * '@'.
     */
    private static final String ProductSaleIdFormat = "%s@%s@%s@%s";
    /**
     * Global sale id built from the request's refTraceId and the current request id; it also keys
     * the Redis cache entry.
     */
    private static final String GlobalSaleIdFormat = "Before#%s#%s";
    /**
     * Redis key for the gzip-compressed JSON SalePackage, filled in with the global sale id.
     */
    private static final String SelfSupportInsuranceRedisKey = "SelfSupportInsurance:Search:%s";
    /**
     * Cache lifetime in seconds: 3600, that is one hour.
     */
    private static final int TtlSeconds = 60 * 60;
    /**
     * Parses flight departure times written as year, month, day, hour and minute with no zone. The
     * zone comes from the departure airport instead. DateTimeFormatter is immutable, so sharing
     * one instance across calls is fine.
     */
    final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
    /**
     * Returns null when there is no policy, no verify response, no matching solution, a departure
     * within 24 hours, or no sellable product. Any exception is logged and rethrown as a
     * RuntimeException that carries only the message text.
     */
    public SalePackage search(SearchContext searchContext) {
        try {
            LogUtil.info(logger, "SelfSupportInsuranceDomain search request:{0}", GsonUtils.toJson(searchContext.getRequest()));

            // 查询保险商品策略
            List<AncillarySelfSupportInsurancePolicy> policies = selfSupportInsuranceRepository.getBundlePolicy();

            // With no policy at all nothing can be priced, so the search stops before calling the
            // offer service.
            if (CollectionUtils.isEmpty(policies)) {
                LogUtil.info(logger, "polices is empty!");
                return null;
            }

            // 查询航班政策
            OfferSearch offerSearch = new OfferSearch();
            offerSearch.setVerifyRefTraceId(searchContext.getRequest().getRefTraceId());
            offerSearch.setOfferId(searchContext.getRequest().getOfferId());

            // Both the refTraceId and the offerId from the request are needed to find the verified
            // offer. Every step below reads that offer's verify response.
            ResponseData<OfferResult> offerResultResponseData = offerService.getOfferResult(offerSearch);
            if (offerResultResponseData == null || offerResultResponseData.getData() == null ||
                    offerResultResponseData.getData().getVerifyRequestModel() == null ||
                    offerResultResponseData.getData().getVerifyRequestModel().getVerifyResponse() == null) {
                LogUtil.warn(logger, "offerResultResponseData fail! msg:{0}", GsonUtils.toJson(offerResultResponseData));
                return null;
            }

            // The solution id is matched ignoring case, and the first match wins.
            Solution solution = offerResultResponseData.getData().getVerifyRequestModel().getVerifyResponse().getSolutions().stream()
                    .filter(r -> r.getSolutionId().equalsIgnoreCase(searchContext.getRequest().getSolutionId())).findFirst().orElse(null);

            if (solution == null) {
                LogUtil.warn(logger, "solutionId not found!");
                return null;
            }

            // 转换两个重要的Map
            Map<String, Flight> flightMap = offerResultResponseData.getData().getVerifyRequestModel().getVerifyResponse().getFlights()
                    .stream().collect(Collectors.toMap(Flight::getFlightId, v -> v, (o, n) -> o));

            // Both maps keep the first entry when an id is repeated, so later duplicates are
            // ignored. They are stored in the context and used to turn flight ids and segment refs
            // into objects.
            Map<String, Segment> segmentMap = offerResultResponseData.getData().getVerifyRequestModel().getVerifyResponse().getSegments()
                    .stream().collect(Collectors.toMap(Segment::getSegmentId, v -> v, (o, n) -> o));

            // 首段航班起飞时间(UTC)在24小时内的不售卖
            Journey firstJourney = Objects.requireNonNull(solution.getJourneys().stream()
                    .min(Comparator.comparingInt(Journey::getJourneyNo)).orElse(null));
            // The first journey is the one with the lowest journeyNo. If the solution has no
            // journeys, requireNonNull throws, and the catch below turns that into a
            // RuntimeException.
            Flight flight = flightMap.get(firstJourney.getFlightId());
            // The departure airport's time zone is needed because depTime carries no offset. The
            // local time is placed in that zone, then moved to the same instant in UTC.
            Ccap ccap = ccapSearchClient.searchByAirport(flight.getRouting().getDepAirportCode(), Locale.ENGLISH.toString());
            ZonedDateTime depZonedDateTime = ZonedDateTime.of(LocalDateTime.parse(flight.getRouting().getDepTime(), formatter),
                    TimeZone.getTimeZone(ccap.getTimeZone()).toZoneId()).withZoneSameInstant(ZoneOffset.UTC);
            // compareTo < 1 means the departure is at or before now plus 24 hours. So a flight
            // leaving exactly 24 hours from now is also excluded.
            if (depZonedDateTime.compareTo(ZonedDateTime.now(ZoneOffset.UTC).plusHours(24)) < 1) {
                LogUtil.info(logger, "CFAR is not sale for flights within 24 hours of departure not sale.");
                return null;
            }

            // 产生一个唯一SaleId
            String globalSaleId = String.format(GlobalSaleIdFormat,
                    searchContext.getRequest().getRefTraceId(),
                    ProductContextHolder.getProductContext().getRequestId());

            // 赋值给上下文
            searchContext.setSolution(solution);
            // buildSaleProductByOfferType reads these values back from the context, so they must
            // be set before the offers are processed.
            searchContext.setFlightMap(flightMap);
            searchContext.setSegmentMap(segmentMap);
            searchContext.setPolicies(policies);
            searchContext.setGlobalSaleId(globalSaleId);

            List<SaleProduct> saleProducts = Lists.newArrayList();
            // Each offer of the solution is priced on its own. Offers that return null or an empty
            // list add nothing.
            solution.getOffers().forEach(r -> {
                List<SaleProduct> offerTypeSaleProducts = buildSaleProductByOfferType(r, searchContext);
                if (!CollectionUtils.isEmpty(offerTypeSaleProducts)) {
                    saleProducts.addAll(offerTypeSaleProducts);
                }
            });

            // If every offer produced nothing, nothing is cached and null is returned.
            if (CollectionUtils.isEmpty(saleProducts)) {
                LogUtil.info(logger, "saleProducts is empty!");
                return null;
            }

            // 构建返回对象
            SalePackage salePackage = new SalePackage(saleProducts, searchContext.getCurrencyExchangeRateMap());

            // 缓存询价结果
            redisCacheUtil.setCacheObject(String.format(SelfSupportInsuranceRedisKey, globalSaleId),
                    GZIPUtil.compress(GsonUtils.toJson(salePackage)), TtlSeconds, TimeUnit.SECONDS);

            // This is the same package whose gzip-compressed JSON was just cached under the
            // global-sale-id key for one hour.
            return salePackage;
        } catch (Exception e) {
            // Only the message is kept in the rethrown exception. The full stack trace is written
            // by the error log call just above.
            String msg = String.format("SelfSupportInsurance search error:%s", e.getMessage());
            LogUtil.error(e, logger, msg);
            throw new RuntimeException(msg);
        }
    }

    /**
     * Builds one SaleProduct per discount rate that could price every passenger type of this
     * offer, sorted by discount rate from low to high. Returns null when the offer has no
     * penalties, and throws when it has no prices.
     */
    private List<SaleProduct> buildSaleProductByOfferType(Offer offer, SearchContext searchContext) {
        // 收集所有航段的市场承运人
        Set<String> carrierSets = searchContext.getSolution().getJourneys().stream()
                .map(r -> searchContext.getFlightMap().get(r.getFlightId()))
                .flatMap(r -> r.getSegmentRefs().stream().map(tr ->
                        searchContext.getSegmentMap().get(tr).getMarketingCarrier())).collect(Collectors.toSet());

        // A policy applies when its airline list is empty, contains "*", or shares at least one
        // marketing carrier with any segment of the solution. The carrier set is the same for
        // every offer, so every offer gets the same policy subset.
        List<AncillarySelfSupportInsurancePolicy> policies = searchContext.getPolicies().stream().filter(r -> {
            if (CollectionUtils.isEmpty(r.getAirlines()) || r.getAirlines().contains("*")) {
                return true;
            }
            return r.getAirlines().stream().anyMatch(carrierSets::contains);
        }).collect(Collectors.toList());

        // 转换票面价格
        Map<PassengerType, PriceInfo> passengersInfo = Maps.newHashMap();
        // Only the first price entry for each passenger type is kept. valueOf throws if the type
        // string is not a PassengerType constant.
        offer.getPrices().forEach(r -> {
            PassengerType type = PassengerType.valueOf(r.getPassengerType());
            if (!passengersInfo.containsKey(type)) {
                PriceInfo priceInfo = new PriceInfo();
                priceInfo.setPrice(r.getGrossPrice());
                priceInfo.setTax(r.getGrossTax());
                priceInfo.setCurrency(searchContext.getSolution().getCurrency());
                passengersInfo.put(type, priceInfo);
            }
        });

        // A missing price list is treated as an error rather than an empty result, so search fails
        // with a RuntimeException.
        if (CollectionUtils.isEmpty(passengersInfo)) {
            String msg = "passengers price info is empty!";
            LogUtil.warn(logger, msg);
            throw new RuntimeException(msg);
        }

        // 转换退改规则
        Map<PassengerType, BigDecimal> passengerPenaltyMap = Maps.newHashMap();
        // Without penalties this offer gets no products; search skips the null.
        if (CollectionUtils.isEmpty(offer.getPenalties())) {
            LogUtil.info(logger, "getPenalties is empty!");
            return null;
        }

        // Each penalty is copied into the reservation Penalty type and repeated once per segment
        // ref, using the same instance each time. The repeats cannot change the maximum taken
        // below.
        List<Penalty> orderPenalty = offer.getPenalties().stream().flatMap(r -> {
            Penalty penalty = new Penalty();
            penalty.setPassengerType(r.getPassengerType().getPassengerType());
            penalty.setPenaltyCategory(r.getPenaltyCategory());
            penalty.setPenaltyType(r.getPenaltyType());
            penalty.setRuleType(r.getRuleType());
            penalty.setPenaltyStatus(r.getPenaltyStatus());
            penalty.setPenaltyFee(r.getPenaltyFee());
            penalty.setNoshowStatus(r.getNoshowStatus());
            penalty.setNoshowFee(r.getNoshowFee());
            if (StringUtils.isNotBlank(r.getNoshowTime())) {
                penalty.setNoshowTime(Integer.valueOf(r.getNoshowTime()));
            }
            penalty.setDesc(r.getDesc());
            penalty.setCurrency(searchContext.getSolution().getCurrency());
            List<Penalty> list = Lists.newArrayList();
            r.getSegmentRefs().forEach(tr -> list.add(penalty));
            return list.stream();
        }).collect(Collectors.toList());

        orderPenalty.forEach(r -> {
            PassengerType type = PassengerType.valueOf(r.getPassengerType());
            PriceInfo priceInfo = passengersInfo.get(type);
            if (priceInfo == null) {
                return;
            }
            // Only penalties with penaltyType 0, ruleType 2 and category REFUND (any case) count
            // toward refund loss. Penalty types with no price info are skipped.
            if (r.getPenaltyType() == 0 && r.getRuleType() == 2 && !StringUtils.isEmpty(r.getPenaltyCategory())
                    && r.getPenaltyCategory().equalsIgnoreCase("REFUND")) {
                BigDecimal currentPenaltyPrice;
                if (r.getPenaltyStatus().equalsIgnoreCase("H")) {
                    // 有违约金（违约金额以货币Amount表示）
                    currentPenaltyPrice = r.getPenaltyFee();
                } else if (r.getPenaltyStatus().equalsIgnoreCase("F")) {
                    // 免费（无惩罚）
                    currentPenaltyPrice = BigDecimal.ZERO;
                } else {
                    // 不允许
                    currentPenaltyPrice = priceInfo.getPrice().add(priceInfo.getTax());
                }
                // The largest loss per passenger type wins. For example, fees of 50 and 120 on two
                // segments leave 120, while a not-allowed refund leaves the full price plus tax.
                BigDecimal originPenalty = passengerPenaltyMap.get(type);
                if (originPenalty == null) {
                    passengerPenaltyMap.put(type, currentPenaltyPrice);
                } else {
                    if (currentPenaltyPrice.compareTo(originPenalty) > 0) {
                        passengerPenaltyMap.put(type, currentPenaltyPrice);
                    }
                }
            }
        });

        // 当Penalty没有有设置退款规则的时候,默认不允许退款
        passengersInfo.forEach((k, v) -> {
            // A passenger type with no matching refund penalty is charged its full price plus tax
            // as the loss, the same as a not-allowed refund.
            if (!passengerPenaltyMap.containsKey(k)) {
                passengerPenaltyMap.put(k, v.getPrice().add(v.getTax()));
            }
        });

        // Maps discount rate to passenger type to sale info. A discount rate stays in the result
        // only if every passenger type ends up with an entry.
        Map<Short, Map<PassengerType, PassengerTypeSaleInfo>> finalCalcMaps = Maps.newHashMap();

        // 将Short类型的DiscountRate的分组
        Map<Short, List<AncillarySelfSupportInsurancePolicy>> policiesByDiscountRate = policies.stream()
                .collect(Collectors.groupingBy(AncillarySelfSupportInsurancePolicy::getDiscountRate));

        // priceWithTax is the fare plus tax in the solution currency.
        passengersInfo.forEach((passengerTypeKey, priceInfo) -> {
            // Inside each discount-rate group, the policies' expected-profit entries are flattened
            // in order. The first entry whose price band fits and whose final price is positive is
            // used; findFirst is used only for that side effect.
            BigDecimal priceWithTax = priceInfo.getPrice().add(priceInfo.getTax());

            // 开始计算售价
            policiesByDiscountRate.forEach((discountRate, policyList) -> {
                // 获取符合条件的范围来计算最大售卖金额
                policyList.stream().flatMap(r -> r.getExpectedProfits().stream()).filter(r -> {
                    // 对应的币种
                    CurrencyExchangeRate currencyExchangeRate = searchContext.currencyExchangeRate(priceInfo.getCurrency(), r.getCurrency());
                    // 原币种对应的售卖总金额
                    BigDecimal totalPrice = priceWithTax.multiply(currencyExchangeRate.getExChangeRate());
                    // 判断范围 PriceStart <= totalPrice && totalPrice < PriceEnd
                    if (BigDecimal.valueOf(r.getPriceStart()).compareTo(totalPrice) < 1 &&
                            BigDecimal.valueOf(r.getPriceEnd()).compareTo(totalPrice) == 1) {
                        // Example: priceWithTax 1000 with a rate of 0.9 into the band's currency
                        // gives 900. A band from 500 to 900 fails because its end is exclusive,
                        // while a band from 900 to 2000 matches because its start is inclusive.
                        return true;
                    }
                    return false;
                }).filter(r -> {
                    // 预期利润
                    CurrencyExchangeRate expectedProfitToFlightCurrencyRate = searchContext.currencyExchangeRate(r.getExpectedProfitPrice().getCurrency(), priceInfo.getCurrency());
                    // 最低售价
                    CurrencyExchangeRate lowestSaleRate = searchContext.currencyExchangeRate(r.getLowestSalePrice().getCurrency(), priceInfo.getCurrency());

                    // The expected profit is a percentage of priceWithTax plus a fixed amount,
                    // converted into the solution currency. For example, 5% of 1000 plus 0 gives
                    // 50.
                    BigDecimal expectedProfitPrice = priceWithTax.multiply(r.getExpectedProfitPrice().getPercentage()
                                    .multiply(BigDecimal.valueOf(0.01)))
                                    // 预期利润
                                    .add(r.getExpectedProfitPrice().getAmount().multiply(expectedProfitToFlightCurrencyRate.getExChangeRate()));

                    // 售卖的价格
                    BigDecimal showPrice = BigDecimal.valueOf(discountRate).multiply(BigDecimal.valueOf(0.01))
                            .subtract(BigDecimal.ONE)
                            .multiply(priceWithTax)
                            // 退款损失金额
                            .add(passengerPenaltyMap.get(passengerTypeKey))
                            // 退款损失率%
                            .multiply(r.getRefundRate().multiply(BigDecimal.valueOf(0.01)))
                            // 预期利润
                            .add(expectedProfitPrice);

                    // 计算出的售价如果比最低售价金额更小
                    BigDecimal lowestSalePrice = priceWithTax.multiply(r.getLowestSalePrice().getPercentage()
                            .multiply(BigDecimal.valueOf(0.01))).add(r.getLowestSalePrice().getAmount().multiply(lowestSaleRate.getExChangeRate()));
                    // Worked example: P=1000, discount 80, loss 1000, refund rate 10, profit 50.
                    // (0.80-1)*1000 = -200; plus 1000 gives 800; times 0.10 gives 80; plus 50
                    // gives 130. A 10% floor of 100 leaves 130 unchanged. A lower result would be
                    // raised to the floor.
                    if (showPrice.compareTo(lowestSalePrice) < 0) {
                        showPrice = lowestSalePrice;
                    }

                    // 金额不大于0时屏蔽该折扣
                    if (showPrice.compareTo(BigDecimal.ZERO) > 0) {
                        // 记录返点前金额
                        BigDecimal applyMetaAndGateWayBeforePrice = showPrice;

                        // 经过MetaAndOper层面返点后的经过重组后的实体
                        MarkUpResp metaAndGateWayResPolicy = null;

                        // 经过MetaAndOper层面返点的金额
                        MarkUpReqInfo markUpReqInfo = new MarkUpReqInfo();
                        // The mark-up request carries the platform cid and the pre-mark-up price
                        // in the solution currency. The price before mark-up is kept separately
                        // above for the sale info.
                        markUpReqInfo.setCid(ProductContextHolder.getProductContext().getPlatformContext().getCid());
                        markUpReqInfo.setSearchCurrency(priceInfo.getCurrency());
                        markUpReqInfo.setPrice(showPrice);
                        // 调用加价服务,币种一致时采用加价后的金额
                        AncillaryResult<MarkUpResp> ancillaryResult = metaMarkUpService.search(markUpReqInfo);
                        // The marked-up price replaces the computed one only on a successful,
                        // non-null result in the same currency (case-insensitive). Otherwise the
                        // computed price is kept and no mark-up policy is recorded.
                        if (ancillaryResult != null && ancillaryResult.isSuccess() && ancillaryResult.getBusinessObject() != null &&
                                ancillaryResult.getBusinessObject().getFinalPrice() != null && priceInfo.getCurrency().equalsIgnoreCase(ancillaryResult.getBusinessObject().getSearchCurrency())) {
                            showPrice = ancillaryResult.getBusinessObject().getFinalPrice();
                            // 记录Meta&Oper的返点记录,后面记录Log使用
                            metaAndGateWayResPolicy = ancillaryResult.getBusinessObject();
                        }

                        // 售卖价格处理捨入
                        showPrice = DealPriceUtil.dealPrice(showPrice, CurrenyCarryEnum.getByCurrey(priceInfo.getCurrency()));

                        // 如果命中了最低售价或者校验到了依然进行计算被划线价
                        final Map<PassengerType, PassengerTypeSaleInfo> saleInfoByPassengerType = finalCalcMaps.computeIfAbsent(discountRate, k -> Maps.newHashMap());

                        // 被划线价 = 售价 * (折扣率 / 1000 + 1.5),再处理捨入
                        BigDecimal strikethroughPrice = DealPriceUtil.dealPrice(showPrice.multiply(
                                        BigDecimal.valueOf(discountRate).divide(BigDecimal.valueOf(1000)).add(BigDecimal.valueOf(1.5))),
                                CurrenyCarryEnum.getByCurrey(priceInfo.getCurrency()));

                        // The strikethrough price is the rounded sale price times discount/1000 +
                        // 1.5. For example, 130 at discount 80 is 130 * 1.58 = 205.4 before
                        // rounding. The product sale id looks like
                        // Before#trace#req@offerType@80@passengerType.
                        saleInfoByPassengerType.put(passengerTypeKey, new PassengerTypeSaleInfo(
                                String.format(ProductSaleIdFormat, searchContext.getGlobalSaleId(), offer.getOfferType(), discountRate, passengerTypeKey),
                                offer.getOfferType(),
                                passengerTypeKey,
                                discountRate,
                                showPrice,
                                strikethroughPrice,
                                priceWithTax,
                                priceInfo.getCurrency(),
                                r,
                                applyMetaAndGateWayBeforePrice, metaAndGateWayResPolicy)
                        );
                        // Returning true ends findFirst, so each passenger type gets at most one
                        // sale info per discount rate.
                        return true;
                    }
                    // A non-positive price rejects this profit entry, and the next entry in the
                    // band is tried. If none succeeds, this discount rate misses this passenger
                    // type. The final filter then drops the whole discount rate, because it keeps
                    // only rates whose inner map size equals the number of passenger types.
                    return false;
                }).findFirst().orElse(null);
            });
        });

        // 保证所有的乘客都有价格

        return finalCalcMaps.entrySet().stream().filter(r -> r.getValue().size() == passengersInfo.size())
                .map(r -> new SaleProduct(offer.getOfferType(), r.getKey(), r.getValue()))
                .sorted(Comparator.comparingInt(SaleProduct::getDiscountRate))
                .collect(Collectors.toList());
    }
}
