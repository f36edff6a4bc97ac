/*
 * Builds self-support insurance sale offers for a ticket order. It loads the insurance policies
 * and keeps those whose airlines match a carrier on the order's segments. It then works out a
 * refund penalty per passenger type and, for each discount rate, picks the first expected-profit
 * band that gives a positive price. Prices go through a remote mark-up call and currency rounding.
 * Discount rates priced for every passenger type become sale products, and a non-empty result is
 * cached in Redis as gzip-compressed JSON for one hour.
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
import com.pribedor.flight.reservation.model.basic.Penalty;
import com.pribedor.flight.reservation.model.basic.PriceInfo;
import com.pribedor.flight.reservation.model.basic.Segment;
import com.pribedor.flight.reservation.model.resp.PackageTicketOrder;
import com.pribedor.infra.rate.CurrencyExchangeRate;
import com.pribedor.manager.model.data.PassengerType;
import com.pribedor.quotation.model.context.enums.CurrenyCarryEnum;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Spring singleton whose fields are only injected collaborators and constants; each search call
 * keeps its working maps in local variables.
 */
@Service
public class SelfSupportInsuranceDomain {

    private final CommonLogger logger = CommonLoggerFactory.getLogger(this.getClass());

    @Autowired
    private SelfSupportInsuranceRepository selfSupportInsuranceRepository;

    @Autowired
    private RedisCacheUtil redisCacheUtil;

    /**
     * check = false lets the service start even when no mark-up provider is reachable; any failure
     * then shows up only when search calls it.
     */
    @DubboReference(version = "1.0.0", check = false)
    private MarkUpService metaMarkUpService;

    /**
     * 定义产品唯一ID生成格式
     * 格式：{globalSaleId}@{discountRate}@{passengerType}
     */
    private static final String ProductSaleIdFormat = "%s@%s@%s";
    /**
     * Global sale id is orderNo#requestId, so two searches of the same order get different product
     * ids and different cache keys; order "A1" with request "r9" gives "A1#r9".
     */
    private static final String GlobalSaleIdFormat = "%s#%s";
    /**
     * Redis key built from the global sale id, e.g. "SelfSupportInsurance:Search:A1#r9".
     */
    private static final String SelfSupportInsuranceRedisKey = "SelfSupportInsurance:Search:%s";
    /**
     * Cache lifetime of 3600 seconds, passed with TimeUnit.SECONDS.
     */
    private static final int TtlSeconds = 60 * 60;

