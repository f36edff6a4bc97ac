/*
 * Builds, prices, books and cancels bundles of ancillary services attached to a flight order,
 * handing each bundle item to a child service chosen by its ServiceBundleItemTypeEnum. At search
 * time searchBundlePolicy keeps at most one policy per bundle type and stores the order currency
 * on the search context. buildBundle then queries every needed child service once, in parallel,
 * and turns each policy into a priced Package through buildPackage and searchMarkupPolicy. At
 * order time orderBundle books the items in parallel, and createOrderToDB persists the first
 * package along with the child order numbers that came back. cancel and cancelToDB undo the same
 * two layers, and the child service registry and the executor are shared by all the fan-out
 * methods.
 */
package com.pribedor.ancillary.domain;

import com.gloryfares.framework.core.log.CommonLogger;
import com.gloryfares.framework.core.log.CommonLoggerFactory;
import com.gloryfares.framework.core.log.LogUtil;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.pribedor.airytrip.enums.AncillaryBundleTypeEnum;
import com.pribedor.airytrip.enums.RouteTypeEnum;
import com.pribedor.airytrip.enums.ServiceBundleItemTypeEnum;
import com.pribedor.airytrip.pojo.ancillaryBundle.AncillaryBundleAdjustPricePolicy;
import com.pribedor.airytrip.pojo.ancillaryBundle.AncillaryBundleItem;
import com.pribedor.airytrip.pojo.ancillaryBundle.AncillaryBundlePolicy;
import com.pribedor.airytrip.pojo.ancillaryBundle.RangeAdjustPriceInfo;
import com.pribedor.airytrip.util.DealPriceUtil;
import com.pribedor.airytrip.util.GsonUtils;
import com.pribedor.ancillary.data.MiniSort;
import com.pribedor.ancillary.model.dto.ancillaryBundle.Bundle;
import com.pribedor.ancillary.model.dto.ancillaryBundle.OrderContext;
import com.pribedor.ancillary.model.dto.ancillaryBundle.Package;
import com.pribedor.ancillary.model.dto.ancillaryBundle.PackageItem;
import com.pribedor.ancillary.model.dto.ancillaryBundle.SearchContext;
import com.pribedor.ancillary.model.dto.ancillaryBundle.childresponse.AbstractChildRes;
import com.pribedor.ancillary.service.bundleChildService.AbstractChildService;
import com.pribedor.flight.reservation.model.ReservationResult;
import com.pribedor.flight.reservation.model.enums.ReservationResultEnum;
import com.pribedor.flight.reservation.model.req.AncillaryBundleOrderReq;
import com.pribedor.flight.reservation.model.req.CheckAncillaryBundleOrderAgainActionReq;
import com.pribedor.flight.reservation.model.req.ancillary.BundleReq;
import com.pribedor.flight.reservation.model.resp.GeneralOrder;
import com.pribedor.flight.reservation.model.resp.OrderBizAir;
import com.pribedor.flight.reservation.model.resp.OrderPassenger;
import com.pribedor.flight.reservation.model.resp.OrderSegment;
import com.pribedor.flight.reservation.service.AncillaryBookingService;
import com.pribedor.flight.reservation.service.FlightCommonService;
import com.pribedor.flight.reservation.service.PackageBookingService;
import com.pribedor.infra.rate.CurrencyExchangeRate;
import com.pribedor.quotation.model.context.enums.CurrenyCarryEnum;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * Spring singleton whose child service registry is filled from the constructor, while the
 * repository, executor and remote references are field-injected, so none of them can be used
 * inside the constructor.
 */
@Service
public class AncillaryBundleDomain {

    private final CommonLogger logger = CommonLoggerFactory.getLogger(this.getClass());

    /**
     * Source of both bundle policies and markup policies, each looked up by the request's platform
     * context.
     */
    @Autowired
    private AncillaryBundleRepository ancillaryBundleRepository;

    /**
     * Pool that runs the per-child-service tasks of buildChildService, orderBundle and cancel;
     * each caller waits on a latch with a timeout rather than on the returned futures.
     */
    @Autowired
    private ExecutorService ancillaryBundleExecutor;

    /**
     * check = false lets the bean start even if no provider of the remote service is available
     * yet; this reference supplies the general order, which holds the order currency.
     */
    @DubboReference(version = "1.0.0", check = false)
    private PackageBookingService packageBookingService;

    /**
     * Remote source of passenger, segment and biz-number data for a flight order.
     */
    @DubboReference(version = "1.0.0", check = false)
    private FlightCommonService flightCommonService;

