/*
 * Adds the meta and payment-gateway markups to a price. search asks addOf for an addition from
 * each of the two policy lists the repository returns under fixed keys, sums the additions, and
 * rounds the total and the final price in the search currency. addOf picks the policy, records its
 * addition rounded in the policy's own currency, and returns the unrounded addition converted
 * back. The recorded amounts and the total are therefore rounded separately.
 */
package com.pribedor.ancillary.service.impl;

import com.gloryfares.framework.core.log.CommonLogger;
import com.gloryfares.framework.core.log.CommonLoggerFactory;
import com.gloryfares.framework.core.log.LogUtil;
import com.pribedor.airytrip.enums.StatusEnum;
import com.pribedor.airytrip.pojo.markUp.MetaPaymentMarkupPolicyInfo;
import com.pribedor.airytrip.util.DealPriceUtil;
import com.pribedor.ancillary.domain.MetaPaymentPolicyDomainRepository;
import com.pribedor.ancillary.model.dto.MarkUpReqInfo;
import com.pribedor.ancillary.model.dto.MarkUpResultInfo;
import com.pribedor.ancillary.model.resp.MarkUpResp;
import com.pribedor.infra.client.exchangerate.ExchangeRateClient;
import com.pribedor.quotation.model.context.enums.CurrenyCarryEnum;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * @Description meta与支付网关加价: one meta and one payment-gateway markup policy, each the first that is
 * on and matches the cid (an exact cid before "*"), add a percentage of the price plus an amount in
 * their own currency; the additions are converted into the search currency and added to the price.
 */
@Service
public class MetaGateWayMarkUpDomain {

    private final CommonLogger logger = CommonLoggerFactory.getLogger(getClass());

    /**
     * Keys handed to the repository to fetch the two policy lists.
     */
    private static final String MetaPolicyKey = "MetaMarkupPolicy";
    private static final String PaymentPolicyKey = "PaymentMarkupPolicy";

    @Resource
    private MetaPaymentPolicyDomainRepository metaPaymentPolicyDomainRepository;

    @Resource
    private ExchangeRateClient exchangeRateClient;

    public MarkUpResp search(MarkUpReqInfo markUpReqInfo) {
        List<MarkUpResultInfo> markUpResultInfoList = new ArrayList<>();
        BigDecimal totalAddPrice = BigDecimal.ZERO;
        // Meta is computed before the payment gateway, so its result entry comes first; both
        // additions are computed on the original price, not on a price that already carries the
        // other markup.
        totalAddPrice = totalAddPrice.add(addOf("meta", metaPaymentPolicyDomainRepository.getMetaPolicyList(MetaPolicyKey), markUpReqInfo, markUpResultInfoList));
        totalAddPrice = totalAddPrice.add(addOf("paymentGateway", metaPaymentPolicyDomainRepository.getPaymentPolicyList(PaymentPolicyKey), markUpReqInfo, markUpResultInfoList));

        CurrenyCarryEnum carry = CurrenyCarryEnum.getByCurrey(markUpReqInfo.getSearchCurrency());
        MarkUpResp markUpResp = new MarkUpResp();
        markUpResp.setSearchCurrency(markUpReqInfo.getSearchCurrency());
        markUpResp.setMarkUpResultInfoList(markUpResultInfoList);
        // Without a policy the price comes back as it was asked for.
        if (markUpResultInfoList.isEmpty()) {
            markUpResp.setTotalAddPrice(BigDecimal.ZERO);
            markUpResp.setFinalPrice(markUpReqInfo.getPrice());
            return markUpResp;
        }
        // The unrounded sum is added to the price and the result rounded once, so the final price
        // need not equal the price plus the rounded total. A policy with zero percentage and
        // amount still adds an entry, leaving the list non-empty with a zero total.
        markUpResp.setTotalAddPrice(DealPriceUtil.dealPrice(totalAddPrice, carry));
        markUpResp.setFinalPrice(DealPriceUtil.dealPrice(markUpReqInfo.getPrice().add(totalAddPrice), carry));
        return markUpResp;
    }

    /**
     * The addition of the policy of one type that applies, in the search currency; zero when none
     * applies.
     */
    private BigDecimal addOf(String markUpType, List<? extends MetaPaymentMarkupPolicyInfo> policies, MarkUpReqInfo markUpReqInfo,
            List<MarkUpResultInfo> markUpResultInfoList) {
        if (CollectionUtils.isEmpty(policies)) {
            return BigDecimal.ZERO;
        }
        String cid = markUpReqInfo.getCid();
        // Keeps ON policies whose cid list is null, empty, holds "*" or holds the cid. min sorts
        // on a boolean where false (cid listed) precedes true, and ties keep the earlier policy.
        // Example: with [A with "*", B with "C1"], cid C1 picks B and cid C2 picks A.
        MetaPaymentMarkupPolicyInfo policy = policies.stream()
                .filter(r -> r.getStatus() == StatusEnum.ON)
                .filter(r -> CollectionUtils.isEmpty(r.getCidList()) || r.getCidList().contains("*") || r.getCidList().contains(cid))
                .min(Comparator.comparing(r -> r.getCidList() == null || !r.getCidList().contains(cid)))
                .orElse(null);
        if (policy == null) {
            return BigDecimal.ZERO;
        }
        String searchCurrency = markUpReqInfo.getSearchCurrency();
        // The price is converted into the policy's currency first, so the percentage applies in
        // that currency.
        BigDecimal priceInPolicyCurrency = markUpReqInfo.getPrice().multiply(exchangeRateClient.getExchangeRate(searchCurrency, policy.getCurrency()).getExChangeRate());
        // Example at rate 1: price 200 with 5 percent and amount 3 gives 200 × 5 / 100 + 3 = 13.
        // Dividing by 100 is always exact for BigDecimal.
        BigDecimal addAmount = priceInPolicyCurrency.multiply(zeroIfNull(policy.getPercentage())).divide(BigDecimal.valueOf(100))
                .add(zeroIfNull(policy.getAmount()));

        MarkUpResultInfo markUpResultInfo = new MarkUpResultInfo();
        markUpResultInfo.setMarkUpType(markUpType);
        // The recorded amount is rounded in the policy's currency, while the amount returned below
        // stays unrounded.
        markUpResultInfo.setAddAmount(DealPriceUtil.dealPrice(addAmount, CurrenyCarryEnum.getByCurrey(policy.getCurrency())));
        markUpResultInfo.setMarkUpCurrency(policy.getCurrency());
        markUpResultInfoList.add(markUpResultInfo);
        LogUtil.info(logger, "markUp {0} policy:{1} add:{2} {3}", markUpType, policy.getPolicyId(), addAmount, policy.getCurrency());
        // Converted back at the policy-to-search rate, a second rate lookup rather than the
        // inverse of the first.
        return addAmount.multiply(exchangeRateClient.getExchangeRate(policy.getCurrency(), searchCurrency).getExChangeRate());
    }

    /**
     * A policy missing its percentage or its amount counts that part as zero.
     */
    private static BigDecimal zeroIfNull(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }
}