    /**
     * Returns null when no policy exists at all, but returns a package with an empty product list
     * when policies exist and none can be priced; the caller must handle both.
     */
    public SalePackage search(String orderNo, SearchContext searchContext){
        try {
            LogUtil.info(logger,"SelfSupportInsuranceDomain search orderNo:{0}",orderNo);
            //获取自保险策略
            List<AncillarySelfSupportInsurancePolicy> policies = selfSupportInsuranceRepository.getBundlePolicy();
            // An empty policy list ends the search before the order is loaded.
            if(CollectionUtils.isEmpty(policies)){
                LogUtil.info(logger, "polices is empty!");
                return null;
            }
            PackageTicketOrder packageTicketOrder = selfSupportInsuranceRepository.getPackageTicketOrder(orderNo);
            //筛选出符合条件的自保险策略
            Set<String> carrierSets = packageTicketOrder.getJourney().getFlights().stream()
                    .flatMap(f -> f.getSegments().stream().map(Segment::getCarrier))
                    .collect(Collectors.toSet());
            // A policy with no airlines or with "*" matches any order; otherwise it needs at least
            // one carrier shared with the order's segments. If every policy is dropped here, the
            // search still runs and yields no products.
            policies = policies.stream().filter(p -> {
                if(CollectionUtils.isEmpty(p.getAirlines()) || p.getAirlines().contains("*"))
                    return true;
                return p.getAirlines().stream().anyMatch(carrierSets::contains);
            }).collect(Collectors.toList());
            // Passenger types found here decide which types must be priced; a discount rate counts
            // only if every one of them gets a price.
            Map<PassengerType, PriceInfo> passengersInfo = selfSupportInsuranceRepository.searchPassengerTypePriceInfo(packageTicketOrder);
            if(CollectionUtils.isEmpty(passengersInfo)){
                String msg = String.format("orderNo:%s passengers price info is empty!", orderNo);
                LogUtil.warn(logger, msg);
                // Thrown inside the try, so the catch below logs it again and rethrows it with the
                // search-error prefix.
                throw new RuntimeException(msg);
            }
            String globalSaleId = String.format(GlobalSaleIdFormat, orderNo, ProductContextHolder.getProductContext().getRequestId());
            Map<PassengerType, BigDecimal> passengerPenaltyMap = Maps.newHashMap();
            // Each non-blank segment penalty string is parsed as a JSON list of Penalty, and the
            // lists of all segments are merged into one.
            List<Penalty> orderPenalty = packageTicketOrder.getJourney().getFlights().stream()
                    .flatMap(f -> f.getSegments().stream().map(Segment::getPenaltyInfo))
                    .filter(StringUtils::isNotBlank)
                    .flatMap(penaltyInfo -> ((List<Penalty>) GsonUtils.fromJson(penaltyInfo, new TypeToken<List<Penalty>>(){}.getType())).stream())
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());
            orderPenalty.forEach(penalty -> {
                // valueOf throws for a name outside the enum, which aborts the whole search
                // through the catch block.
                PassengerType type = PassengerType.valueOf(penalty.getPassengerType());
                PriceInfo priceInfo = passengersInfo.get(type);
                // Penalties for passenger types with no price info are ignored.
                if(priceInfo == null){
                    return;
                }
                // Only penalties with penaltyType 0, ruleType 2 and category REFUND (any case)
                // take part in the penalty amount.
                if(penalty.getPenaltyType() == 0 && penalty.getRuleType() == 2
                        && !StringUtils.isEmpty(penalty.getPenaltyCategory()) && penalty.getPenaltyCategory().equalsIgnoreCase("REFUND")){
                    BigDecimal currentPenaltyPrice;
                    // Status H uses the stated fee, F counts as zero, and any other status counts
                    // as the full price plus tax.
                    if(penalty.getPenaltyStatus().equalsIgnoreCase("H")){
                        currentPenaltyPrice = penalty.getPenaltyFee();
                    }else if(penalty.getPenaltyStatus().equalsIgnoreCase("F")){
                        currentPenaltyPrice = BigDecimal.ZERO;
                    }else{
                        currentPenaltyPrice = priceInfo.getPrice().add(priceInfo.getTax());
                    }
                    // Keeps the largest penalty per passenger type across segments; fees of 50 and
                    // 80 leave 80.
                    BigDecimal originPenalty = passengerPenaltyMap.get(type);
                    if(originPenalty == null){
                        passengerPenaltyMap.put(type, currentPenaltyPrice);
                    }else if(currentPenaltyPrice.compareTo(originPenalty) > 0){
                        passengerPenaltyMap.put(type, currentPenaltyPrice);
                    }
                }
            });
            // Passenger types with no matching refund penalty default to their full price plus
            // tax.
            passengersInfo.forEach((passengerType, priceInfo) -> {
                if(!passengerPenaltyMap.containsKey(passengerType)){
                    passengerPenaltyMap.put(passengerType, priceInfo.getPrice().add(priceInfo.getTax()));
                }
            });
            //计算获取套餐产品（Sale Product）
            //折扣率：套餐策略、净价、销售汇率
            Map<Short, Map<PassengerType, PassengerTypeSaleInfo>> finalCalcMaps = Maps.newHashMap();
            // Policies are grouped by discount rate, and each rate is priced on its own for every
            // passenger type.
            Map<Short, List<AncillarySelfSupportInsurancePolicy>> policiesByDiscountRate = policies.stream().collect(Collectors.groupingBy(AncillarySelfSupportInsurancePolicy::getDiscountRate));
            passengersInfo.forEach((passengerTypeKey, priceInfo) -> {
                BigDecimal priceWithTax = priceInfo.getPrice().add(priceInfo.getTax());
                policiesByDiscountRate.forEach((discountRate, policyList) -> {
                    policyList.stream()
                            .flatMap(p -> p.getExpectedProfits().stream())
                            .filter(h -> {
                                //flight currency to policy currency
                                CurrencyExchangeRate currencyExchangeRate =  searchContext.currencyExchangeRate(priceInfo.getCurrency(),h.getCurrency());
                                //含税价 * 汇率计算
                                BigDecimal totalPrice = priceWithTax.multiply(currencyExchangeRate.getExChangeRate());
                                //如果算出的含税价 在 价格区间内
                                if (BigDecimal.valueOf(h.getPriceStart()).compareTo(totalPrice) < 1 && BigDecimal.valueOf(h.getPriceEnd()).compareTo(totalPrice) == 1) {
                                    return true;
                                }
                                return false;
                            })
                            .filter(h -> {
                                //预期利润价格
                                //priceWithTax * percentage / 100 + amount * rateOfExchange
                                CurrencyExchangeRate expectedProfitToFlightCurrencyRate = searchContext.currencyExchangeRate(h.getExpectedProfitPrice().getCurrency(), priceInfo.getCurrency());
                                CurrencyExchangeRate lowestSaleRate = searchContext.currencyExchangeRate(h.getLowestSalePrice().getCurrency(), priceInfo.getCurrency());
                                // Expected profit equals priceWithTax times percentage/100 plus a
                                // fixed amount converted to the flight currency; 120 with 5% and 2
                                // gives 6 + 2 = 8.
                                BigDecimal expectedProfitPrice = priceWithTax.multiply(h.getExpectedProfitPrice().getPercentage().multiply(BigDecimal.valueOf(0.01)))
                                        .add(h.getExpectedProfitPrice().getAmount().multiply(expectedProfitToFlightCurrencyRate.getExChangeRate()));
                                //查询前台展示价
                                // (discountRate% * 含税价 - 含税价 + 退票费) * 退款比例 + 预期利润
                                BigDecimal showPrice = (BigDecimal.valueOf(discountRate).multiply(BigDecimal.valueOf(0.01)))
                                        .subtract(BigDecimal.ONE).multiply(priceWithTax).add(passengerPenaltyMap.get(passengerTypeKey)).multiply(h.getRefundRate().multiply(BigDecimal.valueOf(0.01)))
                                        .add(expectedProfitPrice);
                                //最低售价：百分比 * （净价 + 其他费用） + 固定价格 *  汇率（机票币种为基础币种）
                                BigDecimal lowestSalePrice = priceWithTax.multiply(h.getLowestSalePrice().getPercentage().multiply(BigDecimal.valueOf(0.01)))
                                        .add(h.getLowestSalePrice().getAmount().multiply(lowestSaleRate.getExChangeRate()));

                                // The lowest sale price acts as a floor; with 10% of 120 and no
                                // fixed amount the floor is 12, so 62 stays.
                                if(showPrice.compareTo(lowestSalePrice) < 0){
                                    showPrice = lowestSalePrice;
                                }
                                // A non-positive price rejects this band and the stream tries the
                                // next one. Because findFirst stops at the first accepted band,
                                // only that band writes an entry, and the stream's own result is
                                // discarded.
                                if(showPrice.compareTo(BigDecimal.ZERO) > 0){
                                    // The price before mark-up is stored with the sale info next
                                    // to the mark-up response.
                                    BigDecimal applyMetaAndGateWayBeforePrice = showPrice;
                                    MarkUpResp metaAndGateWayResPolicy = null;
                                    MarkUpReqInfo markUpReqInfo = new MarkUpReqInfo();
                                    markUpReqInfo.setCid(ProductContextHolder.getProductContext().getPlatformContext().getCid());
                                    markUpReqInfo.setSearchCurrency(priceInfo.getCurrency());
                                    markUpReqInfo.setPrice(showPrice);
                                    AncillaryResult<MarkUpResp> ancillaryResult = metaMarkUpService.search(markUpReqInfo);
                                    // The mark-up price replaces the computed one only if the call
                                    // succeeds, returns a final price and answers in the flight
                                    // currency; otherwise the computed price is kept and the
                                    // stored policy stays null.
                                    if(ancillaryResult != null && ancillaryResult.isSuccess() && ancillaryResult.getBusinessObject() != null &&
                                            ancillaryResult.getBusinessObject().getFinalPrice() != null &&
                                            priceInfo.getCurrency().equalsIgnoreCase(ancillaryResult.getBusinessObject().getSearchCurrency())){
                                        showPrice = ancillaryResult.getBusinessObject().getFinalPrice();
                                        metaAndGateWayResPolicy = ancillaryResult.getBusinessObject();
                                    }
                                    // Rounds the price by the carry rule looked up for the flight
                                    // currency.
                                    showPrice = DealPriceUtil.dealPrice(showPrice, CurrenyCarryEnum.getByCurrey(priceInfo.getCurrency()));
                                    Map<PassengerType, PassengerTypeSaleInfo> saleInfoByPassengerType = finalCalcMaps.computeIfAbsent(discountRate, k -> Maps.newHashMap());
                                    // Strike-through price is showPrice * (discountRate/1000 +
                                    // 1.5); 62 at rate 90 gives 62 * 1.59 = 98.58 before rounding.
                                    // Division by 1000 always ends in finitely many digits, so the
                                    // unscaled divide cannot throw.
                                    BigDecimal strikethroughPrice = DealPriceUtil.dealPrice(showPrice.multiply(BigDecimal.valueOf(discountRate).divide(BigDecimal.valueOf(1000)).add(BigDecimal.valueOf(1.5))),
                                            CurrenyCarryEnum.getByCurrey(priceInfo.getCurrency()));
                                    // Product id appends discount rate and passenger type to the
                                    // global sale id, e.g. "A1#r9@90@" followed by the type name.
                                    saleInfoByPassengerType.put(passengerTypeKey, new PassengerTypeSaleInfo(String.format(ProductSaleIdFormat, globalSaleId, discountRate, passengerTypeKey),
                                            passengerTypeKey, discountRate, showPrice, strikethroughPrice, priceWithTax, priceInfo.getCurrency(), h, applyMetaAndGateWayBeforePrice, metaAndGateWayResPolicy));
                                    return true;
                                }else{
                                    return false;
                                }
                            })
                            .findFirst()
                            .orElse(null);
                });
            });

            //raw result
            List<SaleProduct> saleProducts = finalCalcMaps.entrySet().stream()
                    .filter(e -> e.getValue().size() == passengersInfo.size())
                    .map(e -> new SaleProduct(e.getKey(),e.getValue()))
                    .sorted(Comparator.comparingInt(SaleProduct::getDiscountRate))
                    .collect(Collectors.toList());
            // The exchange-rate map used for pricing travels with the package, so a cached package
            // carries the rates it was priced with.
            SalePackage salePackage = new SalePackage(orderNo, saleProducts, searchContext.getCurrencyExchangeRateMap());
            // Empty results are returned but never cached.
            if(!CollectionUtils.isEmpty(saleProducts)){
                redisCacheUtil.setCacheObject(String.format(SelfSupportInsuranceRedisKey,globalSaleId),
                        GZIPUtil.compress(GsonUtils.toJson(salePackage)), TtlSeconds, TimeUnit.SECONDS);
            }
            return salePackage;
        }catch (Exception e){
            // Every failure, including the price-info check above, is rethrown as a
            // RuntimeException; only the original message is kept, and the stack trace goes only
            // to the log.
            String msg = String.format("SelfSupportInsurance search error:%s", e.getMessage());
            LogUtil.error(e, logger, msg);
            throw new RuntimeException(msg);
        }
    }

}