    /**
     * Persists, resets and checks bundle orders; unlike the two references above, it allows one
     * retry of a failed call.
     */
    @DubboReference(version = "1.0.0", check = false, retries = 1)
    private AncillaryBookingService ancillaryBookingService;

    /**
     * Registry from item type to the child service that searches, orders, prices and cancels that
     * item; written only in the constructor and afterwards only read, including from executor
     * threads.
     */
    private Map<ServiceBundleItemTypeEnum, AbstractChildService> childServiceMap = Maps.newHashMap();

    /**
     * Sale id pattern of order number, a hash sign, then request id; order A1 with request R9
     * gives A1#R9.
     */
    private static final String SaleIdFormat = "%s#%s";

    /**
     * Keys each injected child service by its own getType(); if two services report the same type,
     * the later one in the list replaces the earlier.
     */
    public AncillaryBundleDomain(List<AbstractChildService> abstractChildServices) {

        abstractChildServices.forEach(r -> {
            childServiceMap.put(r.getType(), r);
        });
    }

    /**
     * Among the policies that match the request's cid, airlines and route type, returns one per
     * bundle type: the first in MiniSort order. Throws when the general order cannot be loaded,
     * and returns an empty list when the platform has no policies.
     */
    public List<AncillaryBundlePolicy> searchBundlePolicy(SearchContext context) {
        ReservationResult<GeneralOrder> generalOrderReservationResult = packageBookingService.getGeneralOrder(context.getSearch().getOrderNo());
        if (generalOrderReservationResult == null || generalOrderReservationResult.isFailure()) {
            throw new RuntimeException("getGeneralOrder error in searchBundle policy!");
        }
        // The order currency is stored on the search context here, and buildPackage and
        // searchMarkupPolicy later price everything in it, so this has to run before buildBundle.
        context.getSearch().setCurrency(generalOrderReservationResult.getBusinessObject().getOrderCurrency());
        List<AncillaryBundlePolicy> bundlePolicies = ancillaryBundleRepository.getBundlePolicy(context.getProductContext().getPlatformContext());
        if (CollectionUtils.isEmpty(bundlePolicies)) {
            LogUtil.info(logger, "searchBundle policy is empty!");
            return Collections.emptyList();
        }

        // Airlines are joined into one string, and the airline check below is a substring test on
        // it: searching CA and MU gives CA,MU, which a policy listing MU matches.
        String searchAirlines = String.join(",", context.getSearch().getAirs());

        // policy过滤
        return bundlePolicies.stream().filter(bundlePolicy -> {
            // cid 过滤
            if (CollectionUtils.isNotEmpty(bundlePolicy.getCids()) && !bundlePolicy.getCids().contains("*")) {
                // An empty cid list or one containing * skips this check; otherwise the request's
                // cid must be listed.
                if (!bundlePolicy.getCids().contains(context.getProductContext().getPlatformContext().getCid())) {
                    return false;
                }
            }
            // airlines 过滤
            if (CollectionUtils.isNotEmpty(bundlePolicy.getAirlines()) && !bundlePolicy.getAirlines().contains("*")) {
                // The policy passes when any one of its airlines occurs in the joined search
                // string; an empty list or * skips the check.
                if (!bundlePolicy.getAirlines().stream().anyMatch(searchAirlines::contains)) {
                    return false;
                }
            }
            // routeType 过滤
            if (bundlePolicy.getRouteType() != null && bundlePolicy.getRouteType() != RouteTypeEnum.ALL) {
                // A null or ALL route type on the policy matches any search; any other value must
                // equal the search's route type.
                if (bundlePolicy.getRouteType() != context.getSearch().getRouteType()) {
                    return false;
                }
            }
            return true;
        }).map(bundlePolicy -> {
            // 精准度排序
            MiniSort<AncillaryBundlePolicy> mini = new MiniSort<>(bundlePolicy, bundlePolicy.getUpdateTime());
            // cid
            if (CollectionUtils.isEmpty(bundlePolicy.getCids()) || bundlePolicy.getCids().contains("*")) {
                // Each wildcard dimension (cid, airline, route type) calls plus() once, so a
                // policy gets zero to three calls. The updateTime passed in is also part of the
                // MiniSort, and MiniSort's ordering decides which policy of a bundle type is kept.
                mini.plus();
            }
            // 航空公司
            if (CollectionUtils.isEmpty(bundlePolicy.getAirlines()) || bundlePolicy.getAirlines().contains("*")) {
                mini.plus();
            }
            // 单程往返
            if (bundlePolicy.getRouteType() == null || bundlePolicy.getRouteType() == RouteTypeEnum.ALL) {
                mini.plus();
            }
            // Sorted results are collected by bundle type with a merge that keeps the existing
            // entry, so the first in sorted order wins for each type; the returned list follows
            // the map's iteration order, not the sort.
            return mini;
        }).sorted().collect(Collectors.toMap(miniSort -> miniSort.getItem().getBundleType(), miniSort -> miniSort, (existing, replacement) -> existing)).values().stream().map(MiniSort::getItem).collect(Collectors.toList());
    }

