/*
 * Prices an add-on product for an existing ticket order from that order's refund penalties, then
 * caches the offer. search loads bundle policies and the order through the repository. It refuses
 * flights that depart within 24 hours, and it keeps only the policies whose airline list is empty,
 * wildcarded, or shares a carrier with the order. It then derives a refund penalty for each
 * passenger type and prices every discount rate for every passenger type against the first
 * matching profit tier. Each price passes through the remote markup service and currency rounding.
 * Only discount rates that every passenger type can buy are kept, and a non-empty result is stored
 * gzip-compressed in Redis for one hour.
 */
package com.pribedor.ancillary.domain;

import com.gloryfares.framework.core.log.CommonLogger;
import com.gloryfares.framework.core.log.CommonLoggerFactory;
import com.gloryfares.framework.core.log.LogUtil;
import com.gloryfares.framework.core.runtime.ProductContextHolder;
import com.google.common.collect.Maps;
import com.google.gson.reflect.TypeToken;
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
import com.pribedor.flight.reservation.model.basic.Flight;
import com.pribedor.flight.reservation.model.basic.Penalty;
import com.pribedor.flight.reservation.model.basic.PriceInfo;
import com.pribedor.flight.reservation.model.basic.Segment;
import com.pribedor.flight.reservation.model.resp.PackageTicketOrder;
import com.pribedor.infra.client.ccap.Ccap;
import com.pribedor.infra.client.ccap.CcapSearchClient;
import com.pribedor.infra.rate.CurrencyExchangeRate;
import com.pribedor.manager.model.data.PassengerType;
import com.pribedor.quotation.model.context.enums.CurrenyCarryEnum;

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

@Service
public class SelfSupportInsuranceOrderAfterDomain {
    private final CommonLogger logger = CommonLoggerFactory.getLogger(this.getClass());
    /**
     * Supplies the bundle policies, the package ticket order and the fare price info per passenger
     * type that search reads.
     */
    @Autowired
    private SelfSupportInsuranceRepository selfSupportInsuranceRepository;
    @Autowired
    private RedisCacheUtil redisCacheUtil;
    /**
     * Resolves the departure airport to its time zone, so the local departure time can be compared
     * in UTC.
     */
    @Autowired
    private CcapSearchClient ccapSearchClient;
    /**
     * Remote markup service; search uses its final price only when the call succeeds and returns
     * the same currency as the fare.
     */
    @DubboReference(version = "1.0.0", check = false)
    private MarkUpService metaMarkUpService;
    // 计算ProductSaleId方式 : GlobalSaleId + null + 折扣 + PassengerType
    private static final String ProductSaleIdFormat = "%s@%s@%s@%s";
    // 计算GlobalSaleId方式: After + PackageWorkFlow Order + RequestId
    private static final String GlobalSaleIdFormat = "After#%s#%s";
    /**
     * Filled with the global sale id, e.g. After#<orderNo>#<requestId>, to key the cached offer.
     */
    private static final String SelfSupportInsuranceRedisKey = "SelfSupportInsurance:Search:%s";
    /**
     * Lifetime of a cached SalePackage, one hour.
     */
    private static final int TtlSeconds = 3600;

