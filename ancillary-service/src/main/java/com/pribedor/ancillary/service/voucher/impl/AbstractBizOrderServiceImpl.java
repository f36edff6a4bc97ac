/*
 * Shared voucher logic for order types: decides whether a voucher may be created for an order and
 * which policy it gets, and whether a voucher may be applied. Creation passes, in order, the
 * subclass allow-list, a USD payment threshold with a used-voucher rule, the scenario's own check,
 * and a policy search that ranks candidates and picks one. Scenario checks come from a map keyed
 * by scenario, which afterPropertiesSet fills from every injected AbstractScenarioCheckService.
 */
package com.pribedor.ancillary.service.voucher.impl;

import com.gloryfares.framework.core.log.CommonLogger;
import com.gloryfares.framework.core.log.CommonLoggerFactory;
import com.gloryfares.framework.core.log.LogUtil;
import com.google.common.collect.Maps;
import com.pribedor.airytrip.entity.voucher.Voucher;
import com.pribedor.airytrip.enums.VoucherScenarioEnum;
import com.pribedor.airytrip.enums.VoucherUseStatusEnum;
import com.pribedor.airytrip.pojo.voucher.VoucherPolicyInfo;
import com.pribedor.ancillary.domain.VoucherRepository;
import com.pribedor.ancillary.model.dto.voucher.discountBizOrder.AbstractBizOrder;
import com.pribedor.ancillary.service.VoucherBizOrderService;
import com.pribedor.ancillary.service.voucher.AbstractBizOrderService;
import com.pribedor.ancillary.service.voucher.AbstractScenarioCheckService;
import com.pribedor.flight.reservation.service.FlightCommonService;
import com.pribedor.flight.reservation.service.PackageBookingService;
import com.pribedor.infra.client.exchangerate.ExchangeRateClient;
import com.pribedor.infra.rate.CurrencyExchangeRate;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.dubbo.config.annotation.DubboReference;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

public class AbstractBizOrderServiceImpl implements AbstractBizOrderService, InitializingBean {

    private final CommonLogger logger = CommonLoggerFactory.getLogger(getClass());

    @DubboReference(version = "1.0.0", check = false)
    protected PackageBookingService packageBookingService;

    @DubboReference(version = "1.0.0", check = false)
    protected FlightCommonService flightCommonService;

    @Resource
    protected VoucherRepository voucherRepository;

    /**
     * All AbstractScenarioCheckService beans; used only to build scenarioCheckServiceMap.
     */
    @Autowired
    private List<AbstractScenarioCheckService> scenarioCheckServices;

    @Resource
    protected VoucherBizOrderService voucherBizOrderService;

    @Autowired
    private ExchangeRateClient exchangeRateClient;

    //~订单支付金额折合低于该美元金额时不能创建
    private static BigDecimal minUSDPrice = BigDecimal.valueOf(50);

    /**
     * Maps each scenario to its check service. If two beans report the same type, the one later in
     * the injected list replaces the earlier. A scenario with no entry fails both creation and
     * application.
     */
    protected Map<VoucherScenarioEnum, AbstractScenarioCheckService> scenarioCheckServiceMap = Maps.newHashMap();