    /**
     * Returns null when no policy yields a package, or when the only package has no items;
     * otherwise returns the packages from cheapest to dearest purchase price.
     */
    public Bundle buildBundle(SearchContext context, List<AncillaryBundlePolicy> policies) {
        List<Package> packages = Lists.newArrayList();
        // 1.搜索供应商子服务
        Set<ServiceBundleItemTypeEnum> childTypeSets = policies.stream().flatMap(policy -> {
            return CollectionUtils.isEmpty(policy.getServices()) ? null :
                    (policy.getServices().stream().map(AncillaryBundleItem::getServiceType));
        }).filter(Objects::nonNull).collect(Collectors.toSet());
        // Child results are keyed by the type each result reports, and buildPackage looks them up
        // by the policy's service type.
        Map<ServiceBundleItemTypeEnum, AbstractChildRes> childServiceRes = buildChildService(context, childTypeSets);

        for (AncillaryBundlePolicy topPolicy : policies) {
            // A null package means a service had no child result or pricing could not finish; that
            // policy is left out and the others still build.
            Package aPackage = buildPackage(context, childServiceRes, topPolicy);
            if (aPackage != null) {
                packages.add(aPackage);
            }
        }
        if (CollectionUtils.isEmpty(packages)) {
            return null;
        }
        // A lone empty package is dropped, but an empty package that sits beside others is kept.
        if (packages.size() == 1 && CollectionUtils.isEmpty(packages.get(0).getItems())) {
            LogUtil.info(logger, "buildBundle is empty child service! package type:{0}", packages.get(0).getType());
            return null;
        }
        // Ascending purchase price puts the cheapest package first.
        packages.sort(Comparator.comparing(Package::getPurchasePrice));
        String saleId = String.format(SaleIdFormat, context.getSearch().getOrderNo(), context.getProductContext().getRequestId());
        return new Bundle(saleId, context.getSearch().getOrderNo(), packages, context.getCurrencyExchangeRateMap());
    }