    /**
     * Departure times must match this pattern exactly, or LocalDateTime.parse throws and the catch
     * block turns the error into a RuntimeException.
     */
    final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Returns null when no policy is configured or departure is within 24 hours; every other
     * failure surfaces as a RuntimeException.
     */
    public SalePackage search(String orderNo, SearchContext searchContext) {
        try {
            LogUtil.info(logger, "SelfSupportInsuranceDomain search orderNo:{0}", orderNo);

            // 1.获取产品配置
            List<AncillarySelfSupportInsurancePolicy> policies = this.selfSupportInsuranceRepository.getBundlePolicy();
            if (CollectionUtils.isEmpty(policies)) {
                LogUtil.info(logger, "polices is empty!");
                return null;
            }
            // 2.获取运单信息
            PackageTicketOrder order = this.selfSupportInsuranceRepository.getPackageTicketOrder(orderNo);
            // The flight with the lowest journey type is taken as the outbound one, and its first
            // segment sets the departure cutoff.
            Flight flight = order.getJourney().getFlights().stream()
                    .sorted(Comparator.comparingInt(Flight::getJourneyType)).findFirst().orElse(null);
            // 判断是否在起飞24小时之前
            Ccap ccap = ccapSearchClient.searchByAirport(flight.getSegments().get(0).getDepAirport(),
                    Locale.ENGLISH.toString());
            // The naive local time is placed in the airport's zone, then shifted to UTC so it can
            // be compared with the current UTC instant.
            ZonedDateTime depZonedDateTime = ZonedDateTime.of(LocalDateTime.parse(flight.getSegments().get(0).getDepTime(),
                    formatter), TimeZone.getTimeZone(ccap.getTimeZone()).toZoneId()).withZoneSameInstant(ZoneOffset.UTC);
            // 判断是否在起飞24小时之前 如果不在则不售卖
            if (depZonedDateTime.compareTo(ZonedDateTime.now(ZoneOffset.UTC).plusHours(24L)) < 1) {
                // compareTo < 1 means departure at or before now + 24h, so a flight exactly 24
                // hours out is also refused.
                LogUtil.info(logger, "CFAR is not sale for flights within 24 hours of departure not sale.");
                return null;
            }
            // 判断造价policy是否有对应的航司
            Set<String> carrierSets = order.getJourney().getFlights().stream()
                    .flatMap(r -> r.getSegments().stream().map(Segment::getCarrier))
                    .collect(Collectors.toSet());
            // A policy with no airline list or containing "*" applies to any carrier; otherwise at
            // least one listed airline must fly a segment of the order. The list may become empty,
            // which yields no products rather than a null return.
            policies = policies.stream().filter(r -> {
                if (!CollectionUtils.isEmpty(r.getAirlines()) && !r.getAirlines().contains("*")) {
                    return r.getAirlines().stream().anyMatch(carrierSets::contains);
                }
                return true;
            }).collect(Collectors.toList());

            Map<PassengerType, PriceInfo> passengersInfo = this.selfSupportInsuranceRepository.searchPassengerTypePriceInfo(order);
            // Missing price info is an error here, and the catch block wraps the thrown exception
            // again.
            if (CollectionUtils.isEmpty(passengersInfo)) {
                String msg = String.format("orderNo:%s passengers price info is empty!", orderNo);
                LogUtil.warn(logger, msg);
                throw new RuntimeException(msg);
            }
            String globalSaleId = String.format(GlobalSaleIdFormat, orderNo,
                    ProductContextHolder.getProductContext().getRequestId());
            // 预先循环计算出对应乘客类型对应的最高比例的退改费用
            Map<PassengerType, BigDecimal> passengerPenaltyMap = Maps.newHashMap();
            // 1.解析出Penalty
            List<Penalty> orderPenalty = order.getJourney().getFlights().stream()
                    .flatMap(r -> r.getSegments().stream().map(Segment::getPenaltyInfo))
                    .filter(StringUtils::isNotBlank)
                    .flatMap(r -> ((List<Penalty>) GsonUtils.fromJson(r, new TypeToken<List<Penalty>>() {
                    }.getType())).stream())
                    .filter(Objects::nonNull).collect(Collectors.toList());

            // Penalty JSON from every segment is folded into the highest refund fee per passenger
            // type; penalties for types not priced on the order are skipped, and a type name
            // unknown to PassengerType makes valueOf throw.
            orderPenalty.forEach(r -> {
                PassengerType type = PassengerType.valueOf(r.getPassengerType());
                PriceInfo priceInfo = passengersInfo.get(type);
                if (Objects.isNull(priceInfo)){
                    return;//=continue
                }
                // Only rules with penaltyType 0, ruleType 2 and the REFUND category count toward
                // the penalty.
                if (r.getPenaltyType() == 0 && r.getRuleType() == 2 &&
                        !StringUtils.isEmpty(r.getPenaltyCategory()) &&
                        r.getPenaltyCategory().equalsIgnoreCase("REFUND")) {
                    BigDecimal currentPenaltyPrice = null;
                    if (r.getPenaltyStatus().equalsIgnoreCase("H")) {
                        // 退改费用为指定值
                        currentPenaltyPrice = r.getPenaltyFee();
                    } else if (r.getPenaltyStatus().equalsIgnoreCase("F")) {
                        // 免費退：退改费用为0
                        currentPenaltyPrice = BigDecimal.ZERO;
                    } else {
                        // 其他：退改费用为乘机人按照全价值算
                        currentPenaltyPrice = priceInfo.getPrice().add(priceInfo.getTax());
                    }
                    // Keeps the maximum per type: fees of 30 and then 50 for one type leave 50.
                    BigDecimal originPenalty = passengerPenaltyMap.get(type);
                    if (Objects.isNull(originPenalty)) {
                        passengerPenaltyMap.put(type, currentPenaltyPrice);
                    } else {
                        if (currentPenaltyPrice.compareTo(originPenalty) > 0) {
                            passengerPenaltyMap.put(type, currentPenaltyPrice);
                        }
                    }
                }
            });
            // Types with no qualifying refund rule default to the full fare plus tax as their
            // penalty.
            passengersInfo.forEach((k, v) -> {
                if (!passengerPenaltyMap.containsKey(k)) {
                    passengerPenaltyMap.put(k, v.getPrice().add(v.getTax()));
                }
            });
            // Maps discountRate to passenger type to sale info, and is filled as a side effect of
            // the stream filters below.
            Map<Short, Map<PassengerType, PassengerTypeSaleInfo>> finalCalcMaps = Maps.newHashMap();
            Map<Short, List<AncillarySelfSupportInsurancePolicy>> policiesByDiscountRate = policies.stream()
                    .collect(Collectors.groupingBy(AncillarySelfSupportInsurancePolicy::getDiscountRate));
            // For each discount rate, the profit tiers of all policies with that rate are tried in
            // order. findFirst stops the lazy stream at the first tier that passes both filters,
            // so only that tier writes into finalCalcMaps.
            passengersInfo.forEach((passengerTypeKey, priceInfo) -> {
                BigDecimal priceWithTax = priceInfo.getPrice().add(priceInfo.getTax());
                // 每个折扣取第一个符合条件的价格区间计算售价
                policiesByDiscountRate.forEach((discountRate, policyList) -> policyList.stream().flatMap(r -> r.getExpectedProfits().stream())
                        .filter(r -> {
                            // 找到合适的价格区间: 机票价格转为配置中的币种后判定
                            CurrencyExchangeRate currencyExchangeRate = searchContext.currencyExchangeRate(
                                    priceInfo.getCurrency(), r.getCurrency());
                            // The fare is converted into the tier's currency and must lie in
                            // [priceStart, priceEnd), with the start inclusive and the end
                            // exclusive.
                            BigDecimal totalPrice = priceWithTax.multiply(currencyExchangeRate.getExChangeRate());
                            if (BigDecimal.valueOf(r.getPriceStart()).compareTo(totalPrice) < 1 &&
                                    BigDecimal.valueOf(r.getPriceEnd()).compareTo(totalPrice) == 1) {
                                return true;
                            }
                            return false;
                        }).
                        filter(r -> {
                            // 时时汇率带来的不同币种换算
                            CurrencyExchangeRate expectedProfitToFlightCurrencyRate =
                                    searchContext.currencyExchangeRate(r.getExpectedProfitPrice().getCurrency(),
                                            priceInfo.getCurrency());
                            CurrencyExchangeRate lowestSaleRate = searchContext.currencyExchangeRate(
                                    r.getLowestSalePrice().getCurrency(), priceInfo.getCurrency());
                            // Expected profit is the fare times percentage/100 plus the tier's
                            // fixed amount converted into the fare currency.
                            BigDecimal expectedProfitPrice = priceWithTax.multiply(r.getExpectedProfitPrice()
                                            .getPercentage().multiply(BigDecimal.valueOf(0.01))).add(
                                            r.getExpectedProfitPrice().getAmount().multiply(expectedProfitToFlightCurrencyRate.getExChangeRate()));
                            // showPrice = ((discountRate/100 - 1) * fare + penalty) *
                            // refundRate/100 + profit. With fare 1000, rate 80, penalty 1000,
                            // refundRate 50 and profit 50: ((0.8 - 1) * 1000 + 1000) * 0.5 + 50 =
                            // 450.
                            BigDecimal showPrice = BigDecimal.valueOf(discountRate).multiply(BigDecimal.valueOf(0.01)).subtract(BigDecimal.ONE).multiply(priceWithTax)
                                    .add(passengerPenaltyMap.get(passengerTypeKey))
                                    .multiply(r.getRefundRate().multiply(BigDecimal.valueOf(0.01))).add(expectedProfitPrice);

                            // The floor is computed like the profit, fare * percentage/100 plus
                            // the converted fixed amount; a lower showPrice is raised to it, e.g.
                            // a 10% floor on fare 1000 is 100, so 450 stands.
                            BigDecimal lowestSalePrice = priceWithTax.multiply(r.getLowestSalePrice().getPercentage()
                                    .multiply(BigDecimal.valueOf(0.01))).add(
                                            r.getLowestSalePrice().getAmount().multiply(lowestSaleRate.getExChangeRate()));

                            if (showPrice.compareTo(lowestSalePrice) < 0) {
                                showPrice = lowestSalePrice;
                            }
                            // A tier whose price is not positive is rejected, so the next tier for
                            // the same discount rate is tried.
                            if (showPrice.compareTo(BigDecimal.ZERO) > 0) {
                                // 进行meta币种转换上浮
                                BigDecimal applyMetaAndGateWayBeforePrice = showPrice;
                                MarkUpResp metaAndGateWayResPolicy = null;
                                MarkUpReqInfo markUpReqInfo = new MarkUpReqInfo();
                                markUpReqInfo.setCid(ProductContextHolder.getProductContext().getPlatformContext().getCid());
                                markUpReqInfo.setSearchCurrency(priceInfo.getCurrency());
                                markUpReqInfo.setPrice(showPrice);
                                // Without a successful result, a non-null final price and a
                                // matching currency, the unmarked price goes forward and the
                                // stored markup response stays null.
                                AncillaryResult<MarkUpResp> ancillaryResult = this.metaMarkUpService.search(markUpReqInfo);
                                if (ancillaryResult != null && ancillaryResult.isSuccess()) {
                                    if (ancillaryResult.getBusinessObject() != null && ancillaryResult.getBusinessObject().getFinalPrice() != null &&
                                            priceInfo.getCurrency().equalsIgnoreCase(ancillaryResult.getBusinessObject().getSearchCurrency())) {
                                        showPrice = ancillaryResult.getBusinessObject().getFinalPrice();
                                        metaAndGateWayResPolicy = ancillaryResult.getBusinessObject();
                                    }
                                }
                                // Rounds by the carry rule of the fare currency.
                                showPrice =  DealPriceUtil.dealPrice(showPrice, CurrenyCarryEnum.getByCurrey(priceInfo.getCurrency()));
                                Map<PassengerType, PassengerTypeSaleInfo> saleInfoByPassengerType = finalCalcMaps.computeIfAbsent(discountRate, k -> Maps.newHashMap());
                                // The strikethrough price is showPrice * (discountRate/1000 +
                                // 1.5), rounded the same way; with rate 80 and price 450 that is
                                // 450 * 1.58 = 711 before rounding.
                                BigDecimal strikethroughPrice = DealPriceUtil.dealPrice(showPrice.multiply(BigDecimal.valueOf(discountRate)
                                        .divide(BigDecimal.valueOf(1000L)).add(BigDecimal.valueOf(1.5))), CurrenyCarryEnum.getByCurrey(priceInfo.getCurrency()));
                                // The second slot of the product sale id is passed null, so
                                // String.format writes the text null, e.g.
                                // After#<orderNo>#<requestId>@null@80@<type>.
                                saleInfoByPassengerType.put(passengerTypeKey, new PassengerTypeSaleInfo(String.format(ProductSaleIdFormat,
                                        globalSaleId, null, discountRate, passengerTypeKey), null,
                                        passengerTypeKey, discountRate, showPrice, strikethroughPrice, priceWithTax, priceInfo.getCurrency(),
                                        r,applyMetaAndGateWayBeforePrice,metaAndGateWayResPolicy));
                                // Returning true lets findFirst end the search for this discount
                                // rate.
                                return true;
                            } else {
                                return false;
                            }
                        })
                        .findFirst().orElse(null));
            });
            // Keeps only discount rates priced for every passenger type on the order, sorted
            // ascending by rate; a rate missing even one type is dropped entirely.
            List<SaleProduct> saleProducts = finalCalcMaps.entrySet().stream()
                    .filter(r -> r.getValue().size() == passengersInfo.size())
                    .map(r -> new SaleProduct(null, r.getKey(), r.getValue()))
                    .sorted(Comparator.comparingInt(SaleProduct::getDiscountRate))
                    .collect(Collectors.toList());
            SalePackage salePackage = new SalePackage(saleProducts, searchContext.getCurrencyExchangeRateMap());
            // Only a non-empty offer is cached, but an empty SalePackage is still returned to the
            // caller.
            if (!CollectionUtils.isEmpty(saleProducts)) {
                redisCacheUtil.setCacheObject(String.format(SelfSupportInsuranceRedisKey, globalSaleId),
                        GZIPUtil.compress(GsonUtils.toJson(salePackage)), TtlSeconds, TimeUnit.SECONDS);
            }
            return salePackage;
        } catch (Exception e) {
            // Every failure, including the empty-price exception above, is logged and rethrown as
            // a new RuntimeException that carries the original message text.
            String msg = String.format("SelfSupportInsurance search error:%s", e.getMessage());
            LogUtil.error(e, logger, msg);
            throw new RuntimeException(msg);
        }
    }
}