    @Override
    public VoucherPolicyInfo createBeforeCheck(AbstractBizOrder bizOrder, VoucherScenarioEnum selectType, String specifiedPolicyId) {

        // The allow-list comes from the subclass; the base default is empty, so without an
        // override every scenario returns null here.
        if (!allowCreateVoucherScenarioList().contains(selectType)) {
            return null;
        }

        if (!checkAllowChainCreate(bizOrder, selectType)) {
            return null;
        }

        AbstractScenarioCheckService checkService = scenarioCheckServiceMap.get(selectType);
        if (checkService != null && checkService.createBeforeCheck(bizOrder)) {
            List<VoucherPolicyInfo> policies = voucherRepository.getPolicy(bizOrder.getCid(), specifiedPolicyId);
            if (CollectionUtils.isEmpty(policies)) {
                return null;
            }
            // Keeps policies of the selected scenario whose effective window contains today by
            // calendar date, with both ends inclusive and a null end meaning open; a policy
            // starting today passes because today is not after today.
            LocalDate localDate = LocalDate.now();
            return policies.stream().filter(r -> {
                if (r.getVoucherScenario() != selectType) {
                    return false;
                }
                if (r.getPolicyEffectiveStartTime() != null && r.getPolicyEffectiveStartTime().toLocalDate().isAfter(localDate)) {
                    return false;
                }
                if (r.getPolicyEffectiveEndTime() != null && localDate.isAfter(r.getPolicyEffectiveEndTime().toLocalDate())) {
                    return false;
                }
                return true;
            }).map(r -> {
                // Lower rank wins: 0 for a non-empty source list without "*", 1 for "*" plus the
                // order's cid, 2 for "*" alone, 3 for an empty or null list. For example, ["*"]
                // ranks 2 and loses to ["X"] at 0.
                Integer rank;
                if (CollectionUtils.isEmpty(r.getSourceCidList())) {
                    rank = 3;
                } else if (r.getSourceCidList().contains("*") && r.getSourceCidList().contains(bizOrder.getCid())) {
                    rank = 1;
                } else if (r.getSourceCidList().contains("*")) {
                    rank = 2;
                } else {
                    rank = 0;
                }
                return Pair.of(rank, r);
            }).sorted((l, r) -> {
                // Sorts ascending by rank, and among equal ranks the most recently updated policy
                // comes first, so findFirst returns it, or null if the filter left nothing.
                if (l.getLeft() < r.getLeft()) {
                    return -1;
                } else if (Objects.equals(l.getLeft(), r.getLeft())) {
                    return r.getRight().getUpdateTime().compareTo(l.getRight().getUpdateTime());
                }
                return 1;
            }).map(r -> {
                return r.getRight();
            }).findFirst().orElse(null);
        }
        return null;
    }

    @Override
    public boolean applyBeforeCheck(AbstractBizOrder bizOrder, Voucher voucher) {
        // A voucher type outside the subclass bind list, or one without a check service, cannot be
        // applied.
        if (!allowBindVoucherScenarioList().contains(voucher.getVoucherType())) {
            return false;
        }
        AbstractScenarioCheckService checkService = scenarioCheckServiceMap.get(voucher.getVoucherType());
        if (checkService != null && checkService.applyBeforeCheck(bizOrder, voucher)) {
            return true;
        }
        return false;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Runs once after injection, and both checks depend on this map being filled. A check bean
        // that keeps the throwing default getType makes initialisation fail.
        scenarioCheckServices.forEach(r -> {
            scenarioCheckServiceMap.put(r.getType(), r);
        });
    }

    private boolean checkAllowChainCreate(AbstractBizOrder bizOrder, VoucherScenarioEnum selectType) {
        // A null rate makes creation fail instead of throwing, and it is logged with the payment
        // currency.
        CurrencyExchangeRate rate = exchangeRateClient.getExchangeRate(bizOrder.getPaymentCurrency(), "USD");
        if (rate == null) {
            LogUtil.info(logger, "checkAllowChainCreate rate is null:{0}", bizOrder.getPaymentCurrency());
            return false;
        }
        // The payment is converted to USD and must reach at least minUSDPrice (50). For example,
        // 40 at a rate of 1.1 gives 44 USD, below 50, so false.
        if (bizOrder.getPaymentPrice().multiply(rate.getExChangeRate()).compareTo(minUSDPrice) < 0) {
            return false;
        }
        // PRICE_CHANGE_DISCOUNT skips the next rule. Every other scenario needs
        // excludePriceChangeDiscountOfUseRecordCount, called with status Used, to return zero for
        // this order.
        if (selectType == VoucherScenarioEnum.PRICE_CHANGE_DISCOUNT) {
            return true;
        }
        return voucherBizOrderService.excludePriceChangeDiscountOfUseRecordCount(bizOrder.getBizOrderNo(), VoucherUseStatusEnum.Used) == 0;
    }
}