    /**
     * Runs one search per type on the shared executor and waits up to 10 seconds for all of them;
     * a type with no registered service or a null result is simply absent from the map.
     */
    private Map<ServiceBundleItemTypeEnum, AbstractChildRes> buildChildService(SearchContext context, Set<ServiceBundleItemTypeEnum> childTypeSets) {
        Map<ServiceBundleItemTypeEnum, AbstractChildRes> serviceResponseMap = Maps.newConcurrentMap();
        Map<String, Object> searchChildTraceLog = Maps.newHashMap();
        try {
            // One latch count per type; every task counts down in finally, early returns included,
            // so the wait ends as soon as all tasks have finished.
            CountDownLatch countDownLatch = new CountDownLatch(childTypeSets.size());
            childTypeSets.forEach(childType -> {
                ancillaryBundleExecutor.submit(() -> {
                    try {
                        AbstractChildService service = childServiceMap.get(childType);
                        if (service == null) {
                            return;
                        }
                        AbstractChildRes content = service.search(context);
                        if (content == null) {
                            return;
                        }
                        // Keyed by the response's own type, not the requested type.
                        serviceResponseMap.put(content.getType(), content);
                    } finally {
                        countDownLatch.countDown();
                    }
                });
            });
            // On timeout the method goes on with whatever results have arrived; the map it returns
            // is the one the tasks write into, so a task that finishes later can still add to it.
            countDownLatch.await(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            // An interrupt during the wait or a rejected submit lands here; the error is logged
            // and the partial map is still returned.
            LogUtil.error(e, logger, "buildChildService error:{0}", e.getMessage());
            searchChildTraceLog.put("error", e.getMessage());
        } finally {
            // The trace record is completed in finally, so it is written on success and on failure
            // with the request id and the results gathered.
            searchChildTraceLog.put("requestId", context.getProductContext().getRequestId());
            searchChildTraceLog.put("successItems", serviceResponseMap);
        }

        LogUtil.traceLog(logger, "Supplier_ServicePacakge_Search_RS", GsonUtils.toJson(searchChildTraceLog));

        return serviceResponseMap;
    }

    /**
     * Among policies of the given bundle type, newest updateTime first, the first policy with a
     * detail whose range contains the package total wins; within that policy the first matching
     * detail in list order is taken. Returns null when nothing matches.
     */
    private RangeAdjustPriceInfo searchMarkupPolicy(SearchContext context, AncillaryBundleTypeEnum bundleType,
                                                    BigDecimal totalAdjustPrice) {
        List<AncillaryBundleAdjustPricePolicy> adjustPricePolicies =
                ancillaryBundleRepository.getMarkupPolicy(context.getProductContext().getPlatformContext());

        if (CollectionUtils.isEmpty(adjustPricePolicies)) {
            LogUtil.info(logger, "adjustPricePolicies is empty!");
            return null;
        }

        return adjustPricePolicies.stream().sorted((left, right) -> right.getUpdateTime()
                        .compareTo(left.getUpdateTime()))
                .filter(adjustPricePolicy -> {
                    if (adjustPricePolicy.getBundleType() != bundleType) {
                        return false;
                    }
                    return true;
                }).map(adjustPricePolicy -> {
                    // A policy without details maps to null and is filtered out below, which lets
                    // an older policy match.
                    if (CollectionUtils.isEmpty(adjustPricePolicy.getAdjustPriceDetails())) {
                        return null;
                    }
                    return adjustPricePolicy.getAdjustPriceDetails().stream().filter(policy -> {
                                // A detail with neither bound matches any total without needing an
                                // exchange rate.
                                if (policy.getStart() == null && policy.getEnd() == null) {
                                    return true;
                                }
                                // The total is in the order currency and is converted into the
                                // detail's currency before comparing; a total of 100 at rate 0.5
                                // becomes 50, which falls in [40, 60).
                                CurrencyExchangeRate rate = context.currencyExchangeRate(context.getSearch().getCurrency(),
                                        policy.getCurrency());
                                BigDecimal totalPrice = totalAdjustPrice.multiply(rate.getExChangeRate());
                                // 如果start为空，则为 < end
                                if (policy.getStart() == null) {
                                    // With only an upper bound, the range is everything below end.
                                    return totalPrice.compareTo(policy.getEnd()) < 0;
                                }
                                // 如果end为空，则为: ≧ start
                                if (totalPrice.compareTo(policy.getStart()) >= 0 && policy.getEnd() == null) {
                                    return true;
                                }
                                // Ranges include start and exclude end. For example, 50 falls in
                                // [40, 60) and [50, 60) but not in [30, 50).
                                return totalPrice.compareTo(policy.getStart()) >= 0 && totalPrice.compareTo(policy.getEnd()) < 0;
                            })
                            .findFirst().orElse(null);
                }).filter(Objects::nonNull)
                .findFirst().orElse(null);
    }

    /**
     * Prices one policy as a package. Each item is marked up by a percentage plus a fixed amount,
     * the package total gets the same kind of markup, and the ratio of marked-up total to summed
     * item prices is spread back onto each item as its sale price. Returns null when a child
     * result is missing or the items sum to zero; a policy without services gives a package with
     * no items and zero prices.
     */
    public Package buildPackage(SearchContext context, Map<ServiceBundleItemTypeEnum, AbstractChildRes> childServiceRes,
                                AncillaryBundlePolicy topPolicy) {
        BigDecimal totalWorthPrice = BigDecimal.ZERO;
        BigDecimal totalAdjustPrice = BigDecimal.ZERO;
        BigDecimal totalPurchasePrice = BigDecimal.ZERO;

        // Stays empty when the policy lists no services, so the later loops do nothing and all
        // totals remain zero.
        List<PackageItem> packageItems = Collections.emptyList();
        RangeAdjustPriceInfo packageLevelAdjustPolicy = null;
        if (CollectionUtils.isNotEmpty(topPolicy.getServices())) {
            List<AbstractChildRes> childResponses = topPolicy.getServices().stream().map(serviceItem ->
                    childServiceRes.get(serviceItem.getServiceType())).filter(Objects::nonNull).collect(Collectors.toList());
            // A single service without a child result drops the whole package rather than selling
            // it partly.
            if (childResponses.size() != topPolicy.getServices().size()) {
                LogUtil.warn(logger, "size diff,child service:{0}, policy service:{1}", GsonUtils.toJson(childServiceRes.keySet())
                        , GsonUtils.toJson(topPolicy));
                return null;
            }

            packageItems = topPolicy.getServices().stream().map(serviceItem -> {
                // The fixed markup amount has its own currency and is converted into the order
                // currency by this rate before it is added.
                CurrencyExchangeRate adjustCurrencyRate = context.currencyExchangeRate(
                        serviceItem.getAdjustPriceInfo().getAdjustPriceCurrency(), context.getSearch().getCurrency());
                AbstractChildRes serviceContent = childServiceRes.get(serviceItem.getServiceType());
                // Markup = price × percentage × 0.01 + amount × rate. For price 200, 10 percent
                // and amount 5 at rate 1 this gives 20 + 5 = 25, so 225 goes to dealPrice with the
                // order currency's carry rule.
                BigDecimal adjustPrice = serviceContent.getPrice()
                        .multiply(serviceItem.getAdjustPriceInfo().getAdjustPricePercentage())
                        .multiply(BigDecimal.valueOf(0.01)).add(
                                serviceItem.getAdjustPriceInfo().getAdjustPriceAmount().multiply(adjustCurrencyRate.getExChangeRate()));
                adjustPrice = DealPriceUtil.dealPrice(serviceContent.getPrice().add(adjustPrice),
                        CurrenyCarryEnum.getByCurrey(context.getSearch().getCurrency()));
                // The item keeps the child price as its origin price and the rounded marked-up
                // price as its adjust price.
                return new PackageItem(serviceItem.getServiceType(), serviceContent, serviceItem.getAdjustPriceInfo(),
                        serviceContent.getPrice(), adjustPrice, context.getSearch().getCurrency());
            }).collect(Collectors.toList());

            // Worth price sums the child prices; adjust price sums the marked-up item prices.
            for (PackageItem packageItem : packageItems) {
                totalWorthPrice = totalWorthPrice.add(packageItem.getOriginPrice());
                totalAdjustPrice = totalAdjustPrice.add(packageItem.getAdjustPrice());
            }

            // Without a package-level markup, the purchase price is the summed item prices, which
            // are still rounded below.
            totalPurchasePrice = totalAdjustPrice;
            // package层级加价
            packageLevelAdjustPolicy = searchMarkupPolicy(context, topPolicy.getBundleType(), totalAdjustPrice);
            if (packageLevelAdjustPolicy != null) {
                CurrencyExchangeRate exchangeRate = context.currencyExchangeRate(
                        packageLevelAdjustPolicy.getCurrency(), context.getSearch().getCurrency());

                // Computes only the markup first and adds it on the next step: a total of 225 with
                // 4 percent and amount 1 at rate 1 gives 9 + 1 = 10, so 235.
                totalPurchasePrice = totalAdjustPrice.multiply(
                                packageLevelAdjustPolicy.getAdjustPriceInfo().getAdjustPricePercentage())
                        .multiply(BigDecimal.valueOf(0.01)).add(
                                packageLevelAdjustPolicy.getAdjustPriceInfo().getAdjustPriceAmount()
                                        .multiply(exchangeRate.getExChangeRate()));
                totalPurchasePrice = totalAdjustPrice.add(totalPurchasePrice);
            }
            // Rounded again with the order currency's carry rule, whether or not a markup applied.
            totalPurchasePrice = DealPriceUtil.dealPrice(totalPurchasePrice, CurrenyCarryEnum.getByCurrey(
                    context.getSearch().getCurrency()));
        }

        // totalPurchasePrice 和 totalAdjustPrice 的折扣率, 再通过折扣率计算子服务服务价格
        BigDecimal salesDiscountPercentage = null;
        // The guard keeps an empty or all-zero item list from dividing by zero.
        if (totalAdjustPrice.compareTo(BigDecimal.ZERO) != 0) {
            // Ratio to three decimals, rounded half up: 235 / 225 = 1.0444 becomes 1.044.
            salesDiscountPercentage = totalPurchasePrice.divide(totalAdjustPrice, 3, RoundingMode.HALF_UP);
        }

        // Items cannot be priced without a ratio, so the package is dropped.
        if (CollectionUtils.isNotEmpty(packageItems) && salesDiscountPercentage == null) {
            LogUtil.warn(logger, "packageItems not empty but salesDiscountPercentage is null! type:{0}", topPolicy.getBundleType());
            return null;
        }

        for (PackageItem packageItem : packageItems) {
            // Each item's sale price is its adjusted price scaled by the ratio, so 225 × 1.044 =
            // 234.9, which is then rounded by dealPrice.
            packageItem.setSalesDiscountPrice(DealPriceUtil.dealPrice(packageItem.getAdjustPrice().multiply(salesDiscountPercentage),
                    CurrenyCarryEnum.getByCurrey(context.getSearch().getCurrency())));
            // 获取供应商产品利润和供应商成本
            AbstractChildService childService = childServiceMap.get(packageItem.getChildType());
            // Profit and provider cost come from the item's child service and are based on the
            // sale price set just above, so they must come after it; createOrderToDB reads both.
            packageItem.setProductProfit(childService.productProfit(context, packageItem.getSalesDiscountPrice()));
            packageItem.setProviderCostPrice(childService.providerCostPrice(context, packageItem.getSalesDiscountPrice()));
        }
        return new Package(topPolicy.getBundleType(), packageItems, packageLevelAdjustPolicy, totalWorthPrice,
                totalAdjustPrice, totalPurchasePrice, context.getSearch().getCurrency(),
                salesDiscountPercentage);
    }

    /**
     * Books each item through its child service in parallel, waits up to 10 seconds, and returns a
     * map from child type to child order number for the bookings that produced one. A timeout or
     * exception returns what has been collected so far.
     */
    public Map<ServiceBundleItemTypeEnum, String> orderBundle(OrderContext orderContext, List<PackageItem> items) {

        Map<ServiceBundleItemTypeEnum, String> orderNoByChildType =
                Maps.newConcurrentMap();
        try {
            CountDownLatch countDownLatch = new CountDownLatch(items.size());
            items.forEach(packageItem -> {
                // Items whose type has no registered service are not submitted.
                AbstractChildService childService = childServiceMap.get(packageItem.getChildType());
                if (childService == null) {
                    return;
                }
                ancillaryBundleExecutor.submit(() -> {
                    try {
                        AbstractChildRes res = childService.order(orderContext, packageItem);
                        // FastRefund is recorded with an empty order number whatever the response,
                        // so it counts as booked; createOrderToDB then sets no category order
                        // number for it because the string is empty.
                        if (packageItem.getChildType() == ServiceBundleItemTypeEnum.FastRefund) {
                            orderNoByChildType.put(childService.getType(), "");
                        } else if (res != null && !StringUtils.isEmpty(res.getChildTypeOrderNo())) {
                            orderNoByChildType.put(childService.getType(), res.getChildTypeOrderNo());
                        }
                    } finally {
                        countDownLatch.countDown();
                    }
                });
            });
            countDownLatch.await(10, TimeUnit.SECONDS);
            return orderNoByChildType;
        } catch (Exception e) {
            LogUtil.error(e, logger, "bundle domain orderBundle err:%s", e.getMessage());
            return orderNoByChildType;
        }
    }

    /**
     * Returns the passenger list, or an empty list when the order number is blank or the call
     * fails or returns nothing; errors are logged, not thrown.
     */
    public List<OrderPassenger> searchPassengerInfo(String orderNo) {
        List<OrderPassenger> passengerInfos = Lists.newArrayList();
        try {
            if (StringUtils.isEmpty(orderNo)) {
                throw new RuntimeException("searchPassengerInfo orderNo");
            }
            ReservationResult<List<OrderPassenger>> reservationResult = flightCommonService.getFlightPassengerInfo(orderNo);
            if (reservationResult == null || reservationResult.getReservationResultEnum() != ReservationResultEnum.SUCCESS
                    || CollectionUtils.isEmpty(reservationResult.getBusinessObject())) {
                throw new RuntimeException("getFlightPassengerInfo faill!");
            }
            return reservationResult.getBusinessObject();
        } catch (Exception e) {
            LogUtil.error(e, logger, "searchPassengerInfo err:{0}", e.getMessage());
        }
        return passengerInfos;
    }

    /**
     * Same contract as searchPassengerInfo, but for flight segments.
     */
    public List<OrderSegment> searchOrderSegments(String orderNo) {
        List<OrderSegment> orderSegments = Lists.newArrayList();
        try {
            if (StringUtils.isEmpty(orderNo)) {
                throw new RuntimeException("searchOrderSegments orderNo");
            }
            ReservationResult<List<OrderSegment>> reservationResult = flightCommonService.getFlightSegmentInfo(orderNo);
            if (reservationResult == null || reservationResult.getReservationResultEnum() != ReservationResultEnum.SUCCESS
                    || CollectionUtils.isEmpty(reservationResult.getBusinessObject())) {
                throw new RuntimeException("getFlightSegmentInfo faill!");
            }
            return reservationResult.getBusinessObject();
        } catch (Exception e) {
            LogUtil.error(e, logger, "searchOrderSegments err:{0}", e.getMessage());
        }
        return orderSegments;
    }

    /**
     * Persists a booked bundle through the remote booking service, using only the first package
     * and the child order numbers in successChildTypeMaps. Returns false on any failure, an
     * unsuccessful reply included, instead of throwing.
     */
    public boolean createOrderToDB(OrderContext ctx, Bundle bundle,
                                   Map<ServiceBundleItemTypeEnum, String> successChildTypeMaps) {
        try {
            LogUtil.info(logger, "createOrderToDB request:{0},bundle:{1}", GsonUtils.toJson(ctx),GsonUtils.toJson(bundle));
            Package createPackage = bundle.getPackages().get(0);
            AncillaryBundleOrderReq req = new AncillaryBundleOrderReq();
            req.setOrderNo(bundle.getOrderNo());
            req.setBizNo(bundle.getBizNo());
            req.setIsAfterSale(bundle.isAfterSale());
            req.setCurrency(createPackage.getCurrency());
            req.setExchangeRate(bundle.getCurrencyExchangeRateMap());
            // The package purchase price is per unit, so it is scaled by the bundle's total count:
            // 235 × 2 = 470.
            req.setTotalSalePrice(createPackage.getPurchasePrice().multiply(
                    BigDecimal.valueOf(bundle.getTotalNum())
            ));
            req.setBundleType(createPackage.getType());
            req.setBundleOrderRuleDetailMap(bundle);
            req.setBundleList(createPackage.getItems().stream().map(packageItem -> {
                BundleReq itemReq = new BundleReq();
                itemReq.setBundleCategory(packageItem.getChildType());
                // Types missing from the map, or recorded with an empty string as FastRefund is by
                // orderBundle, get no category order number.
                String childTypeOrderNo = successChildTypeMaps.get(packageItem.getChildType());
                if (!StringUtils.isEmpty(childTypeOrderNo)) {
                    itemReq.setBundleCategoryOrderNo(childTypeOrderNo);
                }
                // The item sale price is the per-unit sales discount price times the total count.
                itemReq.setSalePrice(packageItem.getSalesDiscountPrice().multiply(BigDecimal.valueOf(bundle.getTotalNum())));
                // 成本价目前直接为0
                itemReq.setCostPrice(BigDecimal.ZERO);
                itemReq.setMarkUpPrice(BigDecimal.ZERO);
                // shortMessage 利润为saleprice-cost
                if (packageItem.getChildType() == ServiceBundleItemTypeEnum.SMS) {
                    // For SMS the profit is the already-multiplied sale price minus the item's
                    // provider cost price; every other type uses product profit times the total
                    // count.
                    itemReq.setItemProfit(itemReq.getSalePrice().subtract(packageItem.getProviderCostPrice()));
                } else {
                    itemReq.setItemProfit(packageItem.getProductProfit().multiply(BigDecimal.valueOf(bundle.getTotalNum())));
                }
                itemReq.setRuleDetailMap(packageItem);
                return itemReq;
            }).collect(Collectors.toList()));

            LogUtil.info(logger, "createAncillaryBundleOrder request:{0}", GsonUtils.toJson(req));
            ReservationResult<String> resultRes = ancillaryBookingService.createAncillaryBundleOrder(req);
            // A null reply, a failure status or a null business object counts as failure; the
            // exception thrown here is caught below and turned into false.
            if (resultRes == null || resultRes.getReservationResultEnum().isFailure() || resultRes.getBusinessObject() == null || StringUtils.isEmpty(resultRes)) {
                LogUtil.error(logger, "createAncillaryBundleOrder res:{0}", GsonUtils.toJson(resultRes));
                throw new RuntimeException("createOrderToDB fail!");
            }

            return true;
        } catch (Exception e) {
            LogUtil.error(e, logger, "createOrderToDB request orderNo:{0},error:{1}", ctx.getOrderNo(), e.getMessage());
            return false;
        }
    }

    /**
     * Cancels the given item types in parallel, waits up to 15 seconds, and returns the types
     * whose cancel call finished without throwing. A null or empty input returns an empty set
     * without touching the executor.
     */
    public Set<ServiceBundleItemTypeEnum> cancel(OrderContext orderContext, Set<ServiceBundleItemTypeEnum> items) {
        if (CollectionUtils.isEmpty(items)) {
            return Collections.emptySet();
        }
        Set<ServiceBundleItemTypeEnum> cancelledChildTypes = Sets.newConcurrentHashSet();
        try {

            CountDownLatch countDownLatch = new CountDownLatch(items.size());
            items.forEach(itemType -> {
                AbstractChildService childService = childServiceMap.get(itemType);
                if (childService == null) {
                    return;
                }
                ancillaryBundleExecutor.submit(() -> {
                    try {
                        childService.cancel(orderContext);
                        // Added only after cancel returns normally; an exception skips this line
                        // and, because the task went through submit, stays in its Future, which is
                        // never read.
                        cancelledChildTypes.add(itemType);
                    } finally {
                        countDownLatch.countDown();
                    }
                });
            });
            // On timeout, types still being cancelled are missing from the returned set, though
            // they may be added to it afterwards.
            countDownLatch.await(15, TimeUnit.SECONDS);
            return cancelledChildTypes;
        } catch (Exception e) {
            LogUtil.error(e, logger, "bundle domain cancel err:%s", e.getMessage());
            return cancelledChildTypes;
        }

    }

    /**
     * Asks the booking service to reset the stored bundle order for this order number; returns
     * true on a successful reply, and false on a null or failing reply or any exception.
     */
    public boolean cancelToDB(OrderContext ctx) {
        try {
            AncillaryBundleOrderReq request = new AncillaryBundleOrderReq();
            request.setOrderNo(ctx.getOrderNo());
            ReservationResult<String> resetRes = ancillaryBookingService.resetAncillaryBundleOrder(request);
            if (resetRes == null || resetRes.getReservationResultEnum().isFailure() || resetRes.getBusinessObject() == null || StringUtils.isEmpty(resetRes)) {
                LogUtil.error(logger, GsonUtils.toJson(resetRes));
                throw new RuntimeException("createOrderToDB fail!");
            }
            return true;
        } catch (Exception e) {
            LogUtil.error(e, logger, "cancelToDB request orderNo:{0},error:{1}", ctx.getOrderNo(), e.getMessage());
            return false;
        }
    }

    /**
     * Unlike the search methods above, this throws when the call fails instead of returning a
     * default.
     */
    public String getFlightBizAirNo(String orderNo) {
        ReservationResult<OrderBizAir> bizRes = flightCommonService.getFlightOrderBizInfo(orderNo);
        if (bizRes == null || bizRes.isFailure()) {
            LogUtil.error(logger, "getFlightBizAirNo orderNo:{0} error ,res:{1}", orderNo, GsonUtils.toJson(bizRes));
            throw new RuntimeException("getFlightBizAirNo error!");
        }
        return bizRes.getBusinessObject().getBizNo();
    }

    /**
     * Same general-order lookup as in searchBundlePolicy, for callers that need only the currency;
     * throws on failure.
     */
    public String getOrderCurrency(String orderNo) {
        ReservationResult<GeneralOrder> generalOrderReservationResult = packageBookingService.getGeneralOrder(orderNo);
        if (generalOrderReservationResult == null || generalOrderReservationResult.isFailure()) {
            LogUtil.error(logger, "getGeneralOrder orderNo:{0} error ,res:{1}", orderNo, GsonUtils.toJson(generalOrderReservationResult));
            throw new RuntimeException("getGeneralOrder error!");
        }
        return generalOrderReservationResult.getBusinessObject().getOrderCurrency();
    }

    /**
     * Asks the booking service whether another action is allowed on this order, split by
     * after-sale or not; any reply that is not a success is trace-logged with its request and
     * response and treated as not allowed.
     */
    public boolean checkAllowAgainAction(String orderNo, boolean afterSale) {
        CheckAncillaryBundleOrderAgainActionReq req = new CheckAncillaryBundleOrderAgainActionReq();
        req.setOrderNo(orderNo);
        req.setAfterSale(afterSale);

        ReservationResult<Boolean> reservationResult = ancillaryBookingService.checkAncillaryBundleOrderAgainAction(req);
        String msg = String.format("checkAllowAgainAction request:%s res:%s", GsonUtils.toJson(req),
                GsonUtils.toJson(reservationResult));

        if (reservationResult.isSuccess()) {
            return true;
        }

        LogUtil.traceLog(logger, "Supplier_ServicePacakge_Search_RS", msg);
        return false;
    }

}
